/*
 * Collects a seller's real name, identity number and two identity card photos, then submits them
 * through the presenter. Photos are picked one at a time from the gallery or camera. Each is shown
 * in its ImageView and kept as that view's tag, and the submit check later reads the tag back as
 * proof that the photo was chosen. The submit button is disabled while a request is pending and is
 * re-enabled only on failure. On success the screen posts a user-info update event and closes
 * after one second, through a handler that onDestroy clears.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.UserInfoUpdateEvent;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.seller.presenter.AuthSellerPresenter;
import com.jalratra.xc.module.seller.view.AuthSellerView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ImageLoader;

import java.util.List;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * @描述: 个人认证
 */
public class AuthSellerActivity extends BaseActivity<AuthSellerPresenter> implements AuthSellerView {

	@BindView(R.id.realNameEt)
	EditText realNameEt;
	@BindView(R.id.idCardNumEt)
	EditText idCardNumEt;
	@BindView(R.id.placeFrontIv)
	ImageView placeFrontIv;
	@BindView(R.id.placeReverseIv)
	ImageView placeReverseIv;
	@BindView(R.id.protocolCheck)
	CheckBox protocolCheck;
	@BindView(R.id.applyAuthTv)
	TextView applyAuthTv;
	/**
	 * Runs the delayed finish after a successful submit. It is cleared and set to null in
	 * onDestroy.
	 */
	private Handler mHandler = new Handler();

	public static void start(Context context) {
		Intent intent = new Intent(context, AuthSellerActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected AuthSellerPresenter initPresenter() {
		return new AuthSellerPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_seller_auth;
	}

	@Override
	protected void initView() {
		StatusBarCompat.setIconMode(this, true);

	}

	@Override
	protected void loadData() {

	}

	@Override
	@OnClick({R.id.placeFrontIv, R.id.placeReverseIv, R.id.protocolTv, R.id.applyAuthTv})
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	protected void onClick2(View view) {
		switch (view.getId()) {
			case R.id.placeFrontIv:
				openMediaSelect(true);
				break;
			case R.id.placeReverseIv:
				openMediaSelect(false);
				break;
			case R.id.applyAuthTv:

				// Checks run in a fixed order: agreement box, name, identity number, front photo,
				// then reverse photo. The first failure shows a toast and stops, so each tap shows
				// at most one message.
				if (!protocolCheck.isChecked()) {
					ToastMaker.showShort("请同意青禾卖家协议");
					return;
				}
				String realName = realNameEt.getText().toString();
				if (TextUtils.isEmpty(realName)) {
					ToastMaker.showShort("请输入真实姓名");
					return;
				}
				String idNum = idCardNumEt.getText().toString();
				if (TextUtils.isEmpty(idNum)) {
					ToastMaker.showShort("请输入身份证号码");
					return;
				}
				// The tag stays null until onResult stores a LocalMedia for this view, so a null
				// tag means no photo was picked.
				LocalMedia frontMedia = (LocalMedia) placeFrontIv.getTag();
				if (frontMedia == null) {
					ToastMaker.showShort("请上传身份证人像面照片");
					return;
				}
				LocalMedia reverseMedia = (LocalMedia) placeReverseIv.getTag();
				if (reverseMedia == null) {
					ToastMaker.showShort("请上传身份证国徽面照片");
					return;
				}
				presenter.authSeller(realName,idNum,frontMedia,reverseMedia);
				// Disabled to block repeat submissions. authFailed turns it back on, while on
				// success the screen closes.
				applyAuthTv.setEnabled(false);
				break;
			case R.id.protocolTv:
				// Opens the seller agreement in the in-app web page.
				WebActivity.start(getContext(),"个人卖家入驻协议","https://www.shop.example/agreement/sellerProtocol");
				break;
			default:
		}
	}

	/**
	 * isFront picks the target slot: true fills the front photo view and false fills the reverse
	 * one. The picker is set to single selection, with cropping and compression both turned off.
	 */
	private void openMediaSelect(boolean isFront) {
		PictureSelector.create(AuthSellerActivity.this)
				.openGallery(PictureMimeType.ofImage())
				.imageEngine(GlideEngine.createGlideEngine())
				.selectionMode(PictureConfig.SINGLE)
				.isPageStrategy(true, 20)
				.isSingleDirectReturn(true)
				.isWeChatStyle(true)
				.isCamera(true)
				.isZoomAnim(true)
				.imageSpanCount(4)
				.openClickSound(false)
				.recordVideoSecond(60)
				.previewEggs(true)
				.isGif(true)
				.previewImage(true)
				.setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out))
				.cutOutQuality(75)
				.enableCrop(false)
				.freeStyleCropEnabled(true)
				.circleDimmedLayer(false)
				.setCircleStrokeWidth(1)
				.rotateEnabled(true)
				.scaleEnabled(true)
				.isDragFrame(true)
				.hideBottomControls(false)
				.compress(false)
				.compressFocusAlpha(true)
				.minimumCompressSize(300)
				.compressQuality(75)
				.synOrAsy(true)
				.isMultipleSkipCrop(true)
				.isMultipleRecyclerAnimation(true)
				.isReturnEmpty(true)
				.isAndroidQTransform(true)
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
				.isOriginalImageControl(true)
				.isUseCustomCamera(true)
				.setButtonFeatures(259)
				.isMaxSelectEnabledMask(true)
				.isAutomaticTitleRecyclerTop(true)
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(List<LocalMedia> result) {
						// An empty list can arrive because returning empty is enabled. It leaves
						// the current photo and tag unchanged.
						if (!result.isEmpty()) {
							LocalMedia media = result.get(0);
							String mediaPath;
							// Path choice works in three steps. Cut but not compressed gives the
							// cut path. Any compressed image gives the compress path, so cut and
							// compressed together still resolves to the compressed file. Otherwise
							// the Android Q copy path is used when it is non-empty, and the
							// original path when it is not.
							if (media.isCut() && !media.isCompressed()) {
								// 裁剪过
								mediaPath = media.getCutPath();
							} else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
								// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
								mediaPath = media.getCompressPath();
							} else {
								// 原图
								mediaPath = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
							}
							if (PictureMimeType.isContent(mediaPath) && !media.isCut() && !media.isCompressed()) {
								mediaPath = String.valueOf(Uri.parse(mediaPath));
							}
							if (isFront) {
								ImageLoader.image(placeFrontIv, mediaPath);
								// The tag holds the whole LocalMedia rather than the path, so the
								// submit step can pass it straight to the presenter.
								placeFrontIv.setTag(media);
							}else{
								ImageLoader.image(placeReverseIv, mediaPath);
								placeReverseIv.setTag(media);
							}
						}
					}

					@Override
					public void onCancel() {
						// 取消
					}
				});

	}

	/**
	 * 申请成功
	 *
	 * @param code
	 * @param msg
	 */
	@Override
	public void authSuccess(int code, String msg) {
		ToastMaker.showShort("提交成功，请耐心等待审核");
		new UserInfoUpdateEvent().post();
		// Delayed by 1000 ms so the toast is visible before the screen closes.
		mHandler.postDelayed(this::finish,1000);
	}

	/**
	 * 申请失败
	 *
	 * @param code
	 * @param msg
	 */
	@Override
	public void authFailed(int code, String msg) {
		applyAuthTv.setEnabled(true);
		ToastMaker.showShort(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Drops the pending finish so it cannot run after the activity is destroyed.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}
}
