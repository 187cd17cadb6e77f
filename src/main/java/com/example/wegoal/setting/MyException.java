package com.example.wegoal.setting;

/**
 * 下载头像时抛出：code 1 表示下载完成，message 是保存的文件名。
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
