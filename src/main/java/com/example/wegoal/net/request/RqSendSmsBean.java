/*
 * Holds a phone number and a module id, which serialize as phone and moduleId since no annotations
 * rename them.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;

/*
*发送短信
 */

public class RqSendSmsBean {
    private String phone;
    /**
     * An unset moduleId still goes out as 0, because it is a primitive int.
     */
    private int moduleId;

    public String getPhone() {
        return phone;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
