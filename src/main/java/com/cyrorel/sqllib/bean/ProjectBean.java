/*
 * Holds one project record as a plain mutable bean with private fields, set through its setters or
 * two constructors and read through its getters, with no checks on any setter. Most getters carry
 * a fastjson @JSONField name equal to the field name. So toString, which hands the whole object to
 * JSON.toJSONString, writes keys such as "Id", "Name" and "FolderId_Local" in each field's own
 * capitalised spelling. getAccessPermission is the only accessor that changes a value on the way
 * out. Instances share no state, and no call order is needed beyond construction.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class ProjectBean {

        /**
         * Boxed, so a bean from the no-argument or two-argument constructor has a null Id until
         * setId or the full constructor supplies one. fastjson by default leaves null-valued keys
         * out of toString's output.
         */
        private Long Id;
        /**
         * Mid, UserId, ifAuto, Seq, FcFlag and DelFlag have no initialiser, so they start at the
         * int default 0, the same as the fields given an explicit 0.
         */
        private int Mid;
        private int UserId;
        private int Type = 0;
        /**
         * SeqType starts at 1, while every other int field with an initialiser starts at 0, so a
         * bean built without arguments reports SeqType 1.
         */
        private int SeqType = 1;
        private int pClass = 0;
        private int Color = 0;
        private int FolderId = 0;
        private int FolderId_Local = 0;
        private String ContextId = "";
        private String Name = "";
        private String Description = "";
        private String ContactId = "";
        private int Status = 0;
        private Long StartTime = 0L;
        private Long DueTime = 0L;
        private int DurationTime = 0;
        private Long UpdateTime = 0L;
        private int Review = 0;
        private int ReviewRate = 0;
        private Long ReviewStartTime = 0L;
        private Long ReviewEndTime = 0L;
        private Long CompleteTime = 0L;
        private int ifAuto;
        private Long CreateTime = 0L;
        private int Seq;
        private int FileFlag = 0;
        private int FcFlag;
        private String Name_Seg = "";
        private int Background = 0;
        private int AccessPermission = 0;
        private String TimeZone = "";
        /**
         * The three Display fields default to the string "0", not to an empty string like Name or
         * TimeZone, so a new bean serialises them as "0".
         */
        private String Display = "0";
        private String Display2 = "0";
        private String Display3 = "0";
        private int isShow = 1;
        private int DelFlag;
        private String Op = "";
        /**
         * FId and FId_Local are strings defaulting to "0", while FolderId and FolderId_Local are
         * ints defaulting to 0. They are separate fields, and nothing in this class keeps the two
         * pairs in step.
         */
        private String FId = "0";
        private String FId_Local = "0";
        /**
         * Route, ContactId_old and Display_old have no initialiser, so they stay null unless a
         * setter or the full constructor fills them.
         */
        private String Route;
        private int Sort = 0;
        private int ViewMode = 0;
        private String ContactId_old;
        private String Display_old;

        /**
         * Unlike Id, this is a primitive long, so it can never be null and defaults to 0.
         */
        private long Id_Local = 0;

    public void setViewMode(int viewMode) {
        ViewMode = viewMode;
    }

    public void setContactId_old(String contactId_old) {
        ContactId_old = contactId_old;
    }

    public void setRoute(String route) {
        Route = route;
    }

    /**
     * Leaves every field at its declared default.
     */
    public ProjectBean() {
    }

    /**
     * Sets only the current and old contact ids. Every other field keeps its declared default, so
     * Id, Route and Display_old stay null.
     */
    public ProjectBean(String ContactId, String ContactId_old) {
            this.ContactId = ContactId;
            this.ContactId_old = ContactId_old;
    }

    //取value
    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }
    @JSONField(name = "Id_Local")
    public long getId_Local() {
        return Id_Local;
    }
    @JSONField(name = "Mid")
    public int getMid() {
        return Mid;
    }
    @JSONField(name = "UserId")
    public int getUserId() {
        return UserId;
    }
    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }
    @JSONField(name = "SeqType")
    public int getSeqType() {
        return SeqType;
    }
    public int getPClass() {
        return pClass;
    }
    @JSONField(name = "Color")
    public int getColor() {
        return Color;
    }
    @JSONField(name = "FolderId")
    public int getFolderId() {
        return FolderId;
    }
    @JSONField(name = "FolderId_Local")
    public int getFolderId_Local() {
        return FolderId_Local;
    }

    @JSONField(name = "ContextId")
    public String getContextId() {
        return ContextId;
    }
    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Description")
    public String getDescription() {
        return Description;
    }
    @JSONField(name = "ContactId")
    public String getContactId() {
        return ContactId;
    }
    @JSONField(name = "Status")
    public int getStatus() {
        return Status;
    }
    @JSONField(name = "StartTime")
    public Long getStartTime() {
        return StartTime;
    }
    @JSONField(name = "DueTime")
    public Long getDueTime() {
        return DueTime;
    }
    @JSONField(name = "DurationTime")
    public int getDurationTime() {
        return DurationTime;
    }

    @JSONField(name = "UpdateTime")
    public Long getUpdateTime() {
        return UpdateTime;
    }
    @JSONField(name = "Review")
    public int getReview() {
        return Review;
    }
    @JSONField(name = "ReviewRate")
    public int getReviewRate() {
        return ReviewRate;
    }

    @JSONField(name = "ReviewStartTime")
    public Long getReviewStartTime() {
        return ReviewStartTime;
    }
    @JSONField(name = "ReviewEndTime")
    public Long getReviewEndTime() {
        return ReviewEndTime;
    }

    @JSONField(name = "CompleteTime")
    public Long getCompleteTime() {
        return CompleteTime;
    }
    public int getIfAuto() {
        return ifAuto;
    }
    @JSONField(name = "CreateTime")
    public Long getCreateTime() {
        return CreateTime;
    }
    @JSONField(name = "Seq")
    public int getSeq() {
        return Seq;
    }

    @JSONField(name = "FileFlag")
    public int getFileFlag() {
        return FileFlag;
    }
    @JSONField(name = "FcFlag")
    public int getFcFlag() {
        return FcFlag;
    }

    @JSONField(name = "Name_Seg")
    public String getName_Seg() {
        return Name_Seg;
    }


    @JSONField(name = "Background")
    public int getBackground() {
        return Background;
    }
    //权限值3按0返回
    @JSONField(name = "AccessPermission")
    public int getAccessPermission() {
        // The stored value is left untouched. A bean set with 3 keeps 3 internally, but every read
        // and every toString reports 0. Any other value, negatives included, passes through
        // unchanged: for example, setting 2 reads back as 2.
        if(AccessPermission == 3){
            return 0;
        }
        return AccessPermission;
    }

    @JSONField(name = "TimeZone")
    public String getTimeZone() {
        return TimeZone;
    }


    @JSONField(name = "Display")
    public String getDisplay() {
        return Display;
    }
    public int getIsShow() {
        return isShow;
    }
        @JSONField(name = "DelFlag")
    public int getDelFlag() {
        return DelFlag;
    }
    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }
    @JSONField(name = "FId")
    public String getFId() {
        return FId;
    }
    @JSONField(name = "FId_Local")
    public String getFId_Local() {
        return FId_Local;
    }


    @JSONField(name = "Display2")
    public String getDisplay2() {
        return Display2;
    }
    @JSONField(name = "Display3")
    public String getDisplay3() {
        return Display3;
    }
    @JSONField(name = "Route")
    public String getRoute() {
        return Route;
    }
    /**
     * A second reader of pClass beside getPClass. Both return the same field, so either may be
     * called.
     */
    public int getpClass() {
        return pClass;
    }
    @JSONField(name = "ContactId_old")
    public String getContactId_old() {
        return ContactId_old;
    }

    @JSONField(name = "Sort")
    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    @JSONField(name = "Display_old")
    public String getDisplay_old() {
        return Display_old;
    }

    public void setDisplay_old(String display_old) {
        Display_old = display_old;
    }

    @JSONField(name = "ViewMode")
    public int getViewMode() {
        return ViewMode;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setId_Local(long id_Local) {
        Id_Local = id_Local;
    }

    public void setMid(int mid) {
        Mid = mid;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setSeqType(int seqType) {
        SeqType = seqType;
    }

    /**
     * setpClass and setPClass write the same field, so they are interchangeable.
     */
    public void setpClass(int pClass) {
        this.pClass = pClass;
    }

    public void setColor(int color) {
        Color = color;
    }

    public void setFolderId(int folderId) {
        FolderId = folderId;
    }

    public void setFolderId_Local(int folderId_Local) {
        FolderId_Local = folderId_Local;
    }

    public void setContextId(String contextId) {
        ContextId = contextId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStartTime(Long startTime) {
        StartTime = startTime;
    }

    public void setDueTime(Long dueTime) {
        DueTime = dueTime;
    }

    public void setDurationTime(int durationTime) {
        DurationTime = durationTime;
    }

    public void setUpdateTime(Long updateTime) {
        UpdateTime = updateTime;
    }

    public void setReview(int review) {
        Review = review;
    }

    public void setReviewRate(int reviewRate) {
        ReviewRate = reviewRate;
    }

    public void setReviewStartTime(Long reviewStartTime) {
        ReviewStartTime = reviewStartTime;
    }

    public void setReviewEndTime(Long reviewEndTime) {
        ReviewEndTime = reviewEndTime;
    }

    public void setCompleteTime(Long completeTime) {
        CompleteTime = completeTime;
    }

    public void setIfAuto(int ifAuto) {
        this.ifAuto = ifAuto;
    }

    public void setCreateTime(Long createTime) {
        CreateTime = createTime;
    }

    public void setSeq(int seq) {
        Seq = seq;
    }

    public void setFileFlag(int fileFlag) {
        FileFlag = fileFlag;
    }

    public void setFcFlag(int fcFlag) {
        FcFlag = fcFlag;
    }

    public void setName_Seg(String name_Seg) {
        Name_Seg = name_Seg;
    }

    public void setBackground(int background) {
        Background = background;
    }

    /**
     * Stores the raw value with no mapping, so 3 is kept here and turned into 0 only by
     * getAccessPermission.
     */
    public void setAccessPermission(int accessPermission) {
        AccessPermission = accessPermission;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public void setDisplay(String display) {
        Display = display;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setDelFlag(int delFlag) {
        DelFlag = delFlag;
    }

    public void setOp(String op) {
        Op = op;
    }

    public void setFId(String FId) {
        this.FId = FId;
    }

    public void setFId_Local(String FId_Local) {
        this.FId_Local = FId_Local;
    }

    public void setDisplay2(String display2) {
        Display2 = display2;
    }

    public void setDisplay3(String display3) {
        Display3 = display3;
    }

    public void setPClass(int pClass) {
        this.pClass = pClass;
    }

    @Override
    public String toString() {
        // Serialises through fastjson using the annotated getters. The text therefore shows
        // AccessPermission after getAccessPermission's mapping, and under default settings it
        // omits null-valued keys.
        return JSON.toJSONString(this);
    }

    /**
     * Sets every field from its arguments, overriding all declared defaults. A null passed for a
     * boxed Long such as StartTime or UpdateTime therefore makes that getter return null instead
     * of 0. The parameter order departs from the field declarations (id_Local second, Sort before
     * Route, viewMode last), so positional calls must follow this list, not the field list.
     */
    public ProjectBean(Long id, long id_Local, int mid, int userId, int type, int seqType, int pClass, int color, int folderId, int folderId_Local, String contextId, String name, String description, String contactId, int status, Long startTime, Long dueTime, int durationTime, Long updateTime, int review, int reviewRate, Long reviewStartTime, Long reviewEndTime, Long completeTime, int ifAuto, Long createTime, int seq, int fileFlag, int fcFlag, String name_Seg, int background, int accessPermission, String timeZone, String display, String display2, String display3, int isShow, int delFlag, String op, String FId, String FId_Local, int Sort, String Route, String contactId_old, String display_old, int viewMode) {
        this.Id = id;
        Id_Local = id_Local;
        Mid = mid;
        UserId = userId;
        Type = type;
        SeqType = seqType;
        this.pClass = pClass;
        Color = color;
        FolderId = folderId;
        FolderId_Local = folderId_Local;
        ContextId = contextId;
        Name = name;
        Description = description;
        ContactId = contactId;
        Status = status;
        StartTime = startTime;
        DueTime = dueTime;
        DurationTime = durationTime;
        UpdateTime = updateTime;
        Review = review;
        ReviewRate = reviewRate;
        ReviewStartTime = reviewStartTime;
        ReviewEndTime = reviewEndTime;
        CompleteTime = completeTime;
        this.ifAuto = ifAuto;
        CreateTime = createTime;
        Seq = seq;
        FileFlag = fileFlag;
        FcFlag = fcFlag;
        Name_Seg = name_Seg;
        Background = background;
        // Copies accessPermission as given, so 3 is stored here and later reported as 0 by the
        // getter.
        AccessPermission = accessPermission;
        TimeZone = timeZone;
        Display = display;
        Display2 = display2;
        Display3 = display3;
        this.isShow = isShow;
        DelFlag = delFlag;
        Op = op;
        this.FId = FId;
        this.FId_Local = FId_Local;
        this.Sort = Sort;
        this.Route = Route;
        ContactId_old = contactId_old;
        Display_old = display_old;
        ViewMode = viewMode;
    }
}
