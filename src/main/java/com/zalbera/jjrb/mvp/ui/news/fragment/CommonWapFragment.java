package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;

import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

public class CommonWapFragment extends HBaseX5WebViewFragment {
    private static final String URL_KEY = "url";

    private String url;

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
    protected void parseArguments(Bundle savedInstanceState) {
        // The url is read before super.parseArguments runs, so it is already set whatever the base
        // class does next.
        url = savedInstanceState.getString(URL_KEY);
        super.parseArguments(savedInstanceState);
    }

    @Override
    protected void setupWebView(Bundle savedInstanceState) {
        super.setupWebView(savedInstanceState);
        // Loads only after super has configured mWebView.
        mWebView.loadUrl(url);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }
}
