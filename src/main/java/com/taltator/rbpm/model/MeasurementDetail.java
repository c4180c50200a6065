package com.taltator.rbpm.model;

/**
 * Mutable record; every setter stores its argument unchanged with no validation, so unset strings
 * stay null and unset numbers stay 0.
 */
public final class MeasurementDetail {
    private int code;
    private String name;
    private String note;
    private int level;
    private int source;
    private int priority;
    private String owner;
    private int category;
    private String tag;
    private int rank;
    /**
     * timestamp and duration are long, so values beyond the int range are kept without overflow;
     * the int fields wrap if a caller computes past their range before setting.
     */
    private long timestamp;
    private long duration;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setCode(int n) {
        this.code = n;
    }

    public final void setTimestamp(long l) {
        this.timestamp = l;
    }

    public final void setName(String string) {
        this.name = string;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setLevel(int n) {
        this.level = n;
    }

    public final void setDuration(long l) {
        this.duration = l;
    }

    public final void setNote(String string) {
        this.note = string;
    }

    public final String getName() {
        return this.name;
    }

    public final void setSource(int n) {
        this.source = n;
    }

    public final void setTag(String string) {
        this.tag = string;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setPriority(int n) {
        this.priority = n;
    }

    public final void setOwner(String string) {
        this.owner = string;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setRank(int n) {
        this.rank = n;
    }

    public final int getSource() {
        return this.source;
    }

    public final void setCategory(int n) {
        this.category = n;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getTag() {
        return this.tag;
    }

    public final int getRank() {
        return this.rank;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final int getCategory() {
        return this.category;
    }

}
