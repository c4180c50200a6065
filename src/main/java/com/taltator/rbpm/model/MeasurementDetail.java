/*
 * Plain holder whose fields match drug_alert_table's columns by name: day number, day times, drug
 * type, eat-drug times, alert type, pending-intent code as text and as int, and create date. Every
 * setter stores its argument as given, with no range, null or format check; unset ints read as 0
 * and unset strings as null.
 */
package com.taltator.rbpm.model;

public final class MeasurementDetail {
    private int code;
    private String name;
    private String note;
    /**
     * dayNumber and dayTimes are independent ints; nothing here keeps one consistent with the
     * other or above zero.
     */
    private int dayNumber;
    private int dayTimes;
    private int drugType;
    /**
     * The text and int pending-intent codes are separate fields, and setting one never updates the
     * other, so a caller changing one must set both to keep them matching.
     */
    private String pendingIntentCode;
    private int pendingIntentCodeInt;
    /**
     * Kept as one unparsed string; the VARCHAR(80) column it matches does not limit length in
     * SQLite, so longer values still store.
     */
    private String eatDrugTimes;
    private int alertType;
    /**
     * timestamp and createDate are long, so values beyond the int range are kept without overflow;
     * the int fields wrap if a caller computes past their range before setting.
     */
    private long timestamp;
    /**
     * long like create_date, so millisecond times fit without overflow.
     */
    private long createDate;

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

    public final void setDayNumber(int n) {
        this.dayNumber = n;
    }

    public final void setCreateDate(long l) {
        this.createDate = l;
    }

    public final void setNote(String string) {
        this.note = string;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDayTimes(int n) {
        this.dayTimes = n;
    }

    public final void setEatDrugTimes(String string) {
        this.eatDrugTimes = string;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setDrugType(int n) {
        this.drugType = n;
    }

    public final void setPendingIntentCode(String string) {
        this.pendingIntentCode = string;
    }

    public final int getDayNumber() {
        return this.dayNumber;
    }

    public final void setAlertType(int n) {
        this.alertType = n;
    }

    public final int getDayTimes() {
        return this.dayTimes;
    }

    public final void setPendingIntentCodeInt(int n) {
        this.pendingIntentCodeInt = n;
    }

    public final int getDrugType() {
        return this.drugType;
    }

    public final String getEatDrugTimes() {
        return this.eatDrugTimes;
    }

    public final int getAlertType() {
        return this.alertType;
    }

    public final long getCreateDate() {
        return this.createDate;
    }

    public final String getPendingIntentCode() {
        return this.pendingIntentCode;
    }

    public final int getPendingIntentCodeInt() {
        return this.pendingIntentCodeInt;
    }

}
