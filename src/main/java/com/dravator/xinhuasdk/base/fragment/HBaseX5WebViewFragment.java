/*
 * Hosts a Tencent X5 WebView inside a titled fragment whose title bar is hidden, adding back,
 * forward and refresh buttons, a load progress bar, a bottom bar that slides in or out as the page
 * scrolls, full-screen display of page-supplied custom views, and a long-press image menu.
 * initWidget wires everything together: it finds the views, builds the long-press configuration
 * from the subclass hooks, and installs the WebView client, chrome client, scroll listener and
 * long-click listener. Choosing the save item in the image menu requests storage permission, then
 * downloads the image with Glide on an IO thread and copies it to a directory below Android Q or
 * to a Uri on Q and later, reporting the outcome with a toast. The WebView is handed out by
 * getWebView from initWidget until onDestroyView, and is destroyed and released in onDestroy.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.rqcode.BaseVideoSupportFragment;
import com.dravator.xinhuasdk.rqcode.HitTestUtils;
import com.dravator.xinhuasdk.rqcode.QrCodeMenuDialog;
import com.dravator.xinhuasdk.utils.FileUtils2;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.HashUtils;
import com.dravator.xinhuasdk.utils.PermissionUtils;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 具有X5功能的WebView加载界面
 */
public abstract class HBaseX5WebViewFragment<P extends IPresenter> extends HBaseTitleFragment<P> implements
        X5AdvancedWebView.Listener, View.OnClickListener, X5AdvancedWebView.PermissionSupport {
    protected static final String STATE_PLAYING = "playing";
    protected static final String STATE_PAUSED = "paused";
    protected static final String STATE_STOP = "stop";
    protected static final String DEFAULT_WAP_PLAY_TAG = "defultX5WapPlayTag";
    protected String playTag = DEFAULT_WAP_PLAY_TAG;//视频组件播放的TAG
    /**
     * Assigned in initWidget and set to null in onDestroy, so lifecycle callbacks that use it rely
     * on initWidget having run first.
     */
    public X5AdvancedWebView mWebView;
    /**
     * Created lazily on first use by either permission request and then reused, so both the
     * image-save and camera flows share one RxPermissions instance.
     */
    protected RxPermissions rxPermissions;
    protected LiveGSYVideoPlayer videoPlayer;
    /**
     * The activity's android.R.id.content view; it is only resolved when the fragment is attached,
     * and stays null otherwise, which turns showCustomView and hideCustomView into no-ops.
     */
    protected ViewGroup fullscreenContainer;
    protected View customView = null;
    protected ImageButton backButton, forwardButton, refreshButton;
    protected View bottomView;
    private ProgressBar progressBar = null;
    private boolean showBottom = true;//下滑时，隐藏底部栏
    /**
     * True from the start of the slide-out animation until the start of the slide-in animation;
     * handleScrollChanged reads it so that it never starts the same animation twice in a row.
     */
    private boolean bottomHiding = false;
    /**
     * Set true at the end of initWidget's view lookup and false in onDestroyView; getWebView
     * checks it to decide whether mWebView may be handed out.
     */
    private boolean webViewReady = false;
    private TitleReceiveListener titleReceiveListener;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private BaseVideoSupportFragment qrCodeConfig;
    private QrCodeMenuDialog qrCodeMenu;
    /**
     * Hooks that subclasses override; their return values are read once in initWidget, so changing
     * them later has no effect on an already built WebView.
     */
    protected boolean shouldBlockNetworkImage() {
        return false;
    }

    protected boolean shouldInitWebView() {
        return true;
    }

    protected boolean isSaveImageEnabled() {
        return false;
    }

    protected boolean isQrDetectEnabled() {
        return false;
    }

    protected boolean shouldLoadWithOverview() {
        return false;
    }

    protected void onQrCodeResult(String result) {
    }

    /**
     * One shared layout that makes a custom view fill the whole content container; it is reused
     * for every showCustomView call.
     */
    FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private Animation bottomOutAnimation;// 底部动画
    private Animation bottomInAnimation; // 底部动画


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_x5webview;
    }

    /**
     * Returns null outside the window from initWidget to onDestroyView, so callers must null-check
     * before touching the WebView.
     */
    public X5AdvancedWebView getWebView() {
        if (webViewReady) {
            return mWebView;
        } else {
            return null;
        }
    }

    /**
     * The dialog is always dismissed; only item index 1 goes on to request storage permission, and
     * the image is saved only if that permission is granted, through onStoragePermissionResult.
     * Any other index just closes the menu.
     */
    protected void onImageMenuSelected(String url, Dialog dialog, int which) {
        dialog.dismiss();
        if (which == 1) {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(getActivity());
            }
            String[] permissions = PermissionUtils.getStoragePermissions(requireContext());
            rxPermissions.request(permissions)
                    .subscribe(granted -> onStoragePermissionResult(url, granted));
        }
    }

    @SuppressLint("CheckResult")
    protected void saveImageFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imageSavePath = FileUtils2.getImageSaveDir(getContext(), true);
            saveImageToLegacyStorage(url, imageSavePath);
        } else {
            Uri imageUri = FileUtils2.createImageUri(getContext());
            saveImageToAlbum(url, imageUri);
        }
    }

    @SuppressLint("CheckResult")
    protected void saveImageToLegacyStorage(String url, String directoryPath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(directoryPath)) {
            return;
        }
        // The download blocks, so it runs on the IO scheduler and the file copy and toasts run
        // back on the main thread; any exception thrown while fetching reaches the error consumer
        // and shows the failure toast.
        Observable.<File>create(emitter -> fetchImageFileLegacy(url, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> saveImageToFile(directoryPath, url, file), error -> showSaveErrorToast(error));
    }

    @SuppressLint("CheckResult")
    protected void saveImageToAlbum(String url, Uri targetUri) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This Uri-based path is only taken on Q and later; on older devices it returns without
        // doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        Observable.<File>create(emitter -> fetchImageFile(url, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> copyFileToAlbum(targetUri, file), error -> showSaveErrorForScopedStorage(error));
    }

    @Override
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    protected void initWidget(Bundle rootView) {
        super.initWidget(rootView);
        // The inherited title bar and its divider are hidden because this layout supplies its own
        // bottom navigation buttons.
        titleBar.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        webViewReady = true;
        backButton = (ImageButton) findViewById(R.id.wapBack);
        backButton.setOnClickListener(this);
        refreshButton = (ImageButton) findViewById(R.id.wapRefresh);
        refreshButton.setOnClickListener(this);
        forwardButton = (ImageButton) findViewById(R.id.wapForward);
        forwardButton.setOnClickListener(this);
        bottomView = findViewById(R.id.bottomView);

        // Both conditions are checked because the content view is reached through the host
        // activity's window.
        if (getActivity() != null && isAdded()) {
            fullscreenContainer = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }
        // A subclass can supply the whole long-press configuration through createQrCodeConfig;
        // only when it returns null is a default built. For example, if only isSaveImageEnabled
        // returns true, long press is enabled, QR detection is off and saving is on.
        qrCodeConfig=createQrCodeConfig();
        if (qrCodeConfig == null) {
            qrCodeConfig = BaseVideoSupportFragment.builder().setLongPressEnabled(
                    isQrDetectEnabled() || isSaveImageEnabled()).setQrDetectEnabled(isQrDetectEnabled())
                    .setSaveEnabled(isSaveImageEnabled()).setOnQrCodeResultListener(this::onQrCodeScanned).build();
        }
        mWebView = (X5AdvancedWebView) findViewById(R.id.webView);
        mWebView.setListener(this, this);
        mWebView.setPermissionSupport(this);
        // Settings are initialised before the viewport mode and image blocking are applied, so
        // those two calls are applied on top of the defaults.
        mWebView.initWebSettings();
        // 如果子类需要改变宽泛浏览
        if (shouldInitWebView()) {
            mWebView.setViewportMode(shouldLoadWithOverview(), false);
        }
        mWebView.setBlockNetworkImageEnabled(shouldBlockNetworkImage());
        // When a page finishes loading, the back and forward icons are refreshed to match the new
        // history.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                updateNavButtons();
            }

            @Override//是否用webview加载
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Returning false lets the WebView load every URL itself instead of handing it to
                // another app.
                return false;
            }

        });
        // The chrome client forwards full-screen requests, such as video, to showCustomView and
        // hideCustomView.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideCustomView();
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                showCustomView(view, callback);
            }

        });
        // Scroll offsets drive the slide-in and slide-out of the bottom bar in
        // handleScrollChanged.
        mWebView.setIScrollChangeListener(this::handleScrollChanged);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu is offered only when long press is enabled in the configuration and the
                // hit test reports an image under the finger.
                if (mWebView != null && qrCodeConfig != null &&
                        qrCodeConfig.getConfig() != null && qrCodeConfig.getConfig().isLongPressEnabled() && HitTestUtils.isImageType(mWebView)) {
                    // For an image hit, getExtra on the hit-test result provides the image URL
                    // used by the menu and by the save flow.
                    final String imageUrl = mWebView.getHitTestResult().getExtra();
                    final boolean qrDetectEnabled = qrCodeConfig.getConfig().isQrDetectEnabled();
                    final boolean isSaveEnabled = qrCodeConfig.getConfig().isSaveEnabled();
                    if (TextUtils.isEmpty(imageUrl)) {
                        return false;
                    }
                    // One dialog is created lazily and reconfigured on every long press, so it
                    // always shows the current image URL and flags.
                    if (qrCodeMenu == null) {
                        qrCodeMenu = new QrCodeMenuDialog(getContext());
                    }
                    qrCodeMenu.setWebView(mWebView);
                    qrCodeMenu.setImageUrl(imageUrl);
                    qrCodeMenu.setSaveEnabled(isSaveEnabled);
                    qrCodeMenu.setQrDetectEnabled(qrDetectEnabled);
                    qrCodeMenu.setCustomMenu(qrCodeConfig.getConfig().getCustomMenu());
                    qrCodeMenu.setOnQrCodeResultListener(qrCodeConfig.getConfig().getOnQrCodeResultListener());
                    // The lambda captures this press's imageUrl, so a later menu choice saves the
                    // image that was pressed.
                    qrCodeMenu.setOnMenuItemClickListener((dialog, which) -> onImageMenuSelected(imageUrl, dialog, which));
                    qrCodeMenu.showMenu();
                }
                // Returns false in every case, so the long click is never marked as consumed.
                return false;
            }
        });
        // The bottom bar starts hidden and scroll-driven toggling stays off until a subclass calls
        // setShowBottom(true).
        setShowBottom(false);
        // Runs last, so the progress bar is ready before any onProgressChanged callback uses it.
        initProgressBar();
    }

    protected BaseVideoSupportFragment createQrCodeConfig() {
        return null;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The animations are loaded here, so handleScrollChanged needs initData to have run before
        // any scroll event.
        bottomOutAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_out);
        // Fill-after keeps the bar at its final slid-out position until onAnimationEnd sets it to
        // GONE.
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
        bottomInAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_in);
        bottomInAnimation.setFillAfter(true);
        // Starting the slide-in clears bottomHiding and makes the view visible again, because the
        // slide-out left it GONE.
        bottomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomHiding = false;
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
     * Needs bottomView, so it must be called after initWidget; the flag also turns scroll-driven
     * show and hide on or off.
     */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        if (showBottom) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        this.progressBar = (ProgressBar) findViewById(R.id.progressBarWeb);
        // A maximum of 100 matches the 0 to 100 range passed to onProgressChanged.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Buttons are matched by identity; back and forward act only when the WebView has history in
     * that direction.
     */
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
        // Every click is reported to the click tracker, including clicks that matched none of the
        // three buttons.
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // The cast requires mContext to be an Activity.
        HAdvancedWebView.Browsers.openUrl((Activity) mContext, url);
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    /**
     * Once progress reaches 100 the bar is hidden; in this class only initProgressBar makes it
     * visible.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The title is passed on only when a listener has been set through setOnTitleReceiveLisenter.
     */
    @Override
    public void onReceivedTitle(String title) {
        if (titleReceiveListener != null) {
            titleReceiveListener.OnTitleReceive(title);
        }
    }

    /**
     * The WebView is resumed after the fragment and, in onPause, paused before it, so the page is
     * active only while the fragment is.
     */
    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }


    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }


    /**
     * The WebView is destroyed and its reference cleared before the superclass teardown; the null
     * check allows for an earlier release.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Clearing the flag here makes getWebView return null once the view hierarchy is gone, even
     * though mWebView lives until onDestroy.
     */
    @Override
    public void onDestroyView() {
        webViewReady = false;
        super.onDestroyView();
    }


    /**
     * Results are forwarded to the WebView so that pages which started an activity, such as a file
     * chooser, get their answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    public interface TitleReceiveListener {
        void OnTitleReceive(String title);
    }

    /**
     * 刷新上下按钮的状态
     */
    protected void updateNavButtons() {
        // Each icon swaps between an enabled and a disabled drawable depending on whether that
        // direction of history exists.
        if (mWebView == null) {
            return;
        }
        if (mWebView.canGoForward()) {
            forwardButton.setImageResource(R.drawable.default_wap_forward_press_enable);
        } else {
            forwardButton.setImageResource(R.drawable.default_wap_forward_press);
        }
        if (mWebView.canGoBack()) {
            backButton.setImageResource(R.drawable.default_wap_back_press_enable);
        } else {
            backButton.setImageResource(R.drawable.default_wap_back_press);
        }
    }

    /**
     * Does nothing unless a custom view is showing and the container exists; the callback is
     * notified before the view is removed.
     */
    protected void hideCustomView() {
        if (customView == null || fullscreenContainer == null) {
            return;
        }
        // An exception from the callback is swallowed so that the view is still removed and
        // customView is still cleared.
        try {

            if (customViewCallback != null)
                customViewCallback.onCustomViewHidden();
        } catch (Exception e) {

        }
        fullscreenContainer.removeView(customView);
        customView = null;
    }

    /**
     * Only one custom view can be shown at a time; a second request while one is showing is
     * answered at once with onCustomViewHidden and nothing is added.
     */
    protected void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (fullscreenContainer == null) {
            return;
        }
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The view and its callback are stored so that hideCustomView can notify and remove
        // exactly this view later.
        customView = view;
        customViewCallback = callback;
        customView.setBackgroundColor(Color.BLACK);
        fullscreenContainer.addView(customView, fullscreenLayoutParams);
    }
    /**
     * Reacts only to vertical offsets and ignores moves of 40 or less. For example, oldt 300 to t
     * 250 is an upward move of 50 and slides the bar in if it is hiding, while 250 to 260 changes
     * nothing.
     */
    private void handleScrollChanged(int l, int t, int oldl, int oldt) {
        if (showBottom) {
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
    }

    private void onQrCodeScanned(String result) {
        onQrCodeResult(result);
    }

    /**
     * Implements the WebView's permission hook: it requests the camera and storage permissions
     * from PermissionUtils and passes the combined result to the callback.
     */
    @SuppressLint("CheckResult")
    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.PermissionCallback permissionCallback) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        String[] permissions = PermissionUtils.getCameraStoragePermissions(requireContext());
        rxPermissions.request(permissions)
                .subscribe(granted -> notifyPermissionResult(permissionCallback, granted));
    }

    /**
     * A null callback is ignored, so the permission result is simply dropped.
     */
    private static void notifyPermissionResult(X5AdvancedWebView.PermissionCallback permissionCallback, Boolean granted) throws Exception {
        if (permissionCallback != null) {
            permissionCallback.onResult(granted);
        }
    }

    /**
     * A denied permission does nothing, and no toast is shown.
     */
    private void onStoragePermissionResult(String url, Boolean granted) throws Exception {
        if (granted) {
            saveImageFromUrl(url);
        }
    }

    /**
     * Same menu setup as the long-click listener in initWidget, but it also passes the touch
     * coordinates, the share flag and the extra menu items, and builds the dialog from the
     * activity.
     */
    @SuppressLint("CheckResult")
    protected void handleLongPress(com.tencent.smtt.sdk.WebView view, MotionEvent event) {
        // Returns early unless a configuration exists, long press is enabled and the hit test
        // reports an image.
        if (view == null || qrCodeConfig == null || qrCodeConfig.getConfig() == null || !qrCodeConfig.getConfig().isLongPressEnabled() || !HitTestUtils.isImageType(view)) {
            return;
        }
        final String imageUrl = view.getHitTestResult().getExtra();
        final boolean qrDetectEnabled = qrCodeConfig.getConfig().isQrDetectEnabled();
        final boolean isSaveEnabled = qrCodeConfig.getConfig().isSaveEnabled();
        final boolean isShareEnabled = qrCodeConfig.getConfig().isShareEnabled();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (qrCodeMenu == null) {
            qrCodeMenu = new QrCodeMenuDialog(getActivity());
        }
        qrCodeMenu.setWebView(view);
        // Touch coordinates come from the event, so callers must pass the MotionEvent of the
        // actual press.
        qrCodeMenu.setTouchX(event.getX());
        qrCodeMenu.setTouchY(event.getY());
        qrCodeMenu.setImageUrl(imageUrl);
        qrCodeMenu.setSaveEnabled(isSaveEnabled);
        qrCodeMenu.setShareEnabled(isShareEnabled);
        qrCodeMenu.setQrDetectEnabled(qrDetectEnabled);
        qrCodeMenu.setExtraMenu(qrCodeConfig.getConfig().getExtraMenu());
        qrCodeMenu.setCustomMenu(qrCodeConfig.getConfig().getCustomMenu());
        qrCodeMenu.setOnQrCodeResultListener(qrCodeConfig.getConfig().getOnQrCodeResultListener());
        qrCodeMenu.setOnMenuItemClickListener((dialog, which) -> onImageMenuSelected(imageUrl, dialog, which));
        qrCodeMenu.showMenu();
    }

    /**
     * Any failure while fetching the image is reported as a network problem.
     */
    private static void showSaveErrorToast(Throwable error) throws Exception {
        HToast.showText("保存失败,请检查网络是否正常");
    }

    /**
     * get() blocks until Glide has downloaded the file, which is why callers subscribe on the IO
     * scheduler; Integer.MIN_VALUE is Glide's original-size value, so the image is not scaled.
     */
    private void fetchImageFile(String url, ObservableEmitter<File> emitter) throws Exception {
        // Exceptions from get() are thrown out of the emitter lambda, and Observable.create routes
        // them to the error consumer.
        File imageFile = Glide.with(mContext).download(url)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        emitter.onNext(imageFile);
        emitter.onComplete();
    }

    /**
     * Runs on the main thread. A null file shows the failure toast, and a target path that already
     * exists is reported as saved without copying.
     */
    private void copyFileToAlbum(Uri targetUri, File sourceFile) throws Exception {
        if (sourceFile == null) {
            HToast.showText("保存失败,请检查网络是否正常");
            return;
        }
        // The target Uri is turned into a file path only so that it can be checked for existence
        // and passed to the media scanner broadcast.
        File imageFile = new File(PictureFileUtils.getPath(getContext(), targetUri));
        if (imageFile.exists()) {
            HToast.showText("保存成功,请到相册查看");
            return;
        }
        FileUtils2.copyToUri(getContext(), sourceFile.getPath(), targetUri);
        // The media scan broadcast asks the system to index the new file so that it appears in the
        // gallery.
        getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.fromFile(new File(imageFile.getPath()))));
        HToast.showText("保存成功,请到相册查看");
    }

    private static void showSaveErrorForScopedStorage(Throwable error) throws Exception {
        HToast.showText("保存失败,请检查网络是否正常");
    }

    /**
     * Same blocking Glide download as fetchImageFile, used by the directory-based path below
     * Android Q.
     */
    private void fetchImageFileLegacy(String url, ObservableEmitter<File> emitter) throws Exception {
        File imageFile = Glide.with(mContext).download(url)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        emitter.onNext(imageFile);
        emitter.onComplete();
    }

    /**
     * The file name comes from a hash of the URL, so saving the same URL twice finds the existing
     * file and reports success without copying again.
     */
    private void saveImageToFile(String directoryPath, String url, File sourceFile) throws Exception {
        if (sourceFile == null) {
            HToast.showText("保存失败,请检查网络是否正常");
            return;
        }
        File imageFile = new File(directoryPath, buildImageFileName(url, sourceFile.getPath()));
        if (imageFile.exists()) {
            HToast.showText("保存成功,请到相册查看");
            return;
        }
        // The downloaded cache file is copied, not moved, into the save directory.
        FileUtils2.copyFile(sourceFile, imageFile);
        getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.fromFile(new File(imageFile.getPath()))));
        HToast.showText("保存成功,请到相册查看");
    }

    /**
     * Returns null for an empty url or path; otherwise the name is the hash of the URL plus an
     * extension chosen from the decoded MIME type.
     */
    protected String buildImageFileName(String url, String filePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header into options and allocates
        // no pixels, which is enough to fill outMimeType.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // A GIF gets a .gif extension so that it is stored as a GIF; every other type, including
        // an unreadable header, gets .jpg.
        if (PictureMimeType.isGif(options.outMimeType)) {
            return HashUtils.hash(url) + ".gif";
        }
        return HashUtils.hash(url) + ".jpg";
    }
}
