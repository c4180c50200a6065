package com.taltator.rbpm.model;

import java.util.Calendar;

/**
 * One blood-pressure reading or statistic: systolic, diastolic and pulse, with the Calendar time and
 * mtime of the reading. setTime stores the caller's Calendar itself.
 */
public final class Alarm {
    private Calendar time;
    private int diastolic;
    private int pulse;
    private String message;
    private int systolic;
    private long created;

    public final Calendar getTime() {
        return this.time;
    }

    public final void setDiastolic(int n) {
        this.diastolic = n;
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

    public final int getDiastolic() {
        return this.diastolic;
    }

    public final void setPulse(int n) {
        this.pulse = n;
    }

    public final int getPulse() {
        return this.pulse;
    }

    public final void setSystolic(int n) {
        this.systolic = n;
    }

    public final int getSystolic() {
        return this.systolic;
    }

    public final long getCreated() {
        return this.created;
    }

}
