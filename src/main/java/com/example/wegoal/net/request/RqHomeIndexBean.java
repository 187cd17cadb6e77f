/*
 * Pairs a sync flag with a user id and serializes them under the keys SyncFlag and UserId, as
 * fixed by the getter annotations.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqHomeIndexBean {

    private String SyncFlag;
    private String UserId;

    @JSONField(name = "SyncFlag")
    public String getSyncFlag(){
        return SyncFlag;
    }

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setSyncFlag(String syncFlag){
        SyncFlag = syncFlag;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    /**
     * Any field left null is absent from the JSON rather than sent as null, since fastjson skips
     * nulls by default.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
