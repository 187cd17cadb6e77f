/*
 * Holds one schedule entry: its time span, content, ids, widths and a set of flags, all private
 * and reached through accessors. Three constructors build it: a no-argument one that sets
 * defaults, a copy constructor that duplicates another item field by field, and a positional one
 * taking every field. Several boolean fields have two getter spellings and two setter spellings,
 * such as isDone()/getIsDone() and setDone/setIsDone, which read and write the same field. No
 * accessor carries @JSONField, so toString's JSON keys follow fastjson's default getter naming.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;

public class ScheduleItemBean {

    /**
     * timeStamp and daytime are longs kept apart from startTime and endTime, and no accessor here
     * derives one from another.
     */
    private long timeStamp;//时间戳
    private int mouth;//月份
    private String yearAndMonth;//年月
    private boolean isFristWeek;
    private String weekCount;
    private String intervalDay;
    private int isClass;
    private long daytime;
    private int dayCount;
    private String weekNum;

    /**
     * The three ids are boxed Longs that the no-argument constructor does not set, so they stay
     * null until assigned.
     */
    private Long id;
    private Long actionid;
    private Long actionidlocal;

    /**
     * startTime and endTime stay 0 after the no-argument constructor, and nothing here checks that
     * endTime is not before startTime.
     */
    private long startTime;//开始时间
    private long endTime;//结束时间

    private boolean isDay;
    private String content;
    private String pic;
    private boolean isAction;
    private int flag;
    private boolean isDone;
    private int projectId;
    private String contextId;
    private String desc;//描述
    private boolean isShow;
    private String mid;
    private String contactId;
    private int status;
    private int width;
    private int leftwidth;
    private boolean isFirst;
    private String cycle;
    private long userId;

    private int type;
    private String locationName;//地点
    private String subname;
    private boolean picbool;
    private boolean fjbool;
    private boolean isShowCycle;

    /**
     * Boxed, so the full constructor or setCount can make it null, although the no-argument
     * constructor starts it at 0.
     */
    private Long count;


    private long seq;

    /**
     * Sets strings such as yearAndMonth and weekNum to "" and turns on isFristWeek, isAction and
     * isShowCycle. Fields it skips keep Java defaults: id, content, pic, desc, mid, contactId and
     * contextId are null, isDay and isShow are false, and status, flag and projectId are 0.
     */
    public ScheduleItemBean(){
        super();
        timeStamp = 0;
        mouth = 0;
        yearAndMonth = "";
        isFristWeek = true;
        weekCount = "";
        intervalDay = "";
        isClass = 0;
        daytime = 0;
        dayCount = 0;
        weekNum = "";

        isAction = true;
        isDone = false;
        isShowCycle = true;

        count = 0l;
        width = 0;
        leftwidth = 0;
        isFirst = false;
        cycle = "";
        type = 0;
        locationName = "";
        subname = "";
        picbool = false;
        fjbool = false;
        seq=0;
    }

    /**
     * Copies all 41 fields from item through its getters. Each field is a primitive, a String or a
     * Long, so the new item shares nothing mutable, and setter calls on either object leave the
     * other unchanged. A null item throws NullPointerException at the first getter call.
     */
    public ScheduleItemBean(ScheduleItemBean item) {
        this.id = item.getId();
        this.timeStamp = item.getTimeStamp();
        this.mouth = item.getMouth();
        this.yearAndMonth = item.getYearAndMonth();
        // Uses isFristWeek() here and getIsFirst() further down. Each pair of names returns the
        // same field, so the choice does not change the copy.
        this.isFristWeek = item.isFristWeek();
        this.weekCount = item.getWeekCount();
        this.intervalDay = item.getIntervalDay();
        this.isClass = item.getIsClass();
        this.daytime = item.getDaytime();
        this.dayCount = item.getDayCount();
        this.weekNum = item.getWeekNum();
        this.actionid = item.getActionid();
        this.actionidlocal = item.getActionidlocal();
        this.startTime = item.getStartTime();
        this.endTime = item.getEndTime();
        this.isDay = item.isDay();
        this.content = item.getContent();
        this.pic = item.getPic();
        this.isAction = item.isAction();
        this.flag = item.getFlag();
        this.isDone = item.isDone();
        this.projectId = item.getProjectId();
        this.contextId = item.getContextId();
        this.desc = item.getDesc();
        this.isShow = item.isShow();
        this.isShowCycle = item.isShowCycle();
        this.count = item.getCount();
        this.mid = item.getMid();
        this.contactId = item.getContactId();
        this.width = item.getWidth();
        this.leftwidth = item.getLeftwidth();
        this.isFirst = item.getIsFirst();
        this.cycle = item.getCycle();
        this.userId = item.getUserId();
        this.type = item.getType();
        this.locationName = item.getLocationName();
        this.subname = item.getSubname();
        this.picbool = item.isPicbool();
        this.fjbool = item.isFjbool();
        this.seq=item.getSeq();
        this.status=item.getStatus();
    }

    /**
     * Assigns every field straight from its arguments and skips the no-argument defaults, so nulls
     * passed for strings or count stay null. The order differs from the field declarations: id
     * comes first, isShowCycle and count follow isShow, and seq and status come last, so
     * positional callers must follow this list.
     */
    public ScheduleItemBean(Long id, long timeStamp, int mouth, String yearAndMonth, boolean isFristWeek, String weekCount, String intervalDay, int isClass, long daytime, int dayCount, String weekNum, Long actionid, Long actionidlocal, long startTime, long endTime, boolean isDay, String content, String pic, boolean isAction, int flag, boolean isDone, int projectId, String contextId, String desc, boolean isShow, boolean isShowCycle, Long count, String mid, String contactId, int width, int leftwidth, boolean isFirst, String cycle, long userId, int type, String locationName, String subname, boolean picbool, boolean fjbool, long seq, int status) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.mouth = mouth;
        this.yearAndMonth = yearAndMonth;
        this.isFristWeek = isFristWeek;
        this.weekCount = weekCount;
        this.intervalDay = intervalDay;
        this.isClass = isClass;
        this.daytime = daytime;
        this.dayCount = dayCount;
        this.weekNum = weekNum;
        this.actionid = actionid;
        this.actionidlocal = actionidlocal;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isDay = isDay;
        this.content = content;
        this.pic = pic;
        this.isAction = isAction;
        this.flag = flag;
        this.isDone = isDone;
        this.projectId = projectId;
        this.contextId = contextId;
        this.desc = desc;
        this.isShow = isShow;
        this.isShowCycle = isShowCycle;
        this.count = count;
        this.mid = mid;
        this.contactId = contactId;
        this.width = width;
        this.leftwidth = leftwidth;
        this.isFirst = isFirst;
        this.cycle = cycle;
        this.userId = userId;
        this.type = type;
        this.locationName = locationName;
        this.subname = subname;
        this.picbool = picbool;
        this.fjbool = fjbool;
        this.seq = seq;
        this.status= status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getWeekCount() {
        return weekCount;
    }

    public String getIntervalDay() {
        return intervalDay;
    }

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public int getMouth() {
        return mouth;
    }

    public boolean isFristWeek() {
        return isFristWeek;
    }

    /**
     * setFristWeek and setIsFristWeek both assign isFristWeek.
     */
    public void setFristWeek(boolean fristWeek) {
        isFristWeek = fristWeek;
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public void setYearAndMonth(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }

    public void setMouth(int mouth) {
        this.mouth = mouth;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setIntervalDay(String intervalDay) {
        this.intervalDay = intervalDay;
    }

    public int getIsClass() {
        return isClass;
    }

    public void setIsClass(int isClass) {
        this.isClass = isClass;
    }

    public long getDaytime() {
        return daytime;
    }

    public void setDaytime(long daytime) {
        this.daytime = daytime;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(String weekNum) {
        this.weekNum = weekNum;
    }

    /**
     * A second getter for the same field as isFristWeek(); the two always agree.
     */
    public boolean getIsFristWeek() {
        return isFristWeek;
    }

    public void setIsFristWeek(boolean isFristWeek) {
        this.isFristWeek = isFristWeek;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getActionid() {
        return actionid;
    }

    public void setActionid(Long actionid) {
        this.actionid = actionid;
    }

    public Long getActionidlocal() {
        return actionidlocal;
    }

    public void setActionidlocal(Long actionidlocal) {
        this.actionidlocal = actionidlocal;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * isDay() and getIsDay() both return isDay. The same doubling applies to isAction, isDone,
     * isShowCycle, isFirst, isShow, picbool and fjbool.
     */
    public boolean isDay() {
        return isDay;
    }

    public void setDay(boolean day) {
        isDay = day;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isAction() {
        return isAction;
    }

    public void setAction(boolean action) {
        isAction = action;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShowCycle() {
        return isShowCycle;
    }

    public void setShowCycle(boolean show) {
        isShowCycle = show;
    }

    /**
     * May return null when the item came from the full constructor or from setCount with null, so
     * callers that unbox it must check first.
     */
    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getLeftwidth() {
        return leftwidth;
    }

    public void setLeftwidth(int leftwidth) {
        this.leftwidth = leftwidth;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public boolean isPicbool() {
        return picbool;
    }

    public void setPicbool(boolean picbool) {
        this.picbool = picbool;
    }

    public boolean isFjbool() {
        return fjbool;
    }

    public void setFjbool(boolean fjbool) {
        this.fjbool = fjbool;
    }

    @Override
    public String toString() {
        // Serialises via fastjson, which sees doubled getters such as isDone() and getIsDone().
        // The keys it writes come from its own naming rules for these methods, not from any
        // annotation here.
        return JSON.toJSONString(this);
    }

    public boolean getIsDay() {
        return isDay;
    }

    public void setIsDay(boolean isDay) {
        this.isDay = isDay;
    }

    public boolean getIsAction() {
        return isAction;
    }

    public void setIsAction(boolean isAction) {
        this.isAction = isAction;
    }

    public boolean getIsDone() {
        return isDone;
    }

    public void setIsDone(boolean isDone) {
        this.isDone = isDone;
    }

    public boolean getIsShowCycle() {
        return isShowCycle;
    }

    public void setIsShowCycle(boolean isShowCycle) {
        this.isShowCycle = isShowCycle;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getPicbool() {
        return picbool;
    }

    /**
     * getPicbool and getFjbool have no matching setIs setters; setPicbool and setFjbool serve both
     * spellings.
     */
    public boolean getFjbool() {
        return fjbool;
    }

    /**
     * Set to 0 by the no-argument constructor and copied by the copy constructor. It is a long,
     * unlike Seq in ProjectBean, which is an int.
     */
    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The no-argument constructor does not set status, so it starts at 0. The copy and full
     * constructors both assign it last.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
