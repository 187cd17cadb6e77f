/*
 * Holds one record of 29 values behind paired getters and setters, with a default constructor and
 * a toString based on fastjson. FolderId, FolderId_Local and ContextId are stored as raw values,
 * and this class does no lookup on them. Times, review settings and flags are Strings that are
 * never parsed or validated. Five fields are typed Object and accept whatever value is supplied.
 */
package com.example.wegoal.net.response.homeindex;

import com.alibaba.fastjson.JSON;

public class ProjectBean {

    private String Id;
    private String Id_Local;
    private String Mid;
    private String UserId;
    /**
     * Type is an Object while SeqType is a String. After fastjson parsing, Type may be a number, a
     * String, a JSON structure or null, so it is read differently from SeqType.
     */
    private Object Type;
    private String SeqType;
    /**
     * This field's accessors are named getPClass and setPClass, so any code that reaches the value
     * by accessor name must use that spelling rather than the field name.
     */
    private Object pClass;
    private String FolderId;
    private String FolderId_Local;
    /**
     * ContextId is an Object, unlike FolderId, so code that compares it with a String id must
     * convert it first. For example, Integer 5 does not equal the String "5".
     */
    private Object ContextId;
    private String Name;
    private Object Description;
    private String Status;
    /**
     * StartTime, DueTime and the other time fields are unparsed Strings. Comparing two of them as
     * Strings orders them character by character, which matches time order only when both use the
     * same fixed-width format. For example, "9:00" compares greater than "10:00".
     */
    private String StartTime;
    private String DueTime;
    private String DurationTime;
    private String UpdateTime;
    private String Review;
    private String ReviewRate;
    private String ReviewStartTime;
    private String ReviewEndTime;
    private String CompleteTime;
    private String ifAuto;
    private String CreateTime;
    private String Seq;
    private String FileFlag;
    private String FcFlag;
    /**
     * Name_Seg is an Object kept separately from Name, and setting Name does not update it.
     */
    private Object Name_Seg;
    private String Background;

    public String getId() {
        return Id;
    }

    /**
     * Every setter in this class uses the this qualifier because its parameter has the same name
     * as the field; without it the value would never reach the field.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getId_Local() {
        return Id_Local;
    }

    public void setId_Local(String Id_Local) {
        this.Id_Local = Id_Local;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String Mid) {
        this.Mid = Mid;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public Object getType() {
        return Type;
    }

    public void setType(Object Type) {
        this.Type = Type;
    }

    public String getSeqType() {
        return SeqType;
    }

    public void setSeqType(String SeqType) {
        this.SeqType = SeqType;
    }

    public Object getPClass() {
        return pClass;
    }

    public void setPClass(Object pClass) {
        this.pClass = pClass;
    }

    public String getFolderId() {
        return FolderId;
    }

    public void setFolderId(String FolderId) {
        this.FolderId = FolderId;
    }

    public String getFolderId_Local() {
        return FolderId_Local;
    }

    public void setFolderId_Local(String FolderId_Local) {
        this.FolderId_Local = FolderId_Local;
    }

    public Object getContextId() {
        return ContextId;
    }

    public void setContextId(Object ContextId) {
        this.ContextId = ContextId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object Description) {
        this.Description = Description;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getDueTime() {
        return DueTime;
    }

    public void setDueTime(String DueTime) {
        this.DueTime = DueTime;
    }

    public String getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(String DurationTime) {
        this.DurationTime = DurationTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getReview() {
        return Review;
    }

    public void setReview(String Review) {
        this.Review = Review;
    }

    public String getReviewRate() {
        return ReviewRate;
    }

    public void setReviewRate(String ReviewRate) {
        this.ReviewRate = ReviewRate;
    }

    public String getReviewStartTime() {
        return ReviewStartTime;
    }

    public void setReviewStartTime(String ReviewStartTime) {
        this.ReviewStartTime = ReviewStartTime;
    }

    public String getReviewEndTime() {
        return ReviewEndTime;
    }

    public void setReviewEndTime(String ReviewEndTime) {
        this.ReviewEndTime = ReviewEndTime;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String CompleteTime) {
        this.CompleteTime = CompleteTime;
    }

    public String getIfAuto() {
        return ifAuto;
    }

    public void setIfAuto(String ifAuto) {
        this.ifAuto = ifAuto;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getSeq() {
        return Seq;
    }

    public void setSeq(String Seq) {
        this.Seq = Seq;
    }

    public String getFileFlag() {
        return FileFlag;
    }

    public void setFileFlag(String FileFlag) {
        this.FileFlag = FileFlag;
    }

    public String getFcFlag() {
        return FcFlag;
    }

    public void setFcFlag(String FcFlag) {
        this.FcFlag = FcFlag;
    }

    public Object getName_Seg() {
        return Name_Seg;
    }

    public void setName_Seg(Object Name_Seg) {
        this.Name_Seg = Name_Seg;
    }

    public String getBackground() {
        return Background;
    }

    public void setBackground(String Background) {
        this.Background = Background;
    }

    /**
     * Serializes through fastjson. With default settings null fields are omitted, so a project
     * built by the default constructor prints only the fields that were later assigned.
     */
    public String toString() {
        return JSON.toJSONString(this);
    }
}
