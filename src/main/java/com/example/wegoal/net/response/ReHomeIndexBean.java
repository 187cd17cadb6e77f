/*
 * Groups the collections that make up one home-index data set: folders, projects, contexts and
 * actions, with their repeat, sub-action and cross-day sequence rows, plus general preferences,
 * user info, perspectives, contacts, attachments and book-reading rows. Most element types come
 * from the sqllib bean package, while PreferencesgeneralBean and UserInfoBean are used without an
 * import and so live in this package. Each list is held by reference: the constructor and setters
 * store the caller's list, and getters hand that same list back, so changes made through either
 * side are shared. toString serializes the whole structure through fastjson.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionCrossdayseqBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.AttatchBean;
import com.cyrorel.sqllib.bean.ContactBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.ReadBookBean;

import java.util.List;

public class ReHomeIndexBean {
	
	/**
	 * Leaves all thirteen lists null, so code reading a bean built this way, or one whose data
	 * lacked a section, must check for null before iterating.
	 */
	public  ReHomeIndexBean(){}
	
	
	/**
	 * Stores the thirteen lists exactly as passed, in parameter order, without copying them or
	 * checking for null.
	 */
	public ReHomeIndexBean(List<FolderBean> folder, List<ProjectBean> project,
			List<ContextBean> context, List<ActionBean> action,
			List<ActionRepeatBean> actionRepeat,
			List<PreferencesgeneralBean> preferencesgeneral,
			List<UserInfoBean> userInfo, List<PerspectiveBean> perspective,
			List<ContactBean> contact, List<AttatchBean> attatch,
			List<ReadBookBean> readbook, List<ActionSubBean> actionSub,
			List<ActionCrossdayseqBean> actionCrossdayseq) {
		Folder = folder;
		Project = project;
		Context = context;
		Action = action;
		ActionRepeat = actionRepeat;
		Preferencesgeneral = preferencesgeneral;
		this.userInfo = userInfo;
		this.perspective = perspective;
		this.contact = contact;
		Attatch = attatch;
		Readbook = readbook;
		ActionSub = actionSub;
		ActionCrossDaySeq = actionCrossdayseq;
	}
	private List<FolderBean> Folder;
	private List<ProjectBean> Project;
	private List<ContextBean> Context;
	private List<ActionBean> Action;
	private List<ActionRepeatBean> ActionRepeat;// 重复
	private List<PreferencesgeneralBean> Preferencesgeneral;// 通常
	/**
	 * The lower-case fields userInfo, perspective and contact sit among capitalized ones, and each
	 * still has its own getter and setter pair.
	 */
	private List<UserInfoBean>userInfo;
	private List<PerspectiveBean>perspective;
	private List<ContactBean>contact;
	private List<AttatchBean>Attatch;
	private List<ReadBookBean> Readbook;
	private List<ActionSubBean> ActionSub;
	/**
	 * The field is spelled ActionCrossDaySeq, while its constructor parameter and accessors use
	 * actionCrossdayseq, so code outside the class must use the accessor spelling.
	 */
	private List<ActionCrossdayseqBean> ActionCrossDaySeq; 
	
	public List<FolderBean> getFolder() {
		return Folder;
	}
	public void setFolder(List<FolderBean> folder) {
		Folder = folder;
	}
	public List<ProjectBean> getProject() {
		return Project;
	}
	public void setProject(List<ProjectBean> project) {
		Project = project;
	}
	public List<ContextBean> getContext() {
		return Context;
	}
	public void setContext(List<ContextBean> context) {
		Context = context;
	}
	public List<ActionBean> getAction() {
		return Action;
	}
	public void setAction(List<ActionBean> action) {
		Action = action;
	}
	public List<ActionRepeatBean> getActionRepeat() {
		return ActionRepeat;
	}
	public void setActionRepeat(List<ActionRepeatBean> actionRepeat) {
		ActionRepeat = actionRepeat;
	}
	public List<PreferencesgeneralBean> getPreferencesgeneral() {
		return Preferencesgeneral;
	}
	public void setPreferencesgeneral(
			List<PreferencesgeneralBean> preferencesgeneral) {
		Preferencesgeneral = preferencesgeneral;
	}
	public List<UserInfoBean> getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(List<UserInfoBean> userInfo) {
		this.userInfo = userInfo;
	}
	public List<PerspectiveBean> getPerspective() {
		return perspective;
	}
	public void setPerspective(List<PerspectiveBean> perspective) {
		this.perspective = perspective;
	}
	public List<ContactBean> getContact() {
		return contact;
	}
	public void setContact(List<ContactBean> contact) {
		this.contact = contact;
	}
	public List<AttatchBean> getAttatch() {
		return Attatch;
	}
	public void setAttatch(List<AttatchBean> attatch) {
		Attatch = attatch;
	}
	public List<ReadBookBean> getReadbook() {
		return Readbook;
	}
	public void setReadbook(List<ReadBookBean> readbook) {
		Readbook = readbook;
	}
	public List<ActionSubBean> getActionSub() {
		return ActionSub;
	}
	public void setActionSub(List<ActionSubBean> actionSub) {
		ActionSub = actionSub;
	}
	public List<ActionCrossdayseqBean> getActionCrossdayseq() {
		return ActionCrossDaySeq;
	}
	public void setActionCrossdayseq(
			List<ActionCrossdayseqBean> actionCrossdayseq) {
		ActionCrossDaySeq = actionCrossdayseq;
	}
	@Override
	public String toString() {
		return JSON.toJSONString(this);
		
	}

	
}
