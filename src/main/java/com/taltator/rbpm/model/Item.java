package com.taltator.rbpm.model;

/**
 * Mutable code and label with a quantity; quantity is not checked, so zero or negative values are
 * kept as set.
 */
public final class Item {
    private int quantity;
    private String code;
    private String label;

    public final String getLabel() {
        return this.label;
    }

    public final void setQuantity(int n) {
        this.quantity = n;
    }

    public final void setLabel(String string) {
        this.label = string;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setCode(String string) {
        this.code = string;
    }

    public final String getCode() {
        return this.code;
    }

}
