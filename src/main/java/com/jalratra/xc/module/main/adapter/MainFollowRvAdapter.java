/*
 * Binds each DynamicListBean feed entry to an rv_item_attention_tab row. A row holds a sized image
 * banner, a like button, author details, counters, a nested flex list of topic labels and up to
 * three comment previews. Taps on the share icon, the comment block and the comment count reach
 * the base adapter's item child click listener. Like toggles go to the separate
 * OnLikeClickListener that the host sets. Each bind builds a new banner adapter and a new label
 * adapter, and clears and rebuilds the comment views, because rows are recycled across items.
 * Banner and label taps open the detail or topic screens themselves.
 */
package com.jalratra.xc.module.main.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalratra.xc.R;
import com.jalratra.xc.module.main.activity.DynamicDetailActivity;
import com.jalratra.xc.module.main.activity.TopicDetailActivity;
import com.jalratra.xc.module.main.activity.VideoDetailActivity;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.Spanny;
import com.jalratra.xc.widget.like.LikeButton;
import com.jalratra.xc.widget.like.OnLikeListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadMoreModule lets the base adapter add its load-more handling to this list. The data starts as
 * null and the host supplies it later.
 */
public class MainFollowRvAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> implements LoadMoreModule {
    public MainFollowRvAdapter() {
        super(R.layout.rv_item_attention_tab, null);
        // Only these three ids are registered for child clicks. The like button is not one of them
        // and reports through likeClickListener instead.
        addChildClickViewIds(R.id.shareIv, R.id.commentLayout, R.id.commentTv);
    }

    /**
     * Optional. When it is null, like toggles are not reported anywhere.
     */
    private OnLikeClickListener likeClickListener;

    public OnLikeClickListener getLikeClickListener() {
        return likeClickListener;
    }

