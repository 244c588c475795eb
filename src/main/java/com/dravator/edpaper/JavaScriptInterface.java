/*
 * Bridge object exposed to page JavaScript in a WebView: each annotated method takes a string from
 * the page, which is a JSON payload, a URL or text to read, and opens a native screen, plays media
 * or drives the app-wide speech engine. WebView calls these methods on a background thread, so all
 * but the comment-view method move their work to the UI thread with runOnUiThread. Video clicks
 * and the start and pause of reading are also reported to the optional CallBack owner.
 */
package com.dravator.edpaper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.valriria.dac.JSonUtils;
import com.dravator.edpaper.news.PhotoBrowActivity;
import com.dravator.edpaper.news.WapDetailActivity;
import com.dravator.edpaper.user.activity.CommentListActivity;
import com.dravator.edpaper.vrplay.PlayerFragmentAcivity;

import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.json.JsonPicPre;
import net.dravator.mobile.model.json.JsonVideoInfo;

/**
 * 类描述: js本地处理 <br>
 */
public class JavaScriptInterface {

    /**
     * Each method that moves to the UI thread casts this to Activity, so a non-Activity context
     * fails with ClassCastException on the first such call.
     */
    private Context mContext;
    /**
     * May be null; each use is null-checked first.
     */
    private CallBack mCallBack;
    /**
     * News item whose comments nativeOpenCommentView opens; when it is null that method does
     * nothing.
     */
    private NewsData mData;

    public JavaScriptInterface(Context context, CallBack callBack, NewsData item) {
        mContext = context;
        mCallBack = callBack;
        mData = item;
    }

    /**
     * 播放视频
     *
     * @param videoAddress
     */
    @JavascriptInterface
    public void nativePlayVideo(final String videoAddress) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoAddress != null) {
                    // JSonUtils returns null when parsing fails, and that null is still handed to
                    // onClickVideo.
                    JsonVideoInfo video = JSonUtils.getObjectFromJson(videoAddress, JsonVideoInfo.class);
                    if (mCallBack != null) {
                        mCallBack.onClickVideo(video);
                    }
                }
            }
        });

    }

    /**
     * 点击图片
     *
     */
    @JavascriptInterface
    public void nativePreviewImage(final String imgList) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The payload is JSON carrying imgList and index, both passed to
                // PhotoBrowActivity; a malformed payload parses to null and nothing opens.
                JsonPicPre pre = JSonUtils.getObjectFromJson(imgList, JsonPicPre.class);
                if (pre != null) {
                    PhotoBrowActivity.show(mContext, pre.imgList, pre.index, false);
                }
            }
        });
    }

    /**
     * 用webview打开新窗口
     *
     * @param url
     */
    @JavascriptInterface
    public void nativeOpenNewWindow(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null or empty URLs are ignored.
                if (!TextUtils.isEmpty(url)) {
                    WapDetailActivity.show(mContext, url, true);
                }
            }
        });
    }

    /**
     * 播放VR视频
     *
     * @param videoVRAddress
     */
    @JavascriptInterface
    public void nativePlayVr(final String videoVRAddress) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoVRAddress != null) {
                    PlayerFragmentAcivity.show(mContext, videoVRAddress);
                }
            }
        });
    }

    /**
     * 朗读 wap新闻
     */
    @JavascriptInterface
    public void nativeReadNews(final String content) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    // The owner is notified before speech starts, and the raw content is passed
                    // straight to the speech engine held by EDApp.
                    mCallBack.onReadNews();
                }
                ((EDApp) EDApp.getInstance()).getSpeech().speak(content);
            }
        });
    }

    /**
     * 暂停朗读 wap新闻
     */
    @JavascriptInterface
    public void nativePausedReadNews() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    // Pauses the same shared speech engine that nativeReadNews started.
                    mCallBack.onPauseNews();
                }
                ((EDApp) EDApp.getInstance()).getSpeech().pause();
            }
        });
    }

    /**
     * 继续朗读 wap新闻
     */
    @JavascriptInterface
    public void nativeResumeReadNews() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    ((EDApp) EDApp.getInstance()).getSpeech().resume();
                }

            }
        });
    }

    /**
     * 页面内的[相关新闻]点击跳转接口
     *
     */
    @JavascriptInterface
    public void nativeOpenRelatedNews(final String data) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Related items arrive as NewsData JSON and go through NewsSkipUtils, which picks
                // the screen by newstype and records a click statistic.
                NewsData news = JSonUtils.getObjectFromJson(data, NewsData.class);

                if (news != null) {
                    NewsSkipUtils.skipNews(mContext, news);
                }
            }
        });
    }

    /**
     * Opens the comment list for the item given at construction.
     */
    @JavascriptInterface
    public void nativeOpenCommentView() {
        if (mData != null) {
            CommentListActivity.show(mContext, mData);
        }
    }

    /**
     * js 回调接口
     *
     */
    public interface CallBack {
        // 朗读wap新闻
        void onReadNews();

        // 暂停朗读
        void onPauseNews();

        // 继续朗读
        void onResumeNews();

        // 点击视频
        void onClickVideo(JsonVideoInfo video);
    }
}
