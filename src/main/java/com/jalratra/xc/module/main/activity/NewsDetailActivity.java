/*
 * Shows one news item. The id comes in as the "newsId" extra, and loadData switches to the loading
 * state and asks ServiceDetailPresenter for the detail. A reply fills the title, a date-and-views
 * line and an HTML body in a WebView. Tapping the empty or error state runs loadData again.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.module.main.model.NewsDetailBean;
import com.jalratra.xc.module.main.presenter.ServiceDetailPresenter;
import com.jalratra.xc.module.main.view.ServiceDetailView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.MultiStateUtils;

/**
 * 资讯详情：标题、时间与浏览数，正文为 HTML
 */
public class NewsDetailActivity extends BaseActivity<ServiceDetailPresenter> implements ServiceDetailView {

    private MultiStateView msv;
    private TextView titleTv;
    private TextView dateTv;
    private WebView webview;
    private String newsId;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // The "newsId" key must match the one read in initView.
        intent.putExtra("newsId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected ServiceDetailPresenter initPresenter() {
        return new ServiceDetailPresenter();
    }

    @Override
    protected void initView() {
        msv = findViewById(R.id.msv);
        titleTv = findViewById(R.id.titleTv);
        dateTv = findViewById(R.id.dateTv);
        webview = findViewById(R.id.webview);
        newsId = getIntent().getStringExtra("newsId");
        // A retry tap calls loadData, which returns to the loading state before it asks again.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        presenter.getDetailData(newsId);
    }

    @Override
    public void getDetailSuccess(int code, NewsDetailBean data) {
        // A successful call with no data shows the empty state instead of content.
        if (data == null) {
            MultiStateUtils.toEmpty(msv, true);
            return;
        }
        titleTv.setText(data.getTitle());
        // For example, look_count "" shows only create_time, while look_count "12" shows
        // create_time, four spaces, then "12人浏览".
        dateTv.setText(TextUtils.isEmpty(data.getLook_count()) ? data.getCreate_time()
                : String.format("%s    %s人浏览", data.getCreate_time(), data.getLook_count()));
        // A null content loads an empty page instead of passing null to the WebView.
        webview.loadDataWithBaseURL(null, data.getContent() == null ? "" : data.getContent(), "text/html", "utf-8", null);
        MultiStateUtils.toContent(msv);
    }

    @Override
    public void getDetailFailed(int code, String message) {
        ToastMaker.showShort(message);
        MultiStateUtils.toError(msv, true);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources are released while the
        // activity still exists.
        webview.destroy();
        super.onDestroy();
    }
}
