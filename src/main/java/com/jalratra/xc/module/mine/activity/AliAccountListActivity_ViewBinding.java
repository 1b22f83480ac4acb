/*
 * Looks up AliAccountListActivity's action bar, state view, refresh layout, list and add button by
 * id when constructed. It connects the add button's clicks to the activity and clears all of these
 * in unbind.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AliAccountListActivity_ViewBinding implements Unbinder {
  private AliAccountListActivity target;

  private View addAddressTvView;

  public AliAccountListActivity_ViewBinding(AliAccountListActivity target) {
    // Views are searched from the window's decor view, which holds them only after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AliAccountListActivity_ViewBinding(AliAccountListActivity target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // addAddressTv is both a bound field and a click target. The single lookup is cast for the
    // field and also kept in addAddressTvView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.addAddressTv, "field 'addAddressTv' and method 'onClick'");
    target.addAddressTv = Utils.castView(view, R.id.addAddressTv, "field 'addAddressTv'", TextView.class);
    addAddressTvView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliAccountListActivity target = this.target;
    // Calling unbind twice throws. Afterwards the activity's bound view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
    target.addAddressTv = null;

    addAddressTvView.setOnClickListener(null);
    addAddressTvView = null;
  }
}
