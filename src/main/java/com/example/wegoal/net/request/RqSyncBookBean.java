/*
 * Bundles a user id, a data payload, a key and an operation code under the capitalized keys
 * UserId, DataArr, Key and Op.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqSyncBookBean {

    private String UserId;
    /**
     * Unlike the list-based DataArr beans, this DataArr is a String. Prebuilt JSON placed here is
     * escaped and sent as a string value rather than as a nested array.
     */
    private String DataArr;
    private String Key;
    private String Op;

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @JSONField(name = "DataArr")
    public String getDataArr(){
        return DataArr;
    }

    public void setDataArr(String dataArr){
        DataArr = dataArr;
    }

    @JSONField(name = "Key")
    public String getKey(){
        return Key;
    }

    public void setKey(String key){
        Key = key;
    }

    @JSONField(name = "Op")
    public String getOp(){
        return Op;
    }

    public void setOp(String op){
        Op = op;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
