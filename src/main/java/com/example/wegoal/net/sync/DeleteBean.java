package com.example.wegoal.net.sync;

/**
 * The server's answer to a delete: the id of the row it removed.
 */
public class DeleteBean {
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
