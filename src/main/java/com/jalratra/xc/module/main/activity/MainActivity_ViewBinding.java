/*
 * Binds MainActivity's tab pager and four tab icons. Each icon is set as a field on the target,
 * and its click goes through a DebouncingOnClickListener to target.onClick. Each clickable view is
 * also kept in this binding, so unbind can remove its listener. unbind works once, and a second
 * call throws.
 */
package com.jalratra.xc.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalratra.xc.R;

/**
 * ButterKnife binding, written by hand in the generated style (the annotation processor does not run
 * in this build): the tab pager and the four tab icons, whose clicks go to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is what rejects a second unbind.
   */
  private MainActivity target;

  /**
   * Kept apart from target.ivTabOne, so unbind can still clear the listener after the target's
   * fields are nulled.
   */
  private View ivTabOneView;

  private View ivTabTwoView;

  private View ivTabThreeView;

  private View ivTabFourView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, when the id is missing or the view is not a ViewPager.
    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vpTab, "field 'vpTab'", ViewPager.class);
    // Found and cast in two steps, because the same view is needed both as the field and as the
    // listener host. The description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.ivTabOne, "field 'ivTabOne' and method 'onClick'");
    target.ivTabOne = Utils.castView(view, R.id.ivTabOne, "field 'ivTabOne'", ImageView.class);
    ivTabOneView = view;
    // ButterKnife's debouncing listener drops a click that comes before an earlier bound click has
    // been handled, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTabTwo, "field 'ivTabTwo' and method 'onClick'");
    target.ivTabTwo = Utils.castView(view, R.id.ivTabTwo, "field 'ivTabTwo'", ImageView.class);
    ivTabTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTabThree, "field 'ivTabThree' and method 'onClick'");
    target.ivTabThree = Utils.castView(view, R.id.ivTabThree, "field 'ivTabThree'", ImageView.class);
    ivTabThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four tabs call the same target.onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ivTabFour, "field 'ivTabFour' and method 'onClick'");
    target.ivTabFour = Utils.castView(view, R.id.ivTabFour, "field 'ivTabFour'", ImageView.class);
    ivTabFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.vpTab = null;
    target.ivTabOne = null;
    target.ivTabTwo = null;
    target.ivTabThree = null;
    target.ivTabFour = null;

    // Removing each listener drops the views' references to the target activity.
    ivTabOneView.setOnClickListener(null);
    ivTabOneView = null;
    ivTabTwoView.setOnClickListener(null);
    ivTabTwoView = null;
    ivTabThreeView.setOnClickListener(null);
    ivTabThreeView = null;
    ivTabFourView.setOnClickListener(null);
    ivTabFourView = null;
  }
}
