package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

/**
 * One log entry. LogListBean only holds it in a list and reads none of its fields.
 */
public class LogBean {
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
