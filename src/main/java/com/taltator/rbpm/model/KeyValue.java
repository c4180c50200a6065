/*
 * Pairs a key string and a value string with an int type; the setters store what they are given,
 * null included.
 */
package com.taltator.rbpm.model;

public final class KeyValue {
    private String key;
    private String value;
    private int type;

    public final String getValue() {
        return this.value;
    }

    public final void setType(int n) {
        this.type = n;
    }

    public final void setKey(String string) {
        this.key = string;
    }

    public final void setValue(String string) {
        this.value = string;
    }

}
