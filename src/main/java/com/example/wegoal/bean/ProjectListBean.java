/*
 * Holds the data for one list row: a name, numeric icon and color, several string identifiers,
 * flags and counters. The many constructors each fill a different subset of fields. Any field a
 * constructor leaves out keeps its declared default (isClass 2, seq 0, the false flags) or the
 * Java zero or null. Getters and setters read and write the fields directly, with no checks.
 * toString renders the whole object as JSON through Gson.
 */
package com.example.wegoal.bean;

import com.google.gson.Gson;

public class ProjectListBean {

	private String name;
	private int icon;
	private int color;

	private String id;
	private String idlocal;
	/**
	 * Stays 2 whenever a constructor without an isClass parameter is used, so new
	 * ProjectListBean("a", 1, "x") gives isClass 2, not 0.
	 */
	private int isClass = 2;
	private boolean isOpenFolder = false;
	private int level;
	private int status;
	private boolean isNext = false;
	private String fid;
	private String display;
	private String mid;
	private int userid;
	private String firstName;
	private int count;
	private String contactid;
	/**
	 * No constructor sets this, so it starts false and changes only through setHide.
	 */
	private boolean isHide;
	/**
	 * Like isHide, this is set only through setStop and is never passed to a constructor.
	 */
	private boolean isStop = false;
	private String desc;
	private String fpid;
	/**
	 * Only the overloads whose last parameter is an int seq fill this; every other constructor
	 * leaves it at 0.
	 */
	private int seq = 0;
	/**
	 * Leaves every field at its declared default, so the row must be filled through the setters.
	 */
	public ProjectListBean() {
	}

	/**
	 * The int goes into icon, so color stays 0.
	 */
	public ProjectListBean(String name, int icon, String id) {
		super();
		this.name = name;
		this.icon = icon;
		this.id = id;
	}
	
	/**
	 * Same as the three-argument form, plus status.
	 */
	public ProjectListBean(String name, int icon, String id,int status) {
		super();
		this.name = name;
		this.icon = icon;
		this.id = id;
		this.status = status;
	}

	/**
	 * The only constructor that sets firstName and count; isClass stays 2.
	 */
	public ProjectListBean(String name, int icon, String id,String firstName,int count,int userid) {
		super();
		this.name = name;
		this.icon = icon;
		this.id = id;
		this.firstName = firstName;
		this.count = count;
		this.userid = userid;
	}

	
	/**
	 * Here the int becomes icon, while the four-argument overload with a trailing display string
	 * stores its int as color. Picking the wrong arity fills the wrong field.
	 */
	public ProjectListBean(String name, int icon, String id, String display,String mid) {
		super();
		this.name = name;
		this.icon = icon;
		this.id = id;
		this.display = display;
		this.mid = mid;
	}

	/**
	 * Sets idlocal but not icon, so icon stays 0 and the int is taken as color.
	 */
	public ProjectListBean(String name, int color, String id, String idlocal,
			int isClass, int level,int status) {
		super();
		this.name = name;
		this.color = color;
		this.id = id;
		this.idlocal = idlocal;
		this.isClass = isClass;
		this.level = level;
		this.status = status;
	}

	//图标
	public ProjectListBean(String name, int icon, int color, String id,
			int isClass, boolean isOpenFolder, int level, int status, boolean isNext,
			String fid) {
		super();
		this.name = name;
		this.icon = icon;
		this.color = color;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
	}
	
	public ProjectListBean(String name, int icon, int color, String id,String display) {
		// Fills both icon and color, unlike the two-int color-only overloads below.
		super();
		this.name = name;
		this.icon = icon;
		this.color = color;
		this.id = id;
		this.display = display;
	}
	//图标
	public ProjectListBean(String name, int icon, int color, String id,String idlocal,
			int isClass, boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String fpid) {
		// Unlike the ten-argument icon form, this one also records idlocal and fpid.
		super();
		this.name = name;
		this.icon = icon;
		this.color = color;
		this.id = id;
		this.idlocal = idlocal;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.fpid = fpid;
	}

	public ProjectListBean(String name, int icon, int color, String id,String idlocal,
			int isClass, boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String fpid,int seq) {
		// Same as the twelve-argument form above, plus an explicit seq instead of the default 0.
		super();
		this.name = name;
		this.icon = icon;
		this.color = color;
		this.id = id;
		this.idlocal = idlocal;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.fpid = fpid;
		this.seq = seq;
	}

