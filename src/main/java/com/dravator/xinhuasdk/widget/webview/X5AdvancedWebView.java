/*
 * A WebView subclass that installs its own WebViewClient, WebChromeClient and DownloadListener in
 * init. It keeps the caller's clients in fields, so the overridden setters only store them. The
 * installed clients report to the Listener and then hand each callback to the stored client, or to
 * the default behaviour. Page start and finish events are held back for 500 ms after an error,
 * tracked in mLastError, which loadUrl and reload clear. A file input goes through openFileInput
 * and startFileChooser, which keep the page's callback and launch a chooser. The host must pass
 * its results to onActivityResult so that callback is answered and cleared.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.utils.FileUtils2;

import java.lang.ref.WeakReference;

/**
 * ================================================
 * Tencent X5 内核的 WebView: 页面事件 (开始/结束/出错/下载/外部链接/进度/标题) 交给 {@link Listener};
 * 网页的文件选择 (input type=file) 打开系统选择器, 有 {@link PermissionSupport} 且得到相机和存储权限时
 * 可以直接拍照; 结果由宿主的 onActivityResult 交回 {@link #onActivityResult}.
 * 调用方设置的 WebViewClient / WebChromeClient 照常生效: 本类先处理自己的事, 再转给它们.
 * ================================================
 */
public class X5AdvancedWebView extends WebView {

    /**
     * onActivityResult ignores every result whose code differs from mRequestCodeFilePicker, which
     * starts at this value. The host must pass on results that carry this code.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * 页面事件
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        /**
         * 网页打开了 WebView 不能加载的链接 (tel:, mailto:, 其他应用的 scheme 等)
         */
        void onExternalPageRequest(String url);

        void onProgressChanged(WebView view, int progress);

