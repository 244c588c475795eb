/*
 * Handles the privacy dialog's buttons: confirming marks the app as first-opened again and, after
 * 350 ms on the activity's handler, exits either to the welcome screen or through a quit-app main
 * intent.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Context;
import android.os.Bundle;

import com.prirovel.base.utils.ActivityRouter;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.InternalIntentToken;
import com.zalbera.jjrb.app.util.MainActivityIntentSanitizer;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

class PrivacyDialogListener implements CommonDialog.DialogListener {
    final PrivacyAgreementActivity activity;

    PrivacyDialogListener(PrivacyAgreementActivity activity) {
        this.activity = activity;
    }

    /**
     * 返回时两个状态 1.首次安装,从引导页进入返回退出App,2.从我的界面进入关闭到首页
     */
    private void exitApp() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_QUIT_APP", true);
        InternalIntentToken.mark(bundle);
        // Because the exit runs after a delay, the activity may be finishing or destroyed by then,
        // in which case the application context starts the next screen.
        Context activityContext = activity.isFinishing() || activity.isDestroyed() ? activity.getApplicationContext() : activity;
        if (activity.fromSplash) { //关闭掉主页,回到欢迎页
            ActivityRouter.navigate(activityContext, "/welcome/WelcomeActivity", bundle);
        } else {
            activityContext.startActivity(MainActivityIntentSanitizer.quitApp(activityContext));
        }
    }

    @Override
    public void onConfirm() {
        AppPreferences.setFirstOpenApp(activity, true);
        activity.handler.postDelayed(this::exitApp, 350L);
    }

    /**
     * Cancel does nothing, leaving the user on the agreement page.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String value) {

    }
}
