package com.taltator.rbpm.model;

/**
 * Hours, step and limit are plain ints with no range check; nothing here keeps startHour at or
 * below endHour or step above zero.
 */
public final class Setting {
    /** Nick choices UserInfoActivity stores: the user's own profile or the family one. */
    public static final int USER_NICK = 0;
    public static final int FAMILY_NICK = 1;
    private int nick;
    private String title;
    private String description;
    private int startHour;
    private int endHour;
    private int step;
    private String unit;
    private int limit;

    public final int getLimit() {
        return this.limit;
    }

    public final void setLimit(int n) {
        this.limit = n;
    }

    public final void setUnit(String string) {
        this.unit = string;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setEndHour(int n) {
        this.endHour = n;
    }

    public final void setTitle(String string) {
        this.title = string;
    }

    public final int getStep() {
        return this.step;
    }

    public final void setStep(int n) {
        this.step = n;
    }

    public final void setDescription(String string) {
        this.description = string;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setStartHour(int n) {
        this.startHour = n;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getStartHour() {
        return this.startHour;
    }

    public final void setNick(int n) {
        this.nick = n;
    }

    public final int getNick() {
        return this.nick;
    }

}
