/*
 * Exposes native actions to scripts running in a WebView, under the bridge name held in NAME. Most
 * methods move onto the UI thread through the Activity held in mContext and parse a JSON argument
 * with the app's shared Gson. They then either call back into the hosting screen through CallBack,
 * post an EventBus event, open a screen by ARouter route, or drive the app-wide speech engine. The
 * context must be an Activity, and the callback and news item are fixed at construction.
 */
package com.zalbera.jjrb.mvp.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.event.HiddenCommentBarEvent;
import com.zalbera.jjrb.event.SingleShareEvent;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.core.LikeData;
import com.dravator.xinhuasdk.widget.webview.entity.JsonAppInfo;
import com.zalbera.jjrb.mvp.model.entity.json.JsonConfirmInfo;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicPre;
import com.zalbera.jjrb.mvp.model.entity.json.JsonStatusParam;
import com.zalbera.jjrb.mvp.model.entity.json.JsonVideoInfo;
import com.zalbera.jjrb.mvp.ui.news.activtity.WapDetailActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.vrplay.PlayerFragmentAcivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsEntity;

import org.simple.eventbus.EventBus;

public class JavaScriptInterface {
    /**
     * Script-side name of the bridge, matching calls like appJSBridge.playVideo(data) in the
     * method comments; it is public and not final.
     */
    public static String NAME = "appJSBridge";

    /**
     * Cast to Activity for runOnUiThread, dialogs and finishing checks, so it must be an Activity
     * instance.
     */
    private Context mContext;
    /**
     * Some methods null-check this, but like, activity, openNews and configConfirmParams call it
     * directly, so those actions need a non-null callback.
     */
    private CallBack mCallBack;
    /**
     * News item shown by the page; only openComment reads it, and does nothing when it is null.
     */
    private NoahNewsEntity mData;

    public JavaScriptInterface(Context c, CallBack listener, NoahNewsEntity item) {
        this.mContext = c;
        this.mCallBack = listener;
        this.mData = item;
    }


