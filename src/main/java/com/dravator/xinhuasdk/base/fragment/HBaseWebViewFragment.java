/*
 * Web page screen built on the title fragment with its title bar hidden. initWidget makes this
 * fragment the web view's listener and permission provider and sets the viewport and image
 * options. It also installs a client that refreshes the back and forward icons when a page
 * finishes, and a chrome client that moves full-screen video into the activity's content view.
 * Page progress drives the progress bar, and received titles go to an optional listener. The
 * bottom bar slides on vertical scrolls only after setShowBottom(true). Lifecycle calls and
 * activity results are forwarded to the web view, which is destroyed in onDestroy.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.utils.PermissionUtils;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

/**
 * 系统 WebView 的网页界面: 进度条, 底部的后退/前进/刷新栏 (页面下滑时隐藏), 网页的文件选择, 全屏视频.
 * 与 {@link HBaseX5WebViewFragment} 相同, 内核是 android.webkit.WebView; 子类在
 * {@link #initJavascriptInterface(Bundle)} 里给网页加 JS 接口.
 */
public abstract class HBaseWebViewFragment<P extends IPresenter> extends HBaseTitleFragment<P> implements
        HAdvancedWebView.Listener, View.OnClickListener, HAdvancedWebView.PermissionSupport {
    protected static final String DEFAULT_WAP_PLAY_TAG = "defultWapPlayTag";
    protected String playTag = DEFAULT_WAP_PLAY_TAG;//视频组件播放的TAG
    public HAdvancedWebView mWebView;
    protected RxPermissions rxPermissions;
    protected LiveGSYVideoPlayer videoPlayer;
    protected ViewGroup fullscreenContainer;
    protected View customView = null;
    protected ImageButton backButton, forwardButton, refreshButton;
    protected View bottomView;
    private ProgressBar progressBar = null;
    private boolean showBottom = true;//下滑时，隐藏底部栏
    /**
     * True from the start of the slide-out until a slide-in starts. handleScrollChanged reads it
     * so that it does not replay an animation while the bar is already in that state.
     */
    private boolean bottomHiding = false;
    private TitleReceiveListener titleReceiveListener;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared match-parent params object, reused for every full-screen view.
     */
    private final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private Animation bottomOutAnimation;// 底部动画
    private Animation bottomInAnimation; // 底部动画

    /**
     * 子类可改: 不加载网络图片
     */
    protected boolean shouldBlockNetworkImage() {
        return false;
    }

    /**
     * 子类可改: 宽泛浏览 (按页面宽度排版并缩到屏幕宽)
     */
    protected boolean shouldLoadWithOverview() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_webview;
    }

    public HAdvancedWebView getWebView() {
        return mWebView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The title bar and divider from the base layout are hidden, so the page and the bottom
        // bar take the space.
        titleBar.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        backButton = findViewById(R.id.wapBack);
        backButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.wapRefresh);
        refreshButton.setOnClickListener(this);
        forwardButton = findViewById(R.id.wapForward);
        forwardButton.setOnClickListener(this);
        bottomView = findViewById(R.id.bottomView);
        // Full-screen video goes into the activity's content view. If the fragment is not attached
        // yet, fullscreenContainer stays null and showCustomView ignores requests.
        if (getActivity() != null && isAdded()) {
            fullscreenContainer = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }
        mWebView = findViewById(R.id.webView);
        mWebView.setListener(this, this);
        mWebView.setPermissionSupport(this);
        mWebView.initWebSettings();
        mWebView.setViewportMode(shouldLoadWithOverview(), false);
        mWebView.setBlockNetworkImageEnabled(shouldBlockNetworkImage());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                updateNavButtons();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load every link itself instead of passing it
                // to another app.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // super is not called here. showCustomView either shows the view or refuses it
                // through the callback.
                showCustomView(view, callback);
            }
        });
        mWebView.setIScrollChangeListener(this::handleScrollChanged);
        // Must follow the bottomView lookup above. The bar starts hidden and scroll handling is
        // off until a caller passes true.
        setShowBottom(false);
        initProgressBar();
        // Called last, once the settings and both clients are in place.
        initJavascriptInterface(savedInstanceState);
    }

    /**
     * 给网页加 JS 接口; 在 WebView 设好之后调用
     */
    protected void initJavascriptInterface(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The animations are loaded here, after initWidget. Scroll events before this point are
        // skipped by the null check in handleScrollChanged.
        bottomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        // setFillAfter holds the bar at its end position, and the end listener also sets it GONE
        // so it takes no space or touches.
        bottomOutAnimation.setFillAfter(true);
        bottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomHiding = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画执行完后隐藏view
                bottomView.setVisibility(View.GONE);
            }
        });
        bottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        bottomInAnimation.setFillAfter(true);
        bottomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomHiding = false;
                // The slide-out left the bar GONE, so it is made visible as the slide-in begins.
                bottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    public void setOnTitleReceiveLisenter(TitleReceiveListener listener) {
        titleReceiveListener = listener;
    }

    /**
     * 显示底部栏, 并在页面滚动时隐藏/显示它
     */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        // Uses bottomView, so it can be called only after initWidget.
        bottomView.setVisibility(showBottom ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBarWeb);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        if (v == backButton) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            }
        } else if (v == refreshButton) {
            if (mWebView != null) {
                mWebView.reload();
            }
        } else if (v == forwardButton) {
            if (mWebView != null && mWebView.canGoForward()) {
                mWebView.goForward();
            }
        }
        // Every click is reported to the analytics tracker, including clicks that match none of
        // the three buttons.
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                    String contentDisposition, String userAgent) {
        // Download links are passed to HAdvancedWebView.Browsers.openUrl with the host activity
        // instead of being fetched here.
        HAdvancedWebView.Browsers.openUrl(getActivity(), url);
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        progressBar.setProgress(progress);
        // At 100 the bar is hidden; initProgressBar is the only place in this class that makes it
        // visible.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (titleReceiveListener != null) {
            titleReceiveListener.OnTitleReceive(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The web view is paused before the base onPause, which then dispatches the invisible
        // callback.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy releases EventBus and the presenter.
        // The field is nulled, and the null checks in other methods cover later calls.
        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mWebView != null) {
            // Forwarded so the web view gets the results of activities started from the page.
            mWebView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public interface TitleReceiveListener {
        void OnTitleReceive(String title);
    }

    /**
     * 刷新上下按钮的状态
     */
    protected void updateNavButtons() {
        if (mWebView == null) {
            return;
        }
        // Each icon shows its enabled variant only when the web view has history in that
        // direction.
        forwardButton.setImageResource(mWebView.canGoForward()
                ? R.drawable.default_wap_forward_press_enable : R.drawable.default_wap_forward_press);
        backButton.setImageResource(mWebView.canGoBack()
                ? R.drawable.default_wap_back_press_enable : R.drawable.default_wap_back_press);
    }

    protected void hideCustomView() {
        // Does nothing when no full-screen view is showing or no container was found.
        if (customView == null || fullscreenContainer == null) {
            return;
        }
        try {
            if (customViewCallback != null) {
                // An exception from the page's callback is ignored so the view is still removed
                // and the state cleared.
                customViewCallback.onCustomViewHidden();
            }
        } catch (Exception ignored) {
        }
        fullscreenContainer.removeView(customView);
        customView = null;
        customViewCallback = null;
    }

    protected void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (fullscreenContainer == null) {
            return;
        }
        // Only one full-screen view at a time: a second request is refused at once by reporting
        // its own view as hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        // Black fills the area around the video inside the full-screen container.
        customView.setBackgroundColor(Color.BLACK);
        fullscreenContainer.addView(customView, fullscreenLayoutParams);
    }

    private void handleScrollChanged(int l, int t, int oldl, int oldt) {
        // Skipped until setShowBottom(true) and until initData has loaded the animations.
        if (!showBottom || bottomInAnimation == null) {
            return;
        }
        // 根据滑动方向显示或隐藏底部栏
        if (oldt > t && oldt - t > 40) {
            if (bottomHiding) {
                bottomView.startAnimation(bottomInAnimation);
            }
        } else if (oldt < t && t - oldt > 40) {
            if (!bottomHiding) {
                bottomView.startAnimation(bottomOutAnimation);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestCameraAndStoragePermission(HAdvancedWebView.PermissionCallback permissionCallback) {
        // The RxPermissions instance is created on the first request and reused after that.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        rxPermissions.request(PermissionUtils.getCameraStoragePermissions(requireContext()))
                .subscribe(granted -> {
                    if (permissionCallback != null) {
                        permissionCallback.onResult(granted);
                    }
                });
    }
}
