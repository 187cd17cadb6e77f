/*
 * Holds one folder record as a mutable bean with twelve fields. Every getter carries @JSONField,
 * so toString's JSON keys match the capitalised field names such as "Id", "FId" and "DelFlag". One
 * constructor assigns all fields, while the no-argument constructor keeps the declared defaults.
 * Under those defaults Id, Op and Route are null and so absent from the JSON output, and FId and
 * FId_Local start at "0".
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class FolderBean {
    private String Id_Local = "";
    private Long Id;
    private String Mid = "";
    private String UserId = "";
    private String Name = "";
    /**
     * FId and FId_Local default to the text "0", not "", so a test against an empty string will
     * not match an unset bean.
     */
    private String FId = "0";
    private String FId_Local = "0";
    /**
     * CreateTime is a Long preset to 0L, so unlike Id it always appears in the JSON unless a
     * caller sets it to null.
     */
    private Long CreateTime = 0L;
    private int Seq = 0;
    /**
     * Op, DelFlag and Route have no initializer: Op and Route start null, and DelFlag, as an int,
     * starts at 0.
     */
    private String Op;
    private int DelFlag;
    private String Route;

    public FolderBean(){};

    /**
     * Takes Id before Id_Local, the reverse of field order. The String parameters are positional,
     * so a swapped pair compiles unnoticed.
     */
    public FolderBean(Long Id, String Id_Local, String Mid, String UserId, String Name, String FId, String FId_Local, Long CreateTime,
                      int Seq, String Op, int DelFlag, String Route){
        this.Id = Id;
        this.Id_Local = Id_Local;
        this.Mid = Mid;
        this.UserId = UserId;
        this.Name = Name;
        this.FId = FId;
        this.FId_Local = FId_Local;
        this.CreateTime = CreateTime;
        this.Seq = Seq;
        this.Op = Op;
        this.DelFlag = DelFlag;
        this.Route = Route;
    }

    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }
    @JSONField(name = "Id_Local")
    public String getId_Local() {
        return Id_Local;
    }

    public void setId_Local(String id_Local) {
        this.Id_Local = id_Local;
    }

    @JSONField(name = "Mid")
    public String getMid() {
        return Mid;
    }

    public void setMid(String mid) {
        this.Mid = mid;
    }

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    @JSONField(name = "FId")
    public String getFId() {
        return FId;
    }

    public void setFId(String FId) {
        this.FId = FId;
    }

    @JSONField(name = "FId_Local")
    public String getFId_Local() {
        return FId_Local;
    }

    public void setFId_Local(String FId_Local) {
        this.FId_Local = FId_Local;
    }

    @JSONField(name = "CreateTime")
    public Long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Long CreateTime) {
        this.CreateTime = CreateTime;
    }

    @JSONField(name = "Seq")
    public int getSeq() {
        return Seq;
    }

    public void setSeq(int Seq) {
        this.Seq = Seq;
    }

    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String op) {
        this.Op = op;
    }

    @JSONField(name = "DelFlag")
    public int getDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(int delFlag) {
        this.DelFlag = delFlag;
    }

    @JSONField(name = "Route")
    public String getRoute() {
        return Route;
    }

    public void setRoute(String Route) {
        this.Route = Route;
    }

    /**
     * Builds JSON from the annotated getters, leaving out null fields.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
