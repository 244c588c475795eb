/*
 * Exposes native app actions to web page JavaScript through a single bridge object bound to one of
 * two web view types. Each exposed method runs on the thread the WebView uses for bridge calls,
 * not the UI thread. It first checks that the callback exists, parses any JSON argument with Gson
 * on that calling thread, then posts the real work to the UI thread through the activity. Most
 * actions are handed to the callback. Toasts are shown directly. App info is read from the
 * callback and pushed back into the page by loading a javascript: URL.
 */
package com.dravator.xinhuasdk.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.webview.entity.JsonAlertOrToastInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonAppInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonChooseImageInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonConfirmInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonPicPre;
import com.dravator.xinhuasdk.widget.webview.entity.JsonShareInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonVideoInfo;

public class XyJavaScriptInterface {

    /**
     * Used only to post work with runOnUiThread. The constructors cast the given Context, so
     * passing a non-Activity context throws ClassCastException at construction.
     */
    private Activity mActivity;
    private XyJavaScriptInterfaceCallBack callBack;
    public static String NAME = "appJSBridge";
    /**
     * Exactly one of these two views is set, depending on which constructor was used. The other
     * stays null, and getAppInfo picks whichever is present.
     */
    private HAdvancedWebView hAdvancedWebView;
    private X5AdvancedWebView x5AdvancedWebView;
    private static final String HTOAST_LONG_VALUE = "long";
    private static final String HTOAST_SHORT_VALUE = "short";
    /**
     * Shared parser for the JSON strings sent by the page. Parse errors from malformed JSON are
     * thrown on the bridge-calling thread, before anything is posted to the UI thread.
     */
    private Gson gson;

    /**
     * For the X5 web view variant. The callback is not checked here; a null callback only fails
     * later, when a bridge method calls isNotNullCallback.
     */
    public XyJavaScriptInterface(XyJavaScriptInterfaceCallBack callBack, Context context, X5AdvancedWebView x5AdvancedWebView) {
        this.callBack = callBack;
        mActivity = (Activity) context;
        this.x5AdvancedWebView = x5AdvancedWebView;
        gson = new Gson();
    }

    public XyJavaScriptInterface(XyJavaScriptInterfaceCallBack callBack, Context context, HAdvancedWebView hAdvancedWebView) {
        this.callBack = callBack;
        mActivity = (Activity) context;
        this.hAdvancedWebView = hAdvancedWebView;
        gson = new Gson();
    }

