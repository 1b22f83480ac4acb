/*
 * Looks up TabFragment's five views by id and assigns them, and routes topicTab clicks to the
 * fragment's onClick through a DebouncingOnClickListener. unbind clears the fields and detaches
 * that listener. A missing view or one of the wrong type fails the lookup.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View topicTabView;

  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.mi = Utils.findRequiredViewAsType(source, R.id.mi, "field 'mi'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topicTab, "field 'topicTab' and method 'onClick'");
    target.topicTab = Utils.castView(view, R.id.topicTab, "field 'topicTab'", ImageView.class);
    topicTabView = view;
    // DebouncingOnClickListener drops a click that follows another within the same short window,
    // so a quick double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topicLayout, "field 'topicLayout'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vpTab, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabFragment target = this.target;
    // unbind can run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.mi = null;
    target.topicTab = null;
    target.topicLayout = null;
    target.vp = null;

    // Detaching the listener stops a later click from calling onClick on a fragment whose fields
    // are already null.
    topicTabView.setOnClickListener(null);
    topicTabView = null;
  }
}
