/*
 * A read-only news article: title, HTML body, creation time and view count. Time and count stay as
 * the strings sent by the server, so any formatting happens where they are shown.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;

/**
 * One news article (news/newsInfo).
 */
public class NewsDetailBean implements Serializable {

    private String id;
    private String title;
    /** HTML body. */
    private String content;
    private String create_time;
    private String look_count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLook_count() {
        return look_count;
    }
}
