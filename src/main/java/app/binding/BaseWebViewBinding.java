/*
 * Wraps the fragment_base_webview layout: a RelativeLayout root holding an HAdvancedWebView, a
 * ProgressBar, a bottom container, and a bottom bar with back, forward and refresh ImageButtons.
 * inflate and inflateAttach build the view tree and hand it to bind. bind looks up seven children
 * in a fixed order and constructs the binding only when all of them are found. A missing child
 * aborts binding with a NullPointerException that names that child's resource, so the public
 * fields are non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

/**
 * View binding for the fragment_base_webview layout.
 */
public final class BaseWebViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final RelativeLayout bottomView;

    @NonNull
    public final ProgressBar progressBarWeb;

    @NonNull
    public final ImageButton wapBack;

    @NonNull
    public final ImageButton wapForward;

    @NonNull
    public final ImageButton wapRefresh;

    /**
     * The child with id webView must be an HAdvancedWebView or a subclass; otherwise assigning the
     * lookup result throws ClassCastException.
     */
    @NonNull
    public final HAdvancedWebView webView;

    private BaseWebViewBinding(@NonNull RelativeLayout root, @NonNull FrameLayout bottomContainer,
            @NonNull RelativeLayout bottomView, @NonNull ProgressBar progressBarWeb,
            @NonNull ImageButton wapBack, @NonNull ImageButton wapForward,
            @NonNull ImageButton wapRefresh, @NonNull HAdvancedWebView webView) {
        this.root = root;
        this.bottomContainer = bottomContainer;
        this.bottomView = bottomView;
        this.progressBarWeb = progressBarWeb;
        this.wapBack = wapBack;
        this.wapForward = wapForward;
        this.wapRefresh = wapRefresh;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BaseWebViewBinding bind(@NonNull View view) {
        int id;
        // Each lookup sets id before it runs, so when any lookup returns null the break leaves id
        // equal to that child's id, and later children are never searched. For example, if wapBack
        // is missing, the error names wapBack even when wapForward is missing too.
        missingId: {
            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(view, id);
            if (bottomContainer != null) {
                id = R.id.bottomView;
                RelativeLayout bottomView = ViewBindings.findChildViewById(view, id);
                if (bottomView != null) {
                    id = R.id.progressBarWeb;
                    ProgressBar progressBarWeb = ViewBindings.findChildViewById(view, id);
                    if (progressBarWeb != null) {
                        id = R.id.wapBack;
                        ImageButton wapBack = ViewBindings.findChildViewById(view, id);
                        if (wapBack != null) {
                            id = R.id.wapForward;
                            ImageButton wapForward = ViewBindings.findChildViewById(view, id);
                            if (wapForward != null) {
                                id = R.id.wapRefresh;
                                ImageButton wapRefresh = ViewBindings.findChildViewById(view, id);
                                if (wapRefresh != null) {
                                    id = R.id.webView;
                                    HAdvancedWebView webView = ViewBindings.findChildViewById(view, id);
                                    if (webView != null) {
                                        // The root itself must be a RelativeLayout, because the
                                        // cast throws ClassCastException otherwise.
                                        return new BaseWebViewBinding((RelativeLayout) view, bottomContainer, bottomView, progressBarWeb, wapBack, wapForward, wapRefresh, webView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package-qualified resource name, so the
        // message names the id as written in the layout rather than a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is returned
        // unattached.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static BaseWebViewBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot false lets a non-null parent provide layout params without the inflater
        // adding the view; the explicit addView below does that, so parent must be non-null when
        // attachToRoot is true.
        View root = inflater.inflate(R.layout.fragment_base_webview, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
