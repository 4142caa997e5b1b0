/*
 * Mutable holder for one share: each of the four strings is set and read on its own with no
 * defaults, so any field never set reads as null.
 */
package com.jalvanor.qgy.entity;

/**
 * What to share: title, text, image and link.
 */
public class ShareInfo {
    private String title;
    private String content;
    private String imgUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
