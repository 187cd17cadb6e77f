/*
 * Batches ActionBean records for a user together with a route string; toString() writes them under
 * the keys UserId, Route and DataArr. It holds the stored ActionBean items directly, whereas
 * RqDataArrBean3 holds RqActionBean request beans.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyrorel.sqllib.bean.ActionBean;

import java.util.List;

public class RqDataArrBean {
    private String UserId;
    private String Route;
    private List<ActionBean>DataArr;

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @JSONField(name = "DataArr")
    public List<ActionBean> getDataArr() {
        return DataArr;
    }

    public void setDataArr(List<ActionBean> dataArr) {
        DataArr = dataArr;
    }
    /**
     * Route travels inside this JSON body; RequestDataUtil.get() takes its own route argument
     * separately and hashes it into the signature.
     */
    @JSONField(name = "Route")
    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        Route = route;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
