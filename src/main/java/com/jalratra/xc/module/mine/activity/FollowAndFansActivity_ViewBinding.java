/*
 * Binds the action bar of FollowAndFansActivity to its abc field by id and clears it on unbind.
 * The one-argument constructor searches the activity window's decor view. unbind throws if the
 * binding was already cleared.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FollowAndFansActivity_ViewBinding implements Unbinder {
  private FollowAndFansActivity target;

  public FollowAndFansActivity_ViewBinding(FollowAndFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowAndFansActivity_ViewBinding(FollowAndFansActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    FollowAndFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
  }
}
