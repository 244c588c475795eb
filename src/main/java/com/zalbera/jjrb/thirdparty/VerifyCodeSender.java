package com.zalbera.jjrb.thirdparty;

import android.os.Handler;
import android.os.Looper;

import com.dravator.xinhuasdk.base.HBaseApplication;

import mobile.xinhuamm.datamanager.LogicDataManager;
import net.dravator.mobile.model.user.VerificationCodeResult;

/**
 * Has the news service send a verification code to a phone by SMS (the data layer's code request, type 1), off
 * the main thread; the callback hears on the main thread whether the service sent it.
 */
public final class VerifyCodeSender {

    /** The outcome of one request for a code. */
    public interface VerifyCodeCallback {
        void onSuccess();

        void onFailure();
    }

    private static final VerifyCodeSender INSTANCE = new VerifyCodeSender();
    private final Handler main = new Handler(Looper.getMainLooper());

    private VerifyCodeSender() {
    }

    public static VerifyCodeSender getInstance() {
        return INSTANCE;
    }

    public void sendCode(final String phone, final VerifyCodeCallback callback) {
        new Thread(() -> {
            VerificationCodeResult result = LogicDataManager.getInstance(HBaseApplication.getInstance())
                    .getVerifyCode(phone, 1);
            final boolean sent = result != null && result.isSuccState();
            main.post(() -> {
                if (sent) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            });
        }, "verify-code").start();
    }
}
