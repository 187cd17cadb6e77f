/*
 * Carries one reading-note record. Every field is a String except the boxed Long Id, filled either
 * by the eight-argument constructor or by setters after the empty constructor. Each getter has a
 * @JSONField name matching its field, which fixes the keys toString produces through fastjson.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class ReadBookBean {

    private Long Id;
    private String UserId;
    private String PlanId;
    private String BookId;
    private String Content;
    private String PicFlag;
    /**
     * Kept as a String, unlike the Long time fields in ProjectBean, so no conversion or format
     * check happens here.
     */
    private String CreateTime;
    private String Op;

    public ReadBookBean(Long id, String userId, String planId, String bookId, String content, String picFlag, String createTime, String op) {
        Id = id;
        UserId = userId;
        PlanId = planId;
        BookId = bookId;
        Content = content;
        PicFlag = picFlag;
        CreateTime = createTime;
        Op = op;
    }
    /**
     * Leaves every field null. Since fastjson drops null values by default, toString on such a
     * bean yields "{}".
     */
    public ReadBookBean(){}
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
    @JSONField(name = "PlanId")
    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }
    @JSONField(name = "BookId")
    public String getBookId() {
        return BookId;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }
    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
    @JSONField(name = "PicFlag")
    public String getPicFlag() {
        return PicFlag;
    }

    public void setPicFlag(String picFlag) {
        PicFlag = picFlag;
    }
    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String op) {
        Op = op;
    }
}
