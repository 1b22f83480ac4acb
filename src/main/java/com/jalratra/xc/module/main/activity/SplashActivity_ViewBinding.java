/*
 * Butter Knife view binding for SplashActivity: the constructors look up logoIv, animLogo and
 * delayTimeTv in the given root view, or in the window's decor view by default, and assign them to
 * the activity's fields, failing if a view is missing or has the wrong type.
 */
package com.jalratra.xc.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalratra.xc.R;
import com.jalratra.xc.widget.AnimLogoView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
    target.animLogo = Utils.findRequiredViewAsType(source, R.id.animLogo, "field 'animLogo'", AnimLogoView.class);
    target.delayTimeTv = Utils.findRequiredViewAsType(source, R.id.delayTimeTv, "field 'delayTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // unbind() works once: target is cleared first, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.animLogo = null;
    target.delayTimeTv = null;
  }
}
