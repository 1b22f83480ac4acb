/*
 * Finds the four SwitchCompat views of NotifySettingActivity by id, assigns them to its fields,
 * and nulls them in unbind. The one-argument constructor uses the activity window's decor view as
 * the search root. findRequiredViewAsType fails if an id is missing or the view is not a
 * SwitchCompat, so the layout and the fields must stay in step. unbind throws when run a second
 * time.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  private NotifySettingActivity target;

  public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifySettingActivity_ViewBinding(NotifySettingActivity target, View source) {
    this.target = target;

    target.notifySwitch = Utils.findRequiredViewAsType(source, R.id.notifySwitch, "field 'notifySwitch'", SwitchCompat.class);
    target.niceSwitch = Utils.findRequiredViewAsType(source, R.id.niceSwitch, "field 'niceSwitch'", SwitchCompat.class);
    target.followSwitch = Utils.findRequiredViewAsType(source, R.id.followSwitch, "field 'followSwitch'", SwitchCompat.class);
    target.commentSwitch = Utils.findRequiredViewAsType(source, R.id.commentSwitch, "field 'commentSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    NotifySettingActivity target = this.target;
    // The target is cleared before the fields are nulled, so any later unbind call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifySwitch = null;
    target.niceSwitch = null;
    target.followSwitch = null;
    target.commentSwitch = null;
  }
}
