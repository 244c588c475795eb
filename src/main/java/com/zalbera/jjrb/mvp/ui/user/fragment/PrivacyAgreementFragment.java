/*
 * Shows a web page from the address passed in the fragment's arguments. newInstance stores the
 * address under "url", initBundle reads it back, and initWidget sets up the WebView so that every
 * resource request goes to FontManager first. initData then loads the address if there is one. Any
 * other data given to the fragment is ignored.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.FontManager;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

public class PrivacyAgreementFragment extends HBaseFragment {

    private String url;
    @BindView(R.id.webView)
    WebView webView;


    public static PrivacyAgreementFragment newInstance(String url) {
        PrivacyAgreementFragment privacyAgreementFragment = new PrivacyAgreementFragment();
        Bundle bundle = new Bundle();
        // The key "url" must match the one read in initBundle.
        bundle.putString("url", url);
        privacyAgreementFragment.setArguments(bundle);
        return privacyAgreementFragment;
    }

    @Override
    protected void initBundle(Bundle extras) {
        // With no extras, url stays null and initData loads nothing.
        if (extras != null) {
            url = extras.getString("url");
        }
        super.initBundle(extras);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // JavaScript is on, zoom is off and images load; the page is laid out at device width
        // because the wide viewport and overview mode are off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String requestUrl) {
                // FontManager may return a response for the request; a null return lets the
                // WebView load the resource as usual.
                return FontManager.getInstance().shouldInterceptRequestByWebkit(mContext, requestUrl);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // A null or empty url skips loading and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy_agreement;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
