/*
 * Carries a reminder's key, name and a numeric lead time, plus a choose flag that other code can
 * set. toString renders the bean as JSON through fastjson, which reads the getters, so the flag
 * appears in the output next to the stored fields.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;

/**
 * A reminder: name and how many seconds in advance
 */
public class RemindBean
{
	private Long Id;
	private String name;
	private long time;
	private boolean choose;//whether chosen, not stored

	public RemindBean() {
		super();
	}

	public RemindBean(String name, long time) {
		this.name = name;
		this.time = time;
	}

	/**
	 * Used when the key is already known, for example when a row is rebuilt from the database.
	 */
	public RemindBean(Long Id, String name, long time) {
		this.Id = Id;
		this.name = name;
		this.time = time;
	}

	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public boolean isChoose() {
		return choose;
	}
	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	@Override
	public String toString() {
		// fastjson leaves null fields out by default, so a bean with no Id or name prints without
		// those keys.
		return JSON.toJSONString(this);
	}
}
