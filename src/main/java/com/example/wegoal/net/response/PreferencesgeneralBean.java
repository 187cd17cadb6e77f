/*
 * Holds one user's general preference settings: push and reminder switches, view and reading
 * options, time settings such as week start, day start and time zone, theme choices, SMS options
 * and display filters. Apart from the Long Id, every setting is a String, so switches and times
 * stay in whatever text form the data carries, and nothing here parses or checks them. The long
 * constructor copies its 33 arguments into the fields in declaration order. Getters and setters
 * expose each field, and toString serializes the bean through fastjson.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

public class PreferencesgeneralBean {

	/**
	 * Leaves all 34 fields null, including the Long Id, for callers that fill the settings one at
	 * a time through setters.
	 */
	public PreferencesgeneralBean() {
	}

	/**
	 * Assigns each argument to the field with the matching name, in the field order from Id
	 * through ContextAndOr. Because 32 of the arguments are Strings, putting two out of order
	 * still compiles and stores the values under the wrong settings, so callers must follow this
	 * list exactly. TouchVibrate has no parameter here and stays null after this constructor until
	 * setTouchVibrate is called.
	 */
	public PreferencesgeneralBean(Long id, String userId,
			String msgRemind_AppPush, String wechatPush, String appPush,
			String msgRemind_Review, String msgRemind_AdTime,
			String remindReview_Time, String listView, String calView,
			String bookRead, String remindSound, String remindVibrate,
			String weekStart, String xmPush, String language,
			String actionDurationTime, String dayStartTime, String timeZone,
			String repeatOption, String quickCollect, String appSound,
			String indexFlag, String smsFlag, String cycleDisplay,
			String lunarFlag, String smsLastTime, String theme,
			String themeAuto, String smsBlackList,String timeIfBlur,String displayDone,String contextAndOr) {
		Id = id;
		UserId = userId;
		MsgRemind_AppPush = msgRemind_AppPush;
		WechatPush = wechatPush;
		AppPush = appPush;
		MsgRemind_Review = msgRemind_Review;
		MsgRemind_AdTime = msgRemind_AdTime;
		RemindReview_Time = remindReview_Time;
		ListView = listView;
		CalView = calView;
		BookRead = bookRead;
		RemindSound = remindSound;
		RemindVibrate = remindVibrate;
		WeekStart = weekStart;
		XmPush = xmPush;
		Language = language;
		ActionDurationTime = actionDurationTime;
		DayStartTime = dayStartTime;
		TimeZone = timeZone;
		RepeatOption = repeatOption;
		QuickCollect = quickCollect;
		AppSound = appSound;
		IndexFlag = indexFlag;
		SmsFlag = smsFlag;
		this.CycleDisplay = cycleDisplay;
		this.LunarFlag = lunarFlag;
		this.smsLastTime = smsLastTime;
		this.Theme = theme;
		this.ThemeAuto = themeAuto;
		this.smsBlackList = smsBlackList;
		this.timeIfBlur = timeIfBlur ;
		this.DisplayDone = displayDone ;
		this.ContextAndOr = contextAndOr ;
	}

	/**
	 * Boxed Long rather than long, so an unset Id is null instead of 0, and unboxing it without a
	 * check throws a NullPointerException.
	 */
	private Long Id;
	private String UserId;
	private String MsgRemind_AppPush; // 应用消息推送
	private String WechatPush; // 微信提醒
	private String AppPush; // 消息APP推送
	private String MsgRemind_Review; // 复习提醒
	private String MsgRemind_AdTime; // 广告推送时间
	private String RemindReview_Time; // 提醒复习时间
	private String ListView; // 列表图标填充
	private String CalView; // 日历视图下拉
	private String BookRead; // 排版阅读
	private String RemindSound; // 提醒是否声音
	private String RemindVibrate; // 提醒是否震动
	private String WeekStart; // 每周开始
	private String XmPush;
	private String Language; // 语言
	private String ActionDurationTime; // 默认时间
	private String DayStartTime; // 每日开始
	private String TimeZone; // 时区
	private String RepeatOption;// 重复选项
	private String QuickCollect;// 快速收集
	private String AppSound;// 应用声音
	private String IndexFlag;// 视图
	private String SmsFlag;// SMS开关
	private String CycleDisplay;// 循环周期
	private String LunarFlag;// 农历显示
	/**
	 * Private like every field here, so outside code and fastjson reach it only through
	 * getSmsLastTime and setSmsLastTime, whatever the field's own capitalization.
	 */
	private String smsLastTime;// 最后同步时间
	private String Theme;// 皮肤
	private String ThemeAuto;// 定时模式
	private String smsBlackList; // 黑名单列表
	private String timeIfBlur ;//开启时间的模糊
	private String DisplayDone ; //是否显示已完成
	private String ContextAndOr ;//语境and和or
	/**
	 * The one setting the long constructor does not take; it is null until setTouchVibrate runs,
	 * and toString then leaves it out under fastjson's default null handling.
	 */
	private String TouchVibrate;// 触觉震动

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		this.Id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public String getMsgRemind_AppPush() {
		return MsgRemind_AppPush;
	}

	public void setMsgRemind_AppPush(String msgRemind_AppPush) {
		this.MsgRemind_AppPush = msgRemind_AppPush;
	}

	public String getWechatPush() {
		return WechatPush;
	}

	public void setWechatPush(String wechatPush) {
		this.WechatPush = wechatPush;
	}

	public String getAppPush() {
		return AppPush;
	}

	public void setAppPush(String appPush) {
		this.AppPush = appPush;
	}

	public String getMsgRemind_Review() {
		return MsgRemind_Review;
	}

	public void setMsgRemind_Review(String msgRemind_Review) {
		this.MsgRemind_Review = msgRemind_Review;
	}

	public String getMsgRemind_AdTime() {
		return MsgRemind_AdTime;
	}

	public void setMsgRemind_AdTime(String msgRemind_AdTime) {
		this.MsgRemind_AdTime = msgRemind_AdTime;
	}

	public String getRemindReview_Time() {
		return RemindReview_Time;
	}

	public void setRemindReview_Time(String remindReview_Time) {
		this.RemindReview_Time = remindReview_Time;
	}

	public String getListView() {
		return ListView;
	}

	public void setListView(String listView) {
		this.ListView = listView;
	}

	public String getCalView() {
		return CalView;
	}

	public void setCalView(String calView) {
		this.CalView = calView;
	}

	public String getBookRead() {
		return BookRead;
	}

	public void setBookRead(String bookRead) {
		this.BookRead = bookRead;
	}

	public String getRemindSound() {
		return RemindSound;
	}

	public void setRemindSound(String remindSound) {
		this.RemindSound = remindSound;
	}

	public String getRemindVibrate() {
		return RemindVibrate;
	}

	public void setRemindVibrate(String remindVibrate) {
		this.RemindVibrate = remindVibrate;
	}

	public String getWeekStart() {
		return WeekStart;
	}

	public void setWeekStart(String weekStart) {
		this.WeekStart = weekStart;
	}

	public String getXmPush() {
		return XmPush;
	}

	public void setXmPush(String xmPush) {
		this.XmPush = xmPush;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		this.Language = language;
	}

	public String getActionDurationTime() {
		return ActionDurationTime;
	}

	public void setActionDurationTime(String actionDurationTime) {
		this.ActionDurationTime = actionDurationTime;
	}

	public String getDayStartTime() {
		return DayStartTime;
	}

	public void setDayStartTime(String dayStartTime) {
		this.DayStartTime = dayStartTime;
	}

	public String getTimeZone() {
		return TimeZone;
	}

	/**
	 * The time zone is kept as plain text; nothing in this bean converts it to a zone object or
	 * validates it.
	 */
	public void setTimeZone(String timeZone) {
		this.TimeZone = timeZone;
	}

	public String getRepeatOption() {
		return RepeatOption;
	}

	public void setRepeatOption(String repeatOption) {
		this.RepeatOption = repeatOption;
	}

	public String getQuickCollect() {
		return QuickCollect;
	}

	public void setQuickCollect(String quickCollect) {
		this.QuickCollect = quickCollect;
	}

	public String getAppSound() {
		return AppSound;
	}

	public void setAppSound(String appSound) {
		this.AppSound = appSound;
	}

	public String getIndexFlag() {
		return IndexFlag;
	}

	public void setIndexFlag(String indexFlag) {
		this.IndexFlag = indexFlag;
	}

	public String getSmsFlag() {
		return SmsFlag;
	}

	public String getCycleDisplay() {
		return CycleDisplay;
	}

	public void setCycleDisplay(String cycleDisplay) {
		this.CycleDisplay = cycleDisplay;
	}

	/**
	 * The SmsFlag setter sits after the CycleDisplay pair; accessors are matched by name, so their
	 * position in the class has no effect.
	 */
	public void setSmsFlag(String smsFlag) {
		this.SmsFlag = smsFlag;
	}

	public String getLunarFlag() {
		return LunarFlag;
	}

	public void setLunarFlag(String lunarFlag) {
		this.LunarFlag = lunarFlag;
	}

	public String getSmsLastTime() {
		return smsLastTime;
	}

	public void setSmsLastTime(String smsLastTime) {
		this.smsLastTime = smsLastTime;
	}

	public String getTheme() {
		return Theme;
	}

	public void setTheme(String theme) {
		this.Theme = theme;
	}

	public String getThemeAuto() {
		return ThemeAuto;
	}

	public void setThemeAuto(String themeAuto) {
		this.ThemeAuto = themeAuto;
	}

	public String getSmsBlackList() {
		return smsBlackList;
	}

	/**
	 * The whole blacklist is a single String, so any list structure inside it is left to the code
	 * that writes and reads the value.
	 */
	public void setSmsBlackList(String smsBlackList) {
		this.smsBlackList = smsBlackList;
	}

	public String getTimeIfBlur() {
		return timeIfBlur;
	}

	public void setTimeIfBlur(String timeIfBlur) {
		this.timeIfBlur = timeIfBlur;
	}

	public String getDisplayDone() {
		return DisplayDone;
	}

	public void setDisplayDone(String displayDone) {
		this.DisplayDone = displayDone;
	}

	public String getContextAndOr() {
		return ContextAndOr;
	}

	public void setContextAndOr(String contextAndOr) {
		this.ContextAndOr = contextAndOr;
	}

	public String getTouchVibrate() {
		return TouchVibrate;
	}

	public void setTouchVibrate(String touchVibrate) {
		TouchVibrate = touchVibrate;
	}

	@Override
	public String toString() {
		// Serializes through fastjson's bean mapping, so each property appears under a name
		// derived from its getter, and fields left null are omitted by default.
		return JSON.toJSONString(this);
	}
	
	
}
