/*
 * Hosts a web page in a WebView fragment: the url and an open type come in through the arguments,
 * and the page loads as soon as the widgets are set up, with a "jsInterface" bridge object
 * attached. The back key walks the page history before leaving the fragment, and the open type
 * only decides whether the bottom bar is shown.
 */
package com.dravator.edpaper.news.fragment;

import android.os.Bundle;

import com.dravator.edpaper.JavaScriptInterface;
import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.base.fragment.HBaseWebViewFragment;

public class WapDetailFragment extends HBaseWebViewFragment {

    public static final String KEY_LINK_URl = "KEY_LINK_URl";

    public static final String KEY_OPEN_TYPE = "KEY_OPEN_TYPE";

    /**
     * Default open type; a fragment opened with it hides the bottom bar, while any other type
     * shows it.
     */
    public static final int OPEN_TYPE_VALUE = 5004;

    private String mLinkUrl;

    private int mOpenType;

    public static WapDetailFragment initialize(String url, int type) {
        WapDetailFragment fragment = new WapDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LINK_URl, url);
        bundle.putInt(KEY_OPEN_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One-argument form, giving a page without the bottom bar.
     */
    public static WapDetailFragment initialize(String url) {
        return initialize(url, OPEN_TYPE_VALUE);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mLinkUrl = bundle.getString(KEY_LINK_URl);
        mOpenType = bundle.getInt(KEY_OPEN_TYPE);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The bridge is added before loadUrl so scripts on the first page can already reach it.
        mWebView.addJavascriptInterface(new JavaScriptInterface(mContext, null, null),
                "jsInterface");
        mWebView.loadUrl(mLinkUrl);
        mBack.setImageResource(R.drawable.wap_back_click);
        mRefresh.setImageResource(R.drawable.wap_refresh_click);
        if (mOpenType == OPEN_TYPE_VALUE)
            setShowBottom(false);
        else
            setShowBottom(true);

    }

    @Override
    public void initData() {
        super.initData();
        // A hosting activity that implements the title listener is registered to receive page
        // titles; otherwise none is set.
        if (mContext instanceof OnTitleReceiveLisenter)
            setOnTitleReceiveLisenter((OnTitleReceiveLisenter) mContext);
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        boolean isReturn = false;
        // While the WebView has history, back goes to the previous page and consumes the key; only
        // on the first page does the base class decide.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            isReturn = true;
        } else {
            isReturn = super.onBackPressed();
        }
        return isReturn;
    }

}
