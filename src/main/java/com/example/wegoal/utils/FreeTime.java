/*
 * Holds one free slot as three values set only by the constructor and read through getters;
 * durationTime is stored as given, not computed from startTime and dueTime.
 */
package com.example.wegoal.utils;

/**
 * A stretch of free time (seconds): start, end and duration.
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
