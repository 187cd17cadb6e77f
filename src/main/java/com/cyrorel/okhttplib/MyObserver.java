package com.cyrorel.okhttplib;

import com.cyrorel.okhttplib.bean.ResultEntity;

/**
 * Receives one request's reply on the main thread: onNext with the reply, then onCompleted (also
 * after a reply that is not ok); onError alone when the request fails or the reply can't be read.
 */
public interface MyObserver<T> {

    void onNext(ResultEntity<T> t);

    void onError(Throwable e);

    void onCompleted();
}