        void onReceivedTitle(String title);
    }

    /**
     * 宿主申请拍照所需的相机和存储权限
     */
    public interface PermissionSupport {
        void requestCameraAndStoragePermission(PermissionCallback permissionCallback);
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * 网页滚动
     */
    public interface IScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Weak references, so the view does not keep its host alive. startFileChooser prefers the
     * fragment when one is set and still added.
     */
    protected WeakReference<Activity> mActivity;
    protected WeakReference<Fragment> mFragment;
    protected Listener mListener;
    protected PermissionSupport mPermissionSupport;
    protected IScrollChangeListener mScrollChangeListener;
    /**
     * Stored by the overridden setters and read at each callback, so a client set after init still
     * takes effect.
     */
    protected WebViewClient mCustomWebViewClient;
    protected WebChromeClient mCustomWebChromeClient;
    /**
     * At most one pending file request. The single-Uri callback serves the old chooser entry point
     * and the array callback serves onShowFileChooser. Each call site of openFileInput passes null
     * for one of them.
     */
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    /**
     * Output Uri handed to the camera. It is set in startFileChooser, then read and cleared in
     * onActivityResult.
     */
    protected Uri mCameraImageUri;
    protected int mRequestCodeFilePicker = REQUEST_CODE_FILE_PICKER;
    /**
     * Wall-clock time in ms of the last load error; 0 means no error since the last loadUrl or
     * reload.
     */
    protected long mLastError;

    public X5AdvancedWebView(Context context) {
        super(context);
        init(context);
    }

    public X5AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public X5AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 文件选择器由 fragment 打开, 结果回到它的 onActivityResult
     */
    public void setListener(final Fragment fragment, final Listener listener) {
        // A null fragment clears the reference, so the chooser falls back to the activity captured
        // in init.
        mFragment = fragment != null ? new WeakReference<>(fragment) : null;
        mListener = listener;
    }

    public void setPermissionSupport(PermissionSupport permissionSupport) {
        mPermissionSupport = permissionSupport;
    }

    public void setIScrollChangeListener(IScrollChangeListener scrollChangeListener) {
        mScrollChangeListener = scrollChangeListener;
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        // super is not called, so the client installed in init stays in place and passes callbacks
        // on to this one.
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        mCustomWebChromeClient = client;
    }

    /**
     * 常用设置: 开启 JavaScript、DOM storage、数据库, https 页面可加载 http 图片和媒体, 不加载 http 脚本, 文字不随系统缩放
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSettings() {
        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // setMixedContentMode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2 = MIXED_CONTENT_COMPATIBILITY_MODE: http pictures and media load, http scripts don't
            webSettings.setMixedContentMode(2);
        }
    }

    /**
     * 宽泛浏览: overview 为 true 时按页面的宽度排版并缩小到屏幕宽 (viewport 宽 + overview);
     * zoom 为 true 时可以手势缩放
     */
    public void setViewportMode(final boolean overview, final boolean zoom) {
        final WebSettings webSettings = getSettings();
        webSettings.setUseWideViewPort(overview);
        webSettings.setLoadWithOverviewMode(overview);
        webSettings.setSupportZoom(zoom);
        webSettings.setBuiltInZoomControls(zoom);
        // Hides the on-screen zoom buttons, while pinch zoom still works when zoom is true.
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * 不加载网络图片 (省流量); 关掉后页面上的图片随即加载
     */
    public void setBlockNetworkImageEnabled(final boolean block) {
        getSettings().setBlockNetworkImage(block);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            // Called after super, so the listener runs once the view has handled the scroll.
            mScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 宿主 onActivityResult 时调用: 交回网页的文件选择结果
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Results with other codes belong to the host, and the pending callbacks are left
        // untouched.
        if (requestCode != mRequestCodeFilePicker) {
            return;
        }
        // Stays null when the result is cancelled or carries nothing, and the page then gets null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // Multiple selection arrives as ClipData, checked before getData. For example, three
            // picked files give an array of three Uris.
            if (intent != null && intent.getClipData() != null) {
                ClipData clipData = intent.getClipData();
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else if (intent != null && intent.getData() != null) {
                results = new Uri[]{intent.getData()};
            } else if (mCameraImageUri != null) {
                // 拍照: 照片写在事先给相机的 Uri 里, 结果 Intent 不带数据
                results = new Uri[]{mCameraImageUri};
            }
        } else if (mCameraImageUri != null) {
            // 没拍照, 删掉事先建好的空记录
            try {
                // Failures are ignored, since the result still has to reach the page below.
                getContext().getContentResolver().delete(mCameraImageUri, null, null);
            } catch (Exception ignored) {
            }
        }
        if (mFileUploadCallbackFirst != null) {
            // The single-Uri callback gets only the first Uri. With two files picked it receives
            // results[0], and with none it receives null.
            mFileUploadCallbackFirst.onReceiveValue(results == null || results.length == 0 ? null : results[0]);
            mFileUploadCallbackFirst = null;
        } else if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(results);
            mFileUploadCallbackSecond = null;
        }
        // Cleared in every case, so a later chooser opened without the camera cannot return an old
        // photo Uri.
        mCameraImageUri = null;
    }

    /**
     * 宿主销毁时调用: 从父布局移除并释放
     */
    public void onDestroy() {
        // A missing or non-ViewGroup parent throws here and is ignored, so destroy still runs.
        try {
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception ignored) {
        }
        try {
            removeAllViews();
        } catch (Exception ignored) {
        }
        // Runs after the view is detached from its parent and its children are removed.
        destroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init(Context context) {
        // In the layout editor, no clients or listeners are installed.
        if (isInEditMode()) {
            return;
        }
        // Only an Activity context is kept. With any other context and no added fragment,
        // startFileChooser answers the page at once with a cancelled result.
        if (context instanceof Activity) {
            mActivity = new WeakReference<>((Activity) context);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSaveEnabled(true);

        // super is called because the overridden setter only stores the client.
        super.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Suppressed while hasError is true. The stored client still gets every call.
                if (!hasError() && mListener != null) {
                    mListener.onPageStarted(url, favicon);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!hasError() && mListener != null) {
                    mListener.onPageFinished(url);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onPageFinished(view, url);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Recorded before the listener runs, so start and finish events of the error page
                // that follow within 500 ms are not reported.
                setLastError();
                if (mListener != null) {
                    mListener.onPageError(errorCode, description, failingUrl);
                }
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                if (isExternalUrl(url)) {
                    if (mListener != null) {
                        mListener.onExternalPageRequest(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload funnels into the string version, so both paths follow
                // the same rules.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A stored client fully replaces the default here and in the callbacks below that
                // use if/else, while page start, finish and error always reach it in addition to
                // the Listener.
                if (mCustomWebViewClient != null) {
                    return mCustomWebViewClient.shouldInterceptRequest(view, url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (mCustomWebViewClient != null) {
                    return mCustomWebViewClient.shouldInterceptRequest(view, request);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onLoadResource(view, url);
                } else {
                    super.onLoadResource(view, url);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.doUpdateVisitedHistory(view, url, isReload);
                } else {
                    super.doUpdateVisitedHistory(view, url, isReload);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (mCustomWebViewClient != null) {
                    mCustomWebViewClient.onReceivedSslError(view, handler, error);
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }
        });

        super.setWebChromeClient(new WebChromeClient() {

            // file upload callback (Android 4.1 (API level 16) -- Android 4.3 (API level 18)) (hidden method)
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // This entry point has no mode, so it never allows multiple selection.
                openFileInput(uploadMsg, null, false);
            }

            // file upload callback (Android 5.0 (API level 21) -- current) (public method)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Multiple selection is on only when the params exist and ask for
                // MODE_OPEN_MULTIPLE. Returning true tells the view the app will answer
                // filePathCallback.
                final boolean allowMultiple = fileChooserParams != null
                        && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                openFileInput(null, filePathCallback, allowMultiple);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mListener != null) {
                    // The listener sees progress first, then the stored client or the default.
                    mListener.onProgressChanged(view, newProgress);
                }
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onProgressChanged(view, newProgress);
                } else {
                    super.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mListener != null) {
                    mListener.onReceivedTitle(title);
                }
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onReceivedTitle(view, title);
                } else {
                    super.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onShowCustomView(view, callback);
                } else {
                    super.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (mCustomWebChromeClient != null) {
                    mCustomWebChromeClient.onHideCustomView();
                } else {
                    super.onHideCustomView();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (mCustomWebChromeClient != null) {
                    // The stored client's return value decides whether the dialog counts as
                    // handled.
                    return mCustomWebChromeClient.onJsAlert(view, url, message, result);
                }
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                if (mCustomWebChromeClient != null) {
                    return mCustomWebChromeClient.onJsConfirm(view, url, message, result);
                }
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (mCustomWebChromeClient != null) {
                    return mCustomWebChromeClient.onJsPrompt(view, url, message, defaultValue, result);
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                // Derives a name from the disposition header, the URL and the MIME type. For
                // ".../report.pdf" with no disposition this gives "report.pdf". With no Listener
                // the download request is ignored.
                final String suggestedFilename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                if (mListener != null) {
                    mListener.onDownloadRequested(url, suggestedFilename, mimeType, contentLength, contentDisposition,
                            userAgent);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Clears the error time so the new page's events are not held back by an earlier error.
        mLastError = 0;
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        mLastError = 0;
        super.reload();
    }

    protected void setLastError() {
        mLastError = System.currentTimeMillis();
    }

    /**
     * 出错后 0.5 秒内的开始/结束事件不报给 Listener (出错页自己的事件)
     */
    protected boolean hasError() {
        // For example, with an error at time T, a finish event at T+300 is held back, while one at
        // T+600 is reported.
        return (mLastError + 500) >= System.currentTimeMillis();
    }

    /**
     * WebView 自己能加载的: http(s)、file、about、data、javascript、blob; 其余交给外部
     */
    protected static boolean isExternalUrl(String url) {
        // Null, empty or scheme-less (relative) URLs count as loadable and are not handed out.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        // Lower-cased so "HTTPS:" matches. Any scheme not listed, such as "mailto" or "intent",
        // returns true.
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
            case "blob":
                return false;
            default:
                return true;
        }
    }

    /**
     * 打开文件选择器; 有 PermissionSupport 时先申请相机和存储权限, 得到时选择器里附带拍照
     */
    protected void openFileInput(final ValueCallback<Uri> fileUploadCallbackFirst,
                                 final ValueCallback<Uri[]> fileUploadCallbackSecond, final boolean allowMultiple) {
        // 上一次的选择还没结束: 告诉网页它没有结果
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;

        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;

        if (mPermissionSupport != null) {
            // The permission result may arrive later; the chooser opens only then, and it leaves
            // out the camera when granted is false.
            mPermissionSupport.requestCameraAndStoragePermission(
                    granted -> startFileChooser(allowMultiple, granted));
        } else {
            startFileChooser(allowMultiple, false);
        }
    }

    protected void startFileChooser(final boolean allowMultiple, final boolean withCamera) {
        // Any openable content of any type.
        final Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) {
            contentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        contentIntent.setType("*/*");

        final Intent chooser = Intent.createChooser(contentIntent, getContext().getString(R.string.webview_choose_file));
        // Reset first, so a Uri from an earlier chooser is never reused.
        mCameraImageUri = null;
        if (withCamera) {
            // A null Uri leaves the chooser without the camera option.
            mCameraImageUri = FileUtils2.createImageUri(getContext());
            if (mCameraImageUri != null) {
                final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraImageUri);
                // Lets the camera app write the photo into the Uri this app created.
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            }
        }

        try {
            // The fragment is preferred while it is added, so the result reaches its
            // onActivityResult; otherwise the activity is used.
            if (mFragment != null && mFragment.get() != null && mFragment.get().isAdded()) {
                mFragment.get().startActivityForResult(chooser, mRequestCodeFilePicker);
            } else if (mActivity != null && mActivity.get() != null) {
                mActivity.get().startActivityForResult(chooser, mRequestCodeFilePicker);
            } else {
                // With no host to launch from, the page is answered at once with a cancelled
                // result, which also deletes any camera record just created.
                onActivityResult(mRequestCodeFilePicker, Activity.RESULT_CANCELED, null);
            }
        } catch (ActivityNotFoundException e) {
            // 没有可选文件的应用: 网页得到空结果
            onActivityResult(mRequestCodeFilePicker, Activity.RESULT_CANCELED, null);
        }
    }
}
