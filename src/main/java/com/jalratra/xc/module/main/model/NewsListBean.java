/*
 * Holds one page of news summaries plus the total reported by the server. Each summary is a
 * read-only id, cover, title and view count string. It is lighter than NewsDetailBean, which adds
 * the HTML body and the creation time.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news (news/newsList).
 */
public class NewsListBean implements Serializable {

    /**
     * Total across all pages, unlike the size of list, which covers only this page.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String cover;
        private String title;
        private String look_count;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getLook_count() {
            return look_count;
        }
    }
}
