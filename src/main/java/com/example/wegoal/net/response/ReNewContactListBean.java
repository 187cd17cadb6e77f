/*
 * Represents one entry of a contact request list: who applied, the contact record, request and
 * reply times, a description, the applicant's prestige, sex, user count and name, and an ifOk
 * string. The eleven-argument constructor fills every field, while the no-argument one leaves all
 * of them null for filling through setters. Every value, including times and counts, is kept as an
 * unparsed String, and toString renders the bean through fastjson.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

public class ReNewContactListBean {

	public ReNewContactListBean() {
	}

	/**
	 * Parameters follow the field declaration order, which is alphabetical except that ifOk comes
	 * last. All are Strings, so a call with the arguments in the wrong order compiles and swaps
	 * the values silently.
	 */
	public ReNewContactListBean(String applyUserId, String contactId,
			String createTime, String description, String id, String prestige,
			String replyTime, String sex, String userCount, String userName,
			String ifOk) {
		ApplyUserId = applyUserId;
		ContactId = contactId;
		CreateTime = createTime;
		Description = description;
		Id = id;
		Prestige = prestige;
		ReplyTime = replyTime;
		Sex = sex;
		UserCount = userCount;
		UserName = userName;
		this.ifOk = ifOk;
	}

	private String ApplyUserId;
	private String ContactId;
	private String CreateTime;
	private String Description;
	private String Id;
	private String Prestige;
	private String ReplyTime;
	private String Sex;
	private String UserCount ;
	private String UserName;
	private String ifOk;// 是否可以邀请

	public String getIfOk() {
		return ifOk;
	}

	public void setIfOk(String ifOk) {
		this.ifOk = ifOk;
	}

	public String getApplyUserId() {
		return ApplyUserId;
	}

	public void setApplyUserId(String applyUserId) {
		ApplyUserId = applyUserId;
	}

	public String getContactId() {
		return ContactId;
	}

	public void setContactId(String contactId) {
		ContactId = contactId;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getPrestige() {
		return Prestige;
	}

	public void setPrestige(String prestige) {
		Prestige = prestige;
	}

	public String getReplyTime() {
		return ReplyTime;
	}

	public void setReplyTime(String replyTime) {
		ReplyTime = replyTime;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getUserCount() {
		return UserCount;
	}

	public void setUserCount(String userCount) {
		UserCount = userCount;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

}
