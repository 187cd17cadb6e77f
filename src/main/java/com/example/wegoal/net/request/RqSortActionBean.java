/*
 * Carries an ordering request made of a user id, a sequence string, an operation code, a route and
 * a project contact id.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqSortActionBean {

    /**
     * The JSONField names sit on the fields rather than the getters. Fastjson matches each one to
     * the getter with the same property name, so the output keys are UserId, Seq_arry, Op, Route
     * and ProjectContactId.
     */
    @JSONField(name = "UserId")
    private String userId;
    /**
     * The sequence is a single String, so any list structure inside it is sent as quoted text, not
     * as a JSON array.
     */
    @JSONField(name = "Seq_arry")
    private String seq_arry;
    @JSONField(name = "Op")
    private String op;
    @JSONField(name = "Route")
    private String route;
    @JSONField(name = "ProjectContactId")
    private String projectContactId;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSeq_arry() {
        return seq_arry;
    }

    public void setSeq_arry(String seq_arry) {
        this.seq_arry = seq_arry;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getProjectContactId() {
        return projectContactId;
    }

    public void setProjectContactId(String projectContactId) {
        this.projectContactId = projectContactId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }


}
