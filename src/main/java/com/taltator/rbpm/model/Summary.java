package com.taltator.rbpm.model;

/**
 * One month report entry: its report URL, the month shown as subtitle, its report id and the
 * server's isNew state; nothing here checks or orders them.
 */
public final class Summary {
    private String reportUrl;
    private String subtitle;
    private int reportId;
    private int isNew;

    public final int getReportId() {
        return this.reportId;
    }

    public final void setReportId(int n) {
        this.reportId = n;
    }

    public final void setReportUrl(String string) {
        this.reportUrl = string;
    }

    public final int getIsNew() {
        return this.isNew;
    }

    public final void setIsNew(int n) {
        this.isNew = n;
    }

    public final void setSubtitle(String string) {
        this.subtitle = string;
    }

    public final String getReportUrl() {
        return this.reportUrl;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

}
