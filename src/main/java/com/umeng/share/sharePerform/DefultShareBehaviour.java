/*
 * Performs a default share for one platform from IShareData: it fills a description from a
 * string-resource template, picks an image, and hands both to a lazily created ShareExecutor. SINA
 * gets text plus image with the title and link written into the text. Other platforms get a web
 * link when a URL exists and text plus image otherwise. When a download URL is set, HINT_MORE
 * followed by that URL is appended through the template.
 */
package com.umeng.share.sharePerform;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.share.config.IShareData;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dravator.umeng_share.R;

public class DefultShareBehaviour implements IShareBehaviour {
    private Activity mActivity;

    public static final String HINT_MORE = ",更多精彩请下载 ";
    private String appDownLoadUrl;
    private ShareExecutor mShareExecutor;

    public String getAppDownLoadUrl() {
        return appDownLoadUrl;
    }


    public void setAppDownLoadUrl(String appDownLoadUrl) {
        this.appDownLoadUrl = appDownLoadUrl;
    }

    public DefultShareBehaviour(Activity activity) {
        mActivity = activity;
    }

    /**
     * 默认的分享执行动作
     */
    @Override
    public void shareDefultAction(SHARE_MEDIA shareMedia, IShareData newsShareData, IShareListener shareListener) {
        if (shareMedia == null || newsShareData == null || mActivity == null) {
            return;
        }

        // Created once per instance and reused; the platform and listener are reset on every call,
        // so each share overwrites the previous settings.
        if (mShareExecutor == null) {
            mShareExecutor = new ShareExecutor(mActivity);
        }

        mShareExecutor.shareMedia(shareMedia);
        mShareExecutor.setShareListener(shareListener);

        String shareTitle = newsShareData.getShareTitle();
        String shareDescription = newsShareData.getShareContent();
        String url = newsShareData.getShareUrl();
        String imageUrl = newsShareData.getShareImage();

        String descriptionTemplate = mActivity.getResources().getString(R.string.share_description_template);
        String appName = mActivity.getResources().getString(R.string.app_name);

        // The template gets three arguments: the content or an empty string, the app name, and
        // either an empty string or the hint. Example: with appDownLoadUrl "x", the third argument
        // is ",更多精彩请下载 x".
        if (TextUtils.isEmpty(shareDescription)) {
            shareDescription = String.format(descriptionTemplate, "", appName, TextUtils.isEmpty(appDownLoadUrl) ? "" : HINT_MORE + appDownLoadUrl);
        } else {
            shareDescription = String.format(descriptionTemplate, shareDescription, appName, TextUtils.isEmpty(appDownLoadUrl) ? "" : HINT_MORE + appDownLoadUrl);
        }

        UMImage img;
        // Falls back to the launcher icon when there is no image URL or the URL contains
        // news_default.
        if (TextUtils.isEmpty(imageUrl) || imageUrl.indexOf("news_default") > -1) {
            img = mShareExecutor.getUMImage(R.mipmap.ic_launcher);
        } else {
            img = mShareExecutor.getUMImage(imageUrl);
        }

        // Repeats the same choice to build a second, separate UMImage, which shareTextWithImage
        // attaches as the thumbnail.
        UMImage imgCompress;
        if (TextUtils.isEmpty(imageUrl) || imageUrl.indexOf("news_default") > -1) {
            imgCompress = mShareExecutor.getUMImage(R.mipmap.ic_launcher);
        } else {
            imgCompress = mShareExecutor.getUMImage(imageUrl);
        }

        if (shareMedia == SHARE_MEDIA.SINA) {
            // SINA text is the title in 『』 brackets, then the URL, then the description; a null
            // URL is concatenated as the text null.
            mShareExecutor.shareTextWithImage(shareTitle, "『" + shareTitle + "』" + url + shareDescription, img, imgCompress);
        } else {
            if (TextUtils.isEmpty(url)) {
                mShareExecutor.shareTextWithImage(shareTitle, shareDescription, img, imgCompress);
            } else {
                mShareExecutor.shareWebLink(url, shareTitle, shareDescription, img);
            }
        }

    }
}
