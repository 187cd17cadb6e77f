/*
 * Holds one sub-task of a task as a mutable record of ids, times, name, description, status and
 * related user and contact ids. Every String field starts as an empty string, CreateTime as "0"
 * and Id_Local as 0, so only Id is null on a fresh bean. A copy constructor duplicates another
 * instance through its getters, and a full constructor sets every field positionally. toString
 * renders the bean as fastjson JSON whose keys come from the @JSONField names on the getters.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class ActionSubBean
{
	/**
	 * The only field without a default, so it stays null until set and is left out of toString
	 * output.
	 */
	private Long Id;
	private Long Id_Local=0L;	//本地id，作为与服务器任务的关联用途
	private String ActionId	="";	//任务的id
	private String UserId	="";	//发送用户的id
	private String ShareCreateUserId	="";
	private String StartTime="";	//开始时间
	private String DueTime	="";	//结束时间
	private String DurationTime="";  //间隔
	private String Name	="";	//名字
	private String Description="";		//事件的描述
	/**
	 * An int here, whereas ActionRepeatBean keeps its Status as a String.
	 */
	private int Status	=0;	//子任务状态1-开启，0-未开启,2-关闭
	private String CompleteTime="";		//变更状态时间
	/**
	 * Defaults to "0" while CompleteTime defaults to the empty string.
	 */
	private String CreateTime = "0";		//创建时间
	private String Op	="";	//操作
	private String Route="";		//路由器地址
	private String ContactId="";
	private String ProjectContactId="";
	private String BelongUserId="";
	private String CompleteUserId="";

	public ActionSubBean() {
		super();
	}

	/**
	 * Reads all 19 fields through the source's getters; each value is an immutable String, a boxed
	 * Long or an int, so the copy shares no mutable state with the source. A null argument throws
	 * NullPointerException at the first getter call. Any new field has to be added here too, or
	 * copies will silently keep its default.
	 */
	public ActionSubBean(ActionSubBean actionBean) {
		super();
		this.Id = actionBean.getId();
		this.Id_Local = actionBean.getId_Local();
		this.ActionId = actionBean.getActionId();
		this.UserId = actionBean.getUserId();
		this.ShareCreateUserId = actionBean.getShareCreateUserId();
		this.StartTime = actionBean.getStartTime();
		this.DueTime = actionBean.getDueTime();
		this.DurationTime = actionBean.getDurationTime();
		this.Name = actionBean.getName();
		this.Description = actionBean.getDescription();

		this.Status = actionBean.getStatus();
		this.CompleteTime = actionBean.getCompleteTime();
		this.CreateTime = actionBean.getCreateTime();
		this.Op = actionBean.getOp();
		this.Route = actionBean.getRoute();
		this.ContactId = actionBean.getContactId();
		this.ProjectContactId = actionBean.getProjectContactId();
		this.BelongUserId = actionBean.getBelongUserId();
		this.CompleteUserId = actionBean.getCompleteUserId();
	}

	/**
	 * Overwrites every default, so null arguments replace the "" defaults with null. Runs of
	 * String parameters such as ContactId, ProjectContactId, BelongUserId and CompleteUserId still
	 * compile when swapped.
	 */
	public ActionSubBean(Long Id, Long Id_Local, String ActionId, String UserId, String ShareCreateUserId, String StartTime, String DueTime,
						 String DurationTime, String Name, String Description, int Status, String CompleteTime,
						 String CreateTime, String Op, String Route, String ContactId,
						 String ProjectContactId, String BelongUserId, String CompleteUserId)
	{
		super();
		this.Id = Id;
		this.Id_Local = Id_Local;
		this.ActionId = ActionId;
		this.UserId = UserId;
		this.ShareCreateUserId = ShareCreateUserId;
		this.StartTime = StartTime;
		this.DueTime = DueTime;
		this.DurationTime = DurationTime;
		this.Name = Name;
		this.Description = Description;
		this.Status = Status;
		this.CompleteTime = CompleteTime;
		this.CreateTime = CreateTime;
		this.Op = Op;
		this.Route = Route;
		this.ContactId = ContactId;
		this.ProjectContactId = ProjectContactId;
		this.BelongUserId = BelongUserId;
		this.CompleteUserId = CompleteUserId;
	}

	/**
	 * The annotation keeps the JSON key identical to the capitalised field name instead of
	 * fastjson's lowercase-first default; the other getters do the same.
	 */
	@JSONField(name = "Id")
	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	@JSONField(name = "Id_Local")
	public Long getId_Local()
	{
		return Id_Local;
	}
	public void setId_Local(Long Id_Local)
	{
		this.Id_Local = Id_Local;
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

	@JSONField(name = "ShareCreateUserId")
	public String getShareCreateUserId() {
		return ShareCreateUserId;
	}

	public void setShareCreateUserId(String ShareCreateUserId) { this.ShareCreateUserId = ShareCreateUserId; }


	@JSONField(name = "Name")
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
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
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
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

	@JSONField(name = "BelongUserId")
	public String getBelongUserId() {
		return BelongUserId;
	}

	public void setBelongUserId(String belongUserId) {
		BelongUserId = belongUserId;
	}

	@JSONField(name = "CompleteUserId")
	public String getCompleteUserId() { return CompleteUserId; }

	public void setCompleteUserId(String completeUserId) { CompleteUserId = completeUserId; }

	/**
	 * Example: a fresh bean serialises Id_Local 0, Status 0, CreateTime "0" and the other Strings
	 * as "", with Id omitted because it is null.
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
