package com.example.wegoal.jpushdemo;

public class ExampleUtil {
    // 校验字符串是否为空（null、空串或只有空白）
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
