/*
 * Holds a Calendar date, a max and a min int, and a long timestamp. setDate keeps the caller's
 * Calendar object itself, so later changes to it show through getDate; min is never checked
 * against max.
 */
package com.taltator.rbpm.model;

import java.util.Calendar;

public final class DateRecord {
    private Calendar date;
    private int max;
    private int min;
    private long timestamp;

    public final Calendar getDate() {
        return this.date;
    }

    public final void setMax(int n) {
        this.max = n;
    }

    public final void setTimestamp(long l) {
        this.timestamp = l;
    }

    public final void setDate(Calendar calendar) {
        this.date = calendar;
    }

    public final int getMax() {
        return this.max;
    }

    public final void setMin(int n) {
        this.min = n;
    }

    public final int getMin() {
        return this.min;
    }

}
