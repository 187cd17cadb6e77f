/*
 * Holds one repeat rule of a task as a mutable record: the times of one occurrence and their
 * original values, the cycle and termination settings, status, sync fields and the timezone.
 * Callers fill it either through the full constructor or through the no-argument constructor and
 * setters, and read it back through the getters. toString serialises it with fastjson, which reads
 * every getter, and each getter's @JSONField keeps the JSON key equal to the capitalised field
 * name.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class ActionRepeatBean
{

	/**
	 * Boxed Long with no default, so a bean from the no-argument constructor has a null Id;
	 * fastjson leaves null properties out of toString output by default.
	 */
	private Long Id;				//任务id
	private String ActionId;			//服务器的任务的id，关联
	private Long Id_Local;
	/**
	 * Primitive int, so it defaults to 0 and can never be null, unlike most fields here.
	 */
	private int  RepeatNo; //重复序列号
	/**
	 * Held as text, so callers must compare it with equals rather than ==.
	 */
	private String  ModifyAll = "0"; //修改类型，0-仅修改本次，1-修改所有未完成
	private String UserId;			//发送用户的id
	/**
	 * Every time value in this bean is a String; this class does no parsing or format checking of
	 * any of them.
	 */
	private String StartTime;		//开始时间
	private String  Former_StartTime; //原始开始时间
	private String	DueTime;			//结束时间
	private String  Former_DueTime	;//原始结束时间
	private String DurationTime;	//间隔
	private String  Cycle	;//重复方式 日、周、月、年
	private String  Cycle_repeat;//重复终止,0无，1固定时间，2固定次数
	private String  Repeat_every;//每几x
	private String  Repeat_week;//重复星期
	/**
	 * Repeat_Duetime, CreateTime and CompleteTime start as the text "0" instead of null, so a
	 * fresh bean serialises them while the other String fields without defaults are omitted.
	 */
	private String  Repeat_Duetime = "0";//重复截止时间
	private String  Repeat_num;//重复次数
	private String	Description;		//描述
	private String	Status;			//重复任务状态1-开启，0-取消
	private String CreateTime = "0";		//创建时间
	private String CompleteTime = "0";		//变更状态时间
	/**
	 * Boxed Long defaulting to 0L, but the full constructor and the setter accept null, which
	 * throws NullPointerException wherever it is unboxed to long.
	 */
	private Long  RemindTime = 0L;//后台通知时间
	private long Seq_Schedule=0; //默认为0
	private String	Op;				//操作
	private String	Route;			//路由器地址
	/**
	 * Starts as an empty string, not null, so it always appears in toString output on a fresh
	 * bean.
	 */
	private String Timezone="";	//最后一次操作时区


	public ActionRepeatBean() {
		super();
	}

	/**
	 * Parameter order differs from field order: Id_Local comes second, before ActionId, and Op,
	 * Route, RemindTime, Seq_Schedule and Timezone come last. Many neighbouring parameters are
	 * Strings, such as StartTime and Former_StartTime, so swapped arguments still compile and
	 * store the wrong values. Every field is overwritten, so passing null for ModifyAll or
	 * CreateTime replaces their "0" defaults with null.
	 */
	public ActionRepeatBean(Long Id, Long Id_Local, String ActionId, int RepeatNo, String ModifyAll, String UserId, String StartTime, String Former_StartTime,
							String DueTime, String Former_DueTime, String DurationTime,
							String Cycle, String Cycle_repeat, String Repeat_every, String Repeat_week, String Repeat_Duetime, String Repeat_num, String Description,
							String Status, String CreateTime, String CompleteTime
			, String Op, String Route, Long RemindTime, long Seq_Schedule, String Timezone )
	{
		super();
		this.Id = Id;
		this.Id_Local = Id_Local;
		this.ActionId = ActionId;
		this.RepeatNo = RepeatNo;
		this.ModifyAll = ModifyAll;
		this.UserId = UserId;
		this.StartTime = StartTime;
		this.Former_StartTime = Former_StartTime;
		this.DueTime = DueTime;
		this.Former_DueTime = Former_DueTime;
		this.DurationTime = DurationTime;
		this.Cycle = Cycle;
		this.Cycle_repeat = Cycle_repeat;
		this.Repeat_every = Repeat_every;
		this.Repeat_week = Repeat_week;
		this.Repeat_Duetime = Repeat_Duetime;
		this.Repeat_num = Repeat_num;
		this.Description = Description;
		this.Status = Status;
		this.CreateTime = CreateTime;
		this.CompleteTime = CompleteTime;
		this.Op = Op;
		this.Route = Route;
		this.RemindTime = RemindTime;
		this.Seq_Schedule=Seq_Schedule;
		this.Timezone=Timezone;
	}

	@JSONField(name = "Id")
	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	@JSONField(name = "Id_Local")
	public Long getId_Local() {
		return Id_Local;
	}

	public void setId_Local(Long id_Local) {
		Id_Local = id_Local;
	}

	@JSONField(name = "RepeatNo")
	public int getRepeatNo() {
		return RepeatNo;
	}

	public void setRepeatNo(int repeatNo) {
		RepeatNo = repeatNo;
	}

	@JSONField(name = "ModifyAll")
	public String getModifyAll() {
		return ModifyAll;
	}

	public void setModifyAll(String modifyAll) {
		ModifyAll = modifyAll;
	}

	@JSONField(name = "Cycle")
	public String getCycle() {
		return Cycle;
	}

	public void setCycle(String cycle) {
		Cycle = cycle;
	}

	@JSONField(name = "Cycle_repeat")
	public String getCycle_repeat() { return Cycle_repeat; }

	public void setCycle_repeat(String cycle_repeat) { Cycle_repeat = cycle_repeat; }

	@JSONField(name = "Repeat_every")
	public String getRepeat_every() {
		return Repeat_every;
	}

	public void setRepeat_every(String repeat_every) {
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
	public String getRepeat_Duetime() {
		return Repeat_Duetime;
	}

	public void setRepeat_Duetime(String repeat_Duetime) {
		Repeat_Duetime = repeat_Duetime;
	}

	@JSONField(name = "Repeat_num")
	public String getRepeat_num() {
		return Repeat_num;
	}

	public void setRepeat_num(String repeat_num) {
		Repeat_num = repeat_num;
	}

	@JSONField(name = "CompleteTime")
	public String getCompleteTime() {
		return CompleteTime;
	}

	public void setCompleteTime(String completeTime) {
		CompleteTime = completeTime;
	}

	@JSONField(name = "ActionId")
	public String getActionId() {
		return ActionId;
	}

	public void setActionId(String actionId) {
		ActionId = actionId;
	}

	@JSONField(name = "UserId")
	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	@JSONField(name = "StartTime")
	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	@JSONField(name = "DueTime")
	public String getDueTime() {
		return DueTime;
	}

	public void setDueTime(String dueTime) {
		DueTime = dueTime;
	}

	@JSONField(name = "DurationTime")
	public String getDurationTime() {
		return DurationTime;
	}

	public void setDurationTime(String durationTime) {
		DurationTime = durationTime;
	}

	@JSONField(name = "Description")
	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	@JSONField(name = "Status")
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	@JSONField(name = "CreateTime")
	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	@JSONField(name = "Op")
	public String getOp() {
		return Op;
	}

	public void setOp(String op) {
		Op = op;
	}

	@JSONField(name = "Route")
	public String getRoute() {
		return Route;
	}

	public void setRoute(String route) {
		Route = route;
	}

	@JSONField(name = "Former_StartTime")
	public String getFormer_StartTime() { return Former_StartTime; }

	public void setFormer_StartTime(String former_StartTime) { Former_StartTime = former_StartTime; }

	@JSONField(name = "Former_DueTime")
	public String getFormer_DueTime() { return Former_DueTime; }

	public void setFormer_DueTime(String former_DueTime) { Former_DueTime = former_DueTime; }

	@JSONField(name = "RemindTime")
	public Long getRemindTime() { return RemindTime; }

	public void setRemindTime(Long remindTime) { RemindTime = remindTime; }

	@JSONField(name = "Seq_Schedule")
	public long getSeq_Schedule() {
		return Seq_Schedule;
	}

	public void setSeq_Schedule(long seq_Schedule) { this.Seq_Schedule = seq_Schedule; }

	@JSONField(name = "Timezone")
	public String getTimezone() {
		return Timezone;
	}

	public void setTimezone(String timezone) {
		Timezone = timezone;
	}


	/**
	 * Example: a no-argument bean with only setId(5L) serialises Id 5, RepeatNo 0, ModifyAll,
	 * Repeat_Duetime, CreateTime and CompleteTime as "0", RemindTime 0, Seq_Schedule 0 and
	 * Timezone "", and omits every still-null String.
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
