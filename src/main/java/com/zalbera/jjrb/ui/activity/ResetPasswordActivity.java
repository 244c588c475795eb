/*
 * Resets a password using a verification code sent to a phone number or email address.
 * requestVerifyCode works out from the account text whether it is a phone number or an email,
 * stores that in accountType, disables the code button and starts a 60-second countdown on
 * countdownHandler. sendVerifyCode then sends an SMS code through VerifyCodeSender or asks for an
 * email code with RetrieveEmailVerifyCodeReq, and any failure cancels the countdown and re-enables
 * the button. submitReset classifies the account again, checks the fields and sends
 * ResetPasswordReq, returning the account and password to the caller on success. The activity
 * listens to SessionManager from initViews until onDestroy and closes itself on login.
 */
package com.zalbera.jjrb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.share.ShareHelper;
import com.zalbera.jjrb.thirdparty.VerifyCodeSender;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.app.RetrieveEmailVerifyCodeReq;
import com.zalbera.jjrb.data.io.user.ResetPasswordReq;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.StringUtils;

public class ResetPasswordActivity extends BaseActivity
        implements SessionManager.UserListener {

    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    AQuery finder;
    /**
     * Holds "phone" or "email". requestVerifyCode and submitReset both set it, and sendVerifyCode
     * reads the value requestVerifyCode left.
     */
    String accountType;
    /**
     * The toolbar button that closes this screen, set in initToolbar.
     */
    ImageButton menuButton;

    /**
     * Message what 0 carries the seconds left in obj. Each tick shows that number on the code
     * button and posts the next value 1000 ms later. At 0 the original label comes back and the
     * button is enabled. removeMessages(0) elsewhere breaks this chain.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int countdown = (Integer) msg.obj;
                    //发布开始倒数
                    if (countdown > 0) {
                        finder.id(R.id.btn_reset_get_verify_code).text(String.format(getString(R.string.tip_unlock_countdown), countdown));
                        // The pre-decrement makes the next message carry one less. Starting from
                        // 60, the ticks show 60 down to 1, then the 0 tick restores the button
                        // about 60 s later.
                        Message newMsg = countdownHandler.obtainMessage(0, --countdown);
                        countdownHandler.sendMessageDelayed(newMsg, 1000);
                    } else {
                        //发布验证码完成
                        finder.id(R.id.btn_reset_get_verify_code).text(R.string.get_verify_code).enabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initToolbar();
        initViews();

    }

    void initViews() {
        SessionManager.getInstance().addListener(this);
        finder = new AQuery(this);
        // A floating hint for the account field: the hint label moves only while the field is
        // empty, so after text is typed it stays wherever it last was.
        finder.id(R.id.et_reset_account).getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Editable editable = finder.id(R.id.et_reset_account).getEditable();
                if (TextUtils.isEmpty(editable)) {
                    // On gaining focus the hint rises by the field's top plus 10 px over 618 ms;
                    // for example, a top of 200 gives translationY -210. On losing focus it slides
                    // back to 0.
                    if (hasFocus) {
                        // 此处为得到焦点时的处理内容
                        finder.id(R.id.tv_reset_hint_email_phone).getView().animate().translationY(-v.getTop() - 10)
                                .setInterpolator(new DecelerateInterpolator(2)).setDuration(618).start();
                    } else {
                        // 此处为失去焦点时的处理内容
                        finder.id(R.id.tv_reset_hint_email_phone).getView().animate().translationY(0)
                                .setInterpolator(new DecelerateInterpolator(2)).start();
                    }
                }
            }
        });


        // The same floating-hint behaviour, here for the verification code field and its label.
        finder.id(R.id.et_reset_verify_code).getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Editable editable = finder.id(R.id.et_reset_verify_code).getEditable();
                if (TextUtils.isEmpty(editable)) {
                    if (hasFocus) {
                        // 此处为得到焦点时的处理内容
                        finder.id(R.id.tv_reset_hint_verify_code).getView().animate().translationY(-v.getTop() - 10)
                                .setInterpolator(new DecelerateInterpolator(2)).setDuration(618).start();
                    } else {
                        // 此处为失去焦点时的处理内容
                        finder.id(R.id.tv_reset_hint_verify_code).getView().animate().translationY(0)
                                .setInterpolator(new DecelerateInterpolator(2)).start();
                    }
                }
            }
        });

        finder.id(R.id.btn_reset_get_verify_code).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = finder.id(R.id.et_reset_account).getEditable();
                // An empty account only shows a toast; no countdown starts and nothing is sent.
                if (TextUtils.isEmpty(editable)) {
                    ToastUtils.show(ResetPasswordActivity.this, R.string.tip_account_password_empty);
                } else {
                    requestVerifyCode(editable);
                }
            }
        });

        // The same floating-hint behaviour for the new password field.
        finder.id(R.id.et_reset_password).getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Editable editable = finder.id(R.id.et_reset_password).getEditable();
                if (TextUtils.isEmpty(editable)) {
                    if (hasFocus) {
                        // 此处为得到焦点时的处理内容
                        finder.id(R.id.tv_reset_hint_password).getView().animate().translationY(-v.getTop() - 10)
                                .setInterpolator(new DecelerateInterpolator(2)).setDuration(618).start();
                    } else {
                        // 此处为失去焦点时的处理内容
                        finder.id(R.id.tv_reset_hint_password).getView().animate().translationY(0)
                                .setInterpolator(new DecelerateInterpolator(2)).start();
                    }
                }
            }
        });

        // The same floating-hint behaviour for the password confirmation field.
        finder.id(R.id.et_reset_password_make_sure).getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Editable editable = finder.id(R.id.et_reset_password_make_sure).getEditable();
                if (TextUtils.isEmpty(editable)) {
                    if (hasFocus) {
                        // 此处为得到焦点时的处理内容
                        finder.id(R.id.tv_reset_hint_password_make_sure).getView().animate().translationY(-v.getTop() - 10)
                                .setInterpolator(new DecelerateInterpolator(2)).setDuration(618).start();
                    } else {
                        // 此处为失去焦点时的处理内容
                        finder.id(R.id.tv_reset_hint_password_make_sure).getView().animate().translationY(0)
                                .setInterpolator(new DecelerateInterpolator(2)).start();
                    }
                }
            }
        });

        finder.id(R.id.btn_reset_commit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReset();
            }
        });

        // The Sina Weibo, WeChat and QQ buttons each start a third-party authorization through
        // ShareHelper; this screen itself only reacts to the login callback.
        finder.id(R.id.btn_login_weibo).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance(ResetPasswordActivity.this)
                        .authorize(new SinaWeibo(ResetPasswordActivity.this));
            }
        });

        finder.id(R.id.btn_login_weixin).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance(ResetPasswordActivity.this)
                        .authorize(new Wechat(ResetPasswordActivity.this));
            }
        });

        finder.id(R.id.btn_login_qq).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance(ResetPasswordActivity.this)
                        .authorize(new QQ(ResetPasswordActivity.this));
            }
        });

    }

    /**
     * 请求验证码
     */
    protected void requestVerifyCode(final Editable editable) {

        //检查是否是有效的手机号码或邮箱
        accountType = "phone";
        // The phone pattern is tested before the email pattern, so text matching both counts as a
        // phone number. Invalid text returns before the button is disabled or the countdown
        // starts.
        if (StringUtils.isPhoneNumber(editable.toString())) {
            accountType = "phone";
        } else if (StringUtils.isEmail(editable.toString())) {
            accountType = "email";
        } else {
            ToastUtils.show(this, R.string.tip_account_invalid);
            return;
        }

        // Disabling the button before sending keeps repeated taps from asking for more codes until
        // the countdown ends or a failure re-enables it.
        finder.id(R.id.btn_reset_get_verify_code).enabled(false);
        //执行倒数
        Message countdown = countdownHandler.obtainMessage(0, 60);
        countdownHandler.sendMessage(countdown);
        sendVerifyCode(editable);
    }

    void sendVerifyCode(final Editable editable) {
        // "phone" sends the raw account text through VerifyCodeSender. Every other value goes down
        // the email request path.
        if (accountType == "phone") {
            VerifyCodeSender.getInstance().sendCode(editable.toString(), new VerifyCodeSender.VerifyCodeCallback() {
                @Override
                public void onFailure() {
                    // Pending ticks are removed first, so a later tick cannot overwrite the
                    // restored label or disable the button again.
                    countdownHandler.removeMessages(0);
                    finder.id(R.id.btn_reset_get_verify_code).text(R.string.get_verify_code).enabled(true);
                    ToastUtils.show(ResetPasswordActivity.this, R.string.tip_send_verify_code_failed);
                }

                @Override
                public void onSuccess() {
                    // On success only a toast is shown, and the countdown keeps running until it
                    // reaches 0.
                    ToastUtils.show(ResetPasswordActivity.this, R.string.tip_send_verify_code_success_phone);
                }
            });
        } else {
            //邮箱验证码请求
            new RetrieveEmailVerifyCodeReq(this, editable.toString())
                    .execute(new Request.Callback() {
                        @Override
                        public void onCompleted(Object result) {
                            // A false result is treated like an error in handleResult: the
                            // countdown stops and the button comes back.
                            handleResult((Boolean) result);
                        }

                        // No progress dialog is shown for the email code request.
                        @Override
                        public void progress() {
                        }

                        @Override
                        public void onError(int errcode, String reason) {
                            countdownHandler.removeMessages(0);
                            finder.id(R.id.btn_reset_get_verify_code).text(R.string.get_verify_code).enabled(true);
                            ToastUtils.showText(ResetPasswordActivity.this, reason);
                        }

                        public void handleResult(Boolean result) {
                            if (result) {
                                ToastUtils.show(ResetPasswordActivity.this, R.string.tip_send_verify_code_success_email);
                            } else {
                                countdownHandler.removeMessages(0);
                                finder.id(R.id.btn_reset_get_verify_code).text(R.string.get_verify_code).enabled(true);
                                ToastUtils.show(ResetPasswordActivity.this, R.string.tip_send_verify_code_failed);
                            }
                        }
                    });
        }
    }


    protected void submitReset() {
        final Editable editable = finder.id(R.id.et_reset_account).getEditable();
        // The account is classified again here, so an account edited after the code was requested
        // is checked and typed by its current text.
        accountType = "phone";
        if (StringUtils.isPhoneNumber(editable.toString())) {
            accountType = "phone";
        } else if (StringUtils.isEmail(editable.toString())) {
            accountType = "email";
        } else {
            ToastUtils.show(this, R.string.tip_account_invalid);
            return;
        }
        final Editable verify_code = finder.id(R.id.et_reset_verify_code).getEditable();
        final Editable password = finder.id(R.id.et_reset_password).getEditable();
        final Editable make_sure = finder.id(R.id.et_reset_password_make_sure).getEditable();

        if (TextUtils.isEmpty(editable)) {
            ToastUtils.show(this, R.string.tip_account_empty);
            return;
        }

        if (TextUtils.isEmpty(verify_code)) {
            ToastUtils.show(this, R.string.tip_input_verify_code);
            return;
        }

        // Both password fields must be non-empty before their length or equality is checked.
        if (TextUtils.isEmpty(make_sure) || TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.tip_password_empty);
            return;
        }

        //密码长度至少六位的
        if (password.length() < 6) {
            // Length is the Editable's character count, so "abc12" (5 characters) is rejected and
            // "abc123" passes.
            ToastUtils.show(this, R.string.tip_password_too_short);
            return;
        }

        // The two entries are compared as strings, so they must match exactly, including case and
        // spaces.
        if (!password.toString().equals(make_sure.toString())) {
            ToastUtils.show(this, R.string.tip_password_not_same);
            return;
        }

        // Arguments in order: account, new password, verification code, and the "phone" or "email"
        // type worked out above.
        new ResetPasswordReq(this,
                editable.toString(), password.toString(), verify_code.toString(), accountType)
                .execute(new Request.Callback() {
                    @Override
                    public void onCompleted(Object result) {
                        handleResult((Boolean) result);
                    }

                    @Override
                    public void progress() {
                        // The dialog shown here is dismissed in onError or in handleResult.
                        progressDialog.setMessage(getString(R.string.tip_requesting));
                        progressDialog.show();
                    }

                    @Override
                    public void onError(int errcode, String reason) {
                        ToastUtils.showText(getApplicationContext(), reason);
                        progressDialog.dismiss();
                    }


                    // On true, the account and new password go back to the caller with RESULT_OK.
                    // On false, the screen stays open so the user can try again.
                    public void handleResult(Boolean result) {
                        progressDialog.dismiss();
                        if (result) {
                            ToastUtils.show(ResetPasswordActivity.this, R.string.tip_reset_password_success);
                            Intent intent = new Intent();
                            intent.putExtra("account", editable.toString());
                            intent.putExtra("password", password.toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show(ResetPasswordActivity.this, R.string.tip_reset_password_failed);
                        }
                    }
                });
    }


    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        menuButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        ((TextView) toolbar.findViewById(R.id.tv_actionbar_title)).setText(R.string.reset_password);

        // The toolbar button closes the screen without setting a result.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
            }
        });

        // Hands the configured toolbar to BaseActivity.setToolbar.
        setToolbar(toolbar);
    }

    /**
     * Network state changes are ignored on this screen.
     */
    @Override
    public void onNetworkDisconnect() {

    }

    @Override
    public void onNetworkConnected(int connectedType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initViews, ending this activity's session callbacks.
        SessionManager.getInstance().removeListener(this);
    }

    /*-------- 会话变化 ---------*/
    @Override
    public void onLogin(User user) {
        // A login from any source closes this screen. The other session callbacks below do
        // nothing.
        finish();
    }

    public void onUserUpdated(User user) {
    }

    @Override
    public void onLogout(User user) {
    }

    public void onUserCleared() {
    }
}
