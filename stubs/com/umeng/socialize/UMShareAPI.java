// Stand-in for the Umeng social SDK's UMShareAPI (com.umeng.socialize, not served). A platform counts as installed when
// its app's package is installed on the device (PackageManager); SMS, e-mail and "more" are handled by the system.
// Sign-in through a platform (doOauthVerify, getPlatformInfo) is not available here: the listener gets onError, with
// "not installed" when the platform's app is missing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";
    static final String AUTH_UNAVAILABLE = "错误码：2002 错误信息：授权失败";

    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity != null ? activity : context, platform);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        String pkg = platform.getPackageName();
        if (pkg == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(activity, platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(activity, platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null);
        }
    }

    private void authorize(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, action, new Throwable(NOT_INSTALLED));
        } else {
            listener.onError(platform, action, new Throwable(AUTH_UNAVAILABLE));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
