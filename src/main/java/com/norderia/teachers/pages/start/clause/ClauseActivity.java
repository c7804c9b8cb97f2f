/*
 * Shows one of two agreement pages in a WebView, chosen by a boolean intent extra under
 * Constant.clauseKey. initView picks the URL and the title, then initWebView configures the
 * WebView and starts the load. The WebViewClient tracks page state through the shared isError
 * flag. onPageStarted clears the flag and shows the loading layout. Either onReceivedError
 * overload sets the flag and shows the error layout. onPageFinished shows success only while the
 * flag is still clear.
 */
package com.norderia.teachers.pages.start.clause;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jimi.common.base.BaseActivity;
import com.jimi.common.base.BasePresenter;
import com.norderia.teachers.R;
import com.norderia.teachers.callback.ErrorCallback;
import com.norderia.teachers.callback.LoadingCallback;
import com.norderia.teachers.tools.Constant;

/**
 * 协议页
 */
public class ClauseActivity extends BaseActivity {

    @BindView(R.id.wv_clause_view)
    public WebView wvClauseView;

    /**
     * Set by initView before initWebView passes it to loadUrl, so initView's order of steps must
     * be kept.
     */
    public String URL;

    /**
     * onPageFinished fires even after a failed load, so without this flag the success state would
     * replace the error layout.
     */
    public boolean isError = false;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activit_clause;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public BasePresenter createPresenter() {
        // This page has no presenter; all of its logic lives in the activity.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra counts as false, which selects the second URL and the privacy-policy
        // title.
        boolean isUserServiceClause = getIntent().getBooleanExtra(Constant.clauseKey, false);
        URL = isUserServiceClause ? "http://203.0.113.10:8879/teacherProtocol.html"
                : "http://203.0.113.10:8879/teacherService.html";
        mTitleBar.setTitleText(isUserServiceClause ? R.string.start_clause_title_user_agreement : R.string.start_clause_privacy_policy);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(18);
        initWebView();
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = wvClauseView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        // Each load goes to the network instead of reusing the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Keeps text at 100 percent so the system font-size setting does not rescale the page.
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        wvClauseView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isError) {
                    showSuccess();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLayout(LoadingCallback.class);
                // Cleared on each page start, so an error from an earlier load does not block
                // showSuccess for this one.
                isError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and up the WebResourceRequest overload below handles errors and calls
                // super, which can route here again, so this legacy path returns early to avoid
                // handling the same failure twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                isError = true;
                showLayout(ErrorCallback.class);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure switches to the error layout; a failed image or script
                // inside the page leaves the page shown.
                if (request.isForMainFrame()) {
                    isError = true;
                    showLayout(ErrorCallback.class);
                }
            }
        });
        // The load starts only after the client is set, so callbacks for this first load reach the
        // listener above.
        wvClauseView.loadUrl(URL);
    }
}
