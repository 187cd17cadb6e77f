/*
 * Carries one contact record of a user: ids, name, phone, icon, email, description, first name,
 * creation time and an operation code. Every String field except Op starts as an empty string, and
 * CreateTime starts at 0, so a fresh bean holds nulls only in Id and Op. toString renders the bean
 * as fastjson JSON using the getter names and annotations.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 联系人
 */
public class ContactBean
{
	private Long Id;//服务器ID
	private String UserId = "";
	private String ContactId = "";
	private String ContactName = "";
	private String Phone = "";
	private String Icon = "";
	private String Email = "";
	private String Description = "";
	private String firstName = "";
	/**
	 * A Long here, while the task beans keep CreateTime as a String.
	 */
	private Long CreateTime = 0L;
	private String Op;//操作

	public ContactBean() {
		super();
	}

	/**
	 * Overwrites every default, so null arguments replace the "" and 0L defaults with null. Most
	 * parameters are Strings in a row, so swapped arguments still compile.
	 */
	public ContactBean(Long Id, String UserId, String ContactId, String ContactName, String Phone,
					   String Icon, String Email, String Description, String firstName, Long CreateTime, String Op) {
		super();
		this.Id = Id;
		this.UserId = UserId;
		this.ContactId = ContactId;
		this.ContactName = ContactName;
		this.Phone = Phone;
		this.Icon = Icon;
		this.Email = Email;
		this.Description = Description;
		this.firstName = firstName;
		this.CreateTime = CreateTime;
		this.Op = Op;
	}

	/**
	 * Example: a fresh bean serialises every "" field and CreateTime 0 but omits Id and Op, which
	 * are null.
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

	@JSONField(name = "Id")
	public Long getId() {
		return Id;
	}

	public void setId(Long Id) {
		this.Id = Id;
	}

	@JSONField(name = "UserId")
	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	@JSONField(name = "ContactId")
	public String getContactId() {
		return ContactId;
	}

	public void setContactId(String ContactId) {
		this.ContactId = ContactId;
	}

	@JSONField(name = "ContactName")
	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String ContactName) {
		this.ContactName = ContactName;
	}

	@JSONField(name = "Phone")
	public String getPhone() {
		return Phone;
	}

	public void setPhone(String Phone) {
		this.Phone = Phone;
	}

	@JSONField(name = "Icon")
	public String getIcon() {
		return Icon;
	}

	public void setIcon(String Icon) {
		this.Icon = Icon;
	}

	@JSONField(name = "Email")
	public String getEmail() {
		return Email;
	}

	public void setEmail(String Email) {
		this.Email = Email;
	}

	@JSONField(name = "Description")
	public String getDescription() {
		return Description;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	@JSONField(name = "CreateTime")
	public Long getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Long CreateTime) {
		this.CreateTime = CreateTime;
	}

	@JSONField(name = "Op")
	public String getOp() {
		return Op;
	}

	public void setOp(String Op) {
		this.Op = Op;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

}
