/*
 * Collects registration data (password, code, phone and an int module id) plus an Op and a UserId.
 * toString serializes every getter-exposed property through fastjson, the password and code
 * included.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RegisterBean {
	public RegisterBean() {
		super();
	}

	public String getPassword() {
		return password;
	}

	public int getModuleId() {
		return moduleId;
	}

	public String getCode() {
		return code;
	}

	public String getPhone() {
		return phone;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	private String password;
	private String code;
	private String phone;
	/**
	 * A primitive int, so a bean that never has setModuleId called carries 0 rather than null.
	 */
	private int moduleId;
	private String Op;
	private String UserId;

	/**
	 * Pins the JSON key to Op, so it keeps its capital letter instead of the lower-case name
	 * fastjson derives from getOp; UserId below is pinned the same way.
	 */
	@JSONField(name = "Op")
	public String getOp() {
		return Op;
	}

	public void setOp(String op) {
		Op = op;
	}

	@JSONField(name = "UserId")
	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

}
