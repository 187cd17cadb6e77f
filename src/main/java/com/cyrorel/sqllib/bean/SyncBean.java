package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry in the offline queue waiting to be synced
 */
public class SyncBean
{
	private Long Id;//queue order
	private String DataArr;//the request's json, including Route
	private String UserId;
	private int Type;//0 folder,1 project,2 context,3 perspective,4 action,6 sub-action,8 sort

	public SyncBean() {
		super();
	}

	public SyncBean(Long Id, String DataArr, String UserId, int Type) {
		this.Id = Id;
		this.DataArr = DataArr;
		this.UserId = UserId;
		this.Type = Type;
	}

	@JSONField(name = "Id")
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	@JSONField(name = "DataArr")
	public String getDataArr() {
		return DataArr;
	}
	public void setDataArr(String dataArr) {
		DataArr = dataArr;
	}
	@JSONField(name = "UserId")
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	@JSONField(name = "Type")
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
