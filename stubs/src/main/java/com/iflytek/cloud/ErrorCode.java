package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK: the error codes the app compares against.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
