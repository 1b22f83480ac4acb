/*
 * Binds the detail screen's views to the fields of a DynamicDetailActivity and sends taps on nine
 * views to its onClick(View). The constructor looks up each view by id under a root view, casts it
 * to the field's type and stores it on the activity. Views that take taps are also kept in this
 * object, so unbind() can later detach their listeners. unbind() may run only once: it clears the
 * activity's fields and these references, then marks the binding spent.
 */
package com.jalratra.xc.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalratra.xc.R;
import com.jalratra.xc.widget.like.LikeButton;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(), so a null value here means the bindings
   * are already gone.
   */
  private DynamicDetailActivity target;

  /**
   * Each clickable view is held here, apart from the activity's field, so unbind() can remove its
   * listener; icBack, editCommentTv, commentTvOne and collectLayout have no activity field at all
   * and are reachable only through these references.
   */
  private View headImgView;

  private View attentionTvView;

  private View disLikeTvView;

  private View shareTvView;

  private View commentTvView;

  private View icBackView;

  private View editCommentTvView;

  private View commentTvOneView;

  private View collectLayoutView;

  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string goes
    // into that error to name the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onClick'");
    // castView fails with the same description if the view found is not an ImageView, so a layout
    // change of widget type shows up here at bind time.
    target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", ImageView.class);
    headImgView = view;
    // Every click listener in this constructor forwards to the one onClick(View), which must tell
    // the views apart by the view passed in; ButterKnife's debouncing listener drops rapid repeat
    // clicks, not only on this view but across all its listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and only the activity keeps a
    // reference to them.
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attentionTv, "field 'attentionTv' and method 'onClick'");
    target.attentionTv = Utils.castView(view, R.id.attentionTv, "field 'attentionTv'", TextView.class);
    attentionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.skuLayout = Utils.findRequiredViewAsType(source, R.id.skuLayout, "field 'skuLayout'", LinearLayout.class);
    target.topicFlagLayout = Utils.findRequiredViewAsType(source, R.id.topicFlagLayout, "field 'topicFlagLayout'", LinearLayout.class);
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.commentCountTv, "field 'commentCountTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RectangleIndicator.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disLikeTv, "field 'disLikeTv' and method 'onClick'");
    target.disLikeTv = Utils.castView(view, R.id.disLikeTv, "field 'disLikeTv'", TextView.class);
    disLikeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customUserHeadIv = Utils.findRequiredViewAsType(source, R.id.customUserHeadIv, "field 'customUserHeadIv'", RoundedImageView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shareTv, "field 'shareTv' and method 'onClick'");
    target.shareTv = Utils.castView(view, R.id.shareTv, "field 'shareTv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentTv, "field 'commentTv' and method 'onClick'");
    target.commentTv = Utils.castView(view, R.id.commentTv, "field 'commentTv'", TextView.class);
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectView = Utils.findRequiredViewAsType(source, R.id.collectView, "field 'collectView'", LikeButton.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    // Bound for its click only: the activity has no icBack field, so this reference is the one
    // unbind() uses.
    view = Utils.findRequiredView(source, R.id.icBack, "method 'onClick'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editCommentTv, "method 'onClick'");
    editCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentTvOne, "method 'onClick'");
    commentTvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLayout, "method 'onClick'");
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so an exception later in this method still leaves the
    // binding marked as spent.
    this.target = null;

    target.headImg = null;
    target.authorName = null;
    target.addressTv = null;
    target.attentionTv = null;
    target.titleTv = null;
    target.descTv = null;
    target.skuLayout = null;
    target.topicFlagLayout = null;
    target.commentCountTv = null;
    target.banner = null;
    target.indicator = null;
    target.time = null;
    target.disLikeTv = null;
    target.customUserHeadIv = null;
    target.commentList = null;
    target.shareTv = null;
    target.commentTv = null;
    target.collectView = null;
    target.collectTv = null;

    // Removing each listener drops the anonymous classes, which capture target, so the views no
    // longer keep the activity reachable after unbind.
    headImgView.setOnClickListener(null);
    headImgView = null;
    attentionTvView.setOnClickListener(null);
    attentionTvView = null;
    disLikeTvView.setOnClickListener(null);
    disLikeTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    editCommentTvView.setOnClickListener(null);
    editCommentTvView = null;
    commentTvOneView.setOnClickListener(null);
    commentTvOneView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
  }
}
