/*
 * Feedback screen where the user types text, attaches up to six gallery images shown in a
 * four-column grid, and submits both through FeedBackPresenter. initView wires up the grid
 * adapter, a tap-to-preview action and a live character counter. onAddPicClick opens the picker
 * with the current selection already chosen, then replaces the adapter list with the picker's
 * result. Submit is disabled while the request runs. The view callbacks either close the screen on
 * success or show the error and enable submit again.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.main.adapter.GridImageAdapter;
import com.jalratra.xc.module.mine.presenter.FeedBackPresenter;
import com.jalratra.xc.module.mine.view.FeedBackView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.widget.FullyGridLayoutManager;

import java.util.List;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * Serves as the presenter's FeedBackView and as the adapter's add-picture listener, so the grid's
 * add tile calls back into onAddPicClick.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView, GridImageAdapter.onAddPicClickListener {

    @BindView(R.id.imageList)
    RecyclerView imageList;
    @BindView(R.id.feedBackEt)
    EditText feedBackEt;
    @BindView(R.id.inputNumTv)
    TextView inputNumTv;
    @BindView(R.id.submitTv)
    TextView submitTv;

    /**
     * Holds the selected media, and its getData list is used for preview, for picker preselection
     * and for submission.
     */
    private GridImageAdapter imageAdapter;

    public static void start(Context context){
        Intent i = new Intent(context, FeedBackActivity.class);
        context.startActivity(i);
    }

    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // Four columns, which matches the span count of the spacing decoration below. The 15 dp
        // spacing is converted to pixels for the device density.
        imageList.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        imageList.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(), 15), false));

        imageAdapter = new GridImageAdapter(getContext(), this);
        imageList.setAdapter(imageAdapter);
        // Caps the grid at six items, the same limit passed to maxSelectNum in the picker, so the
        // two values must change together.
        imageAdapter.setSelectMax(6);
        imageAdapter.setOnItemClickListener((v, position) -> {
            // Tapping an image opens the external preview at that position over the whole list.
            // The size check skips the preview when the list is empty.
            List<LocalMedia> selectList = imageAdapter.getData();
            //预览
            if (selectList.size() > 0) {
                // The preview disables downloading and loads its images through the Glide engine.
                ClickHelper.onlyFirstIgnoreView(v, view -> PictureSelector.create(FeedBackActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(AppUtils.getWeChatStyle(getContext()))
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList));
            }
        });

        feedBackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, so 37 characters gives "(37/200)". The
                // counter only displays the count, and nothing here cuts the text off at 200.
                inputNumTv.setText(String.format("(%s/200)",s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only forwards to the base class handler. The submit handling sits in onClick2.
     */
    @OnClick({R.id.submitTv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if(v.getId() == R.id.submitTv){
            String feedBack = feedBackEt.getText().toString();
            // Empty text blocks submission with a toast, so images alone are not enough. Text made
            // only of spaces passes, because TextUtils.isEmpty does not trim.
            if(TextUtils.isEmpty(feedBack)){
                ToastMaker.showShort("请输入反馈内容");
                return;
            }
            // The adapter's list is sent as it is, so anywhere from zero to six images may go with
            // the text.
            List<LocalMedia> selectList = imageAdapter.getData();
            presenter.feedBack(selectList,feedBack);
            // Stays disabled until a callback arrives, which prevents a second request.
            // feedBackFailed enables it again and feedBackSuccess closes the screen.
            submitTv.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onAddPicClick() {
        // Opens a multi-select image gallery with a camera option, limited to six picks. It starts
        // from the current selection so images chosen earlier stay checked. Cropping and
        // compression are turned off.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isPageStrategy(true,20)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .isCamera(true)
                .isZoomAnim(true)
                .maxSelectNum(6)
                .minSelectNum(0)
                .imageSpanCount(4)
                .openClickSound(false)
                .recordVideoSecond(60)
                .previewEggs(true)
                .isGif(true)
                .previewImage(true)
                .enablePreviewAudio(false)
                .enableCrop(false)
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in,R.anim.picture_anim_down_out))
                .cutOutQuality(75)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .setCircleStrokeWidth(1)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .hideBottomControls(false)
                .compress(false)
                .selectionData(imageAdapter.getData())
                .compressFocusAlpha(true)
                .minimumCompressSize(300)
                .videoQuality(0)
                .compressQuality(75)
                .synOrAsy(true)
                .isMultipleSkipCrop(true)
                .isMultipleRecyclerAnimation(true)
                .isReturnEmpty(true)
                .isAndroidQTransform(true)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(true)
                .isUseCustomCamera(true)
                .setButtonFeatures(259)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .isAutomaticTitleRecyclerTop(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Replaces the list rather than appending to it, which relies on the
                        // picker having been seeded with the existing selection.
                        // notifyDataSetChanged then redraws the whole grid.
                        imageAdapter.setList(result);
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void feedBackSuccess(int code, String resultJson) {
        // Shows a success toast and closes the screen. The code and resultJson arguments are not
        // used.
        ToastMaker.showShort("提交成功");
        finish();
    }

    @Override
    public void feedBackFailed(int code, String errorMessage) {
        // Shows the error message as it is and enables submit again so the user can retry.
        ToastMaker.showShort(errorMessage);
        submitTv.setEnabled(true);
    }
}
