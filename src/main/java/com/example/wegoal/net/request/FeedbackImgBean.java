/*
 * Holds one feedback image upload (user id, picture data and feedback id); toString() turns it
 * into JSON through fastjson.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class FeedbackImgBean {
     private String UserId;
     private String picdata;
     private String FeedbackId;

    /**
     * The annotation keeps the key as UserId; otherwise fastjson would derive a lowercase-first
     * name from the getter.
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
    @JSONField(name = "picdata")
    public String getPicdata() {
        return picdata;
    }

    public void setPicdata(String picdata) {
        this.picdata = picdata;
    }
    @JSONField(name = "FeedbackId")
    public String getFeedbackId() {
        return FeedbackId;
    }

    public void setFeedbackId(String FeedbackId) {
        this.FeedbackId = FeedbackId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
