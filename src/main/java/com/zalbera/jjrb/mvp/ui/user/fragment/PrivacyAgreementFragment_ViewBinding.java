package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

/**
 * Connects the fragment's webView field to the R.id.webView view inside a given root view and
 * clears that field when unbound; each binding serves one target.
 */
public class PrivacyAgreementFragment_ViewBinding implements Unbinder {
    private PrivacyAgreementFragment target;

    @UiThread
    public PrivacyAgreementFragment_ViewBinding(PrivacyAgreementFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or is not a WebView, and the "field
        // 'webView'" text names the field in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyAgreementFragment target = this.target;
        // target becomes null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
