/*
 * Deserialized page of community notifications: a total count plus the rows of this page. Each row
 * carries the sender's name and photo, the message text, its creation time, and msg_type together
 * with client_id to tell what the notification points at.
 */
package com.jalratra.xc.module.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of community notifications (msg/msgList).
 */
public class CommunityNotifyMsgBean implements Serializable {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Read-only: there are no setters, so a row's values stay as they were when it was built.
     */
    public static class ListBean implements Serializable {

        /** 0 like, 1 comment (client_id = post id), 2 followed (client_id = user id). */
        private int msg_type;
        /** "img" or "video". */
        private String dynamic_type;
        private String client_id;
        private String push_user_photo;
        private String push_user_name;
        private String msg;
        private String create_time;

        public int getMsg_type() {
            return msg_type;
        }

        public String getDynamic_type() {
            return dynamic_type;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getPush_user_photo() {
            return push_user_photo;
        }

        public String getPush_user_name() {
            return push_user_name;
        }

        public String getMsg() {
            return msg;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
