package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (not served by any registry): told when a recognizer is ready.
 */
public interface InitListener {
    void onInit(int code);
}
