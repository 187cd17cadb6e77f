/*
 * Names one record by its Id for a given user and operation code, and serializes them under the
 * capitalized keys UserId, Id and Op.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqDeleteBean {

    private String UserId;
    /**
     * Id is a String here, so it goes out quoted in the JSON, unlike the numeric Long Id of
     * RqDataArrBean5Item.
     */
    private String Id;
    private String Op;

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @JSONField(name = "Id")
    public String getId(){
        return Id;
    }

    public void setId(String id){
        Id = id;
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
