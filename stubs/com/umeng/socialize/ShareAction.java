// Stand-in for the Umeng social SDK's ShareAction (com.umeng.socialize, not served). share() hands the text, link and
// subject to the platform's app through an ACTION_SEND intent (SMS and e-mail through the system's sms:/mailto: apps)
// and reports the result to the callback: onError "not installed" when the platform's app is missing or nothing
// takes the intent, onResult once the app was started. Weibo (SINA) goes through the app's WBShareActivity
// (WBShareCallBackActivity), which reports the Weibo client's answer.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.WBShareCallBackActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String subject;
    private final List<BaseMediaObject> medias = new ArrayList<>();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        if (media != null) {
            medias.add(media);
        }
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        if (images != null) {
            for (UMImage image : images) {
                withMedia(image);
            }
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == null || activity == null) {
            fail(new Throwable("错误码：2004 错误信息：没有选择分享平台"));
            return;
        }
        if (!UMShareAPI.isInstalled(activity, platform)) {
            fail(new Throwable(UMShareAPI.NOT_INSTALLED));
            return;
        }
        String body = body();
        if (platform == SHARE_MEDIA.SINA) {
            // The Weibo client is reached through the app's WBShareActivity, which reports the client's answer.
            try {
                WBShareCallBackActivity.share(activity, title(), body, callback);
            } catch (ActivityNotFoundException e) {
                fail(new Throwable(UMShareAPI.NOT_INSTALLED, e));
            }
            return;
        }
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body);
        } else if (platform == SHARE_MEDIA.EMAIL) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, title());
            intent.putExtra(Intent.EXTRA_TEXT, body);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title());
            intent.putExtra(Intent.EXTRA_TEXT, body);
            if (platform.getPackageName() != null) {
                intent.setPackage(platform.getPackageName());
            } else {
                intent = Intent.createChooser(intent, title());
            }
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(new Throwable(UMShareAPI.NOT_INSTALLED, e));
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private void fail(Throwable t) {
        if (callback != null) {
            callback.onError(platform, t);
        }
    }

    private String title() {
        if (!TextUtils.isEmpty(subject)) {
            return subject;
        }
        for (BaseMediaObject media : medias) {
            if (!TextUtils.isEmpty(media.getTitle())) {
                return media.getTitle();
            }
        }
        return "";
    }

    private String body() {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            parts.add(text);
        }
        for (BaseMediaObject media : medias) {
            if (!TextUtils.isEmpty(media.getDescription()) && !media.getDescription().equals(text)) {
                parts.add(media.getDescription());
            }
            if (media instanceof UMWeb || !(media instanceof UMImage)) {
                String url = media.toUrl();
                if (!TextUtils.isEmpty(url) && (text == null || !text.contains(url))) {
                    parts.add(url);
                }
            }
        }
        return TextUtils.join("\n", parts);
    }

    @Override
    public String toString() {
        return "ShareAction{" + platform + ", " + text + ", " + Arrays.toString(medias.toArray()) + "}";
    }
}
