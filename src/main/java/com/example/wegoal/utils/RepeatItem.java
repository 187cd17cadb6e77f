/*
 * Immutable value for one occurrence of a repeating action: the constructor takes all six values
 * at once, and the getters only read them back, since there are no setters.
 */
package com.example.wegoal.utils;

/**
 * One occurrence of a repeating action (occurrence count): start, due and finish times in seconds, status 4 deleted, 9 finished.
 */
public class RepeatItem {

    private long startTime;
    private long dueTime;
    private boolean isDay;
    private int status;
    private long completeTime;
    private long count;

    /**
     * Values are stored as given; nothing checks that dueTime follows startTime or that status is
     * one of the documented codes.
     */
    public RepeatItem(long startTime, long dueTime, boolean isDay, int status, long completeTime, long count) {
        this.startTime = startTime;
        this.dueTime = dueTime;
        this.isDay = isDay;
        this.status = status;
        this.completeTime = completeTime;
        this.count = count;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDueTime() {
        return dueTime;
    }

    public boolean isDay() {
        return isDay;
    }

    public int getStatus() {
        return status;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public long getCount() {
        return count;
    }
}
