package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.utils.MultiStateUtils;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * In-app web page. The content is a URL (http/https) or, as some server fields are, an HTML text.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.webview)
    WebView webview;

    private String content;
    /**
     * Set by onReceivedError and read in onPageFinished, which can also run after a failed load.
     */
    private boolean loadError;

    public static void start(Context context, String title, String urlOrContent) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", urlOrContent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        abc.getTitleTextView().setText(getIntent().getStringExtra("title"));
        content = getIntent().getStringExtra("content");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset for each page so a retry after an error can still reach the content state.
                loadError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadError) {
                    MultiStateUtils.toContent(msv);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadError = true;
                MultiStateUtils.toError(msv, true);
            }
        });
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        // Null or empty content shows the empty state and loads nothing.
        if (TextUtils.isEmpty(content)) {
            MultiStateUtils.toEmpty(msv, true);
            return;
        }
        MultiStateUtils.toLoading(msv);
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webview.loadUrl(content);
        } else {
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only from its first page.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
