/*
 * Holds an id, a parent id and a label. The fields are package-private, so classes in this package
 * can bypass the setters, and nothing here checks for repeated or zero ids.
 */
package com.taltator.rbpm.model;

public final class Counter {
    int id;
    int parentId;
    String label;

    public final int getId() {
        return this.id;
    }

    public final void setLabel(String string) {
        this.label = string;
    }

    public final void setId(int n) {
        this.id = n;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setParentId(int n) {
        this.parentId = n;
    }

}
