package com.taltator.rbpm.model;

/**
 * start, end and time are strings and are never parsed here, so any format the caller sets comes
 * back unchanged; repeat and sortOrder default to 0.
 */
public final class Schedule {
    private int repeat;
    private String start;
    private String end;
    private String label;
    private int sortOrder;
    private String time;

    public final int getRepeat() {
        return this.repeat;
    }

    public final void setRepeat(int n) {
        this.repeat = n;
    }

    public final void setTime(String string) {
        this.time = string;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setSortOrder(int n) {
        this.sortOrder = n;
    }

    public final void setStart(String string) {
        this.start = string;
    }

    public final String getStart() {
        return this.start;
    }

    public final void setEnd(String string) {
        this.end = string;
    }

    public final String getEnd() {
        return this.end;
    }

    public final void setLabel(String string) {
        this.label = string;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

}
