package com.zalbera.jjrb.app.util;

import android.net.Uri;
import android.text.TextUtils;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.core.RyLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * The address that signs the logged-in reader into a partner page (a page's js ryLogin): the
 * page's redirect address with the partner application and the reader's id added as query
 * parameters.
 */
public final class AutoLoginUtils {

    private AutoLoginUtils() {
    }

    /**
     * An empty redirect gives "". Without a logged-in reader only the application is added.
     */
    public static String getAutoLoginUrl(RyLoginData data) {
        if (data == null || TextUtils.isEmpty(data.getRyredirect())) {
            return "";
        }
        Uri.Builder builder = Uri.parse(data.getRyredirect()).buildUpon();
        if (!TextUtils.isEmpty(data.getApplication())) {
            builder.appendQueryParameter("application", data.getApplication());
        }
        User user = AppPreferences.getCurrentUser(HBaseApplication.getInstance());
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            builder.appendQueryParameter("userId", user.getUserId());
        }
        return builder.build().toString();
    }
}
