/*
 * Holds a time window as two primitive long bounds plus a boxed key; ActionTimeBeanDao fills it
 * from cursor rows, and writes the row id back into Id after an insert.
 */
package com.cyrorel.sqllib.bean;

/**
 * A time range with generated schedule items (ms)
 */
public class ActionTimeBean
{
	/**
	 * Boxed so that null can mean "not stored yet": ActionTimeBeanDao.hasKey tests this field, and
	 * a null value lets SQLite pick the key on insert.
	 */
	private Long Id;
	private long startTime;
	private long dueTime;

	public ActionTimeBean(long startTime, long dueTime) {
		this.startTime = startTime;
		this.dueTime = dueTime;
	}

	public ActionTimeBean(Long Id, long startTime, long dueTime) {
		this.Id = Id;
		this.startTime = startTime;
		this.dueTime = dueTime;
	}

	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public long getDueTime() {
		return dueTime;
	}
	public void setDueTime(long dueTime) {
		this.dueTime = dueTime;
	}
}
