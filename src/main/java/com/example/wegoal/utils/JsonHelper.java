package com.example.wegoal.utils;

import com.alibaba.fastjson.JSON;

/**
 * The data the server returns: the object itself, or an object wrapped in a JSON string.
 */
public class JsonHelper {

    /**
     * Returns the JSON of the object in data; when data is a JSON string, takes out its content.
     */
    public static String getJsonStrFromNetData(String data) {
        Object value = JSON.parse(data);
        return value instanceof String ? (String) value : data;
    }
}
