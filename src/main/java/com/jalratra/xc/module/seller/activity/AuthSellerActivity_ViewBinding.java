/*
 * Looks up the seller identity form's views by id and stores them in the activity's fields. Clicks
 * on both photo slots, the submit button and the agreement text are routed to the activity's
 * onClick through debouncing listeners. Each clickable view is also kept here so unbind can detach
 * its listener, and unbind clears the activity's fields as well.
 */
package com.jalratra.xc.module.seller.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalratra.xc.R;

public class AuthSellerActivity_ViewBinding implements Unbinder {
	private AuthSellerActivity target;

	private View view7f080222;

	private View view7f080223;

	private View view7f080064;

	private View view7f0801dd;

	public AuthSellerActivity_ViewBinding(AuthSellerActivity target) {
		// Uses the window's decor view as the lookup root, so the content view must be set first.
		this(target, target.getWindow().getDecorView());
	}

	public AuthSellerActivity_ViewBinding(final AuthSellerActivity target, View source) {
		this.target = target;

		View view;
		target.realNameEt = Utils.findRequiredViewAsType(source, R.id.realNameEt, "field 'realNameEt'", EditText.class);
		target.idCardNumEt = Utils.findRequiredViewAsType(source, R.id.idCardNumEt, "field 'idCardNumEt'", EditText.class);
		// findRequiredView throws if the id is missing, and castView checks the type. A layout
		// mismatch therefore fails at bind time rather than on first use.
		view = Utils.findRequiredView(source, R.id.placeFrontIv, "field 'placeFrontIv' and method 'onClick'");
		target.placeFrontIv = Utils.castView(view, R.id.placeFrontIv, "field 'placeFrontIv'", ImageView.class);
		view7f080222 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.placeReverseIv, "field 'placeReverseIv' and method 'onClick'");
		target.placeReverseIv = Utils.castView(view, R.id.placeReverseIv, "field 'placeReverseIv'", ImageView.class);
		view7f080223 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.protocolCheck = Utils.findRequiredViewAsType(source, R.id.protocolCheck, "field 'protocolCheck'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.applyAuthTv, "field 'applyAuthTv' and method 'onClick'");
		target.applyAuthTv = Utils.castView(view, R.id.applyAuthTv, "field 'applyAuthTv'", TextView.class);
		view7f080064 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The agreement text gets a click handler but no field, so only its view is tracked for
		// unbinding.
		view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onClick'");
		view7f0801dd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Reads target into a local before clearing the field. Calling unbind twice throws.
		AuthSellerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.realNameEt = null;
		target.idCardNumEt = null;
		target.placeFrontIv = null;
		target.placeReverseIv = null;
		target.protocolCheck = null;
		target.applyAuthTv = null;

		// Removing the listeners drops the anonymous listeners' references to the activity.
		view7f080222.setOnClickListener(null);
		view7f080222 = null;
		view7f080223.setOnClickListener(null);
		view7f080223 = null;
		view7f080064.setOnClickListener(null);
		view7f080064 = null;
		view7f0801dd.setOnClickListener(null);
		view7f0801dd = null;
	}
}
