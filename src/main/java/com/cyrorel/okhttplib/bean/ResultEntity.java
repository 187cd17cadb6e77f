package com.cyrorel.okhttplib.bean;

import com.alibaba.fastjson.JSON;

/**
 * The server's reply: code 0 is ok, any other code comes with msg; data is the reply's JSON text.
 */
public class ResultEntity<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isOk() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
