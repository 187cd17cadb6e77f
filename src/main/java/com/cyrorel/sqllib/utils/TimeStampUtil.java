/*
 * Converts timestamps between seconds and milliseconds, using Integer.MAX_VALUE as the cutoff for
 * which unit a value is in.
 */
package com.cyrorel.sqllib.utils;

public class TimeStampUtil {
    //把从PHP传过来的后台时间戳转为java时间戳
    public static Long phpToJava(Long timeStamp){
        // Smaller values count as seconds, so 1500 becomes 1500000; larger ones pass through
        // unchanged.
        if(timeStamp<Integer.MAX_VALUE){
            return timeStamp*1000;
        }
        return timeStamp;
    }

    public static Long javaToPhp(Long timeStamp){
        // Larger values count as milliseconds; integer division drops the remainder, so 3000000001
        // becomes 3000000.
        if(timeStamp>Integer.MAX_VALUE){
            return timeStamp/1000;
        }
        return timeStamp;
    }
}
