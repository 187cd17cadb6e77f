package com.example.wegoal.setting;

/**
 * Thrown while downloading the avatar: code 1 means the download finished, message is the saved file name.
 */
public class MyException extends Exception {

    private int code;

    public MyException(String message) {
        super(message);
    }

    public MyException(int code, String message) {
        super(message);
        this.code = code;
    }
}
