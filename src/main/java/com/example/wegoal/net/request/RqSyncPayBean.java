/*
 * Describes a payment record for syncing: user, shop, type, amount, count, payment source, order
 * number, payment id and operation code. Each getter carries a JSONField name equal to its
 * capitalized field name, so the JSON keys match the fields exactly.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class RqSyncPayBean {

    private String UserId;
    /**
     * Every value, including the amount and the count, is a String and is sent as quoted text. For
     * example, setPayRealMoney("9.90") yields "PayRealMoney":"9.90", not a number, and no
     * formatting or rounding happens in this class.
     */
    private String ShopId;
    private String Type;
    private String PayRealMoney;
    private String Num;
    private String PayFrom;
    private String OrderNo;
    private String PayId;
    private String Op;

    @JSONField(name = "UserId")
    public String getUserId(){
        return UserId;
    }

    public void setUserId(String userId){
        UserId = userId;
    }

    @JSONField(name = "ShopId")
    public String getShopId(){
        return ShopId;
    }

    public void setShopId(String shopId){
        ShopId = shopId;
    }

    @JSONField(name = "Type")
    public String getType(){
        return Type;
    }

    public void setType(String type){
        Type = type;
    }

    @JSONField(name = "PayRealMoney")
    public String getPayRealMoney(){
        return PayRealMoney;
    }

    public void setPayRealMoney(String payRealMoney){
        PayRealMoney = payRealMoney;
    }

    @JSONField(name = "Num")
    public String getNum(){
        return Num;
    }

    public void setNum(String num){
        Num = num;
    }

    @JSONField(name = "PayFrom")
    public String getPayFrom(){
        return PayFrom;
    }

    public void setPayFrom(String payFrom){
        PayFrom = payFrom;
    }

    @JSONField(name = "OrderNo")
    public String getOrderNo(){
        return OrderNo;
    }

    public void setOrderNo(String orderNo){
        OrderNo = orderNo;
    }

    @JSONField(name = "PayId")
    public String getPayId(){
        return PayId;
    }

    public void setPayId(String payId){
        PayId = payId;
    }

    @JSONField(name = "Op")
    public String getOp(){
        return Op;
    }

    public void setOp(String op){
        Op = op;
    }

    /**
     * A field that was never set is left out of the output, so a partly filled payment sends only
     * the keys that were assigned.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
