/*
 * Holds one syncContact request and serializes itself to JSON with capitalised keys through
 * fastjson. The op-only constructor is enough for a listing request, and the four-argument one
 * fills every field an answer needs.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ht.baselib.share.UserSharedPreferences;

/**
 * A contact request for syncContact, sent by the current user: Op 5 asks ContactId to become a
 * contact (Desc is the note), 6 lists the requests, 7 answers request Id of ApplyUserId with ifOk.
 */
public class RqSyncContactBean {

    /**
     * Read from UserSharedPreferences when the bean is created, so it carries the user signed in
     * at that moment.
     */
    private String UserId = UserSharedPreferences.getString("UserId");
    private String ContactId;
    private String Desc;
    private String Op;
    private String Id;
    private String ApplyUserId;
    private String ifOk;

    public RqSyncContactBean() {
    }

    public RqSyncContactBean(String op) {
        Op = op;
    }

    public RqSyncContactBean(String op, String id, String applyUserId, String ifOk) {
        Op = op;
        Id = id;
        ApplyUserId = applyUserId;
        this.ifOk = ifOk;
    }

    /**
     * Without these names fastjson would derive keys from the getters, such as userId from
     * getUserId; the annotations keep the server's capitalised keys.
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "ContactId")
    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    @JSONField(name = "Desc")
    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String op) {
        Op = op;
    }

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    @JSONField(name = "ApplyUserId")
    public String getApplyUserId() {
        return ApplyUserId;
    }

    @JSONField(name = "ifOk")
    public String getIfOk() {
        return ifOk;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
