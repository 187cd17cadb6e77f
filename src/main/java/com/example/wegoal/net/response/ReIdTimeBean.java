/*
 * Pairs an Id string with a Time string and an Id_Done string. The bean is built by the implicit
 * no-argument constructor and filled through setters, and toString serializes it with fastjson.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

public class ReIdTimeBean {

	private  String  Id ;
	private  String  Time ;
	private  String  Id_Done ;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public String getId_Done() {
		return Id_Done;
	}
	public void setId_Done(String id_Done) {
		Id_Done = id_Done;
	}
	
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
	
}
