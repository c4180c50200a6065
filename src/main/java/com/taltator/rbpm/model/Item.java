package com.taltator.rbpm.model;

/**
 * One health-topic category: its shown name, its sub_cd code and its tab index; index is not
 * checked, so zero or negative values are kept as set.
 */
public final class Item {
    private int index;
    private String name;
    private String subCode;

    public final String getSubCode() {
        return this.subCode;
    }

    public final void setIndex(int n) {
        this.index = n;
    }

    public final void setSubCode(String string) {
        this.subCode = string;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setName(String string) {
        this.name = string;
    }

    public final String getName() {
        return this.name;
    }

}
