/*
 * Binds a top-level comment row (view type 0) from a CommentBean.ListBean: avatar, like button,
 * author, plain content, time and like count. Tapping the avatar opens the user's detail screen.
 * Like and unlike both go to the adapter's item-child click listener, with collectView as the view
 * and the row's current layout position. That listener handles the request and any bean update.
 */
package com.jalratra.xc.module.main.adapter.comment;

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
import com.jalratra.xc.widget.like.LikeButton;
import com.jalratra.xc.widget.like.OnLikeListener;

public class RootNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_dialog_comment;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // The cast relies on getItemType sending only level-1 ListBean nodes to type 0.
        CommentBean.ListBean entity = (CommentBean.ListBean) data;

        ImageView imageView = helper.getView(R.id.headImg);
        ImageLoader.userIcon(imageView, entity.getUser_photo());
        imageView.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                UserDetailActivity.start(getContext(), entity.getUser_id());
            }
        });

        final LikeButton collectView = helper.getView(R.id.collectView);
        // A nice_status of 1 shows the liked state; any other value shows unliked.
        collectView.setLiked(entity.getNice_status() == 1);
        collectView.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (getAdapter() != null && getAdapter().getOnItemChildClickListener() != null) {
                    getAdapter().getOnItemChildClickListener().onItemChildClick(getAdapter(), collectView, helper.getLayoutPosition());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (getAdapter() != null && getAdapter().getOnItemChildClickListener() != null) {
                    getAdapter().getOnItemChildClickListener().onItemChildClick(getAdapter(), collectView, helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.collectLayout).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                // Makes the whole like area act as the button, so it uses the same toggle and
                // listener path.
                collectView.performClick();
            }
        });

        helper.setText(R.id.authorNameTv, entity.getUser_name())
                .setText(R.id.commentContentTv, entity.getContent())
                .setText(R.id.timeTv, entity.getCreate_time())
                .setText(R.id.collectCount, entity.getNice_number())
                .setGone(R.id.isPosterIv, !entity.getUser_id().equals(entity.getDynamicUserId()));
    }
}
