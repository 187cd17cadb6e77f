/*
 * Carries one record of 22 values as a mutable bean: a default constructor, a getter and setter
 * for each field, and a toString that renders the object as JSON through fastjson. Most fields are
 * Strings, including those holding ids, sort keys and times, so callers do any number or date
 * conversion themselves. Four fields are typed Object and keep whatever value was assigned.
 */
package com.example.wegoal.net.response.homeindex;

import com.alibaba.fastjson.JSON;

public class ContextBean {

    private String Id;
    /**
     * Id_Local is stored separately from Id, and nothing in this class keeps the two in step; the
     * same holds for FId and Fid_Local.
     */
    private String Id_Local;
    private String UserId;
    private String Mid;
    private String Type;
    private String FId;
    private String Fid_Local;
    private String ContextName;
    /**
     * Status, LocationX, LocationY and Description are declared Object. When fastjson fills them,
     * each can hold a String, a number, a JSONObject, a JSONArray or null, depending on the
     * incoming value, so check the type before casting.
     */
    private Object Status;
    private Object LocationX;
    private Object LocationY;
    private Object Description;
    private String ifFriend;
    private String FriendId;
    private String LinkId;
    private String GroupId;
    private String Sort;
    private String CreateTime;
    private String Icon;
    private String ifDisplay;
    private String Seq;
    private String FcFlag;

    public String getId() {
        return Id;
    }

    /**
     * Each setter's parameter has the same name as its field, so the this qualifier is required in
     * every setter. Dropping it would leave the field unchanged.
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

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String Mid) {
        this.Mid = Mid;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getFId() {
        return FId;
    }

    public void setFId(String FId) {
        this.FId = FId;
    }

    public String getFid_Local() {
        return Fid_Local;
    }

    public void setFid_Local(String Fid_Local) {
        this.Fid_Local = Fid_Local;
    }

    public String getContextName() {
        return ContextName;
    }

    public void setContextName(String ContextName) {
        this.ContextName = ContextName;
    }

    public Object getStatus() {
        return Status;
    }

    public void setStatus(Object Status) {
        this.Status = Status;
    }

    public Object getLocationX() {
        return LocationX;
    }

    public void setLocationX(Object LocationX) {
        this.LocationX = LocationX;
    }

    public Object getLocationY() {
        return LocationY;
    }

    public void setLocationY(Object LocationY) {
        this.LocationY = LocationY;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object Description) {
        this.Description = Description;
    }

    public String getIfFriend() {
        return ifFriend;
    }

    public void setIfFriend(String ifFriend) {
        this.ifFriend = ifFriend;
    }

    public String getFriendId() {
        return FriendId;
    }

    public void setFriendId(String FriendId) {
        this.FriendId = FriendId;
    }

    public String getLinkId() {
        return LinkId;
    }

    public void setLinkId(String LinkId) {
        this.LinkId = LinkId;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String Sort) {
        this.Sort = Sort;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getIfDisplay() {
        return ifDisplay;
    }

    public void setIfDisplay(String ifDisplay) {
        this.ifDisplay = ifDisplay;
    }

    public String getSeq() {
        return Seq;
    }

    public void setSeq(String Seq) {
        this.Seq = Seq;
    }

    public String getFcFlag() {
        return FcFlag;
    }

    public void setFcFlag(String FcFlag) {
        this.FcFlag = FcFlag;
    }

    /**
     * Produces fastjson's JSON text from the getter values. The four Object fields are written as
     * whatever they hold, so a nested object stays nested in the output.
     */
    public String toString() {
        return JSON.toJSONString(this);
    }
}
