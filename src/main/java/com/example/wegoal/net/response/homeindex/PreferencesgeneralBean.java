/*
 * Stores a flat record of 20 values, 19 of them Strings and TimeZone an Object, with one getter
 * and one setter for each field. No logic links one field to another, so each value changes only
 * through its own setter. toString renders the current values as JSON through fastjson, and a
 * default constructor lets a JSON library create the object and then fill it.
 */
package com.example.wegoal.net.response.homeindex;

import com.alibaba.fastjson.JSON;

public class PreferencesgeneralBean {

    private String Id;
    private String UserId;
    /**
     * MsgRemind_AppPush, WechatPush, AppPush and XmPush are four independent fields with their own
     * accessors, so setting one of them does not change the others.
     */
    private String MsgRemind_AppPush;
    private String WechatPush;
    private String AppPush;
    private String MsgRemind_Review;
    private String MsgRemind_AdTime;
    /**
     * RemindReview_Time, ActionDurationTime, DayStartTime and similar values are stored as
     * unparsed Strings. Their format is whatever the source supplied, and any time arithmetic
     * needs a conversion first.
     */
    private String RemindReview_Time;
    private String ListView;
    private String CalView;
    private String BookRead;
    private String RemindSound;
    private String RemindVibrate;
    private String WeekStart;
    private String XmPush;
    private String Language;
    private String ActionDurationTime;
    private String DayStartTime;
    /**
     * TimeZone is the only field typed Object and holds whatever was assigned. After fastjson
     * parsing it may be a String, a number, a nested JSON object or null, so callers need a type
     * check before using it.
     */
    private Object TimeZone;
    private String RepeatOption;

    public String getId() {
        return Id;
    }

    /**
     * The parameter shadows the field, so the this qualifier is what routes the value to the
     * field; the same is true of every setter in this class.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getMsgRemind_AppPush() {
        return MsgRemind_AppPush;
    }

    public void setMsgRemind_AppPush(String MsgRemind_AppPush) {
        this.MsgRemind_AppPush = MsgRemind_AppPush;
    }

    public String getWechatPush() {
        return WechatPush;
    }

    public void setWechatPush(String WechatPush) {
        this.WechatPush = WechatPush;
    }

    public String getAppPush() {
        return AppPush;
    }

    public void setAppPush(String AppPush) {
        this.AppPush = AppPush;
    }

    public String getMsgRemind_Review() {
        return MsgRemind_Review;
    }

    public void setMsgRemind_Review(String MsgRemind_Review) {
        this.MsgRemind_Review = MsgRemind_Review;
    }

    public String getMsgRemind_AdTime() {
        return MsgRemind_AdTime;
    }

    public void setMsgRemind_AdTime(String MsgRemind_AdTime) {
        this.MsgRemind_AdTime = MsgRemind_AdTime;
    }

    public String getRemindReview_Time() {
        return RemindReview_Time;
    }

    public void setRemindReview_Time(String RemindReview_Time) {
        this.RemindReview_Time = RemindReview_Time;
    }

    public String getListView() {
        return ListView;
    }

    public void setListView(String ListView) {
        this.ListView = ListView;
    }

    public String getCalView() {
        return CalView;
    }

    public void setCalView(String CalView) {
        this.CalView = CalView;
    }

    public String getBookRead() {
        return BookRead;
    }

    public void setBookRead(String BookRead) {
        this.BookRead = BookRead;
    }

    public String getRemindSound() {
        return RemindSound;
    }

    public void setRemindSound(String RemindSound) {
        this.RemindSound = RemindSound;
    }

    public String getRemindVibrate() {
        return RemindVibrate;
    }

    public void setRemindVibrate(String RemindVibrate) {
        this.RemindVibrate = RemindVibrate;
    }

    public String getWeekStart() {
        return WeekStart;
    }

    public void setWeekStart(String WeekStart) {
        this.WeekStart = WeekStart;
    }

    public String getXmPush() {
        return XmPush;
    }

    public void setXmPush(String XmPush) {
        this.XmPush = XmPush;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public String getActionDurationTime() {
        return ActionDurationTime;
    }

    public void setActionDurationTime(String ActionDurationTime) {
        this.ActionDurationTime = ActionDurationTime;
    }

    public String getDayStartTime() {
        return DayStartTime;
    }

    public void setDayStartTime(String DayStartTime) {
        this.DayStartTime = DayStartTime;
    }

    public Object getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(Object TimeZone) {
        this.TimeZone = TimeZone;
    }

    public String getRepeatOption() {
        return RepeatOption;
    }

    public void setRepeatOption(String RepeatOption) {
        this.RepeatOption = RepeatOption;
    }

    /**
     * Delegates to fastjson, which reads the getters. The output lists each setting under a key
     * derived from its getter name, and with default settings null values are skipped.
     */
    public String toString() {
        return JSON.toJSONString(this);
    }
}
