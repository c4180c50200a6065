/*
 * Holds one reading's systolic, diastolic, pulse, map, flag and record count as ints, plus a long
 * time and a label. The ints mirror user_bp_table's columns by name but are stored exactly as set.
 */
package com.taltator.rbpm.model;

public final class Reading {
    /**
     * Package-private, so classes in this package can read or change it without the accessors.
     */
    String label;
    private int systolic;
    private int diastolic;
    private int pulse;
    private long time;
    /**
     * getMap returns whatever setMap stored; it is not derived from systolic and diastolic here,
     * so the values can disagree.
     */
    private int map;
    private int flag;
    /**
     * Defaults to 0 until setRecordCount is called.
     */
    private int recordCount;

    public final String getLabel() {
        return this.label;
    }

    public final void setSystolic(int n) {
        this.systolic = n;
    }

    public final void setTime(long l) {
        this.time = l;
    }

    public final void setLabel(String string) {
        this.label = string;
    }

    public final int getSystolic() {
        return this.systolic;
    }

    public final void setDiastolic(int n) {
        this.diastolic = n;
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

    public final void setMap(int n) {
        this.map = n;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setFlag(int n) {
        this.flag = n;
    }

    public final int getMap() {
        return this.map;
    }

    public final void setRecordCount(int n) {
        this.recordCount = n;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final int getRecordCount() {
        return this.recordCount;
    }

}
