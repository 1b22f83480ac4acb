/*
 * Wires the activity's apply-immediately view to the activity's onClick through a debouncing
 * listener. unbind removes that wiring.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class AuthLandPageActivity_ViewBinding implements Unbinder {
	private AuthLandPageActivity target;

	private View view7f080064;

	/**
	 * Uses the window's decor view as the root for view lookups, so the content view must already
	 * be set.
	 */
	public AuthLandPageActivity_ViewBinding(AuthLandPageActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AuthLandPageActivity_ViewBinding(final AuthLandPageActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.applyImmediatelyTv, "method 'onClick'");
		view7f080064 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Calling unbind a second time throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view7f080064.setOnClickListener(null);
		view7f080064 = null;
	}
}
