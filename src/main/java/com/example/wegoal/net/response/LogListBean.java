/*
 * Wraps a list of LogBean entries under one Log property and prints itself as JSON through
 * fastjson.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class LogListBean {
	public LogListBean() {
	}
	private List<LogBean> Log ;

	public List<LogBean> getLog() {
		return Log;
	}

	public void setLog(List<LogBean> log) {
		Log = log;
	}
	
	@Override
	public String toString() {
		return JSON.toJSONString(this);
		
	}
	
}
