package com.zalbera.jjrb.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.ui.activity.LoginActivity;
import com.zalbera.jjrb.ui.activity.NewPostActivity;
import com.zalbera.jjrb.ui.activity.PostDetailActivity;
import com.zalbera.jjrb.ui.activity.RegisterActivity;
import com.zalbera.jjrb.ui.activity.ResetPasswordActivity;

/**
 * Short messages, and the ways from one screen to the next. Web pages open the app's own web screen
 * through its route.
 */
public final class ToastUtils {

    /** The app's web page screen (mvp/ui/news/activity/WebViewActivity). */
    static final String ROUTE_WEB = "/news/WebViewActivity";
    /** The request of the register and reset screens, whose account and password the sign-in fills in. */
    static final int REQUEST_ACCOUNT = 8010;

    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Says that the action needs a signed-in user and opens the sign-in. */
    public static void showLoginRequired(Context context) {
        show(context, R.string.tip_login_required);
        openLogin(context);
    }

    public static void openLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void openPost(Context context, PostItem post) {
        start(context, new Intent(context, PostDetailActivity.class).putExtra("post", post));
    }

    public static void openNewPost(Context context) {
        start(context, new Intent(context, NewPostActivity.class));
    }

    /** The web page in the app's web screen. */
    public static void openUrl(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            show(context, R.string.tip_no_data);
            return;
        }
        ARouter.getInstance().build(ROUTE_WEB)
                .withString("KEY_URL", url)
                .withString("KEY_TITLE", title)
                .navigation(context);
    }

    /** The page of a list item (an activity, a news item). */
    public static void openItem(Context context, Item item) {
        if (item != null) {
            openUrl(context, item.getUrl(), item.getTitle());
        }
    }

    public static void startRegister(Context context) {
        startForAccount(context, new Intent(context, RegisterActivity.class));
    }

    public static void startForgetPassword(Context context) {
        startForAccount(context, new Intent(context, ResetPasswordActivity.class));
    }

    /** A popup of the view, with the animation style, width and height (or -1 match, -2 wrap). */
    public static PopupWindow createPopup(View content, int animationStyle, int width, int height) {
        PopupWindow popup = new PopupWindow(content, width, height, true);
        popup.setAnimationStyle(animationStyle);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        return popup;
    }

    private static void startForAccount(Context context, Intent intent) {
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, REQUEST_ACCOUNT);
        } else {
            start(context, intent);
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
