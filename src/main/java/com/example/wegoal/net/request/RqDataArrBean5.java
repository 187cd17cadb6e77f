/*
 * Carries a user id, an operation code, a route and a list of arbitrary objects as a fastjson
 * request body. The annotated getters fix the capitalized keys UserId, DataArr, Op and Route.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RqDataArrBean5 {

    private String UserId;
    /**
     * Elements are typed Object, so fastjson picks each element's mapping from its runtime class.
     * An RqDataArrBean5Item placed here would contribute the keys BelongUserId, Id and Type.
     */
    private List<Object> DataArr;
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
    public List<Object> getDataArr(){
        return DataArr;
    }

    public void setDataArr(List<Object> dataArr){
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
