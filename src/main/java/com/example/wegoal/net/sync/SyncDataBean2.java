package com.example.wegoal.net.sync;

/**
 * A second wrapper inside SyncDataBean.data: data is a JSON array of row strings.
 */
public class SyncDataBean2 {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
