/*
 * Opens the Umeng share panel for a piece of content and reports successful shares to a callback
 * and to statistics. A single shared instance is kept, and each getInstance call replaces the
 * static context and callback that later shares and results use. The public shareDefault stores
 * the content id and type, then builds the platform list, formatted text, thumbnail and optional
 * web link before opening the panel. When a platform reports success, the inner listener notifies
 * the callback and logs a share event tagged with a channel name, the stored id and the type.
 */
package com.dravator.edpaper.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dravator.edpaper.R;
import com.dravator.edpaper.util.statistics.StatisticsHelper;

import java.lang.ref.WeakReference;

import net.dravator.mobile.model.config.init.InitDataHelper;

/**
 * Umeng Share Util
 */
public class ShareUtil {
    private static ShareUtil shareUtil = null;
    private static Context mContext;
    private static SHARE_MEDIA[] displaylist;
    private long id;
    private int type;
    private static IShareCallBack mCallBack;

    /**
     * The instance is created only on the first call. Every call overwrites the static context and
     * callback, so the most recent caller's context is used for the next share, and its callback
     * receives results for a panel that is already open.
     */
    public static ShareUtil getInstance(Context context, IShareCallBack callBack) {
        if (shareUtil == null) {
            shareUtil = new ShareUtil();
        }
        mCallBack = callBack;
        mContext = context;

        return shareUtil;
    }

    public void shareDefault(String title, String content, String targetUrl,
                             String imgUrl, long id, int type, SHARE_MEDIA... displaylistTmp) {
        // The id and type are kept in fields because they are read only later, in onResult. A
        // second share started before the first result arrives replaces them.
        this.id = id;
        this.type = type;
        shareDefault(title, content, targetUrl, imgUrl, displaylistTmp);
    }

    private void shareDefault(String title, String content, String targetUrl,
                              String imgUrl, SHARE_MEDIA... displaylistTmp) {
        // A null or empty varargs array falls back to the fixed seven-platform list below. A
        // non-empty array is used exactly as given.
        if (displaylistTmp != null && displaylistTmp.length != 0) {
            displaylist = displaylistTmp;
        } else {
            displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS,
                    SHARE_MEDIA.EMAIL};
        }

        // The share_content string is formatted with three arguments: the content, the app name
        // and the download URL taken from the init data.
        String shareStr = mContext.getResources().getString(R.string.share_content);
        String appname = mContext.getResources().getString(R.string.app_name);
        String appUrl = InitDataHelper.getInstance(mContext).getInitData().app_DownloadUrl;
        // Empty or null content is passed as "" so the template still receives all three
        // arguments. For example, content null gives format(shareStr, "", appname, appUrl).
        if (!TextUtils.isEmpty(content)) {
            content = String.format(shareStr, content, appname, appUrl);
        } else {
            content = String.format(shareStr, "", appname, appUrl);
        }

        UMImage image;

        // indexOf <= -1 means the URL does not contain "news_default". Such a URL, or an empty
        // one, falls back to the launcher icon.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.indexOf("news_default") <= -1) {
            image = new UMImage(mContext, imgUrl);
        } else {
            // 默认图标
            image = new UMImage(mContext, R.mipmap.ic_launcher_square);
        }

        UMWeb web = null;
        // A web card is built only when targetUrl is non-empty. Otherwise the share carries plain
        // text plus the image.
        if (!TextUtils.isEmpty(targetUrl)) {
            web = new UMWeb(targetUrl);
            web.setTitle(title);
            web.setDescription(content);
            web.setThumb(image);
        }

        if (web != null) {
            // The cast requires mContext to be an Activity; any other Context throws
            // ClassCastException here.
            new ShareAction((Activity) mContext)
                    .setDisplayList(displaylist)
                    .withSubject(title)
                    .withMedia(web)
                    .setListenerList(new CustomShareListener(mContext))
                    .open();
        } else {
            new ShareAction((Activity) mContext)
                    .setDisplayList(displaylist)
                    .withText(content)
                    .withSubject(title)
                    .withMedia(image)
                    .setListenerList(new CustomShareListener(mContext))
                    .open();
        }
    }

    /**
     * The class is non-static, so it reads the outer id and type fields and the static callback at
     * the moment a result arrives.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<Context> mActivity;

        private CustomShareListener(Context activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * The callback is notified first. The platform is then mapped to a statistics channel
         * name, and any platform not listed is still reported with an empty channel string.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mCallBack != null) {
                mCallBack.shareSuccess(platform);
            }
            String shareChannel = "";
            if (platform == SHARE_MEDIA.SMS) {
                shareChannel = "sms";
            } else if (platform == SHARE_MEDIA.EMAIL) {
                shareChannel = "email";
            } else if (platform == SHARE_MEDIA.SINA) {
                shareChannel = "sina_wb";
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                shareChannel = "wechat_friend";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareChannel = "wechat_circle";
            } else if (platform == SHARE_MEDIA.QQ) {
                shareChannel = "qq_friend";
            } else if (platform == SHARE_MEDIA.QZONE) {
                shareChannel = "qq_zone";
            }

            StatisticsHelper.jjrbNewsShare(mContext,String.valueOf(id),shareChannel,type);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors are only logged, and only when a throwable is supplied. The callback is not
            // told about failures.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

    }


    /**
     * Only success is reported to callers; there is no failure or cancel method.
     */
    public interface IShareCallBack {
        void shareSuccess(SHARE_MEDIA platform);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static int changePlatform(SHARE_MEDIA share_media) {

        return 0;
    }

}
