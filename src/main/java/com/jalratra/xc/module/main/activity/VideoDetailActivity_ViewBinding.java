/*
 * Binds VideoDetailActivity's player and its author, content, time and SKU views as plain fields.
 * It also binds seven clickable views, and each click goes through a DebouncingOnClickListener to
 * target.onClick. Six of those views are also set as target fields; editCommentTv is wired for
 * clicks only. The seven views are kept here so unbind can remove their listeners, and unbind
 * works only once.
 */
package com.jalratra.xc.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalratra.xc.R;
import com.jalratra.xc.widget.ExpandableTextView;
import com.jalratra.xc.widget.like.LikeButton;
import com.yc.video.player.VideoPlayer;

/**
 * ButterKnife binding, written by hand in the generated style (the annotation processor does not run
 * in this build): the player, author, content and action views; clicks go to onClick.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a later unbind throw.
   */
  private VideoDetailActivity target;

  private View commentTvView;

  private View shareTvView;

  private View collectTvView;

  private View headImgView;

  private View attentionTvView;

  private View editCommentTvView;

  /**
   * Kept for unbind, like the other six clickable views, apart from any target field.
   */
  private View maskingLayoutView;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The field mVideoPlayer is bound to the view with id videoPlayer; the field name and the id
    // differ.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", VideoPlayer.class);
    // The seven views from the player to skuLayout have no listener, so none of them is kept here.
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.topicFlagLayout = Utils.findRequiredViewAsType(source, R.id.topicFlagLayout, "field 'topicFlagLayout'", LinearLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", ExpandableTextView.class);
    target.collectView = Utils.findRequiredViewAsType(source, R.id.collectView, "field 'collectView'", LikeButton.class);
    target.timeAndAddressTv = Utils.findRequiredViewAsType(source, R.id.timeAndAddressTv, "field 'timeAndAddressTv'", TextView.class);
    target.skuLayout = Utils.findRequiredViewAsType(source, R.id.skuLayout, "field 'skuLayout'", LinearLayout.class);
    // commentTv is both a field and a click source, so it is found, cast, kept and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.commentTv, "field 'commentTv' and method 'onClick'");
    target.commentTv = Utils.castView(view, R.id.commentTv, "field 'commentTv'", TextView.class);
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share, collect, avatar and follow use the same order, and each sends its click to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.shareTv, "field 'shareTv' and method 'onClick'");
    target.shareTv = Utils.castView(view, R.id.shareTv, "field 'shareTv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectTv, "field 'collectTv' and method 'onClick'");
    target.collectTv = Utils.castView(view, R.id.collectTv, "field 'collectTv'", TextView.class);
    collectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar is cast to ImageView; any other view type under this id throws at bind time.
    view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onClick'");
    target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", ImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionTv, "field 'attentionTv' and method 'onClick'");
    target.attentionTv = Utils.castView(view, R.id.attentionTv, "field 'attentionTv'", TextView.class);
    attentionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editCommentTv has no target field, so only its listener is kept and cleared. The description
    // string therefore names only the method.
    view = Utils.findRequiredView(source, R.id.editCommentTv, "method 'onClick'");
    editCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maskingLayout, "field 'maskingLayout' and method 'onClick'");
    // Cast to plain View, so any view type under this id is accepted.
    target.maskingLayout = Utils.castView(view, R.id.maskingLayout, "field 'maskingLayout'", View.class);
    maskingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // maskingLayout is the seventh and last clickable view; unbind clears the same seven.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    // Nulls all thirteen target fields: the seven plain views and the six clickable views that
    // have fields.
    target.mVideoPlayer = null;
    target.headImg = null;
    target.authorName = null;
    target.attentionTv = null;
    target.topicFlagLayout = null;
    target.contentTv = null;
    target.commentTv = null;
    target.collectView = null;
    target.collectTv = null;
    target.shareTv = null;
    target.maskingLayout = null;
    target.timeAndAddressTv = null;
    target.skuLayout = null;

    // Removing each listener drops the views' references to the activity, since each listener
    // captures target.
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    collectTvView.setOnClickListener(null);
    collectTvView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    attentionTvView.setOnClickListener(null);
    attentionTvView = null;
    // editCommentTv's listener is cleared even though it never had a target field.
    editCommentTvView.setOnClickListener(null);
    editCommentTvView = null;
    maskingLayoutView.setOnClickListener(null);
    maskingLayoutView = null;
  }
}
