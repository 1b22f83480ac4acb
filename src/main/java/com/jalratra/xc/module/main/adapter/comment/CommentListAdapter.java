/*
 * Node adapter for the comment list, with load-more support. It maps each node to one of three
 * providers by view type: 0 for full-span top-level comments, 1 for replies and 2 for the divider
 * footer.
 */
package com.jalratra.xc.module.main.adapter.comment;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.jalratra.xc.module.main.model.CommentBean;

import java.util.List;

public class CommentListAdapter extends BaseNodeAdapter implements LoadMoreModule {
    public CommentListAdapter() {
        addFullSpanNodeProvider(new RootNodeProvider());
        addNodeProvider(new ChildNodeProvider());
        addFooterNodeProvider(new FooterDividerProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode baseNode = data.get(position);
        // Only a ListBean with commentLevel 1 is a root row. A ListBean at any other level, or any
        // unrelated node type, falls through to 1 and is bound by ChildNodeProvider.
        if (baseNode instanceof CommentBean.ListBean && ((CommentBean.ListBean) baseNode).getCommentLevel() == 1) {
            return 0;
        } else if (baseNode instanceof CommentBean.Divider) {
            return 2;
        }
        return 1;
    }

    /**
     * Counts comments and replies alike and skips Divider nodes. For example, two roots, three
     * replies and one divider give 5.
     */
    public int getDataSize() {
        int size = 0;
        for (BaseNode node : getData()) {
            if (node instanceof CommentBean.ListBean) {
                size++;
            }
        }
        return size;
    }
}
