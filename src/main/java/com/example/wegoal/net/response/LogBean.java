package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

/**
 * 日志的一条。LogListBean 只把它放在列表里，没有读它的字段。
 */
public class LogBean {
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
