/*
 * Wraps one collect-list entry: a type code with either an ActionBean or a ProjectBean, plus an op
 * code and an open flag, and prints itself as JSON through fastjson. The constructor used decides
 * which bean is set, and the other stays null.
 */
package com.example.wegoal.utils;

import com.alibaba.fastjson.JSON;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ProjectBean;

/**
 * 收集item的实体类
 */
public class CollectItemBean {
    private int type;
    private ActionBean actionBean;
    private ProjectBean projectBean;
    private int op;
    /**
     * Left false by every constructor except the ActionBean one, which sets it true, and the
     * (type, isOpen) one.
     */
    private boolean isOpen; //是否是打开状态


    public CollectItemBean() {

    }

    public CollectItemBean(int type, ActionBean ab) {
        this.type = type;
        this.actionBean = ab;
        isOpen = true; //默认打开
    }

    public CollectItemBean(int type, ProjectBean pb) {
        this.type = type;
        this.projectBean = pb;
    }

    /**
     * Copies type and both bean references but not op or isOpen, so the copy starts with op 0 and
     * isOpen false. The beans themselves are shared, not cloned.
     */
    public CollectItemBean(CollectItemBean ci) {
        this.type = ci.getType();
        this.actionBean = ci.getActionBean();
        this.projectBean = ci.getProjectBean();
    }

    public CollectItemBean(int type) {
        this.type = type;
    }

    public CollectItemBean(int type, boolean isOpen) {
        this.type = type;
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }

    public void setActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    public ProjectBean getProjectBean() {
        return projectBean;
    }

    public void setProjectBean(ProjectBean projectBean) {
        this.projectBean = projectBean;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String toString() {
        // fastjson builds the text from the getters, so changing a getter changes the printed
        // form.
        return JSON.toJSONString(this);
    }
}
