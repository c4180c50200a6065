package com.taltator.rbpm.model;

/**
 * One health topic of a list page. title, summary, publishTime and imageUrl are strings and are never
 * parsed here, so any format the caller sets comes back unchanged; totalPage and topicId default to 0.
 */
public final class Schedule {
    private int totalPage;
    private String title;
    private String summary;
    private String publishTime;
    private int topicId;
    private String imageUrl;

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setTotalPage(int n) {
        this.totalPage = n;
    }

    public final void setImageUrl(String string) {
        this.imageUrl = string;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setTopicId(int n) {
        this.topicId = n;
    }

    public final void setTitle(String string) {
        this.title = string;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSummary(String string) {
        this.summary = string;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setPublishTime(String string) {
        this.publishTime = string;
    }

    public final String getPublishTime() {
        return this.publishTime;
    }

    public final int getTopicId() {
        return this.topicId;
    }

}
