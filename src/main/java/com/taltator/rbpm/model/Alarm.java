package com.taltator.rbpm.model;

import java.util.Calendar;

/**
 * Keeps a Calendar time and separate hour and minute; nothing here keeps them in step, so setting
 * one leaves the others as they were. setTime stores the caller's Calendar itself.
 */
public final class Alarm {
    private Calendar time;
    private int hour;
    private int minute;
    private String message;
    private int interval;
    private long created;

    public final Calendar getTime() {
        return this.time;
    }

    public final void setHour(int n) {
        this.hour = n;
    }

    public final void setCreated(long l) {
        this.created = l;
    }

    public final void setMessage(String string) {
        this.message = string;
    }

    public final void setTime(Calendar calendar) {
        this.time = calendar;
    }

    public final int getHour() {
        return this.hour;
    }

    public final void setMinute(int n) {
        this.minute = n;
    }

    public final int getMinute() {
        return this.minute;
    }

    public final void setInterval(int n) {
        this.interval = n;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final long getCreated() {
        return this.created;
    }

}
