/*
 * Pairs an int FriendApply value with a list of Update entries, which fastjson writes as
 * friendApply and update since no annotations are present. The no-argument constructor leaves the
 * list null and the value 0.
 */
package com.example.wegoal.net.request;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class RqUpdate {

    private List<Update> Update;
    private int FriendApply;

    public RqUpdate(){

    }

    public RqUpdate(int friendApply,List<Update> update) {
        FriendApply = friendApply;
        Update = update;
    }

    public int getFriendApply() {
        return FriendApply;
    }

    public void setFriendApply(int friendApply) {
        FriendApply = friendApply;
    }

    public List<Update> getUpdate() {
        return Update;
    }

    public void setUpdate(List<Update> update) {
        Update = update;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }


}
