/*
 * Holds an action id, repeat number, day, sequence value, operation string and user id as a
 * mutable bean. fastjson serializes it under the keys named on its getters, and toString renders
 * it as JSON.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class ActionCrossdayseqBean {

    /**
     * Id is boxed and unset, so getId() returns null until it is assigned. Op instead defaults to
     * the empty string, so toString includes it even when unset.
     */
    private Long Id;
    /**
     * This is a long here, while ActionBean keeps ActionId and RepeatNo as strings defaulting to
     * "0".
     */
    private long ActionId = 0;
    private long RepeatNo = 0;
    private int Day = 0;
    private long Seq = 0;
    private String Op = "";
    private long UserId;

    public ActionCrossdayseqBean() {
    }

    /**
     * Positional constructor: actionId, repeatNo and seq are all longs, so swapping them compiles
     * without any warning.
     */
    public ActionCrossdayseqBean(Long id, long actionId, long repeatNo, int day, long seq, String op, long userId) {
        Id = id;
        ActionId = actionId;
        RepeatNo = repeatNo;
        Day = day;
        Seq = seq;
        Op = op;
        UserId = userId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String op) {
        Op = op;
    }

    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    @JSONField(name = "ActionId")
    public long getActionId() {
        return ActionId;
    }

    public void setActionId(long actionId) {
        ActionId = actionId;
    }

    @JSONField(name = "RepeatNo")
    public long getRepeatNo() {
        return RepeatNo;
    }

    public void setRepeatNo(long repeatNo) {
        RepeatNo = repeatNo;
    }

    @JSONField(name = "Day")
    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    @JSONField(name = "Seq")
    public long getSeq() {
        return Seq;
    }

    public void setSeq(long seq) {
        Seq = seq;
    }

    @JSONField(name = "UserId")
    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
