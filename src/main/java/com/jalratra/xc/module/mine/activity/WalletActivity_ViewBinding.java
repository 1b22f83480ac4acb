/*
 * Binds WalletActivity's action bar, balance text, state view and coupon list by id. It sends
 * clicks on the recharge and withdraw rows to the activity's onClick through debouncing listeners.
 * unbind clears those fields, detaches both listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;
    private View toRechargeLayout;
    private View toWithdrawLayout;

    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent from the layout or the view has a different
        // type.
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.couponsList = Utils.findRequiredViewAsType(source, R.id.couponsList, "field 'couponsList'", RecyclerView.class);
        // The recharge and withdraw rows are kept only here, so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.toRechargeLayout, "method 'onClick'");
        toRechargeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toWithdrawLayout, "method 'onClick'");
        toWithdrawLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.balanceTv = null;
        target.msv = null;
        target.couponsList = null;

        // Listeners are detached before the fields are cleared, so clicks after unbind no longer
        // reach the activity.
        toRechargeLayout.setOnClickListener(null);
        toRechargeLayout = null;
        toWithdrawLayout.setOnClickListener(null);
        toWithdrawLayout = null;
    }
}
