package com.example.wegoal.net.sync;

/**
 * The data of a sync reply: Op is the change the server made, data its JSON text (a row, or an
 * array of row strings).
 */
public class SyncDataBean {
    private String data;
    private String Op;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOp() {
        return Op;
    }

    public void setOp(String op) {
        Op = op;
    }
}