    /*--------------------------------------------------APP配置相关---------------------------------------------------------*/
    @JavascriptInterface
    public void getAppInfo() {
        // Runs on the JavaScript bridge thread, so a missing callback surfaces as a
        // NullPointerException to that call rather than on the UI thread.
        isNotNullCallback();
        //loadUrl 需要在主线程调用
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is serialized to JSON and spliced in as the argument of
                // webJSBridge.appInfo(...), so the page receives it as an object literal. For
                // example, {"a":1} becomes javascript: webJSBridge.appInfo({"a":1}).
                JsonAppInfo mAppInfo = callBack.getAppInfo();
                // The X5 view takes precedence if set. If neither view is set, the info is fetched
                // but never sent to the page.
                if (null != x5AdvancedWebView) {
                    x5AdvancedWebView.loadUrl("javascript: webJSBridge.appInfo(" + new Gson().toJson(mAppInfo) + ")");
                } else if (null != hAdvancedWebView) {
                    hAdvancedWebView.loadUrl("javascript: webJSBridge.appInfo(" + new Gson().toJson(mAppInfo) + ")");
                }
            }
        });
    }



    /*--------------------------------------------------Native 交互相关---------------------------------------------------------*/
    @JavascriptInterface
    public void alert(String params) {
        isNotNullCallback();
        // A null argument is not parsed and reaches the callback as a null entity. Only non-null
        // strings go through Gson.
        final JsonAlertOrToastInfo jsonAlertOrToastInfo = params != null ? gson.fromJson(params, JsonAlertOrToastInfo.class) : null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.alert(jsonAlertOrToastInfo);
            }
        });
    }

    @JavascriptInterface
    public void toast(final String params) {
        // Unlike the other bridge methods, toast does not check the callback, because it never
        // uses it. It works even when the callback is null.
        final JsonAlertOrToastInfo jsonAlertOrToastInfo = params != null ? gson.fromJson(params, JsonAlertOrToastInfo.class) : null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showHToast(jsonAlertOrToastInfo);
            }
        });
    }

    /**
     * Picks the toast length from the type field. Null info shows nothing. A null type, or any
     * type not containing "long", gives a short toast.
     */
    private void showHToast(JsonAlertOrToastInfo jsonAlertOrToastInfo) {
        if (null != jsonAlertOrToastInfo) {
            if (null != jsonAlertOrToastInfo.getType()) {
                // The match is a case-insensitive substring test. "LONG" and "longer" both give a
                // long toast, while "short" or "medium" fall to the short branch.
                if (jsonAlertOrToastInfo.getType().toLowerCase().contains(HTOAST_LONG_VALUE)) {
                    HToast.showLong(jsonAlertOrToastInfo.getText());
                } else {
                    HToast.showShort(jsonAlertOrToastInfo.getText());
                }
            } else {
                HToast.showShort(jsonAlertOrToastInfo.getText());
            }
        }
    }

    @JavascriptInterface
    public void openUrl(final String query) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.openUrl(query);
            }
        });
    }

    @JavascriptInterface
    public void openBrowser(final String query) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.openBrowser(query);
            }
        });
    }

    @JavascriptInterface
    public void openScreen(final String entity) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.openScreen(entity);
            }
        });
    }

    @JavascriptInterface
    public void getData(final String type) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.getData(type);
            }
        });
    }

    @JavascriptInterface
    public void openNews(final String data) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.openNews(data);
            }
        });
    }

    @JavascriptInterface
    public void openComment(final String params) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.openComment(params);
            }
        });
    }

    @JavascriptInterface
    public void refreshComment() {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.refreshComment();
            }
        });
    }

    @JavascriptInterface
    public void login() {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.login();
            }
        });
    }

    @JavascriptInterface
    public void share(final String params) {
        isNotNullCallback();
        // Parsed before posting, so the UI-thread runnable only captures the finished entity or
        // null.
        final JsonShareInfo jsonShareInfo = params != null ? gson.fromJson(params, JsonShareInfo.class) : null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.share(jsonShareInfo);
            }
        });
    }

    @JavascriptInterface
    public void previewImage(String params) {
        isNotNullCallback();
        final JsonPicPre jsonPicPre = params != null ? gson.fromJson(params, JsonPicPre.class) : null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unpacks the parsed preview info into an index and an image list, instead of
                // passing the entity through as the other parsed methods do.
                callBack.previewImage(jsonPicPre.getIndex(), jsonPicPre.getImgList());
            }
        });
    }

    @JavascriptInterface
    public void playVideoFull(String videoAddress) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.playVideoFull(videoAddress);
            }
        });
    }

    @JavascriptInterface
    public void playVideo(final String videoAddress) {
        isNotNullCallback();
        // Despite the parameter name, the string is parsed as JSON into video info. playVideoFull,
        // by contrast, forwards its string unparsed.
        final JsonVideoInfo jsonVideoInfo = videoAddress != null ? gson.fromJson(videoAddress,JsonVideoInfo.class) : null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.playVideo(jsonVideoInfo);
            }
        });
    }

    @JavascriptInterface
    public void playVrFull(final String url) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.playVrFull(url);
            }
        });
    }

    @JavascriptInterface
    public void readNews(final String content) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.readNews(content);
            }
        });
    }

    @JavascriptInterface
    public void readNewsPlay() {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.readNewsPlay();
            }
        });
    }

    @JavascriptInterface
    public void readNewsPaused() {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.readNewsPaused();
            }
        });
    }

    @JavascriptInterface
    public void readNewsStop() {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.readNewsStop();
            }
        });
    }

    @JavascriptInterface
    public void chooseImage(String params) {
        isNotNullCallback();
        // A null params string gives the callback a null entity, so the callback must handle a
        // missing selection request.
        final JsonChooseImageInfo jsonChooseImageInfo = params != null ? gson.fromJson(params, JsonChooseImageInfo.class) : null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.chooseImage(jsonChooseImageInfo);
            }
        });

    }

    @JavascriptInterface
    public void explore(final String params) {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.explore(params);
            }
        });
    }

    @JavascriptInterface
    public void confirm(String params) {
        isNotNullCallback();
        // Same parse-then-post pattern as alert and share. The confirm entity is built on the
        // bridge thread and delivered on the UI thread.
        final JsonConfirmInfo jsonConfirmInfo = params != null ? gson.fromJson(params, JsonConfirmInfo.class) : null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.confirm(jsonConfirmInfo);
            }
        });
    }

    @JavascriptInterface
    public void hiddenAppbar() {
        isNotNullCallback();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.hiddenAppbar();
            }
        });
    }

    /**
     * Guard used at the top of the bridge methods. It throws instead of returning a flag, which
     * aborts the call before any JSON parsing or UI posting happens.
     */
    private void isNotNullCallback() {
        if (callBack == null) {
            throw new NullPointerException("xyJavaScriptInterfaceCallBack is null !");
        }
    }

    /**
     * True only when the current thread's looper is the main looper. Threads without a looper give
     * null for myLooper and therefore false.
     */
    private boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
