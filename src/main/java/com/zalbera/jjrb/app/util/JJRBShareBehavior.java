/*
 * Implements the share library's IShareBehaviour. Given a target platform and IShareData, it fills
 * in defaults (app name as title, a fallback content string, a launcher thumbnail) and passes the
 * result to a ShareExecutor that is created lazily and bound to the Activity given to the
 * constructor. SHARE_MEDIA.SINA gets a text-with-image share with the link inside the text. Other
 * platforms share a web link, or text with an image when there is no URL.
 */
package com.zalbera.jjrb.app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.zalbera.jjrb.R;
import com.umeng.share.config.IShareData;
import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.share.sharePerform.ShareExecutor;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class JJRBShareBehavior implements IShareBehaviour {
    private ShareExecutor mShareExecutor;
    private Activity mActivity;

    private String appDownLoadUrl;

    public String getAppDownLoadUrl() {
        return appDownLoadUrl;
    }

    public void setAppDownLoadUrl(String appDownLoadUrl) {
        this.appDownLoadUrl = appDownLoadUrl;
    }

    public JJRBShareBehavior(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void shareDefultAction(SHARE_MEDIA shareMedia, IShareData shareData, IShareListener shareListener) {
        // Any missing input makes the call a no-op, and shareListener is not notified.
        if (shareMedia == null || shareData == null || mActivity == null) {
            return;
        }

        // Created once and reused; the media and listener are set again on every call, so the
        // previous call's listener is replaced.
        if (mShareExecutor == null) {
            mShareExecutor = new ShareExecutor(mActivity);
        }

        mShareExecutor.shareMedia(shareMedia);
        mShareExecutor.setShareListener(shareListener);
        String content = shareData.getShareContent();
        String url = shareData.getShareUrl();
        String urlImage = shareData.getShareImage();
        String shareContent = mActivity.getResources().getString(R.string.share_content);
        String appName = mActivity.getResources().getString(R.string.app_name);
        String shareTitle = TextUtils.isEmpty(shareData.getShareTitle()) ? appName : shareData.getShareTitle();
        if (TextUtils.isEmpty(content)) {
            content = mActivity.getResources().getString(R.string.share_empty_content);
        }

        UMImage thumb;
        // An empty image URL, or any URL containing "news_default", falls back to the bundled
        // square launcher icon.
        if (TextUtils.isEmpty(urlImage) || urlImage.contains("news_default")) {
            thumb = mShareExecutor.getUMImage(R.mipmap.ic_launcher_square);
        } else {
            thumb = mShareExecutor.getUMImage(urlImage);
        }

        if (shareMedia == SHARE_MEDIA.SINA) {
            // Replaces the caller's content entirely: share_content is formatted with an empty
            // string and the app name, then prefixed with the bracketed title and the URL.
            content = String.format(shareContent, "", appName);
            content = "『" + shareTitle + "』" + url + content;
            // The fourth argument is built from urlImage even when thumb fell back to the launcher
            // icon.
            mShareExecutor.shareTextWithImage(shareTitle, content, thumb, mShareExecutor.getUMImage(urlImage));
        } else {
            if (TextUtils.isEmpty(url)) {
                mShareExecutor.shareTextWithImage(shareTitle, content, thumb, mShareExecutor.getUMImage(urlImage));
            } else {
                // For SMS the title is appended to the link after two spaces.
                if ((shareMedia == SHARE_MEDIA.SMS))
                    url = url + "  " + shareTitle;
                mShareExecutor.shareWebLink(url, shareTitle, content, thumb);
            }
        }
    }
}
