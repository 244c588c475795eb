/*
 * Forwards calls from a page's script to a JsBridge. Calls with no argument or a plain string are
 * passed on as they are. The share, confirm, chooseImage, previewImage, alert and playVideo calls
 * first decode their JSON text with Gson into an entity, and the call is dropped when decoding
 * gives null. Every forwarded call goes through post, which queues it on the main looper and
 * checks whether the hosting activity is finishing only when it runs, not when the page calls.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravator.xinhuasdk.widget.webview.entity.AlertParam;
import com.dravator.xinhuasdk.widget.webview.entity.ChooseImageParam;
import com.dravator.xinhuasdk.widget.webview.entity.ConfirmParam;
import com.dravator.xinhuasdk.widget.webview.entity.JsonPicPre;
import com.dravator.xinhuasdk.widget.webview.entity.ShareParam;
import com.dravator.xinhuasdk.widget.webview.entity.VideoParam;

import timber.log.Timber;

/**
 * The object a web page sees as window.appJSBridge (added with addJavascriptInterface(.., {@link #NAME})).
 * Its methods are called by the page on a background thread; each parses the page's JSON argument and hands the
 * call to the {@link JsBridge} on the main thread. A call whose JSON can't be read is dropped, as is any call once
 * the activity is finishing.
 */
public class JsInterface {

    public static final String NAME = "appJSBridge";

    private final JsBridge bridge;
    private final Context context;
    /**
     * Bound to the main looper when it is created, so a call posted from any thread runs on the
     * main thread, whichever thread builds this object.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Gson instance is shared by every parse. Gson instances are thread-safe, so page calls
     * that overlap can use it.
     */
    private final Gson gson = new Gson();

    /**
     * @param webView the X5 web view the page runs in
     */
    public JsInterface(JsBridge bridge, Context context, X5AdvancedWebView webView) {
        this(bridge, context);
    }

    /**
     * @param webView the system web view the page runs in
     */
    public JsInterface(JsBridge bridge, Context context, HAdvancedWebView webView) {
        this(bridge, context);
    }

    /**
     * Both public constructors end here. The fields are set once and never change afterwards.
     */
    private JsInterface(JsBridge bridge, Context context) {
        this.bridge = bridge;
        this.context = context;
    }

    @JavascriptInterface
    public void getData(final String param) {
        post(() -> bridge.getData(param));
    }

    @JavascriptInterface
    public void refreshComment() {
        post(bridge::refreshComment);
    }

    @JavascriptInterface
    public void readNews(final String newsUrl) {
        post(() -> bridge.readNews(newsUrl));
    }

    @JavascriptInterface
    public void readNewsPaused() {
        post(bridge::readNewsPaused);
    }

    @JavascriptInterface
    public void readNewsStop() {
        post(bridge::readNewsStop);
    }

    @JavascriptInterface
    public void readNewsPlay() {
        post(bridge::readNewsPlay);
    }

    @JavascriptInterface
    public void openScreen(final String param) {
        post(() -> bridge.openScreen(param));
    }

    @JavascriptInterface
    public void openNews(final String newsId) {
        post(() -> bridge.openNews(newsId));
    }

    @JavascriptInterface
    public void openComment(final String articleId) {
        post(() -> bridge.openComment(articleId));
    }

    @JavascriptInterface
    public void hiddenAppbar() {
        post(bridge::hiddenAppbar);
    }

    @JavascriptInterface
    public void login() {
        post(bridge::login);
    }

    @JavascriptInterface
    public void share(String params) {
        // A null result (empty or unreadable text) means nothing is posted, so the bridge never
        // sees the call. Text such as "{}" still decodes to an object with default fields and is
        // passed on.
        final ShareParam shareParam = parse(params, ShareParam.class);
        if (shareParam != null) {
            post(() -> bridge.share(shareParam));
        }
    }

    @JavascriptInterface
    public void explore(final String url) {
        post(() -> bridge.explore(url));
    }

    @JavascriptInterface
    public void openBrowser(final String url) {
        post(() -> bridge.openBrowser(url));
    }

    @JavascriptInterface
    public void openUrl(final String url) {
        post(() -> bridge.openUrl(url));
    }

    @JavascriptInterface
    public void confirm(String params) {
        final ConfirmParam confirmParam = parse(params, ConfirmParam.class);
        if (confirmParam != null) {
            post(() -> bridge.confirm(confirmParam));
        }
    }

    @JavascriptInterface
    public void chooseImage(String params) {
        final ChooseImageParam chooseImageParam = parse(params, ChooseImageParam.class);
        if (chooseImageParam != null) {
            post(() -> bridge.chooseImage(chooseImageParam));
        }
    }

    @JavascriptInterface
    public void previewImage(String params) {
        final JsonPicPre picPre = parse(params, JsonPicPre.class);
        // A missing imgList drops the call, so the bridge's previewImage never gets a null list.
        // The index is not checked against the list size here.
        if (picPre != null && picPre.getImgList() != null) {
            post(() -> bridge.previewImage(picPre.getIndex(), picPre.getImgList()));
        }
    }

    @JavascriptInterface
    public void alert(String params) {
        final AlertParam alertParam = parse(params, AlertParam.class);
        if (alertParam != null) {
            post(() -> bridge.alert(alertParam));
        }
    }

    @JavascriptInterface
    public void playVideoFull(final String param) {
        post(() -> bridge.playVideoFull(param));
    }

    @JavascriptInterface
    public void playVrFull(final String param) {
        post(() -> bridge.playVrFull(param));
    }

    @JavascriptInterface
    public void playVideo(String params) {
        final VideoParam videoParam = parse(params, VideoParam.class);
        if (videoParam != null) {
            post(() -> bridge.playVideo(videoParam));
        }
    }

    /**
     * Null or empty text returns null without logging. Malformed JSON logs a warning with the
     * target type's simple name and returns null. Only JsonSyntaxException is caught here.
     */
    private <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Timber.w(e, "appJSBridge: unreadable %s", type.getSimpleName());
            return null;
        }
    }

    /**
     * With a null bridge nothing is queued at all.
     */
    private void post(final Runnable call) {
        if (bridge == null) {
            return;
        }
        mainHandler.post(() -> {
            // Checked inside the queued runnable, so a call queued just before the activity starts
            // finishing is still dropped. When the context is not an Activity, every queued call
            // runs.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            call.run();
        });
    }
}
