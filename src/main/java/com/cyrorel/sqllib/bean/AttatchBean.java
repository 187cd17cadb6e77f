/*
 * Carries one attachment record: its source and source id, sender, name, type, size, and a server
 * and a phone creation time. Every field starts null unless a constructor sets it, and toString
 * renders the bean as fastjson JSON.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 附件
 */
public class AttatchBean
{
	private Long Id;//服务器id
	private String Source;//来源
	private String ObjectId;//来源id
	private String UserId;//发送人id
	private String Name;//名称
	private String Type;//类型
	/**
	 * Size is held as text, not a number, so no arithmetic or range check happens here.
	 */
	private String Size;//大小
	private String CreateTime ;//创建时间（服务器）
	private String time;//创建时间(手机)
	
	public AttatchBean() {
		super();
	}
	/**
	 * Sets only Name, so all other fields stay null and are omitted from toString output.
	 */
	public AttatchBean(String Name) {
		super();
		this.Name=Name;
	}

    public AttatchBean(Long id, String source, String objectId, String userId, String name, String type, String size, String createTime, String time) {
        Id = id;
        Source = source;
        ObjectId = objectId;
        UserId = userId;
        Name = name;
        Type = type;
        Size = size;
        CreateTime = createTime;
        this.time = time;
    }

    @JSONField(name = "Id")
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	@JSONField(name = "Source")
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		Source = source;
	}
	
	@JSONField(name = "ObjectId")
	public String getObjectId() {
		return ObjectId;
	}
	public void setObjectId(String objectId) {
		ObjectId = objectId;
	}
	
	@JSONField(name = "UserId")
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	
	
	@JSONField(name = "Name")
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
	@JSONField(name = "Type")
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	
	@JSONField(name = "Size")
	public String getSize() {
		return Size;
	}
	public void setSize(String size) {
		Size = size;
	}
	
	@JSONField(name = "CreateTime")
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
