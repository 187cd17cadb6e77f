/*
 * Wraps a user id and a list of ContactBean records into one JSON body with keys UserId and
 * DataArr; each contact serializes through ContactBean's own getters.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyrorel.sqllib.bean.ContactBean;

import java.util.List;

public class RqContactDataArrBean {
    private String UserId;
    private List<ContactBean> DataArr;

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * A null list is left out under fastjson defaults, while an empty list serializes as [].
     */
    @JSONField(name = "DataArr")
    public List<ContactBean> getDataArr() {
        return DataArr;
    }

    public void setDataArr(List<ContactBean> dataArr) {
        DataArr = dataArr;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
