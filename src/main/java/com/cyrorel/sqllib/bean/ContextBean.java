/*
 * Carries one context area as a mutable record: ids, type and icon references, name, location
 * text, sharing links, grouping, ordering and display flags, plus operation and route fields.
 * Almost every field is an int with a default, so a fresh bean holds nulls only in Id, Op and
 * Route. One positional constructor sets all 26 fields, and toString renders the bean as fastjson
 * JSON. Most JSON keys come from @JSONField names; three getters without that annotation get keys
 * that fastjson derives from the getter names.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class ContextBean {
    /**
     * The only id held as a boxed Long; every other id here is a primitive int and cannot be null.
     */
    private Long Id;
    private int Id_Local = 0;//非服务器
    /**
     * Starts at -1 rather than 0, so a fresh bean serialises UserId as -1.
     */
    private int UserId = -1;
    private int Mid = 0;//是否默认列表0是，1不是
    private int Type = 0;//上下文类型,1 LOCATION, 2 PEOPLE, 3 TOOL, 4 ENERTAINMENT, 5 TRIP,6 OTHER
    private int FId = 0;//对应图标ID
    private int FId_Local = 0;//对应图标ID
    /**
     * Defaults to a fixed non-empty string of four escaped characters, so a fresh bean never has a
     * null or empty name.
     */
    private String ContextName = "\uff1f\uff1f\uff1f\uff1f";//名称
    private int Status = 0;	//0新增或编辑，1删除操作
    private String LocationX = "";//上下文区域X,
    private String LocationY = "";//上下文区域Y,
    private String Description = "";//上下文区域描述
    private int ifFriend = 0;
    private int FriendId = 0;//引用的好友ID
    private int LinkId = 0;//如果属于共享的上下文区域，此字段关联被共享的上下文区域ID
    private int GroupId = 0;//分组id
    private int Sort = 0;
    private Long CreateTime = 0L;
    private int Icon = 0;//上下文的分组图标
    private int ifDisplay = 0;
    private int Seq = 0;//上下文依次排序
    private int FcFlag = 0; // 0 内置上下文, 1 第三方上下文, 2 自定义上下文, 22 googleImp, 20 handImp default 0
    private int isShow = 0; //是否显示
    private int Display3 = 0;
    /**
     * Op and Route have no default, so they start null and are omitted from toString output until
     * set.
     */
    private String Op;
    private String Route;

    public ContextBean() {
        super();
    }

    /**
     * Takes 18 int parameters, and runs of them such as FriendId, LinkId, GroupId and Sort still
     * compile when transposed. Display3 comes last, after Op and Route, although it is declared
     * before them. Every field is overwritten, so null for ContextName, LocationX, LocationY or
     * Description replaces their defaults.
     */
    public ContextBean(Long Id, int Id_Local, int UserId, int Mid, int Type, int FId, int FId_Local, String ContextName, int Status, String LocationX,
                       String LocationY, String Description, int ifFriend, int FriendId, int LinkId, int GroupId, int Sort, Long CreateTime,
                       int Icon, int ifDisplay, int Seq, int FcFlag, int isShow, String Op, String Route, int Display3) {
        super();
        this.Id = Id;
        this.Id_Local = Id_Local;
        this.UserId = UserId;
        this.Mid = Mid;
        this.Type = Type;
        this.FId = FId;
        this.FId_Local = FId_Local;
        this.ContextName = ContextName;
        this.Status = Status;
        this.LocationX = LocationX;
        this.LocationY = LocationY;
        this.Description = Description;
        this.ifFriend = ifFriend;
        this.FriendId = FriendId;
        this.LinkId = LinkId;
        this.GroupId = GroupId;
        this.Sort = Sort;
        this.CreateTime = CreateTime;
        this.Icon = Icon;
        this.ifDisplay = ifDisplay;
        this.Seq = Seq;
        this.FcFlag = FcFlag;
        this.isShow = isShow;
        this.Op = Op;
        this.Route = Route;
        this.Display3 = Display3;
    }

    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    @JSONField(name = "Id_Local")
    public int getId_Local() {
        return Id_Local;
    }

    public void setId_Local(int Id_Local) {
        this.Id_Local = Id_Local;
    }

    @JSONField(name = "UserId")
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    @JSONField(name = "Mid")
    public int getMid() {
        return Mid;
    }

    public void setMid(int Mid) {
        this.Mid = Mid;
    }

    @JSONField(name = "Type")
    public int getType() { return Type; }

    public void setType(int Type) { this.Type = Type; }

    @JSONField(name = "FId")
    public int getFId() {
        return FId;
    }

    public void setFId(int FId) {
        this.FId = FId;
    }

    @JSONField(name = "FId_Local")
    public int getFId_Local() {
        return FId_Local;
    }

    public void setFId_Local(int FId_Local) {
        this.FId_Local = FId_Local;
    }

    @JSONField(name = "ContextName")
    public String getContextName() {
        return ContextName;
    }

    public void setContextName(String ContextName) {
        this.ContextName = ContextName;
    }

    @JSONField(name = "Status")
    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    @JSONField(name = "LocationX")
    public String getLocationX() {
        return LocationX;
    }

    public void setLocationX(String LocationX) { this.LocationX = LocationX; }

    @JSONField(name = "LocationY")
    public String getLocationY() {
        return LocationY;
    }

    public void setLocationY(String LocationY) {
        this.LocationY = LocationY;
    }

    @JSONField(name = "Description")
    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getIfFriend() { return ifFriend; }

    public void setIfFriend(int IfFriend) { this.ifFriend = IfFriend; }

    @JSONField(name = "FriendId")
    public int getFriendId() { return FriendId; }

    public void setFriendId(int FriendId) { this.FriendId = FriendId; }

    @JSONField(name = "LinkId")
    public int getLinkId() { return LinkId; }

    public void setLinkId(int LinkId) { this.LinkId = LinkId; }

    @JSONField(name = "GroupId")
    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    @JSONField(name = "Sort")
    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    @JSONField(name = "CreateTime")
    public Long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Long CreateTime) {
        this.CreateTime = CreateTime;
    }

    @JSONField(name = "Icon")
    public int getIcon() {
        return Icon;
    }

    public void setIcon(int Icon) {
        this.Icon = Icon;
    }

    public int getIfDisplay() { return ifDisplay; }

    public void setIfDisplay(int IfDisplay) { this.ifDisplay = IfDisplay; }

    @JSONField(name = "Seq")
    public int getSeq() {
        return Seq;
    }

    public void setSeq(int Seq) {
        this.Seq = Seq;
    }

    @JSONField(name = "FcFlag")
    public int getFcFlag() { return FcFlag; }

    public void setFcFlag(int FcFlag) { this.FcFlag = FcFlag; }

    public int getIsShow() { return isShow; }

    public void setIsShow(int isShow) { this.isShow = isShow; }

    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String Op) {
        this.Op = Op;
    }

    @JSONField(name = "Route")
    public String getRoute() {
        return Route;
    }

    public void setRoute(String Route) {
        this.Route = Route;
    }

    @JSONField(name = "Display3")
    public int getDisplay3() {
        return Display3;
    }

    public void setDisplay3(int Display3) {
        this.Display3 = Display3;
    }

    /**
     * Example: a fresh bean serialises UserId -1, every other int as 0, CreateTime 0, the default
     * ContextName and the empty location and description strings, while Id, Op and Route are
     * omitted.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
