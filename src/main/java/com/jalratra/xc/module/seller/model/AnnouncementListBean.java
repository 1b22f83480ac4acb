/*
 * Deserialized page of seller notices: a total, plus rows with a title, a content text, a creation
 * time and contentH5, all read-only.
 */
package com.jalratra.xc.module.seller.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of seller notices (seller/noticeList).
 */
public class AnnouncementListBean implements Serializable {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String title;
        private String content;
        private String create_time;
        /** The full notice, a URL or HTML for WebActivity. */
        private String contentH5;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContentH5() {
            return contentH5;
        }
    }
}
