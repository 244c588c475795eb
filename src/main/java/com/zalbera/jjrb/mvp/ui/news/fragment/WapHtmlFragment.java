/*
 * Displays HTML supplied by the caller in a WebView created in code. newInstance stores the markup
 * in the fragment arguments, and onCreateView reads it back and loads it.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page that shows a piece of HTML text given by the caller (the text tab of a live room).
 */
public class WapHtmlFragment extends Fragment {
    private static final String HTML_KEY = "html";

    public static WapHtmlFragment newInstance(String html) {
        Bundle bundle = new Bundle();
        bundle.putString(HTML_KEY, html);
        WapHtmlFragment fragment = new WapHtmlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        String html = getArguments() != null ? getArguments().getString(HTML_KEY) : null;
        // The HTML is loaded as UTF-8 text/html with no base or history URL; missing arguments or
        // a null string load an empty page instead.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
        return webView;
    }
}
