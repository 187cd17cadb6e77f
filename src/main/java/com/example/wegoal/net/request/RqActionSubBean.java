/*
 * Converts a stored ActionSubBean into request form. The constructor copies every value one to
 * one, including the server Id and Op, and the getters' JSONField names keep the keys capitalized
 * when toString() serializes through fastjson. Unlike RqActionBean, the times here are strings,
 * not Longs.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyrorel.sqllib.bean.ActionSubBean;

public class RqActionSubBean {

    /**
     * Id and Id_Local are boxed, so either may hold null after the copy; fastjson leaves null
     * values out by default.
     */
    private Long Id;//服务器id
    private Long Id_Local=0L;//本地id
    private String ActionId="";//ActionId
    private String UserId="";//用户id
    private String Name="";
    private String StartTime="";
    private String DueTime="";
    private String DurationTime="";
    private String Description="";
    private int Status=0;
    private String CompleteTime="";
    private String CreateTime="";
    /**
     * Each sub-item carries its own Op here, while RqActionSubBean2 has no such field and
     * RqDataArrBean3 holds one Op for a whole list.
     */
    private String Op="";//增删改

    /**
     * This is the only constructor, so a bean can only be built from an ActionSubBean. It assigns
     * all thirteen fields, so none of the defaults above survive: a null from the source stays
     * null. A null actionBean throws NullPointerException on the first line.
     */
    public RqActionSubBean(ActionSubBean actionBean) {
        this.Id=actionBean.getId();
        this.Id_Local=actionBean.getId_Local();
        this.ActionId=actionBean.getActionId();
        this.UserId=actionBean.getUserId();
        this.StartTime=actionBean.getStartTime();
        this.DueTime=actionBean.getDueTime();
        this.DurationTime=actionBean.getDurationTime();
        this.Name=actionBean.getName();
        this.Description=actionBean.getDescription();
        this.Status=actionBean.getStatus();
        this.CompleteTime=actionBean.getCompleteTime();
        this.CreateTime=actionBean.getCreateTime();
        this.Op=actionBean.getOp();
    }

    /**
     * The JSON includes Op and Id whenever they are non-null.
     */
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

    /**
     * Returns the boxed value copied from the source, which may be null even though the field
     * starts at 0L.
     */
    @JSONField(name = "Id_Local")
    public Long getId_Local() {
        return Id_Local;
    }

    public void setId_Local(Long id_Local) {
        Id_Local = id_Local;
    }

    @JSONField(name = "CompleteTime")
    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    @JSONField(name = "ActionId")
    public String getActionId() {
        return ActionId;
    }

    public void setActionId(String actionId) {
        ActionId = actionId;
    }

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @JSONField(name = "StartTime")
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    @JSONField(name = "DueTime")
    public String getDueTime() {
        return DueTime;
    }

    public void setDueTime(String dueTime) {
        DueTime = dueTime;
    }

    @JSONField(name = "DurationTime")
    public String getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(String durationTime) {
        DurationTime = durationTime;
    }

    @JSONField(name = "Description")
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    @JSONField(name = "Status")
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Returns whatever the source supplied; this class does not check or limit the value.
     */
    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String op) {
        Op = op;
    }
}
