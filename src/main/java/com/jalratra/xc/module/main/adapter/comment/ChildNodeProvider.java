/*
 * Binds a reply row (view type 1) from a CommentBean.ListBean: avatar, reply text with the target
 * user's name in a colored span, author, time, like count and like state. Tapping the avatar opens
 * that user's detail screen. Liking is not handled here. Both like and unlike are forwarded to the
 * adapter's item-child click listener with the like button as the view, so that listener must read
 * the button's state or the bean to tell them apart.
 */
package com.jalratra.xc.module.main.adapter.comment;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.Spanny;
import com.jalratra.xc.widget.like.LikeButton;
import com.jalratra.xc.widget.like.OnLikeListener;

public class ChildNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must match the value CommentListAdapter.getItemType returns for nodes that are neither
        // level-1 comments nor dividers.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_dialog_comment_child;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode baseNode) {
        if (baseNode == null) {
            return;
        }
        // The cast relies on the adapter routing only ListBean nodes to view type 1. Any other
        // node type here would throw ClassCastException.
        CommentBean.ListBean entity = (CommentBean.ListBean) baseNode;

        ImageView imageView = helper.getView(R.id.headImg);
        ImageLoader.userIcon(imageView, entity.getUser_photo());
        imageView.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                UserDetailActivity.start(getContext(), entity.getUser_id());
            }
        });

        // Builds "回复 " plus the target name with a color span, then "：" plus the content. For
        // target "A" and content "ok", the row reads "回复 A：ok" with only "A" colored.
        Spanny spanny = new Spanny("回复 ")
                .append(entity.getOn_user_name(), new ForegroundColorSpan(Color.parseColor("#921722")))
                .append("：" + entity.getContent());

        helper.setText(R.id.authorNameTv, entity.getUser_name())
                .setText(R.id.commentContentTv, spanny)
                .setText(R.id.timeTv, entity.getCreate_time())
                .setText(R.id.collectCount, entity.getNice_number())
                .setGone(R.id.isPosterIv, !entity.getUser_id().equals(entity.getDynamicUserId()));

        final LikeButton childLikeButton = helper.getView(R.id.childLikeButton);
        childLikeButton.setLiked(entity.getNice_status() == 1);
        childLikeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (getAdapter() != null && getAdapter().getOnItemChildClickListener() != null) {
                    // getLayoutPosition is read at tap time, so it gives the row's current
                    // position even after rows above were inserted or removed.
                    getAdapter().getOnItemChildClickListener().onItemChildClick(getAdapter(), childLikeButton, helper.getLayoutPosition());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (getAdapter() != null && getAdapter().getOnItemChildClickListener() != null) {
                    getAdapter().getOnItemChildClickListener().onItemChildClick(getAdapter(), childLikeButton, helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.childLikeLayout).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                // Tapping anywhere in the like area goes through the button's own click, so the
                // state toggles and the listener fires just as for a direct tap.
                childLikeButton.performClick();
            }
        });
    }
}
