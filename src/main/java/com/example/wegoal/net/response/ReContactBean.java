/*
 * Describes one contact entry with a mobile number, names, prestige, a user count and a code, all
 * Strings, plus an int contact flag. The seven-argument constructor fills the String fields.
 * ifContact is a primitive int, so it starts at 0 and changes only through setIfContact. toString
 * renders the bean with fastjson.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

public class ReContactBean {
	public ReContactBean() {
	}

	/**
	 * The order is mobile, prestige, realName, userCount, userId, userName, code; all are Strings,
	 * so a call with the arguments in the wrong order compiles and stores the values in the wrong
	 * fields.
	 */
	public ReContactBean(String mobile, String prestige, String realName,
			String userCount, String userId, String userName, String code) {

		Mobile = mobile;
		Prestige = prestige;
		RealName = realName;
		UserCount = userCount;
		UserId = userId;
		UserName = userName;
		this.code = code;
	}

	private String Mobile;
	private String Prestige;
	private String RealName;
	private String UserCount;
	private String UserId;
	private String UserName;
	
	
	private String code ;
	
	private int ifContact ;// 是否被联系过
	
	
	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getPrestige() {
		return Prestige;
	}

	public void setPrestige(String prestige) {
		Prestige = prestige;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getUserCount() {
		return UserCount;
	}

	public void setUserCount(String userCount) {
		UserCount = userCount;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
	

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getIfContact() {
		return ifContact;
	}

	public void setIfContact(int ifContact) {
		this.ifContact = ifContact;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

}
