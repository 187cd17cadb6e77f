/*
 * Describes one item by its owner user id, item id and type, serialized with capitalized keys
 * through the annotated getters.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqDataArrBean5Item {

    /**
     * The int fields always appear in the JSON, as 0 when unset. The boxed Long Id is skipped
     * while null, because fastjson leaves out null values by default.
     */
    private int BelongUserId;
    private Long Id;
    private int Type;

    @JSONField(name = "BelongUserId")
    public int getBelongUserId(){
        return BelongUserId;
    }

    public void setBelongUserId(int belongUserId){
        BelongUserId = belongUserId;
    }

    @JSONField(name = "Id")
    public Long getId(){
        return Id;
    }

    public void setId(Long id){
        Id = id;
    }

    @JSONField(name = "Type")
    public int getType(){
        return Type;
    }

    public void setType(int type){
        Type = type;
    }


    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
