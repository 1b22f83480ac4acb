/*
 * Models one page of post comments for a two-level expandable node list. Each ListBean is a node
 * whose children are its replies, and each top comment gets a Divider as its footer. The server
 * delivers replies in commentList2, but the node adapter reads getChildNode, so the caller must
 * copy the replies in with setChildNode. The caller must also set commentLevel before handing the
 * beans over, or no footer appears.
 */
package com.jalratra.xc.module.main.model;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;
import java.io.Serializable;
import java.util.List;

/**
 * One page of comments (home/commentList); each top comment carries its replies in commentList2.
 */
public class CommentBean implements Serializable {

    /**
     * The count reported by the server, separate from the size of this page's list.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A comment or a reply. Replies of a top comment arrive in commentList2.
     */
    public static class ListBean extends BaseExpandNode implements NodeFooterImp, Serializable {

        private String id;
        private String home_id;
        private String comment_id;
        private String user_id;
        private String on_user_id;
        private String on_user_name;
        private String user_name;
        private String user_photo;
        private String content;
        private String create_time;
        /**
         * The like count and like status have setters, so a like can be applied to the bean and
         * the row rebound without reloading the page.
         */
        private String nice_number;
        private int nice_status;
        /**
         * Replies arrive as the same type, but nothing here reads a reply's own commentList2, so
         * nesting stops at two levels.
         */
        private List<ListBean> commentList2;
        /** Local: 1 for a top comment, 2 for a reply. */
        private int commentLevel;
        /** Local: the post author's id (marks the poster's comments). */
        private String dynamicUserId;
        /** Local: the replies as adapter nodes. */
        private List<BaseNode> childNode;

        public String getId() {
            return id;
        }

        public String getHome_id() {
            return home_id;
        }

        public void setHome_id(String home_id) {
            this.home_id = home_id;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getOn_user_id() {
            return on_user_id;
        }

        public String getOn_user_name() {
            return on_user_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNice_number() {
            return nice_number;
        }

        public void setNice_number(String nice_number) {
            this.nice_number = nice_number;
        }

        public int getNice_status() {
            return nice_status;
        }

        public void setNice_status(int nice_status) {
            this.nice_status = nice_status;
        }

        public List<ListBean> getCommentList2() {
            return commentList2;
        }

        public int getCommentLevel() {
            return commentLevel;
        }

        public void setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
        }

        public String getDynamicUserId() {
            return dynamicUserId;
        }

        public void setDynamicUserId(String dynamicUserId) {
            this.dynamicUserId = dynamicUserId;
        }

        public void setChildNode(List<BaseNode> childNode) {
            this.childNode = childNode;
        }

        @Override
        public List<BaseNode> getChildNode() {
            // Stays null until setChildNode is called, whatever commentList2 holds.
            return childNode;
        }

        /**
         * A top comment is closed by a divider row; replies have none.
         */
        @Override
        public BaseNode getFooterNode() {
            // Each call builds a new Divider. Replies (level 2) and comments whose level was never
            // set (0) get no footer.
            return commentLevel == 1 ? new Divider() : null;
        }
    }

    /**
     * The separator row after a top comment and its replies.
     */
    public static class Divider extends BaseNode {



        /**
         * A leaf with no fields; it only marks the row that closes a comment group.
         */
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }
}
