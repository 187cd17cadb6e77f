/*
 * Carries one notice record as string properties: ids tying it to a user, project and action,
 * display text, a picture value, a flag, and create and update times. Fields are public and also
 * have getters and setters. The long constructor fills every field except UpdateTime, which stays
 * null until setUpdateTime runs or a deserializer sets it. toString hands the object to fastjson.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

public class NoticeBean {
	
	
	/**
	 * Every argument is a String assigned in the order listed, so swapping two at a call site
	 * still compiles and silently stores the values in the wrong fields.
	 */
	public NoticeBean(String id, String userId, String type, String projectId,
			String actionId, String title, String summary, String content,
			String pic, String flag, String createTime) {
		super();
		Id = id;
		UserId = userId;
		Type = type;
		ProjectId = projectId;
		ActionId = actionId;
		Title = title;
		Summary = summary;
		Content = content;
		Pic = pic;
		Flag = flag;
		CreateTime = createTime;
	}

	/**
	 * Leaves every field null, for callers that fill the bean afterwards through setters.
	 */
	public NoticeBean() {
		super();
	}

	public String Id ;
	public String UserId ;
	public String Type ;
	public String ProjectId ;
	public String ActionId ;
	public String Title ;
	public String Summary ;
	public String Content ;
	public String Pic ;
	public String Flag ;
	public String CreateTime ;
	public String UpdateTime ;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}

	public String getActionId() {
		return ActionId;
	}

	public void setActionId(String actionId) {
		ActionId = actionId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

}
