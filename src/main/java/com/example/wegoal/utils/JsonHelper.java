package com.example.wegoal.utils;

import com.alibaba.fastjson.JSON;

/**
 * 服务器返回的 data：对象本身，或者包在一个 JSON 字符串里的对象。
 */
public class JsonHelper {

    /**
     * 返回 data 里的对象的 JSON；data 是 JSON 字符串时取出其中的内容。
     */
    public static String getJsonStrFromNetData(String data) {
        Object value = JSON.parse(data);
        return value instanceof String ? (String) value : data;
    }
}
