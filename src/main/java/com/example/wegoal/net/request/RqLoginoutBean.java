/*
 * Sends only the user id, under the key UserId that the getter annotation keeps capitalized; when
 * it is null the serialized object is empty, {}.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqLoginoutBean {

    private String UserId;

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
