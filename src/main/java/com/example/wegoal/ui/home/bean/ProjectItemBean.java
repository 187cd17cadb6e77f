/*
 * A plain value holder for one project-list row: the constructor fixes the values and the getters
 * read them back.
 */
package com.example.wegoal.ui.home.bean;

/**
 * A row in a project: isAction 1 is an action (also the list's view type), anything else a project; times in seconds.
 */
public class ProjectItemBean {

    private String name;
    private int isAction;
    private String contextId;
    private long startTime;
    private long dueTime;
    private String cycle;
    private int icon;
    private String description;
    private int count;
    private int level;

    /**
     * Start and due times are passed in seconds, as the class comment states; cycle, contextId and
     * description are stored exactly as given, null included.
     */
    public ProjectItemBean(String name, int isAction, String contextId, long startTime, long dueTime, String cycle, int icon, String description) {
        this.name = name;
        this.isAction = isAction;
        this.contextId = contextId;
        this.startTime = startTime;
        this.dueTime = dueTime;
        this.cycle = cycle;
        this.icon = icon;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public int getIsAction() {
        return isAction;
    }

    public String getContextId() {
        return contextId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDueTime() {
        return dueTime;
    }

    public String getCycle() {
        return cycle;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * This is the only setter, so the icon is the one value a row can change after it is built.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }
}
