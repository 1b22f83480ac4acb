/*
 * Binds the action bar, the current-phone label and the new-phone input of InputPhoneActivity by
 * id, casting each to its expected view type. unbind clears all three fields. The one-argument
 * constructor searches the window's decor view. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class InputPhoneActivity_ViewBinding implements Unbinder {
  private InputPhoneActivity target;

  public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputPhoneActivity_ViewBinding(InputPhoneActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.oldPhoneTv = Utils.findRequiredViewAsType(source, R.id.oldPhoneTv, "field 'oldPhoneTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
  }

  @Override
  public void unbind() {
    InputPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.oldPhoneTv = null;
    target.phoneEt = null;
  }
}
