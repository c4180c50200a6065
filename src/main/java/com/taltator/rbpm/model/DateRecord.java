package com.taltator.rbpm.model;

import java.util.Calendar;

/**
 * Mutable holder; setDate keeps the given Calendar itself, so later changes to that Calendar show
 * through getDate.
 */
public final class DateRecord {
    private Calendar date;
    private int count;
    private int index;
    private long timestamp;

    public final Calendar getDate() {
        return this.date;
    }

    public final void setCount(int n) {
        this.count = n;
    }

    public final void setTimestamp(long l) {
        this.timestamp = l;
    }

    public final void setDate(Calendar calendar) {
        this.date = calendar;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setIndex(int n) {
        this.index = n;
    }

    public final int getIndex() {
        return this.index;
    }

}
