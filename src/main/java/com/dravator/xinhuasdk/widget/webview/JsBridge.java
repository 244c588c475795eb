package com.dravator.xinhuasdk.widget.webview;

import com.dravator.xinhuasdk.widget.webview.entity.AlertParam;
import com.dravator.xinhuasdk.widget.webview.entity.ChooseImageParam;
import com.dravator.xinhuasdk.widget.webview.entity.ConfirmParam;
import com.dravator.xinhuasdk.widget.webview.entity.JsonPicInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ShareParam;
import com.dravator.xinhuasdk.widget.webview.entity.VideoParam;

import java.util.List;

/**
 * What a web page can ask of the app through {@link JsInterface} (window.appJSBridge). Every call arrives on the
 * main thread; the answers go back to the page through its webJSBridge object.
 */
public interface JsBridge {

    void getData(String param);

    void refreshComment();

    /**
     * 朗读新闻
     */
    void readNews(String newsUrl);

    void readNewsPaused();

    void readNewsStop();

    void readNewsPlay();

    void openScreen(String param);

    void openNews(String newsId);

    void openComment(String articleId);

    void hiddenAppbar();

    void login();

    void share(ShareParam shareParam);

    void explore(String url);

    void openBrowser(String url);

    void openUrl(String url);

    void confirm(ConfirmParam confirmParam);

    void chooseImage(ChooseImageParam chooseImageParam);

    void previewImage(int index, List<JsonPicInfo> pictureUrls);

    void alert(AlertParam alertParam);

    void playVideoFull(String param);

    void playVrFull(String param);

    void playVideo(VideoParam videoParam);
}
