/*
 * Plain data holder for an id, a name, a time value, a collect flag and a collect count, read and
 * written through getters and setters; the flag has two accessor pairs, isCollect/setCollect and
 * getIsCollect/setIsCollect, that both use the same field.
 */
package com.cyrorel.sqllib.bean;

public class UserBean {

    private Long Id;
    private String Name;
    private long time;
    /**
     * The false and 0 defaults only survive the no-argument constructor; the five-argument
     * constructor overwrites them.
     */
    private boolean isCollect = false;
    private int collectCount = 0;

    public UserBean() {
    }

    public UserBean(Long Id, String Name, long time, boolean isCollect,
            int collectCount) {
        this.Id = Id;
        this.Name = Name;
        this.time = time;
        this.isCollect = isCollect;
        this.collectCount = collectCount;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Returns the same field as isCollect(), so the two getters never disagree.
     */
    public boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

}
