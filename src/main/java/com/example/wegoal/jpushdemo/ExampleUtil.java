package com.example.wegoal.jpushdemo;

public class ExampleUtil {
    // Checks whether a string is empty (null, empty or whitespace only)
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
