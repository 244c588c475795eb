/*
 * Signs a user in with a social platform through ShareSDK, then with the news service. authorize
 * registers a listener on the platform and asks it for the user's profile. On completion, the
 * platform's stored account (id, name, icon, gender, and the platform name as login type) becomes
 * a User that login sends as a LoginReq. The result of that request becomes the session's
 * signed-in user. Failures and cancellation end in a toast.
 */
package com.zalbera.jjrb.share;

import android.content.Context;
import android.text.TextUtils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.user.LoginReq;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.utils.Logger;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

/**
 * Sign-in through Weibo, WeChat or QQ (ShareSDK): the platform authorizes the user, whose account
 * then signs in to the news service (LoginReq of that login type).
 */
public final class ShareHelper {

    private static final String TAG = ShareHelper.class.getSimpleName();
    /**
     * Created once from the first caller's context; contexts passed by later callers are ignored.
     */
    private static ShareHelper instance;

    private final Context context;

    private ShareHelper(Context context) {
        // The application context outlives any screen, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    /** Asks the platform for its user and signs in with it. */
    public void authorize(final Platform platform) {
        // Set before showUser, since the result arrives through this listener.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                PlatformDb db = p.getDb();
                // Without a platform user id there is nothing to sign in with, so this counts as a
                // failed authorization.
                if (TextUtils.isEmpty(db.getUserId())) {
                    ToastUtils.show(context, R.string.tip_authorize_failed);
                    return;
                }
                User user = new User();
                user.setUid(db.getUserId());
                user.setNickname(db.getUserName());
                user.setUserIcon(db.getUserIcon());
                user.setGender(db.getUserGender());
                user.setLoginType(p.getName());
                login(user);
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                Logger.warn(TAG, p.getName() + " authorize failed: " + t);
                ToastUtils.show(context, R.string.tip_authorize_failed);
            }

            @Override
            public void onCancel(Platform p, int action) {
                ToastUtils.show(context, R.string.tip_authorize_cancel);
            }
        });
        platform.SSOSetting(false);
        // A null account asks for the authorizing user's own profile.
        platform.showUser(null);
    }

    private void login(User user) {
        new LoginReq(context, user).execute(new Request.Callback<User>() {
            @Override
            public void progress() {
            }

            @Override
            public void onCompleted(User loggedIn) {
                // A null result leaves the current session as it is.
                if (loggedIn != null) {
                    SessionManager.getInstance().setLoginUser(loggedIn);
                }
            }

            @Override
            public void onError(int code, String message) {
                // showText shows nothing for an empty message.
                ToastUtils.showText(context, message);
            }
        });
    }
}
