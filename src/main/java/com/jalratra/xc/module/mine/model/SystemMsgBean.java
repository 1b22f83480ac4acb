/*
 * Deserialized page of system notices: a total, plus rows that each hold a msg, a content text and
 * a creation time string, all read-only.
 */
package com.jalratra.xc.module.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system notices (msg/systemMsgList).
 */
public class SystemMsgBean implements Serializable {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String msg;
        private String content;
        private String create_time;

        public String getMsg() {
            return msg;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
