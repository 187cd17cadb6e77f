package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyrorel.sqllib.bean.ActionBean;

import java.util.List;

/**
 * ActionBean records from com.cyrorel.sqllib go out directly as DataArr, so their keys follow that
 * class's own mappings; any change to how ActionBean serializes changes this body too.
 */
public class RqDataArrBean7 {

    private String UserId;
    private List<ActionBean> DataArr;
    private String Op;
    private String Route;

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @JSONField(name = "DataArr")
    public List<ActionBean> getDataArr(){
        return DataArr;
    }

    public void setDataArr(List<ActionBean> dataArr){
        DataArr = dataArr;
    }

    @JSONField(name = "Op")
    public String getOp(){
        return Op;
    }

    public void setOp(String op){
        Op = op;
    }

    @JSONField(name = "Route")
    public String getRoute(){
        return Route;
    }

    public void setRoute(String route){
        Route = route;
    }


    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
