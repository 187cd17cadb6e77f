/*
 * Carries one action record as a flat JSON object. Each field has a getter whose JSONField name
 * repeats the field name exactly, so fastjson writes keys such as Id_Local and RRULE as spelled
 * here instead of deriving lowercase names. Fields start at 0, "" or "0", so a new bean serializes
 * with concrete values; Id is the only field left null. toString() returns that JSON, and
 * RqDataArrBean3 carries lists of these beans.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqActionBean {

    /**
     * Boxed and left null by default. fastjson skips null values unless configured otherwise, so a
     * bean whose Id was never set sends no Id key.
     */
    private Long Id;//服务器id
    /**
     * Primitive, so it always serializes as a number, 0 until set.
     */
    private long Id_Local = 0;//本地id
    /**
     * Has no initializer, but as a primitive long it still starts at 0; RqActionSubBean and the
     * list wrappers hold user ids as strings instead.
     */
    private long UserId;//用户id
    private int Mid = 0;//用户Mid
    private int Type = 0;//操作码Type
    private int SeqType = 0;//类型号
    private int Flag = 0;//行动标记
    private int FolderId = 0;//文件夹ID
    /**
     * Local and server ids for folders and projects are separate ints; setting one does not change
     * the other.
     */
    private int FolderId_Local = 0;//本地文件夹ID
    private int ProjectId = 0;//计划ID
    private int ProjectId_Local = 0;//本地计划ID
    /**
     * Context ids are strings with "" meaning unset, unlike the int folder and project ids that
     * use 0.
     */
    private String ContextId = "";//触发器ID
    private String ContextId_Local = "";//本地触发器ID
    private String ContactId = "";//关联人ID
    private int PerspectiveId = 0;//专注模式ID
    private String Name = "";//内容（标题）
    private String Description = "";//备注内容
    private int Pic_Flag = 0;//图片标志
    private int Status = 0;//状态
    /**
     * Time values are boxed Longs that start at 0L. Passing null to a setter makes the getter
     * return null, and fastjson then drops the key by default.
     */
    private Long StartTime = 0L;//开始时间
    private int LunarFlag = 0;//农历标志
    private Long DueTime = 0L;//到期时间
    private Long DurationTime = 0L;//日历时间片
    private String Cycle = "";//时间周期
    private String RRULE = "";//循环规则
    private int Repeat_every = 0; //每隔多少
    private String Repeat_week = "";//星期数
    private Long Repeat_Duetime = 0L;//终止时间
    /**
     * Starts at -1 while every other counter starts at 0, so an untouched bean sends -1 here.
     */
    private int Repeat_num = -1;//次数
    private int Repeat_from = 0;//开始循环数
    private int Flag_Cal = 0;
    private String LocationX = "";//事件经度
    private String LocationY = "";//事件纬度
    private String LocationName = "";//位置名称
    private int Busy = 0;//忙碌时间冲突
    private Long UpdateTime = 0L;//更新时间
    /**
     * Typed like the time fields: a boxed Long starting at 0L.
     */
    private Long Review = 0L;
    private Long CompleteTime = 0L;//完成时间
    private Long CreateTime = 0L;//创建时间
    private int Remind = 0;//是否提醒
    private Long RemindTime = 0L;//提醒时间
    private int Seq = 0;//排序号
    private int Cflag = 0;
    private int FcFlag = 0;
    private String Name_Seg = "";
    private int Weather_City = 0;//天气城市代码
    /**
     * BookId and BookPage are strings defaulting to "0", so they serialize as quoted "0", while
     * BookProgress serializes as a plain number 0.
     */
    private String BookId = "0";//书籍Id
    private int Tomato = 0;//小番茄数
    private String BookPage = "0";//书籍页数
    private int BookProgress = 0;//进度
    private int ReadLevel = 0;


    /**
     * Returns the whole bean as JSON, so logging or string concatenation of this bean produces the
     * full JSON text.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    @JSONField(name = "Busy")
    public int getBusy() {
        return Busy;
    }

    public void setBusy(int busy) {
        Busy = busy;
    }

    /**
     * Returns null when unset; unboxing that result into a long throws NullPointerException.
     */
    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    /**
     * The name fixes the key with its underscore as Id_Local, whatever name fastjson would derive
     * from the getter.
     */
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

    /**
     * Setters carry no JSONField names; the capitalized keys come only from the annotations on the
     * getters.
     */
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

    @JSONField(name = "StartTime")
    public Long getStartTime() {
        return StartTime;
    }

    public void setStartTime(Long startTime) {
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
    public Long getDueTime() {
        return DueTime;
    }

    public void setDueTime(Long dueTime) {
        DueTime = dueTime;
    }

    @JSONField(name = "DurationTime")
    public Long getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(Long durationTime) {
        DurationTime = durationTime;
    }

    @JSONField(name = "Cycle")
    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String cycle) {
        Cycle = cycle;
    }

    /**
     * The annotation fixes the key as RRULE, however fastjson would otherwise case a name derived
     * from getRRULE.
     */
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
    public Long getRepeat_Duetime() {
        return Repeat_Duetime;
    }

    public void setRepeat_Duetime(Long repeat_Duetime) {
        Repeat_Duetime = repeat_Duetime;
    }

    /**
     * Returns -1 unless a setter changed it, because of the field's default.
     */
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
    public Long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(Long updateTime) {
        UpdateTime = updateTime;
    }

    @JSONField(name = "Review")
    public Long getReview() {
        return Review;
    }

    public void setReview(Long review) {
        Review = review;
    }

    @JSONField(name = "CompleteTime")
    public Long getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(Long completeTime) {
        CompleteTime = completeTime;
    }

    @JSONField(name = "CreateTime")
    public Long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Long createTime) {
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
    public Long getRemindTime() {
        return RemindTime;
    }

    public void setRemindTime(Long remindTime) {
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

    /**
     * Returns "" for a fresh bean, the same unset value used by the context ids.
     */
    @JSONField(name = "ContactId")
    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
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
    public int getBookProgress() {
        return BookProgress;
    }

    public void setBookProgress(int bookProgress) {
        BookProgress = bookProgress;
    }

    @JSONField(name = "ReadLevel")
    public int getReadLevel() {
        return ReadLevel;
    }

    public void setReadLevel(int readLevel) {
        ReadLevel = readLevel;
    }
}
