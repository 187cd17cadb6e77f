/*
 * Sends a user id with picture data held as a string, under the keys UserId and picdata. The
 * picdata key stays lowercase because that is the name given in its getter annotation.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqUploadTouxiangBean {

    private String UserId;
    private String picdata;

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @JSONField(name = "picdata")
    public String getPicdata(){
        return picdata;
    }

    public void setPicdata(String picdata){
        this.picdata = picdata;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