	//图标
	public ProjectListBean(String name, int icon, int color, String id,
			int isClass, boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String display,String desc) {
		// The only constructor that sets desc.
		super();
		this.name = name;
		this.icon = icon;
		this.color = color;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.display = display;
		this.desc = desc;
	}
	//颜色
	public ProjectListBean(String name, int color, String id, int isClass,
			boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String display) {
		// Color-only form: icon stays 0 even though isClass and the other state fields are set.
		super();
		this.name = name;
		this.color = color;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.display = display;
	}
	//颜色
	public ProjectListBean(String name, int color, String id, int isClass,
			boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String display,int seq) {
		// Identical to the previous overload except for the trailing seq.
		super();
		this.name = name;
		this.color = color;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.display = display;
		this.seq = seq;
	}
	/**
	 * Extends the color-only form with mid and userid; contactid stays null.
	 */
	public ProjectListBean(String name, int color, String id, int isClass,
			boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String display,String mid,int userid) {
		super();
		this.name = name;
		this.color = color;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.display = display;
		this.mid = mid;
		this.userid = userid;
	}
	public ProjectListBean(String name, int color, String id, int isClass,
			boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String display,String mid,int userid,int seq) {
		// Same fields as the overload above, plus seq.
		super();
		this.name = name;
		this.color = color;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.display = display;
		this.mid = mid;
		this.userid = userid;
		this.seq = seq;
	}
	public ProjectListBean(String name, int color, String id, int isClass,
			boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String display,String mid,int userid,String contactid) {
		// One of two overloads that set contactid; seq keeps its default 0 here.
		super();
		this.name = name;
		this.color = color;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.display = display;
		this.mid = mid;
		this.userid = userid;
		this.contactid = contactid;
	}
	public ProjectListBean(String name, int color, String id, int isClass,
			boolean isOpenFolder, int level, int status, boolean isNext,
			String fid,String display,String mid,int userid,String contactid,int seq) {
		// Sets the largest color-based field set, contactid and seq included.
		super();
		this.name = name;
		this.color = color;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.status = status;
		this.isNext = isNext;
		this.fid = fid;
		this.display = display;
		this.mid = mid;
		this.userid = userid;
		this.contactid = contactid;
		this.seq = seq;
	}
	/**
	 * Four arguments with the int stored as color; compare the five-argument icon overload that
	 * also takes mid.
	 */
	public ProjectListBean(String name, int color, String id,String display) {
		super();
		this.name = name;
		this.color = color;
		this.id = id;
		this.display = display;
	}

	//无color
	public ProjectListBean(String name, String id,int isClass,
			boolean isOpenFolder, int level, String fid,String fpid) {
		// Without an icon or color argument, both stay 0, and status stays 0 too.
		super();
		this.name = name;
		this.id = id;
		this.isClass = isClass;
		this.isOpenFolder = isOpenFolder;
		this.level = level;
		this.fid = fid;
		this.fpid = fpid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIsClass() {
		return isClass;
	}

	public void setIsClass(int isClass) {
		this.isClass = isClass;
	}

	/**
	 * For this boolean the getter is named isOpenFolder and the setter setOpenFolder, so the "is"
	 * prefix is dropped only on the setter; the same holds for isNext, isHide and isStop.
	 */
	public boolean isOpenFolder() {
		return isOpenFolder;
	}

	public void setOpenFolder(boolean isOpenFolder) {
		this.isOpenFolder = isOpenFolder;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isNext() {
		return isNext;
	}

	public void setNext(boolean isNext) {
		this.isNext = isNext;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getFpid() {
		return fpid;
	}

	public void setFpid(String fpid) {
		this.fpid = fpid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getIdlocal() {
		return idlocal;
	}

	public void setIdlocal(String idlocal) {
		this.idlocal = idlocal;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getContactid() {
		return contactid;
	}

	public void setContactid(String contactid) {
		this.contactid = contactid;
	}

	public boolean isHide() {
		return isHide;
	}

	public void setHide(boolean isHide) {
		this.isHide = isHide;
	}

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	@Override
	public String toString() {
		// A new Gson is built on each call. It reads the private fields by reflection, so JSON
		// keys are the field names (isClass, isOpenFolder, and so on). With Gson's defaults, null
		// Strings such as an unset desc are left out of the output.
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
