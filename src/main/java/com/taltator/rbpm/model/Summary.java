package com.taltator.rbpm.model;

/**
 * Mutable title and subtitle with an int rank and weight; nothing here orders or bounds them, so
 * any sorting by rank or weight is left to callers.
 */
public final class Summary {
    private String title;
    private String subtitle;
    private int rank;
    private int weight;

    public final int getRank() {
        return this.rank;
    }

    public final void setRank(int n) {
        this.rank = n;
    }

    public final void setTitle(String string) {
        this.title = string;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setWeight(int n) {
        this.weight = n;
    }

    public final void setSubtitle(String string) {
        this.subtitle = string;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

}
