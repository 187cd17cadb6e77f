package com.example.wegoal.utils;

/**
 * 重复行动的一次 (第 count 次)：开始、截止和完成时间为秒，status 4 为删除、9 为完成。
 */
public class RepeatItem {

    private long startTime;
    private long dueTime;
    private boolean isDay;
    private int status;
    private long completeTime;
    private long count;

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
