/*
 * Connects UserInfoActivity to its layout. It looks up six display fields and six clickable views
 * by id, storing them on the activity or in its own fields, and routes every click to the
 * activity's onClick. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. unbind is the teardown counterpart and may run only
 * once.
 */
package com.jalratra.xc.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private UserInfoActivity target;
    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener. Which id each
     * field holds is set in the constructor.
     */
    private View view7f09007b;

    private View view7f09035b;

    private View view7f0902e2;

    private View view7f0903e2;

    private View view7f090334;

    private View view7f0904d8;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // userIcon is both a bound field and a click target, so it is found once, cast to
        // ImageView, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.userIcon, "field 'userIcon' and method 'onClick'");
        target.userIcon = Utils.castView(view, R.id.userIcon, "field 'userIcon'", ImageView.class);
        view7f0904d8 = view;
        // The debouncing listener ignores a click that follows another too quickly, then forwards
        // the click to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views. findRequiredViewAsType throws if the id is missing or the view has
        // another type.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
        target.personalProfileTv = Utils.findRequiredViewAsType(source, R.id.personalProfileTv, "field 'personalProfileTv'", TextView.class);
        // The layout rows have no fields on the activity; they are held only in this object.
        view = Utils.findRequiredView(source, R.id.nameLayout, "method 'onClick'");
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sexLayout, "method 'onClick'");
        view7f0903e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressLayout, "method 'onClick'");
        view7f09007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneLayout, "method 'onClick'");
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profileLayout, "method 'onClick'");
        view7f09035b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.userIcon = null;
        target.nameTv = null;
        target.sexTv = null;
        target.addressTv = null;
        target.phoneTv = null;
        target.personalProfileTv = null;

        // Listeners are removed before the references are dropped, so clicks after unbind no
        // longer reach the activity.
        view7f0904d8.setOnClickListener(null);
        view7f0904d8 = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
        view7f0903e2.setOnClickListener(null);
        view7f0903e2 = null;
        view7f09007b.setOnClickListener(null);
        view7f09007b = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f09035b.setOnClickListener(null);
        view7f09035b = null;
    }
}
