/*
 * Holds one action record as a mutable bean: server and local ids, times, repeat settings, flag
 * words, location, book and contact fields. Each field is read and written through a plain getter
 * and setter. fastjson reads the getters, and their @JSONField names fix the JSON keys; toString
 * uses them to render the whole object as a JSON string. Besides the empty constructor, there are
 * two others that fill every field. One copies another bean through its getters, and the other
 * takes every value by position. No method validates or derives a value, and every getter returns
 * its stored field unchanged.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class ActionBean {
    /**
     * Op has no initializer, so it starts null, unlike the empty-string fields. toString then
     * leaves the Op key out, because fastjson skips null values by default.
     */
    private String Op;//用于标示该次行为的操作类型
    /**
     * This is a primitive, so an unset local id and an explicit 0 look the same to callers and in
     * the JSON output.
     */
    private long Id_Local = 0;//本地生成的id
    private int Mid = 0;//端类型id
    private int Type = 0;//Action类型：一般任务、干货、习惯、计划
    private int SeqType = 0;//计划形态：普通计划、文章
    /**
     * Under the bit numbering in the comment, bit n is the mask 1 << (31 - n). Bit 0 is the sign
     * bit, so setting it makes Flag negative; bit 7 is 1 << 24, which is 16777216.
     */
    private int Flag = 0;//任务类型 用来标识不同的action。二进制，从左至右（最高位是第0位,最低位是第31位） 第0位：已同步网络 第1位：更新脏数据 第2位：更新pb 第3位：更新database 第4位：是否已同步日历  第5位：是否打开日历同步 第6位：是否已同步提醒 第7位：隐藏
    private int FolderId = 0;//服务器文件夹id
    private int FolderId_Local = 0;//端本地文件夹id
    /**
     * This is a plain int. EqualPredicate compares it with == against its parsed string argument
     * to select the actions of one project.
     */
    private int ProjectId = 0;//服务器项目id
    private int ProjectId_Local = 0;//端本地项目id
    /**
     * Context ids are Strings, while folder and project ids are ints, so their unset default is ""
     * rather than 0.
     */
    private String ContextId = "";//服务器上下文id
    private String ContextId_Local = "";//端本地上下文id
    private int PerspectiveId = 0;//视角id
    private String Name = "";//名称
    private String Description = "";//特征 描述
    private int Pic_Flag = 0;//配图标示
    private int Status = 0;//任务状态
    /**
     * Times are plain longs that start at 0. This class fixes no unit or zone for them and keeps
     * no order between them.
     */
    private long StartTime = 0;//开始时间
    private long CreateTime = 0;
    private int LunarFlag = 0;//0：公历 1：农历
    private long DueTime = 0;//截止时间
    private long DurationTime = 0;//持续时间
    private String Cycle = "";
    /**
     * The rule is kept as a raw string. Nothing in this class parses it or keeps it in step with
     * the Repeat_* fields below.
     */
    private String RRULE = "";//周期
    private int Repeat_every = 0;//以此重复   每几天/周/月/年
    private String Repeat_week = "";//举例，每周 周二 周三重复，则 "2/3"； 每月，1号 2号 3号，则"1/2/3"
    private long Repeat_Duetime = 0;//周期截止日期
    /**
     * This is the only numeric field that starts at -1, so a bean from the empty constructor
     * differs here from one built with 0 passed to the full constructor.
     */
    private int Repeat_num = -1;//重复发生次数
    private int Repeat_from = 0;//以何重复 0：不重复 1：开始时间 2：完成时间
    private int Flag_Cal = 0;//日历标示 0不同步  1同步 >1周期任务
    /**
     * Coordinates are held as strings that default to empty; this class does no numeric parsing or
     * range check on them.
     */
    private String LocationX = "";
    private String LocationY = "";
    private String LocationName = "";//dock 地点名称
    /**
     * No setter refreshes this value, so callers must set it themselves when they change other
     * fields.
     */
    private long UpdateTime = 0;//更新时间
    private long Review = 0;//检视时间
    private long CompleteTime = 0;//完成时间
    private long CompleteUserId = 0;//完成行为执行的人的id
    private int Remind = 0;//任务提醒标示 0未同步提醒服务 1已同步提醒服务
    private long RemindTime = 0;//位置提醒或者时间提醒服务的创建时间
    private int Seq = 0;//计划文章顺序
    private int Cflag = 0;//计划属性  第1位：只读
    private int FcFlag = 0;//词根是否更新的标示： 0未更新 1已更新
    private long BelongUserId = 0;//联系人

    /**
     * This is not recomputed when Name changes: setName leaves both it and FcFlag untouched.
     */
    private String Name_Seg = "";//名称的词根形式
    private int Weather_City = 0;
    private String BookId = "";//书籍
    private int Tomato = 0;//番茄数
    private int Busy = 0; //是否显示忙碌

    private int isLastOne = 0;//重复日程，是否是最后一条，不用填写
    private long dayTime = 0;//用于展示在某一天
    private String Cycle_repeat = "";//重复日程，用年月日数字串表示
    /**
     * This is a String defaulting to "0", while ActionCrossdayseqBean holds RepeatNo as a long.
     * Moving a value between the two beans needs a parse or a conversion to string.
     */
    private String RepeatNo = "0";//重复日程中的第几个，默认本身开始日期
    private long RepeatId = 0;//在本action下已重复多少次，默认0
    /**
     * This holds "1" or "0" as a string, not a boolean, so comparisons must use equals rather than
     * ==.
     */
    private String ModifyAll = "0";//: 是否批量修改：1，是，0，否
    /**
     * This is a String defaulting to "0" here, while ActionCrossdayseqBean stores ActionId as a
     * long.
     */
    private String ActionId = "0";//对应的action id,没有为0
    private String picPath = "";

    private String ContactId = "";//指派给联系人id
    private String ProjectContactId = "";//指派给联系人的项目的id

    /**
     * These numeric readings are held as strings defaulting to "0"; this class never parses them.
     */
    private String BookPage = "0";//读书笔记当前页
    private String BookProgress = "0";//读书进度
    private String ReadLevel = "0";//阅读等级

    /**
     * Empty by default; no time field in this class is adjusted by it.
     */
    private String Timezone = "";

    /**
     * This is boxed and has no initializer, so Id stays null until it is set. Callers who unbox
     * getId() into a long get a NullPointerException on a fresh bean.
     */
    private Long Id;
    /**
     * Callers must fill this themselves; setContactId does not copy the current contact here
     * before replacing it.
     */
    private String ContactId_old = "";//保存修改前的人
    private String ProjectContactId_old = "";//保存修改前的人的项目

    /**
     * This has no initializer, so Route is null by default and the Route key is missing from
     * toString output until it is set.
     */
    private String Route;

    /**
     * This has no initializer, but it is a primitive, so it defaults to 0.
     */
    private long UserId;
    private long ShareCreateUserId = 0;//分享创建者id

    /**
     * These stay 0 until set; the class never derives them from StartTime, DueTime or the repeat
     * fields.
     */
    private long NextStartTime = 0L;//下次习惯开始时间
    private long NextDueTime = 0L;//下次习惯截止时间

    private long NextCount = 0L;//习惯中已生成的下次保存数目

    /**
     * These are set only through their setters or the constructors; nothing here saves StartTime
     * or DueTime into them when those change.
     */
    private long Former_StartTime = 0L;
    private long Former_DueTime = 0L;

    private long createTimeLocal = 0;//创建时间，只用于创建新日程时

    /**
     * This is a long, unlike the int Seq above, so a value copied from it into Seq needs a
     * narrowing cast.
     */
    private long Seq_Schedule = 0;//tb_schedule排序

    /**
     * Leaves every field at its initializer. It also gives fastjson a no-argument constructor to
     * instantiate the bean when parsing JSON.
     */
    public ActionBean() {
    }

    @JSONField(name = "RepeatId")
    public long getRepeatId() {
        return RepeatId;
    }

    public void setRepeatId(long repeatId) {
        RepeatId = repeatId;
    }


    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String op) {
        Op = op;
    }


    @JSONField(name = "Busy")
    public int getBusy() {
        return Busy;
    }

    public void setBusy(int busy) {
        Busy = busy;
    }

    /**
     * Copies every field from the given bean through its getters, in an order unrelated to the
     * declarations. Strings and the boxed Id are shared references, which is harmless because both
     * types are immutable. A null argument throws NullPointerException at the first getter. A
     * field added to the class must also be added here, or copies will silently keep its initial
     * value.
     */
    public ActionBean(ActionBean actionBean) {
        this.Id = actionBean.getId();
        this.Id_Local = actionBean.getId_Local();
        this.UserId = actionBean.getUserId();
        this.BelongUserId = actionBean.getBelongUserId();
        this.Mid = actionBean.getMid();
        this.Type = actionBean.getType();
        this.SeqType = actionBean.getSeqType();
        this.Flag = actionBean.getFlag();
        this.FolderId = actionBean.getFolderId();
        this.FolderId_Local = actionBean.getFolderId_Local();
        this.ProjectId = actionBean.getProjectId();
        this.ProjectId_Local = actionBean.getProjectId_Local();
        this.ContextId = actionBean.getContextId();
        this.ContextId_Local = actionBean.getContextId_Local();
        this.PerspectiveId = actionBean.getPerspectiveId();
        this.Name = actionBean.getName();
        this.Description = actionBean.getDescription();
        this.Pic_Flag = actionBean.getPic_Flag();
        this.Status = actionBean.getStatus();
        this.StartTime = actionBean.getStartTime();
        this.LunarFlag = actionBean.getLunarFlag();
        this.DueTime = actionBean.getDueTime();
        this.DurationTime = actionBean.getDurationTime();
        this.Cycle = actionBean.getCycle();
        this.RRULE = actionBean.getRRULE();
        this.Repeat_every = actionBean.getRepeat_every();
        this.Repeat_week = actionBean.getRepeat_week();
        this.Repeat_Duetime = actionBean.getRepeat_Duetime();
        this.Repeat_num = actionBean.getRepeat_num();
        this.Repeat_from = actionBean.getRepeat_from();
        this.Flag_Cal = actionBean.getFlag_Cal();
        this.LocationX = actionBean.getLocationX();
        this.LocationY = actionBean.getLocationY();
        this.UpdateTime = actionBean.getUpdateTime();
        this.Review = actionBean.getReview();
        this.RepeatId = actionBean.getRepeatId();
        this.CompleteTime = actionBean.getCompleteTime();
        this.CreateTime = actionBean.getCreateTime();
        this.Remind = actionBean.getRemind();
        this.RemindTime = actionBean.getRemindTime();
        this.Seq = actionBean.getSeq();
        this.Cflag = actionBean.getCflag();
        this.FcFlag = actionBean.getFcFlag();
        this.Name_Seg = actionBean.getName_Seg();
        this.Weather_City = actionBean.getWeather_City();
        this.BookId = actionBean.getBookId();
        this.Tomato = actionBean.getTomato();
        this.Busy = actionBean.getBusy();
        this.Op = actionBean.getOp();
        this.isLastOne = actionBean.getIsLastOne();
        this.dayTime = actionBean.getDayTime();
        this.Cycle_repeat = actionBean.getCycle_repeat();
        this.RepeatNo = actionBean.getRepeatNo();
        this.ModifyAll = actionBean.getModifyAll();
        this.ActionId = actionBean.getActionId();
        this.LocationName = actionBean.getLocationName();
        this.BookPage = actionBean.getBookPage();
        this.BookProgress = actionBean.getBookProgress();
        this.ReadLevel = actionBean.getReadLevel();
        this.ContactId = actionBean.getContactId();
        this.ProjectContactId = actionBean.getProjectContactId();
        this.ContactId_old = actionBean.getContactId_old();
        this.ProjectContactId_old = actionBean.getProjectContactId_old();
        this.NextStartTime = actionBean.getNextStartTime();
        this.NextDueTime = actionBean.getNextDueTime();
        this.NextCount = actionBean.getNextCount();
        this.Former_StartTime = actionBean.getFormer_StartTime();
        this.Former_DueTime = actionBean.getFormer_DueTime();
        this.Route = actionBean.getRoute();
        this.createTimeLocal = actionBean.getCreateTimeLocal();
        this.CompleteUserId = actionBean.getCompleteUserId();
        this.ShareCreateUserId = actionBean.getShareCreateUserId();
        this.Seq_Schedule = actionBean.getSeq_Schedule();
        this.picPath = actionBean.getPicPath();
        this.Timezone = actionBean.getTimezone();
    }

    /**
     * Assigns each parameter to its field by position. Many parameters share a type, so swapping
     * two ints or longs compiles and silently misassigns them. The order differs from the
     * declarations: shareCreateUserId follows belongUserId, createtime follows completeTime, and
     * picPath and timezone come last. Repeat_num takes the passed value, so its -1 default does
     * not apply.
     */
    public ActionBean(Long id, long id_Local, long userId, long belongUserId, long shareCreateUserId, int mid, int type, int seqType, int flag, int folderId, int folderId_Local, int projectId, int projectId_Local, String contextId, String contextId_Local, int perspectiveId, String name, String description, int pic_Flag, int status, long startTime, int lunarFlag, long dueTime, long durationTime, String cycle, String RRULE, int repeat_every, String repeat_week, long repeat_Duetime, int repeat_num, int repeat_from, int flag_Cal, String locationX, String locationY, long updateTime, long review, long completeTime, long createtime, int remind, long remindTime, int seq, int cflag, int fcflag, String name_seg, int weather_city, String bookid, int tomato, int busy, String op, int isLastOne, long dayTime, String cycle_repeat, String repeatno, long repeatId, String modifyAll, String actionId, String locationName, String bookPage, String bookProgress, String readLevel, String contactId, String projectContactId, String contactId_old, String projectContactId_old, long nextStartTime, long nextDueTime, long nextCount, long former_StartTime, long former_DueTime, String route, long createTimeLocal, long completeUserId, long seq_schedule, String picPath, String timezone) {
        Id = id;
        Id_Local = id_Local;
        UserId = userId;
        BelongUserId = belongUserId;
        ShareCreateUserId = shareCreateUserId;
        Mid = mid;
        Type = type;
        SeqType = seqType;
        Flag = flag;
        FolderId = folderId;
        FolderId_Local = folderId_Local;
        ProjectId = projectId;
        ProjectId_Local = projectId_Local;
        ContextId = contextId;
        ContextId_Local = contextId_Local;
        PerspectiveId = perspectiveId;
        Name = name;
        Description = description;
        Pic_Flag = pic_Flag;
        Status = status;
        StartTime = startTime;
        LunarFlag = lunarFlag;
        DueTime = dueTime;
        DurationTime = durationTime;
        Cycle = cycle;
        this.RRULE = RRULE;
        Repeat_every = repeat_every;
        Repeat_week = repeat_week;
        Repeat_Duetime = repeat_Duetime;
        Repeat_num = repeat_num;
        Repeat_from = repeat_from;
        Flag_Cal = flag_Cal;
        LocationX = locationX;
        LocationY = locationY;
        UpdateTime = updateTime;
        Review = review;
        CompleteTime = completeTime;
        CreateTime = createtime;
        Remind = remind;
        RemindTime = remindTime;
        Seq = seq;
        Cflag = cflag;
        FcFlag = fcflag;
        Name_Seg = name_seg;
        Weather_City = weather_city;
        BookId = bookid;
        Tomato = tomato;
        Busy = busy;
        Op = op;
        this.isLastOne = isLastOne;
        this.dayTime = dayTime;
        this.Cycle_repeat = cycle_repeat;
        this.RepeatNo = repeatno;
        this.RepeatId = repeatId;
        this.ModifyAll = modifyAll;
        this.ActionId = actionId;
        this.LocationName = locationName;
        this.BookPage = bookPage;
        this.BookProgress = bookProgress;
        this.ReadLevel = readLevel;
        this.ContactId = contactId;
        this.ProjectContactId = projectContactId;
        this.ContactId_old = contactId_old;
        this.ProjectContactId_old = projectContactId_old;
        this.NextStartTime = nextStartTime;
        this.NextDueTime = nextDueTime;
        this.NextCount = nextCount;
        this.Former_StartTime = former_StartTime;
        this.Former_DueTime = former_DueTime;
        this.Route = route;
        this.createTimeLocal = createTimeLocal;
        this.CompleteUserId = completeUserId;
        this.Seq_Schedule = seq_schedule;
        this.picPath = picPath;
        this.Timezone = timezone;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }


    /**
     * The return type is boxed, so two ids must be compared with equals. With ==, Long compares
     * references outside the small range that Long.valueOf caches, -128 to 127.
     */
    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    @JSONField(name = "Id_Local")
    public long getId_Local() {
        return Id_Local;
    }

    public void setId_Local(long id_Local) {
        Id_Local = id_Local;
    }

    @JSONField(name = "UserId")
    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    @JSONField(name = "Mid")
    public int getMid() {
        return Mid;
    }

    public void setMid(int mid) {
        Mid = mid;
    }

    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    @JSONField(name = "SeqType")
    public int getSeqType() {
        return SeqType;
    }

    public void setSeqType(int seqType) {
        SeqType = seqType;
    }

    /**
     * Returns the whole flag word. Testing or setting a single bit is left to callers, and setFlag
     * replaces every bit at once.
     */
    @JSONField(name = "Flag")
    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    @JSONField(name = "FolderId")
    public int getFolderId() {
        return FolderId;
    }

    public void setFolderId(int folderId) {
        FolderId = folderId;
    }

    @JSONField(name = "FolderId_Local")
    public int getFolderId_Local() {
        return FolderId_Local;
    }

    public void setFolderId_Local(int folderId_Local) {
        FolderId_Local = folderId_Local;
    }

    @JSONField(name = "ProjectId")
    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    @JSONField(name = "ProjectId_Local")
    public int getProjectId_Local() {
        return ProjectId_Local;
    }

    public void setProjectId_Local(int projectId_Local) {
        ProjectId_Local = projectId_Local;
    }

    @JSONField(name = "ContextId")
    public String getContextId() {
        return ContextId;
    }

    public void setContextId(String contextId) {
        ContextId = contextId;
    }

    @JSONField(name = "ContextId_Local")
    public String getContextId_Local() {
        return ContextId_Local;
    }

    public void setContextId_Local(String contextId_Local) {
        ContextId_Local = contextId_Local;
    }

    @JSONField(name = "PerspectiveId")
    public int getPerspectiveId() {
        return PerspectiveId;
    }

    public void setPerspectiveId(int perspectiveId) {
        PerspectiveId = perspectiveId;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    /**
     * String setters store null as given, which replaces the empty-string default; toString then
     * omits that key.
     */
    public void setName(String name) {
        Name = name;
    }

    @JSONField(name = "Description")
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    @JSONField(name = "Pic_Flag")
    public int getPic_Flag() {
        return Pic_Flag;
    }

    public void setPic_Flag(int pic_Flag) {
        Pic_Flag = pic_Flag;
    }

    @JSONField(name = "Status")
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Returned as stored; no check keeps StartTime at or before DueTime.
     */
    @JSONField(name = "StartTime")
    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    @JSONField(name = "LunarFlag")
    public int getLunarFlag() {
        return LunarFlag;
    }

    public void setLunarFlag(int lunarFlag) {
        LunarFlag = lunarFlag;
    }

    @JSONField(name = "DueTime")
    public long getDueTime() {
        return DueTime;
    }

    public void setDueTime(long dueTime) {
        DueTime = dueTime;
    }

    @JSONField(name = "DurationTime")
    public long getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(long durationTime) {
        DurationTime = durationTime;
    }

    @JSONField(name = "Cycle")
    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String cycle) {
        Cycle = cycle;
    }

    @JSONField(name = "RRULE")
    public String getRRULE() {
        return RRULE;
    }

    public void setRRULE(String RRULE) {
        this.RRULE = RRULE;
    }

    @JSONField(name = "Repeat_every")
    public int getRepeat_every() {
        return Repeat_every;
    }

    public void setRepeat_every(int repeat_every) {
        Repeat_every = repeat_every;
    }

    @JSONField(name = "Repeat_week")
    public String getRepeat_week() {
        return Repeat_week;
    }

    public void setRepeat_week(String repeat_week) {
        Repeat_week = repeat_week;
    }

    @JSONField(name = "Repeat_Duetime")
    public long getRepeat_Duetime() {
        return Repeat_Duetime;
    }

    public void setRepeat_Duetime(long repeat_Duetime) {
        Repeat_Duetime = repeat_Duetime;
    }

    @JSONField(name = "Repeat_num")
    public int getRepeat_num() {
        return Repeat_num;
    }

    public void setRepeat_num(int repeat_num) {
        Repeat_num = repeat_num;
    }

    @JSONField(name = "Repeat_from")
    public int getRepeat_from() {
        return Repeat_from;
    }

    public void setRepeat_from(int repeat_from) {
        Repeat_from = repeat_from;
    }

    @JSONField(name = "Flag_Cal")
    public int getFlag_Cal() {
        return Flag_Cal;
    }

    public void setFlag_Cal(int flag_Cal) {
        Flag_Cal = flag_Cal;
    }

    @JSONField(name = "LocationX")
    public String getLocationX() {
        return LocationX;
    }

    public void setLocationX(String locationX) {
        LocationX = locationX;
    }

    @JSONField(name = "LocationY")
    public String getLocationY() {
        return LocationY;
    }

    public void setLocationY(String locationY) {
        LocationY = locationY;
    }

    @JSONField(name = "UpdateTime")
    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    @JSONField(name = "Review")
    public long getReview() {
        return Review;
    }

    public void setReview(long review) {
        Review = review;
    }

    @JSONField(name = "CompleteTime")
    public long getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(long completeTime) {
        CompleteTime = completeTime;
    }

    @JSONField(name = "CreateTime")
    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    @JSONField(name = "Remind")
    public int getRemind() {
        return Remind;
    }

    public void setRemind(int remind) {
        Remind = remind;
    }

    @JSONField(name = "RemindTime")
    public long getRemindTime() {
        return RemindTime;
    }

    public void setRemindTime(long remindTime) {
        RemindTime = remindTime;
    }


    @JSONField(name = "Seq")
    public int getSeq() {
        return Seq;
    }

    public void setSeq(int seq) {
        Seq = seq;
    }

    @JSONField(name = "Cflag")
    public int getCflag() {
        return Cflag;
    }

    public void setCflag(int cflag) {
        Cflag = cflag;
    }

    @JSONField(name = "FcFlag")
    public int getFcFlag() {
        return FcFlag;
    }

    public void setFcFlag(int fcFlag) {
        FcFlag = fcFlag;
    }

    @JSONField(name = "Name_Seg")
    public String getName_Seg() {
        return Name_Seg;
    }

    public void setName_Seg(String name_Seg) {
        Name_Seg = name_Seg;
    }

    @JSONField(name = "Weather_City")
    public int getWeather_City() {
        return Weather_City;
    }

    public void setWeather_City(int weather_City) {
        Weather_City = weather_City;
    }

    @JSONField(name = "BookId")
    public String getBookId() {
        return BookId;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    @JSONField(name = "Tomato")
    public int getTomato() {
        return Tomato;
    }

    public void setTomato(int tomato) {
        Tomato = tomato;
    }

    public int getIsLastOne() {
        return isLastOne;
    }

    public void setIsLastOne(int isLastOne) {
        this.isLastOne = isLastOne;
    }

    /**
     * This getter is unannotated, so the JSON key is dayTime rather than a capitalized name.
     */
    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    @JSONField(name = "Cycle_repeat")
    public String getCycle_repeat() {
        return Cycle_repeat;
    }

    public void setCycle_repeat(String cycle_repeat) {
        Cycle_repeat = cycle_repeat;
    }

    @JSONField(name = "RepeatNo")
    public String getRepeatNo() {
        return RepeatNo;
    }

    public void setRepeatNo(String repeatNo) {
        RepeatNo = repeatNo;
    }


    @JSONField(name = "ModifyAll")
    public String getModifyAll() {
        return ModifyAll;
    }

    public void setModifyAll(String modifyAll) {
        ModifyAll = modifyAll;
    }

    @JSONField(name = "ActionId")
    public String getActionId() {
        return ActionId;
    }

    public void setActionId(String actionId) {
        ActionId = actionId;
    }


    @JSONField(name = "LocationName")
    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    @JSONField(name = "BookPage")
    public String getBookPage() {
        return BookPage;
    }

    public void setBookPage(String bookPage) {
        BookPage = bookPage;
    }

    @JSONField(name = "BookProgress")
    public String getBookProgress() {
        return BookProgress;
    }

    public void setBookProgress(String bookProgress) {
        BookProgress = bookProgress;
    }

    @JSONField(name = "ReadLevel")
    public String getReadLevel() {
        return ReadLevel;
    }

    public void setReadLevel(String readLevel) {
        ReadLevel = readLevel;
    }

    @JSONField(name = "ContactId")
    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    @JSONField(name = "ProjectContactId")
    public String getProjectContactId() {
        return ProjectContactId;
    }

    public void setProjectContactId(String projectContactId) {
        ProjectContactId = projectContactId;
    }

    @JSONField(name = "ContactId_old")
    public String getContactId_old() {
        return ContactId_old;
    }

    @JSONField(name = "BelongUserId")
    public long getBelongUserId() {
        return BelongUserId;
    }

    public void setBelongUserId(long belongUserId) {
        BelongUserId = belongUserId;
    }

    public void setContactId_old(String contactId_old) {
        ContactId_old = contactId_old;
    }

    @JSONField(name = "NextStartTime")
    public long getNextStartTime() {
        return NextStartTime;
    }

    public void setNextStartTime(long nextStartTime) {
        NextStartTime = nextStartTime;
    }

    @JSONField(name = "NextDueTime")
    public long getNextDueTime() {
        return NextDueTime;
    }

    public void setNextDueTime(long nextDueTime) {
        NextDueTime = nextDueTime;
    }

    @JSONField(name = "NextCount")
    public long getNextCount() {
        return NextCount;
    }

    public void setNextCount(long nextCount) {
        NextCount = nextCount;
    }

    @JSONField(name = "Former_StartTime")
    public long getFormer_StartTime() {
        return Former_StartTime;
    }

    public void setFormer_StartTime(long former_StartTime) {
        Former_StartTime = former_StartTime;
    }

    @JSONField(name = "Former_DueTime")
    public long getFormer_DueTime() {
        return Former_DueTime;
    }

    public void setFormer_DueTime(long former_DueTime) {
        Former_DueTime = former_DueTime;
    }

    @JSONField(name = "Route")
    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        Route = route;
    }

    /**
     * This getter is unannotated, so the key comes from the getter name as createTimeLocal.
     */
    public long getCreateTimeLocal() {
        return createTimeLocal;
    }

    public void setCreateTimeLocal(long createTimeLocal) {
        this.createTimeLocal = createTimeLocal;
    }

    @JSONField(name = "ProjectContactId_old")
    public String getProjectContactId_old() {
        return ProjectContactId_old;
    }

    public void setProjectContactId_old(String projectContactId_old) {
        ProjectContactId_old = projectContactId_old;
    }

    @JSONField(name = "CompleteUserId")
    public long getCompleteUserId() {
        return CompleteUserId;
    }

    public void setCompleteUserId(long completeUserId) {
        CompleteUserId = completeUserId;
    }

    @JSONField(name = "ShareCreateUserId")
    public long getShareCreateUserId() {
        return ShareCreateUserId;
    }

    public void setShareCreateUserId(long shareCreateUserId) {
        ShareCreateUserId = shareCreateUserId;
    }

    @JSONField(name = "Seq_Schedule")
    public long getSeq_Schedule() {
        return Seq_Schedule;
    }

    public void setSeq_Schedule(long seq_Schedule) {
        Seq_Schedule = seq_Schedule;
    }

    @JSONField(name = "Timezone")
    public String getTimezone() {
        return Timezone;
    }

    public void setTimezone(String timezone) {
        Timezone = timezone;
    }

    /**
     * This getter is unannotated, so picPath appears in the JSON under its lower-camel getter
     * name.
     */
    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

}
