/*
 * Shows one news item in a WebView and wires it to page scripts, text-to-speech and an inline
 * video player. The NewsData arrives as a Parcelable argument. initData registers a
 * JavaScriptInterface named jsInterface and loads the item's detail URL. onPageFinished then
 * pushes font size, picture mode and, for items not from the paper, the content through
 * javascript: calls. Video clicks from the page place a single reused player over the WebView, and
 * speech events call back into the page. onDestroy stops speech and video and reports how long the
 * item was open.
 */
package com.dravator.edpaper.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.JavaScriptInterface;
import com.dravator.edpaper.speek.TextTrans2Speech;
import com.dravator.edpaper.speek.util.MusicUtils;
import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.xinhuasdk.HAppContext;
import com.dravator.xinhuasdk.base.fragment.HBaseWebViewFragment;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.utils.HToast;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.json.JsonVideoInfo;

public class NewsDetailFragment extends HBaseWebViewFragment implements JavaScriptInterface.CallBack {

    public static final String KEY_NEWS_ITEMS = "KEY_NEWS_ITEMS";
    private NewsData mSimpleNews;
    private int mFontSize;
    private long mStartTime;
    private boolean isAlreadReadNews = false;
    private JCVideoPlayerStandard2 jcVideoPlayer;


    public NewsDetailFragment() {
    }

    public static NewsDetailFragment initialize(NewsData item) {
        NewsDetailFragment contentFragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NEWS_ITEMS, item);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mSimpleNews = bundle.getParcelable(KEY_NEWS_ITEMS);
        // Font mode is read once here and later passed to the page's initJs call.
        mFontSize = ((EDApp) EDApp.getInstance()).getFontMode();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void initData() {
        super.initData();
        hideQuickControl();
        // Uptime start mark; onDestroy subtracts it to get the time spent on the page.
        mStartTime = SystemClock.uptimeMillis();
        if (mSimpleNews != null) {
            // The interface is added before loadUrl so the loaded page's scripts can reach
            // jsInterface.
            mWebView.addJavascriptInterface(new JavaScriptInterface(mContext, this, mSimpleNews), "jsInterface");
            mWebView.loadUrl(mSimpleNews.detailurl);
        }

        ((EDApp) EDApp.getInstance()).getSpeech().initialTts(mContext, new TextTrans2Speech.Callback() {


            // Both a speech failure and normal completion call the page's finshReadNews function;
            // a failure also shows the third callback argument as a toast.
            @Override
            public void onError(String s, int i, String s1) {
                mWebView.loadUrl("javascript:finshReadNews()");
                HToast.showShort(s1);
            }


            @Override
            public void onSpeechStart(String s) {

            }


            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {
                mWebView.loadUrl("javascript:finshReadNews()");
            }
        });
    }

    protected void hideQuickControl() {

    }

    @Override
    public void onPageFinished(String url) {
        if (mWebView != null && mContext != null) {
            // Picture flag example: on Wi-Fi it stays 0. Off Wi-Fi it is 0 when picture mode is on
            // and 1 when it is off. So with font mode 2, on mobile data without picture mode, the
            // page gets initJs(2,1).
            int isPic = 0;
            if (!HDevice.isWifiOpen(mContext)) {
                if (HAppContext.getInstance().isPicMode()) {
                    isPic = 0;
                } else {
                    isPic = 1;
                }
            }
            mWebView.loadUrl("javascript:initJs(" + mFontSize +
                    "," + isPic + ")");
            // Only items not from the paper get their content passed to the page's renderHtml
            // function.
            if (!mSimpleNews.isFromPaper()) {
                mWebView.loadUrl("javascript:renderHtml(" + mSimpleNews.content + ")");
            }
        }
    }

    @Override
    public void onClickVideo(final JsonVideoInfo info) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One player instance is kept for the fragment and reused for every video click;
                // the work runs on the UI thread because it adds and moves views.
                if (jcVideoPlayer == null) {
                    jcVideoPlayer = new JCVideoPlayerStandard2(mContext);
                }
                ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(ll);
                layoutParams.y = (int) HDevice.dp2px(info.y, mContext);
                layoutParams.x = (int) HDevice.dp2px(info.x, mContext);
                layoutParams.height = (int) HDevice.dp2px(info.h, mContext);
                layoutParams.width = (int) HDevice.dp2px(info.w, mContext);
                // If the player is already attached it is only moved and resized; otherwise it is
                // added to the WebView at the page's coordinates, converted from dp to pixels.
                if (jcVideoPlayer.getParent() instanceof ViewGroup) {
                    jcVideoPlayer.setLayoutParams(layoutParams);
                } else {
                    mWebView.addView(jcVideoPlayer, layoutParams);
                }
                HFresco.with(jcVideoPlayer.thumbImageView).loadXX(info.poster);
                jcVideoPlayer.setVideoFinishListener(new JCVideoPlayer.OnVideoFinishListener() {
                    @Override
                    public void onCompletion() {
                        // When playback completes, the player detaches itself from the WebView, so
                        // the next click adds it again.
                        if (jcVideoPlayer.getParent() instanceof ViewGroup) {
                            mWebView.removeView(jcVideoPlayer);
                        }
                    }
                });
                jcVideoPlayer.setStartVideoListener(new JCVideoPlayer.OnStartVideoListener() {
                    @Override
                    public void onStartVideo() {
                        // Starting a video pauses running speech and tells the page to switch its
                        // read icon.
                        if (((EDApp) EDApp.getInstance()).getSpeech().isSpeaking()) {
                            ((EDApp) EDApp.getInstance()).getSpeech().pause();
                            mWebView.loadUrl("javascript:changePlayReadNewsIcon()");
                        }
                    }
                });
                jcVideoPlayer.setUp(info.url, 1, "");
                jcVideoPlayer.clickThumb();
            }
        });
    }

    @Override
    public void onReadNews() {
        // Reading aloud stops any inline video and any music so that only the speech plays.
        isAlreadReadNews = true;
        if (jcVideoPlayer != null) {
            jcVideoPlayer.stopVideo();
        }
        MusicUtils.stop();
    }

    @Override
    public void onPauseNews() {

    }

    @Override
    public void onResumeNews() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Pausing releases all videos, except when the player's currentState is 5.
        if (jcVideoPlayer != null && jcVideoPlayer.currentState != 5) {
            JCVideoPlayer.releaseAllVideos();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ((EDApp) EDApp.getInstance()).getSpeech().stop();
        ((EDApp) EDApp.getInstance()).getSpeech().destoryTts();
        JCVideoPlayer.releaseAllVideos();
        // Whole seconds: a stay of 65,400 ms gives "65".
        String duration = String.valueOf((SystemClock.uptimeMillis() - mStartTime) / 1000);
        if (mSimpleNews != null) {
            // Reported only when a news item was supplied.
            StatisticsHelper.jjrbNewsUse(mContext, mSimpleNews, duration);
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // An active video player consumes the back press first; otherwise the base class decides.
        if (JCVideoPlayerStandard2.backPress()) {
            return true;
        }
        return super.onBackPressed();
    }
}
