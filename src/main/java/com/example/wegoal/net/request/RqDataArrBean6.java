/*
 * Wraps a user id, an operation code and a list of RqActionSubBean2 entries into a JSON body. The
 * getter annotations give the capitalized keys UserId, DataArr and Op.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RqDataArrBean6 {

    private String UserId;
    /**
     * Serialized as a nested array whose element keys come from RqActionSubBean2. If the list is
     * null, the DataArr key is omitted entirely.
     */
    private List<RqActionSubBean2> DataArr;
    private String Op;

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @JSONField(name = "DataArr")
    public List<RqActionSubBean2> getDataArr(){
        return DataArr;
    }

    public void setDataArr(List<RqActionSubBean2> dataArr){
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
