/*
 * Collects user settings as Strings together with a user id and an operation code, for fastjson
 * serialization. The settings cover push, sound and vibration switches, reminder options, display,
 * language, time zone and day timing values, plus SMS-related fields. Most fields carry
 * field-level JSONField names that fastjson applies through the matching getters, giving
 * capitalized keys. Since null fields are skipped, a caller can set only the settings it changes,
 * and the JSON then holds just those keys beside UserId and Op.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class SettingBean {

    /**
     * Op has no field annotation; its key comes from the JSONField on getOp.
     */
    private String Op;
    /**
     * A field-level name reaches the output only while the getter's property name matches the
     * field. getUserId maps to userId, which matches this field, so the key is UserId.
     */
    @JSONField(name = "UserId")
    private String userId;
    @JSONField(name = "WechatPush")
    private String wechatPush;
    @JSONField(name = "AppPush")
    private String appPush;
    @JSONField(name = "AppSound")
    private String appSound;
    @JSONField(name = "TouchVibrate")
    private String touchVibrate;

    /**
     * getMsgRemind_AppPush keeps the underscore, so fastjson derives the property
     * msgRemind_AppPush, matches it to this field and writes MsgRemind_AppPush. The same holds for
     * MsgRemind_AdTime.
     */
    @JSONField(name = "MsgRemind_AppPush")
    private String msgRemind_AppPush;
    @JSONField(name = "MsgRemind_AdTime")
    private String msgRemind_AdTime;
    @JSONField(name = "RemindSound")
    private String remindSound;
    @JSONField(name = "RemindVibrate")
    private String remindVibrate;

    /**
     * These flag-like settings are Strings, so their values go out quoted exactly as set; for
     * example, "1" stays "1" rather than becoming a number or a boolean.
     */
    @JSONField(name = "IndexFlag")
    private String indexFlag;
    @JSONField(name = "SmsFlag")
    private String smsFlag;
    @JSONField(name = "CycleDisplay")
    private String cycleDisplay;
    @JSONField(name = "LunarFlag")
    private String lunarFlag;

    @JSONField(name = "QuickCollect")
    private String quickCollect;

    @JSONField(name = "WeekStart")
    private String weekStart;

    @JSONField(name = "Theme")
    private String theme;
    @JSONField(name = "ThemeAuto")
    private String themeAuto;
    @JSONField(name = "DisplayDone")
    private String displayDone;
    @JSONField(name = "Language")
    private String language;

    /**
     * TimeZone, ActionDurationTime and DayStartTime are plain strings as well. No parsing or range
     * check happens in this class, so whatever format the caller supplies is sent unchanged.
     */
    @JSONField(name = "TimeZone")
    private String timeZone;
    @JSONField(name = "ActionDurationTime")
    private String actionDurationTime;
    @JSONField(name = "DayStartTime")
    private String dayStartTime;

    /**
     * These four fields have no JSONField name, so they serialize under their camelCase names
     * timeIfBlur, smsLastTime, smsBlackList and contextAndOr, unlike the capitalized keys above.
     */
    private String timeIfBlur;
    private String smsLastTime;
    private String smsBlackList;
    private String contextAndOr;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgRemind_AppPush() { return msgRemind_AppPush; }

    public void setMsgRemind_AppPush(String msgRemind_AppPush) {
        this.msgRemind_AppPush = msgRemind_AppPush;
    }

    public String getWechatPush() { return wechatPush; }

    public void setWechatPush(String wechatPush) { this.wechatPush = wechatPush; }

    public String getAppPush() { return appPush; }

    public void setAppPush(String appPush) { this.appPush = appPush; }

    public String getMsgRemind_AdTime() { return msgRemind_AdTime; }

    public void setMsgRemind_AdTime(String msgRemind_AdTime) { this.msgRemind_AdTime = msgRemind_AdTime; }

    public String getRemindSound() {
        return remindSound;
    }

    public void setRemindSound(String remindSound) {
        this.remindSound = remindSound;
    }

    public String getRemindVibrate() { return remindVibrate; }

    public void setRemindVibrate(String remindVibrate) {
        this.remindVibrate = remindVibrate;
    }

    public String getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getActionDurationTime() {
        return actionDurationTime;
    }

    public void setActionDurationTime(String actionDurationTime) {
        this.actionDurationTime = actionDurationTime;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public String getQuickCollect() {
        return quickCollect;
    }

    public void setQuickCollect(String quickCollect) {
        this.quickCollect = quickCollect;
    }

    public String getAppSound() {
        return appSound;
    }

    public void setAppSound(String appSound) {
        this.appSound = appSound;
    }

    public String getTouchVibrate() {
        return touchVibrate;
    }

    public void setTouchVibrate(String touchVibrate) {
        this.touchVibrate = touchVibrate;
    }

    /**
     * This annotation is the only source of the Op key name; removing it would change the key to
     * op.
     */
    @JSONField(name = "Op")
    public String getOp(){
        return Op;
    }

    public void setOp(String op){
        Op = op;
    }

    public String getIndexFlag() {
        return indexFlag;
    }

    public void setIndexFlag(String indexFlag) {
        this.indexFlag = indexFlag;
    }

    public String getSmsFlag() {
        return smsFlag;
    }

    public void setSmsFlag(String smsFlag) {
        this.smsFlag = smsFlag;
    }

    public String getCycleDisplay() {
        return cycleDisplay;
    }

    public void setCycleDisplay(String cycleDisplay) {
        this.cycleDisplay = cycleDisplay;
    }

    public String getLunarFlag() {
        return lunarFlag;
    }

    public void setLunarFlag(String lunarFlag) {
        this.lunarFlag = lunarFlag;
    }

    public String getSmsLastTime() {
        return smsLastTime;
    }

    public void setSmsLastTime(String smsLastTime) {
        this.smsLastTime = smsLastTime;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getThemeAuto() {
        return themeAuto;
    }

    public void setThemeAuto(String themeAuto) {
        this.themeAuto = themeAuto;
    }

    public String getSmsBlackList() {
        return smsBlackList;
    }

    public void setSmsBlackList(String smsBlackList) {
        this.smsBlackList = smsBlackList;
    }

    public String getTimeIfBlur() {
        return timeIfBlur;
    }

    public void setTimeIfBlur(String timeIfBlur) {
        this.timeIfBlur = timeIfBlur;
    }

    public String getDisplayDone() {
        return displayDone;
    }

    public void setDisplayDone(String displayDone) {
        this.displayDone = displayDone;
    }

    public String getContextAndOr() {
        return contextAndOr;
    }

    public void setContextAndOr(String contextAndOr) {
        this.contextAndOr = contextAndOr;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Returns the fastjson text of the bean with the renamed keys applied and null settings left
     * out. For example, if only UserId, Op and Theme were set, the output holds just those three
     * keys.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