    public void setLikeClickListener(OnLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DynamicListBean item) {
        ImageLoader.userIcon((ImageView) helper.getView(R.id.headImg), item.getUser_photo());

        // Picture posts (img_type "img") show all of their images. Any other type, including an
        // empty one, shows only the single cover.
        List<String> imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImg_type()) && item.getImg_type().equals("img")) {
            imgs.addAll(item.getImgs());
        } else {
            imgs.add(item.getCover());
        }
        Banner<String, BannerImageAdapter<String>> banner = helper.getView(R.id.banner);

        //计算宽高
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The cast assumes the banner's parent is a FrameLayout. The item's precomputed real width
        // and height set the box, so the row takes the image's shape before the image loads.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) layoutParams;
        layoutParams1.width = item.getRealWidth();
        layoutParams1.height = item.getRealHeight();
        banner.setLayoutParams(layoutParams1);

        // A new banner adapter is made on each bind because it captures this item's image list and
        // size.
        banner.setAdapter(new BannerImageAdapter<String>(imgs) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                // The image is requested at the same real size that was given to the banner.
                ImageLoader.image(holder.imageView, item.getRealWidth(), item.getRealHeight(), data);
            }
        })
                .setIndicator((Indicator) helper.getView(R.id.indicator), false)
                .setIndicatorWidth((int) BannerUtils.dp2px(7f), (int) BannerUtils.dp2px(14f))
                .setIndicatorHeight((int) BannerUtils.dp2px(7f))
                .setIndicatorGravity(1)
                .setIndicatorSelectedColor(Color.parseColor("#921722"))
                .setIndicatorNormalColor(Color.parseColor("#D8D8D8"))
                .setIndicatorSpace((int) BannerUtils.dp2px(4f))
                .setIndicatorRadius((int) BannerUtils.dp2px(3f))
                .setOnBannerListener((data, position) -> ClickHelper.onlyFirstIgnoreView(banner, view -> {
                    // A tap on any page opens the whole post rather than the tapped image. Picture
                    // posts go to DynamicDetailActivity and every other type goes to
                    // VideoDetailActivity.
                    if (!TextUtils.isEmpty(item.getImg_type()) && item.getImg_type().equals("img")) {
                        DynamicDetailActivity.start(getContext(), item.getId(), false);
                    } else {
                        VideoDetailActivity.start(getContext(), item.getId(), false);
                    }
                }));
        LikeButton collectView = helper.getView(R.id.collectView);
        // nice_status 1 shows the button as liked. Any other value shows it as not liked.
        collectView.setLiked(item.getNice_status() == 1);
        collectView.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (getLikeClickListener() != null) {
                    getLikeClickListener().onLikeClick(item, helper.getLayoutPosition());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (getLikeClickListener() != null) {
                    getLikeClickListener().onLikeClick(item, helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.collectLayout).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View view) {
                // Taps anywhere in the surrounding layout are passed on to the like button through
                // performClick.
                collectView.performClick();
            }
        });

        TextView authorTv = helper.getView(R.id.authorTv);
        // auth_status 2 puts the ic_place_of_origin drawable to the right of the name. Other
        // values clear it, so a recycled row does not keep the icon.
        if (item.getAuth_status() == 2) {
            authorTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
        } else {
            authorTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Time and address collapse when they are empty. The play icon shows only for type
        // "video". The dot indicator is hidden when the banner has one image or none.
        helper.setText(R.id.authorTv, item.getUser_name())
                .setText(R.id.timeTv, item.getCreate_time())
                .setText(R.id.addressTv, item.getAddress())
                .setText(R.id.desc, item.getTitle())
                .setText(R.id.commentTv, item.getComment_number())
                .setText(R.id.collectTv, item.getNice_number())
                .setGone(R.id.timeTv, TextUtils.isEmpty(item.getCreate_time()))
                .setGone(R.id.addressTv, TextUtils.isEmpty(item.getAddress()))
                .setVisible(R.id.playIcon, !TextUtils.isEmpty(item.getImg_type()) && item.getImg_type().equals("video"))
                .setGone(R.id.indicator, imgs.size() <= 1);

        //话题标签
        RecyclerView topicFlagRv = helper.getView(R.id.topicFlagRv);
        // FlexboxLayoutManager wraps the labels onto new lines. A new layout manager and adapter
        // are set on each bind.
        topicFlagRv.setLayoutManager(new FlexboxLayoutManager(getContext()));
        // Inside this inner adapter, helper and item hide the outer ones, and item is a single
        // LabelBean.
        BaseQuickAdapter<LabelBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.rv_item_topic_flag, item.getLabel_names()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, LabelBean item) {
                helper.setText(R.id.type, item.getName());
            }
        };
        topicFlagRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LabelBean lb = mAdapter.getItem(position);
            // The guard skips positions that have no item. Otherwise the tapped label itself is
            // passed to TopicDetailActivity.
            if (lb == null) return;
            ClickHelper.onlyFirstIgnoreView(view, view1 -> TopicDetailActivity.start(getContext(), lb));
        });

        //评论
        LinearLayout commentLayout = helper.getView(R.id.commentLayout);
        List<CommentBean.ListBean> commentList = item.getComments();
        // The old previews must be removed first because the row is recycled. Without this,
        // comments from earlier items would pile up.
        commentLayout.removeAllViews();

        // A null or empty comment list hides the whole comment block.
        if (commentList == null || commentList.isEmpty()) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            // At most three comments are shown. subList is a view over the item's own list, so
            // five comments show indices 0 to 2.
            List<CommentBean.ListBean> finalCl = commentList.size() > 3 ? commentList.subList(0, 3) : commentList;
            for (int i = 0; i < finalCl.size(); i++) {
                // Each preview is a TextView built in code, with 11sp text, centred vertically,
                // and 5dp of bottom padding.
                TextView commentView = new TextView(getContext());
                commentView.setTextSize(11f);
                commentView.setGravity(Gravity.CENTER_VERTICAL);
                commentView.setPadding(0, 0, 0,
                        (int) DisplayInfoUtils.getInstance().dp2px(5));
                commentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                // The user name and a full-width colon get a bold StyleSpan, and the comment
                // content is added after them.
                commentView.setText(new Spanny(finalCl.get(i).getUser_name() + "：", new StyleSpan(Typeface.BOLD))
                        .append(finalCl.get(i).getContent()));
                commentLayout.addView(commentView);
            }
        }
    }

    /**
     * Receives the bound item and the row's layout position, for both like and unlike taps.
     */
    public interface OnLikeClickListener {
        void onLikeClick(DynamicListBean item, int pos);
    }
}
