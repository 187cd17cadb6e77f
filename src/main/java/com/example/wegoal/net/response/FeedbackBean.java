/*
 * Holds one feedback record as string properties: the user's message, the reply to it, a version
 * string and two timestamps. Each field is public and also has a getter and setter, so callers can
 * reach a value either way, and toString renders the whole object through fastjson.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

public class FeedbackBean {
	
	public FeedbackBean() {
	}
	
	public String Id;
	public String UserId; 
	public String UserName ;
	public String content ;
	public String answerContent ;
	public String version ;
	public String CreateTime ;
	public String AnswerCreateTime ;
	public String getAnswerCreateTime() {
		return AnswerCreateTime;
	}
	public void setAnswerCreateTime(String answerCreateTime) {
		AnswerCreateTime = answerCreateTime;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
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
	public String getAnswerContent() {
		return answerContent;
	}
	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	@Override
	public String toString() {
		// Serializes the bean as it stands when called; properties still null are left out under
		// fastjson's default settings.
		return JSON.toJSONString(this);
	}
	
	
}
