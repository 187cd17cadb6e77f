/*
 * Gathers login input for fastjson serialization: a numeric type, the account string, the password
 * and three client device descriptions.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;

/**
 * No JSONField annotations are present, so keys come from the getter names with a lowercase first
 * letter: type, userCount, password, clientBrand, clientBrandProduct and clientOsVersion.
 */
public class RqLoginBean {

    /**
     * Being a primitive int, type is always written and reads 0 if setType was never called. The
     * string fields are dropped while null.
     */
    private int type;
    private String userCount;
    private String password;

    private String clientBrand;
    private String clientBrandProduct;
    private String clientOsVersion;

    public int getType() {
        return type;
    }

    public String getPassword() {
        return password;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getClientBrand() {
        return clientBrand;
    }

    public void setClientBrand(String clientBrand) {
        this.clientBrand = clientBrand;
    }

    public String getClientBrandProduct() {
        return clientBrandProduct;
    }

    public void setClientBrandProduct(String clientBrandProduct) {
        this.clientBrandProduct = clientBrandProduct;
    }

    public String getClientOsVersion() {
        return clientOsVersion;
    }

    public void setClientOsVersion(String clientOsVersion) {
        this.clientOsVersion = clientOsVersion;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
