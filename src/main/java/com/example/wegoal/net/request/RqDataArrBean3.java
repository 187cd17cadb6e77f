/*
 * Batches RqActionBean request beans for a user together with a single Op value; toString() writes
 * them under the keys UserId, DataArr and Op.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RqDataArrBean3 {
    private String UserId;
    private List<RqActionBean>DataArr;
    private String Op;

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Each item serializes with RqActionBean's capitalized keys, and items with an unset Id carry
     * no Id key.
     */
    @JSONField(name = "DataArr")
    public List<RqActionBean> getDataArr() {
        return DataArr;
    }

    public void setDataArr(List<RqActionBean> dataArr) {
        DataArr = dataArr;
    }

    /**
     * One Op sits beside the whole list here, whereas RqActionSubBean carries an Op on every item.
     */
    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String op) {
        Op = op;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
