/*
 * Shows the page at a URL passed in the arguments inside a WebView. readArguments stores the url,
 * findViews binds the WebView and initViews configures it. initViews also installs a client that
 * passes each resource request through FontManager, and initData then loads the url when it is
 * non-empty. onDestroyView destroys the WebView and drops the reference.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.FontManager;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMvpFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

public class WebViewFragment extends BaseMvpFragment {

    private WebView webView;
    private String url;

    public static WebViewFragment newInstance(String url) {
        // The url is stored under the "url" key, which readArguments reads back.
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A null or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void findViews() {
        webView = (WebView) findView(R.id.webView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed and then set to null, so a repeated call skips this block.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy_agreement;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            // The url is stored before the base class reads the arguments.
            url = arguments.getString("url");
        }
        super.readArguments(arguments);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // JavaScript is on and zoom, wide viewport and overview mode are off; images load
        // automatically, and text defaults to UTF-8.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(false);//不可以缩放
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Each request's url goes to FontManager along with the context. The WebView loads
                // a request itself when this returns null, so FontManager's result decides which
                // requests are answered directly.
                return FontManager.getInstance().shouldInterceptRequestByWebkit(context, url);
            }
        });
    }
}
