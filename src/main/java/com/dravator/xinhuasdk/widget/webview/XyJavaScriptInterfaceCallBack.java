/*
 * Lists the requests a web page can make of the app: each method stands for one page call and
 * receives its already parsed parameters, either as a raw string or as one of the entity types.
 * Only getAppInfo returns something; every other method is void, so any answer to the page has to
 * go back by another route.
 */
package com.dravator.xinhuasdk.widget.webview;

import com.dravator.xinhuasdk.widget.webview.entity.JsonAlertOrToastInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonAppInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonChooseImageInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonConfirmInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonPicInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonShareInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonVideoInfo;

import java.util.List;

/**
 * The host of a {@link XyJavaScriptInterface}: what the page asks of the app. Called on the main thread.
 */
public interface XyJavaScriptInterfaceCallBack {

    /**
     * The app and user information sent to the page (webJSBridge.appInfo).
     */
    JsonAppInfo getAppInfo();

    void alert(JsonAlertOrToastInfo info);

    void openUrl(String url);

    void openBrowser(String url);

    void openScreen(String entity);

    void getData(String type);

    void openNews(String data);

    void openComment(String params);

    void refreshComment();

    void login();

    void share(JsonShareInfo shareInfo);

    /**
     * index picks the entry of pictures shown first; an index outside the list is not checked by
     * this declaration.
     */
    void previewImage(int index, List<JsonPicInfo> pictures);

    void playVideoFull(String videoAddress);

    void playVideo(JsonVideoInfo videoInfo);

    void playVrFull(String url);

    void readNews(String content);

    void readNewsPlay();

    void readNewsPaused();

    void readNewsStop();

    void chooseImage(JsonChooseImageInfo chooseImageInfo);

    void explore(String params);

    void confirm(JsonConfirmInfo confirmInfo);

    void hiddenAppbar();
}