    /**
     * JS语法 jsObject.playVideo('{videoURL:视频的文件路径,videoImage：视频首帧图路径}');
     * appJSBridge.playVideo(data)
     *
     * @param videoAddress
     */
    @JavascriptInterface
    public void playVideo(final String videoAddress) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            // Methods marked JavascriptInterface are invoked on a WebView background thread, so
            // the work is posted to the UI thread before any callback runs.
            @Override
            public void run() {
                if (null != videoAddress) {
                    // The JSON is parsed into JsonVideoInfo with the app-wide Gson; a null
                    // argument is skipped above, while malformed JSON makes fromJson throw.
                    JsonVideoInfo video = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().fromJson(videoAddress, JsonVideoInfo.class);
                    if (mCallBack != null) {
                        mCallBack.onClickVideo(video);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void openTopicColumnList(final String json) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No null check precedes parsing here; Gson returns null for a null input string,
                // and the check below then skips navigation.
                NoahNewsEntity video = ((BaseApplication) mContext.getApplicationContext())
                        .getAppComponent().gson().fromJson(json, NoahNewsEntity.class);
                if (null != video) {
                    // Opens the topic list screen by route, passing the parsed item's id and wide
                    // title as extras.
                    ARouter.getInstance().build("/news/ThemeSonListActivity")
                            .withLong("KEY_THEMES_SON_ID", video.getId())
                            .withString("KEY_THEMES_SON_NAME", video.getTitleW())
                            .navigation();
                }
            }
        });
    }

    /**
     * JS语法 jsObject.playVideoFull('{videoURL:视频的文件路径,videoImage：视频首帧图路径}');
     * appJSBridge.playVideoFull(data)
     *
     * @param url
     */
    @JavascriptInterface
    public void playVideoFull(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same parsing as playVideo, but the result goes to onClickVideoFull so the host
                // can play full screen.
                if (null != url) {
                    JsonVideoInfo video = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().fromJson(url, JsonVideoInfo.class);
                    if (mCallBack != null) {
                        mCallBack.onClickVideoFull(video);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void stopPlayer() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only relays the stop request; stopping playback is left to the host.
                if (mCallBack != null) {
                    mCallBack.onStopVideoPlay();
                }
            }
        });
    }

    /**
     * JS语法 jsObject.getAppInfo();
     */
    @JavascriptInterface
    public void getAppInfo() {
        // Runs directly on the calling bridge thread with no UI-thread hop. It collects token,
        // font size, user id and name, version, device label, network type and picture mode. The
        // values are serialized with Gson, and the JSON string goes to onAppInfo rather than being
        // returned.
        JsonAppInfo info = new JsonAppInfo();
        info.setToken(JJUtils.getToken());
        info.setFontSize(JJUtils.getWabFontSizeParam(mContext));
        info.setUserId(JJUtils.getUserId(mContext));
        info.setUserName(JJUtils.getUserName(mContext));
        info.setAppVersion(DeviceUtils.getVersionName(mContext));
        info.setClientLabel(JJUtils.getIMEI(mContext));
        info.setNetwork(DeviceUtils.getCurrentNetType(mContext));
        info.setWordMode(ImageLoader.getPictrueTextMode(mContext));
        String AppInfoString = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().toJson(info);
        if (mCallBack != null) {
            mCallBack.onAppInfo(AppInfoString);
        }
    }

    /**
     * 图片预览功能封装
     *
     * @param imgList
     */
    @JavascriptInterface
    public void previewImage(final String imgList) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parses the index and image list, then opens the photo browser at that index;
                // KEY_COME_FROM_JS flags the launch as coming from a page.
                JsonPicPre pre = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().fromJson(imgList, JsonPicPre.class);
                if (null != pre) {
                    ARouter.getInstance().build("/news/PhotoBrowActivity")
                            .withInt("KEY_IMAGE_INDEX", pre.getIndex())
                            .withBoolean("KEY_COME_FROM_JS", true)
                            .withParcelableArrayList("KEY_IMAGE_TEXT_LIST", pre.getImgList())
                            .navigation();
                }
            }
        });
    }

    /**
     * JS语法 jsObject.openUrl(链接路径); 在APP中打开网页
     * appJSBridge.openUrl(data)
     *
     * @param url
     */
    @JavascriptInterface
    public void openUrl(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null or empty URLs are ignored; any other URL opens in the in-app
                // WapDetailActivity.
                if (!TextUtils.isEmpty(url)) {
                    WapDetailActivity.show(url, true);//直接打开wap页
                }
            }
        });
    }


    /**
     * JS语法 jsObject.share(唯一标示);
     * APP提供方法打开分享点击事件
     *
     * @param shareType
     */
    @JavascriptInterface
    public void share(final String shareType) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The share type string is forwarded unparsed in a SingleShareEvent for whichever
                // subscriber handles sharing.
                EventBus.getDefault().post(new SingleShareEvent(shareType));
            }
        });
    }


    /**
     * JS语法 jsObject.subscribe('{"id":新闻编号,"status": true/false }');
     * 参数：  id--新闻编号
     * status--订阅状态
     * APP提供关注按钮点击事件
     *
     * @param data
     */
    @JavascriptInterface
    public void subscribe(final String data) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON {id, status} is parsed directly into the event class, so the same
                // object is posted below without copying.
                SubscribeStatusEvent subscribeStatusEvent = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().fromJson(data, SubscribeStatusEvent.class);
                // Only a subscribe (status true) records the analytics point; an unsubscribe is
                // still posted but not counted.
                if (subscribeStatusEvent.isStatus()) {
                    PointBuryUtils.focusSubscribe();
                }
                EventBus.getDefault().post(subscribeStatusEvent);
            }
        });
    }


    /**
     * JS语法 jsObject.like('{"id":新闻编号,"userId": “用户ID” }')
     * 参数：  id--新闻编号
     * userId--用户ID
     * APP提供点赞按钮事件
     *
     * @param data
     */
    @JavascriptInterface
    public void like(final String data) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != data) {
                    LikeData likeData = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().fromJson(data, LikeData.class);
                    // An empty or missing userId marks a like on the news itself, handled by the
                    // host through likeNews.
                    if (TextUtils.isEmpty(likeData.getUserId())) {//userId为空代表是新闻点赞
                        mCallBack.likeNews();
                    } else {
                        // Otherwise the like is on another user's comment and is only counted; the
                        // userId must be numeric, since Long.valueOf throws NumberFormatException
                        // on text such as an empty name.
                        PointBuryUtils.clickOtherCommentLike(Long.valueOf(likeData.getUserId()));
                    }
                }
            }
        });
    }

    /**
     * JS语法 jsObject.activity();
     * APP提供参加活动事件
     */
    @JavascriptInterface
    public void activity() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Relays the join request straight to the host.
                mCallBack.joinActivity();
            }
        });
    }


    /**
     * JS语法 jsObject.openBrowser(链接路径);
     * 参数：  链接路径
     */
    @JavascriptInterface
    public void openBrowser(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    // Hands the URL to whatever app handles ACTION_VIEW, so it leaves the app
                    // rather than opening in WapDetailActivity as openUrl does.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * JS语法 jsObject.openScreen(object);
     */
    @JavascriptInterface
    public <T> void openScreen(T object) {

    }


    /**
     * JS语法 jsObject.getData(object);
     */
    @JavascriptInterface
    public <T> void getData(T object) {

    }

    /**
     * 播放vr视频
     *
     * @param url
     */
    @JavascriptInterface
    public void playVrFull(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != url) {
                    // The URL is passed as a raw string to the VR player, not parsed as JSON.
                    PlayerFragmentAcivity.show(mContext, url);
                }
            }
        });
    }

    /**
     * 朗读新闻，超过3800字只读前3800字
     *
     * @param content
     */
    @JavascriptInterface
    public void readNews(final String content) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The host is notified first, then speech starts.
                if (mCallBack != null) {
                    mCallBack.onReadNews();
                }
                // Content is capped at 3800 characters: a 5000-character article speaks characters
                // 0 to 3799, while one of exactly 3800 is spoken whole. content must be non-null
                // here.
                if (content.length() > 3800) {
                    ((EDApp) EDApp.getInstance()).getSpeech().speak(content.substring(0, 3800));
                } else {
                    ((EDApp) EDApp.getInstance()).getSpeech().speak(content);
                }
            }
        });
    }

    //暂停阅读
    @JavascriptInterface
    public void readNewsPaused() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Host is told before the speech engine pauses; readNewsPlay resumes from this
                // point.
                if (mCallBack != null) {
                    mCallBack.onPauseNews();
                }
                ((EDApp) EDApp.getInstance()).getSpeech().pause();
            }
        });
    }

    //停止阅读
    @JavascriptInterface
    public void readNewsStop() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stop ends speech outright; a later readNews starts over rather than resuming.
                if (mCallBack != null) {
                    mCallBack.onStopNews();
                }
                ((EDApp) EDApp.getInstance()).getSpeech().stop();
            }
        });
    }

    //继续阅读
    @JavascriptInterface
    public void readNewsPlay() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resuming reuses onReadNews, the same callback as starting, but calls resume on
                // the engine instead of speaking anew.
                if (mCallBack != null) {
                    mCallBack.onReadNews();
                }
                ((EDApp) EDApp.getInstance()).getSpeech().resume();
            }
        });
    }

    /**
     * 搜索相关推荐打开新闻
     *
     * @param data
     */
    @JavascriptInterface
    public void openNews(final String data) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NoahNewsEntity news = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().fromJson(data, NoahNewsEntity.class);
                // Any speech in progress is stopped and the host told through onEndNews before
                // navigating, so reading does not carry on into the next article.
                if (((EDApp) EDApp.getInstance()).getSpeech().isSpeaking()) {
                    ((EDApp) EDApp.getInstance()).getSpeech().stop();
                    mCallBack.onEndNews();
                }
                if (null != news) {
                    // Opens the parsed item through the shared news navigation helper; a null
                    // parse result is skipped.
                    NewsSkipUtils.skipNews(mContext, news,false,false,true);
                }
            }
        });
    }

    /**
     * 隐藏底部输入框
     */
    @JavascriptInterface
    public void hiddenAppbar() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The event carries no data; subscribers hide the bottom comment input.
                EventBus.getDefault().post(new HiddenCommentBarEvent());
            }
        });
    }

    /**
     * 提示框
     *
     * @param text
     */
    @JavascriptInterface
    public void alert(final String text) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds a one-button dialog with no title or cancel text, whose sure button just
                // dismisses it.
                ConfirmDialog warmDialog = new ConfirmDialog(mContext);
                warmDialog.setCanceledOnTouchOutside(false);
                // Width is 85% of the screen, truncated: a 1080-pixel-wide screen gives (int)(1080
                // × 0.85) = 918.
                warmDialog.setWinRootWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.85));
                warmDialog.setDigViewTxt(null, text, "确定", null);
                warmDialog.setActionBtnClickListener(new ConfirmDialog.OnActionBtnClickListener() {
                    @Override
                    public void onSure() {
                        warmDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Shows only while the Activity is not finishing; otherwise the dialog is built
                // but never shown.
                if (!((Activity) mContext).isFinishing()) {
                    warmDialog.show();
                }
            }
        });
    }

    /**
     * 确认框
     *
     * @param data
     */
    @JavascriptInterface
    public void confirm(final String data) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Supplies title, message, both button labels, and the value each button reports
                // back.
                JsonConfirmInfo info = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().fromJson(data, JsonConfirmInfo.class);
                ConfirmDialog warmDialog = new ConfirmDialog(mContext);
                warmDialog.setCanceledOnTouchOutside(false);
                warmDialog.setWinRootWidth((int) (DeviceUtils.getScreenWidth(mContext) * 0.85));
                warmDialog.setDigViewTxt(info.getTitle(), info.getMessage(), info.getBtnSure(), info.getBtnCancel());
                warmDialog.setActionBtnClickListener(new ConfirmDialog.OnActionBtnClickListener() {
                    @Override
                    public void onSure() {
                        // Each button reports its configured value back through
                        // configConfirmParams.
                        configConfirmParams(info.getSureValue());
                    }

                    @Override
                    public void onCancel() {
                        configConfirmParams(info.getCancelValue());
                    }
                });
                warmDialog.show();
            }
        });
    }

    /**
     * Wraps the chosen value in a JsonStatusParam status field, serializes it with Gson and passes
     * the JSON to showConfirm for the host to return to the page.
     */
    private void configConfirmParams(String value) {
        JsonStatusParam params = new JsonStatusParam();
        params.setStatus(value);
        String cofirmParams = ((BaseApplication) mContext.getApplicationContext()).getAppComponent().gson().toJson(params);
        mCallBack.showConfirm(cofirmParams);
    }

    /**
     * 提示信息
     */
    @JavascriptInterface
    public void toast(final String text) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the page's text as a short toast on the UI thread.
                HToast.showShort(text);
            }
        });
    }

    /**
     * 打开评论
     */
    @JavascriptInterface
    public void openComment(String param) {
        // Runs on the bridge thread with no UI hop; param is ignored, and comments open for the
        // item given at construction.
        if (null != mData) {
            CommentListActivity.show(mContext, mData);
        }
    }

    /**
     * 登陆
     */
    @JavascriptInterface
    public void login() {
        // Navigates to phone login by route directly from the bridge thread.
        ARouter.getInstance().build("/login/PhoneLoginActivity").navigation();
    }

    /**
     * 问卷清除所有的答案
     */
    @JavascriptInterface
    public void emptyAllAnswers() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog cannot be cancelled by back or outside touch; only the positive
                // button calls onClearAllAnswers, and the negative button just closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCancelable(false);
                builder.setMessage(mContext.getString(R.string.clear_all_the_answers));
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallBack != null) {
                            mCallBack.onClearAllAnswers();
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
            }
        });
    }

    /**
     * Implemented by the screen hosting the page, each method is the native end of one bridge
     * action. For example, onAppInfo receives the JSON built by getAppInfo, and showConfirm the
     * JSON from a confirm dialog button.
     */
    public interface CallBack {
        void onClickVideo(JsonVideoInfo info);

        void onClickVideoFull(JsonVideoInfo info);

        void onStopVideoPlay();

        void onAppInfo(String appInfo);

        void likeNews();

        void joinActivity();

        /**
         * Sent both when reading starts in readNews and when it resumes in readNewsPlay.
         */
        void onReadNews();

        void onPauseNews();

        void onStopNews();

        /**
         * Sent only from openNews, when speech was still running and has just been stopped there.
         */
        void onEndNews();

        /**
         * Receives a serialized JsonStatusParam holding the sure or cancel value from a confirm
         * dialog.
         */
        void showConfirm(String cofirmParams);

        /**
         * Called only after the user accepts the clear-all dialog in emptyAllAnswers.
         */
        void onClearAllAnswers();
    }
}
