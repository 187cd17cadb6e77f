package com.example.wegoal.utils;

/**
 * 一段空闲时间 (秒)：开始、结束和时长。
 */
public class FreeTime {

    private long startTime;
    private long dueTime;
    private long durationTime;

    public FreeTime(long startTime, long dueTime, long durationTime) {
        this.startTime = startTime;
        this.dueTime = dueTime;
        this.durationTime = durationTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDueTime() {
        return dueTime;
    }

    public long getDurationTime() {
        return durationTime;
    }
}
