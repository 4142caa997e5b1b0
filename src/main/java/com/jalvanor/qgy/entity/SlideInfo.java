/*
 * Mutable holder for one banner slide; every field is a String set one at a time through setters,
 * and type and content can be set but have no getters here.
 */
package com.jalvanor.qgy.entity;

/**
 * One banner slide, built locally from the banner replies.
 */
public class SlideInfo {
    private String id;
    private String url;
    private String type;
    /**
     * contentType is kept as a String, whereas SignDetailsEntity.Initial gives its contentType as
     * an int, so filling one from the other needs a conversion.
     */
    private String contentType;
    private String htmlUrl;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
