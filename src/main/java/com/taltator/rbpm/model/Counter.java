package com.taltator.rbpm.model;

public final class Counter {
    /**
     * Fields are package-private, so code in the same package can change them without the setters.
     */
    int count;
    int total;
    String label;

    public final int getCount() {
        return this.count;
    }

    public final void setLabel(String string) {
        this.label = string;
    }

    public final void setCount(int n) {
        this.count = n;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setTotal(int n) {
        this.total = n;
    }

}
