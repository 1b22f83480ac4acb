/*
 * Connects SellerCenterActivity's layout to the activity. It looks up the ad RecyclerView and five
 * TextViews and stores them in the activity's fields. It also attaches a debounced click listener
 * to eight views, and every one of them forwards to the single target.onClick, which has to tell
 * the views apart by id. Each clickable view is also kept in a field of its own so that unbind can
 * detach its listener. Construction must come after the layout is in place, because any missing id
 * fails the lookup, and unbind works only once.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class SellerCenterActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, and that null also marks
     * the bindings as already cleared.
     */
    private SellerCenterActivity target;

    private View view7f0902c3;
    private View view7f090467;
    private View view7f0903ea;
    private View view7f09043b;
    private View view7f09048b;
    private View view7f090433;
    private View view7f0903d5;
    private View view7f090308;

    public SellerCenterActivity_ViewBinding(SellerCenterActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SellerCenterActivity_ViewBinding(final SellerCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the description string, when the id is absent or
        // the view is not a RecyclerView, instead of leaving the field null.
        target.adList = Utils.findRequiredViewAsType(source, R.id.adList, "field 'adList'", RecyclerView.class);
        // The view is looked up once and serves both the field and the click listener; castView
        // then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.lookMoreAdTv, "field 'lookMoreAdTv' and method 'onClick'");
        target.lookMoreAdTv = Utils.castView(view, R.id.lookMoreAdTv, "field 'lookMoreAdTv'", TextView.class);
        // Kept so that unbind can remove this listener; the other view fields below play the same
        // role for their own views.
        view7f0902c3 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toBeDeliveredTv, "field 'toBeDeliveredTv' and method 'onClick'");
        target.toBeDeliveredTv = Utils.castView(view, R.id.toBeDeliveredTv, "field 'toBeDeliveredTv'", TextView.class);
        view7f090467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shippedTv, "field 'shippedTv' and method 'onClick'");
        target.shippedTv = Utils.castView(view, R.id.shippedTv, "field 'shippedTv'", TextView.class);
        view7f0903ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.successTv, "field 'successTv' and method 'onClick'");
        target.successTv = Utils.castView(view, R.id.successTv, "field 'successTv'", TextView.class);
        view7f09043b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tradingClosedTv, "field 'tradingClosedTv' and method 'onClick'");
        target.tradingClosedTv = Utils.castView(view, R.id.tradingClosedTv, "field 'tradingClosedTv'", TextView.class);
        view7f09048b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last three views are only clickable and no activity field receives them, so the
        // activity sees them only as the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.storeManageLayout, "method 'onClick'");
        view7f090433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sellManageLayout, "method 'onClick'");
        view7f0903d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderManageTv, "method 'onClick'");
        view7f090308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SellerCenterActivity target = this.target;
        // A second call throws here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views it was given.
        target.adList = null;
        target.lookMoreAdTv = null;
        target.toBeDeliveredTv = null;
        target.shippedTv = null;
        target.successTv = null;
        target.tradingClosedTv = null;

        // Listeners are detached before the fields are nulled, because each anonymous listener
        // holds the target activity.
        view7f0902c3.setOnClickListener(null);
        view7f0902c3 = null;
        view7f090467.setOnClickListener(null);
        view7f090467 = null;
        view7f0903ea.setOnClickListener(null);
        view7f0903ea = null;
        view7f09043b.setOnClickListener(null);
        view7f09043b = null;
        view7f09048b.setOnClickListener(null);
        view7f09048b = null;
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f0903d5.setOnClickListener(null);
        view7f0903d5 = null;
        view7f090308.setOnClickListener(null);
        view7f090308 = null;
    }
}
