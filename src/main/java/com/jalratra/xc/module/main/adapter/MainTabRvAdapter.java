/*
 * Binds each DynamicListBean to an rv_item_main_tab card. The card shows a cover image sized to
 * the item's real width and height, the author's avatar and name, the title, a like button and its
 * count. Like toggles are reported through the base adapter's item child click listener. The whole
 * item view is passed as the clicked view, not the button.
 */
package com.jalratra.xc.module.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.like.LikeButton;
import com.jalratra.xc.widget.like.OnLikeListener;

/**
 * This class registers no child click ids, so the item child click events it sends come only from
 * the like button below.
 */
public class MainTabRvAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> implements LoadMoreModule {
    public MainTabRvAdapter() {
        super(R.layout.rv_item_main_tab, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean contentBean) {
        ImageView bgCover = helper.getView(R.id.image);
        // The cast assumes the parent is a RelativeLayout. The size is set before loading, so the
        // layout and ImageLoader use the same box.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgCover.getLayoutParams();
        layoutParams.width = contentBean.getRealWidth();
        layoutParams.height = contentBean.getRealHeight();
        bgCover.setLayoutParams(layoutParams);

        ImageLoader.image(bgCover, contentBean.getRealWidth(), contentBean.getRealHeight(), contentBean.getCover());
        ImageLoader.userIcon((ImageView) helper.getView(R.id.headImg), contentBean.getUser_photo());

        LikeButton collectView = helper.getView(R.id.collectView);
        collectView.setLiked(contentBean.getNice_status() == 1);
        collectView.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // liked and unLiked send the same event, so the listener has to decide from
                // nice_status what to do.
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(MainTabRvAdapter.this, helper.itemView,
                            helper.getLayoutPosition());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(MainTabRvAdapter.this, helper.itemView,
                            helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.collectLayout).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View view) {
                // Taps anywhere in the layout are passed on to the like button.
                collectView.performClick();
            }
        });

        TextView authorTv = helper.getView(R.id.author);
        // auth_status 2 adds the origin icon to the right of the name. Other values clear it for
        // recycled rows.
        if (contentBean.getAuth_status() == 2) {
            authorTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
        } else {
            authorTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        helper.setText(R.id.titleTv, contentBean.getTitle())
                .setText(R.id.author, contentBean.getUser_name())
                .setText(R.id.collectCount, !TextUtils.isEmpty(contentBean.getNice_number()) && contentBean.getNice_number().equals("0")
                        ? "" : contentBean.getNice_number())
                //是否为视频
                .setVisible(R.id.playIcon, !(TextUtils.isEmpty(contentBean.getImg_type()) || contentBean.getImg_type().equals("img")));
    }
}
