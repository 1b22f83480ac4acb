/*
 * One bean shape serves three lists, so each row has field groups for a topic, a followed user and
 * a fan. Only the group that matches the requested list carries data. Readers must use that list's
 * getters; the other fields keep Java defaults (null, 0) when the response leaves them out.
 */
package com.jalratra.xc.module.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of followed users, fans or followed topics (home/myFollowList, myFansList, myFollowTopList).
 * Topic rows fill label_id..follow_user_count, user rows the follow_user_* fields, fan rows the fans_user_* fields.
 */
public class FollowAndFansBean implements Serializable {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        /**
         * Topic group; top_count and follow_user_count arrive as strings, not numbers.
         */
        private String label_id;
        private String name;
        private String img;
        private String top_count;
        private String follow_user_count;
        /**
         * Followed-user group, read for follow lists.
         */
        private String follow_user_id;
        private String follow_user_photo;
        private String follow_user_name;
        private String follow_user_signature;
        /**
         * Fan group, read for fan lists.
         */
        private String fans_user_id;
        private String fans_user_photo;
        private String fans_user_name;
        private String fans_user_signature;
        /**
         * Kept as raw ints; no getter maps them to a boolean, unlike AliAccountListBean.isDefault.
         */
        private int mutualFollow;
        private int auth_status;

        public String getLabel_id() {
            return label_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getTop_count() {
            return top_count;
        }

        public String getFollow_user_count() {
            return follow_user_count;
        }

        public String getFollow_user_id() {
            return follow_user_id;
        }

        public String getFollow_user_photo() {
            return follow_user_photo;
        }

        public String getFollow_user_name() {
            return follow_user_name;
        }

        public String getFollow_user_signature() {
            return follow_user_signature;
        }

        public String getFans_user_id() {
            return fans_user_id;
        }

        public String getFans_user_photo() {
            return fans_user_photo;
        }

        public String getFans_user_name() {
            return fans_user_name;
        }

        public String getFans_user_signature() {
            return fans_user_signature;
        }

        public int getMutualFollow() {
            return mutualFollow;
        }

        public int getAuth_status() {
            return auth_status;
        }
    }
}
