/*
 * Wraps the fragment_base_x5webview layout: a RelativeLayout root with an X5AdvancedWebView, a
 * ProgressBar, a bottom container, and a bottom bar holding back, forward and refresh
 * ImageButtons. The two inflate methods create the view tree and pass it to bind. bind resolves
 * the seven children one after another and builds the binding only if every one exists. The first
 * absent child ends binding with a NullPointerException carrying its resource name, so every
 * public field of a returned binding is non-null.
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
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

/**
 * View binding for the fragment_base_x5webview layout.
 */
public final class BaseX5WebViewBinding implements ViewBinding {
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
     * The view with id webView must be an X5AdvancedWebView or a subclass, or the assignment from
     * the lookup throws ClassCastException.
     */
    @NonNull
    public final X5AdvancedWebView webView;

    private BaseX5WebViewBinding(@NonNull RelativeLayout root, @NonNull FrameLayout bottomContainer,
            @NonNull RelativeLayout bottomView, @NonNull ProgressBar progressBarWeb,
            @NonNull ImageButton wapBack, @NonNull ImageButton wapForward,
            @NonNull ImageButton wapRefresh, @NonNull X5AdvancedWebView webView) {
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
    public static BaseX5WebViewBinding bind(@NonNull View view) {
        int id;
        // id is updated before every lookup, so a null result followed by the break leaves id
        // holding the child that was not found, and no later child is checked. For example, if
        // progressBarWeb is absent, the message names progressBarWeb regardless of the buttons
        // after it.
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
                                    X5AdvancedWebView webView = ViewBindings.findChildViewById(view, id);
                                    if (webView != null) {
                                        // The cast means the bound view has to be a
                                        // RelativeLayout; any other type throws
                                        // ClassCastException.
                                        return new BaseX5WebViewBinding((RelativeLayout) view, bottomContainer, bottomView, progressBarWeb, wapBack, wapForward, wapRefresh, webView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName maps the integer id to its qualified resource name, which makes the
        // failure readable as a layout id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BaseX5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container supplies layout params and the returned root is not
        // attached to anything.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static BaseX5WebViewBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches the view itself, though a non-null parent still shapes its
        // layout params. The manual addView below does the attaching, which requires a non-null
        // parent when attachToRoot is true.
        View root = inflater.inflate(R.layout.fragment_base_x5webview, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
