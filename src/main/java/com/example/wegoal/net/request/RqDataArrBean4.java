/*
 * Holds a request body made of a user id, an operation code and a list of RqActionSubBean entries,
 * which fastjson turns into JSON. The getter annotations keep the keys capitalized as UserId,
 * DataArr and Op. Without them fastjson would derive userId, dataArr and op from the getter names.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RqDataArrBean4 {

    private String UserId;
    /**
     * Serialized as a nested JSON array whose element keys come from RqActionSubBean. A null list
     * is left out of the output, because fastjson skips null values by default.
     */
    private List<RqActionSubBean> DataArr;
    private String Op;

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @JSONField(name = "DataArr")
    public List<RqActionSubBean> getDataArr(){
        return DataArr;
    }

    public void setDataArr(List<RqActionSubBean> dataArr){
        DataArr = dataArr;
    }

    @JSONField(name = "Op")
    public String getOp(){
        return Op;
    }

    public void setOp(String op){
        Op = op;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
