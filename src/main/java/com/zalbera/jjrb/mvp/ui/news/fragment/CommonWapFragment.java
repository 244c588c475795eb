/*
 * Shows a web page in the base X5 web view fragment: newInstance puts the url in the arguments
 * bundle, initBundle reads it back into a field, and initWidget loads it once the base class has
 * finished setting up its widgets.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;

import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

public class CommonWapFragment extends HBaseX5WebViewFragment {
    private static final String URL_KEY = "url";

    private String url;

    /**
     * The url goes through the arguments bundle rather than a constructor, so Android can restore
     * it when it recreates the fragment.
     */
    public static CommonWapFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        CommonWapFragment fragment = new CommonWapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        // The url is read before super.initBundle runs, so it is already set whatever the base
        // class does next.
        url = savedInstanceState.getString(URL_KEY);
        super.initBundle(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Runs after super.initWidget so the page load starts only once the base setup is done; a
        // bundle without the key gives a null url here.
        mWebView.loadUrl(url);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }
}
