package com.example.wegoal.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * Parses voice dictation results
 */
public class JsonParser {

    /**
     * Joins the first candidate word ("cw"[0]."w") of every entry of "ws" in one piece of iFlytek
     * dictation JSON.
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        JSONArray words = JSON.parseObject(json).getJSONArray("ws");
        for (int i = 0; i < words.size(); i++) {
            ret.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
        }
        return ret.toString();
    }
}
