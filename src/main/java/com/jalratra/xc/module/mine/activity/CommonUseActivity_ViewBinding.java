/*
 * Binds CommonUseActivity's autoplay switch and cache size label by id and sends taps on the cache
 * row to the activity's onClick. unbind releases all of these.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class CommonUseActivity_ViewBinding implements Unbinder {
  private CommonUseActivity target;

  private View rlCacheLayoutView;

  public CommonUseActivity_ViewBinding(CommonUseActivity target) {
    // Views are searched from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommonUseActivity_ViewBinding(CommonUseActivity target, View source) {
    this.target = target;

    View view;
    target.autoPlayVideoSwitch = Utils.findRequiredViewAsType(source, R.id.autoPlayVideoSwitch, "field 'autoPlayVideoSwitch'", SwitchCompat.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cacheSizeTv, "field 'cacheSizeTv'", TextView.class);
    // The cache row is not an activity field. Its view is kept here only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.rlCacheLayout, "method 'onClick'");
    rlCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonUseActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoPlayVideoSwitch = null;
    target.cacheSizeTv = null;

    rlCacheLayoutView.setOnClickListener(null);
    rlCacheLayoutView = null;
  }
}
