/*
 * Lets a user sign up with a phone number or email address, a password typed twice and a
 * verification code sent to that account. Requesting a code sorts the account into phone or email,
 * starts a countdown on the request button through countdownHandler, and sends the code by text
 * message or by an email request. Any send failure stops the countdown and restores the button.
 * Registering checks the fields on the screen, sorts the account again inside a RegisterTask, then
 * submits RegisterUserReq. On a returned uid the user is saved, its push id is uploaded and the
 * screen hands back the account and password as its result; from onCreate to onDestroy it also
 * listens to SessionManager and closes itself when a login is reported.
 */
package com.zalbera.jjrb.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.share.ShareHelper;
import com.zalbera.jjrb.thirdparty.VerifyCodeSender;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.app.GetRegisterEmailVerfyCodeReq;
import com.zalbera.jjrb.data.io.user.ModifyUserReq;
import com.zalbera.jjrb.data.io.user.RegisterUserReq;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements SessionManager.UserListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Toolbar back button, set in initToolbar; tapping it closes the screen.
     */
    ImageButton backButton;

    /**
     * AQuery wrapper over this activity, created in bindViews; every view lookup below goes
     * through it, so bindViews must run before any handler or callback uses it.
     */
    AQuery viewFinder;
    
    /**
     * Holds "phone" or "email", set by onGetVerifyCode just before sendVerifyCode reads it to pick
     * the delivery channel.
     */
    String accountType;
    
    // Counts down the seconds until a new verification code may be requested
    Handler countdownHandler = new Handler() {

        // Only what == 0 is handled, with obj holding the seconds left. A positive count shows the
        // countdown text and schedules the same message with count - 1 one second later; reaching
        // 0 restores the label and re-enables the button. Starting from 60, the button shows 60,
        // 59, …, 1 and unlocks about 60 seconds after the first message.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // obj must be an Integer; every what-0 message in this file is built with an
                    // int count, so the cast holds.
                    int count = (Integer) msg.obj;
                    if (count > 0) {
                        viewFinder.id(R.id.btn_register_get_verify_code).text(
                                String.format(
                                        getString(R.string.tip_unlock_countdown),
                                        count));
                        // Reposting through the same handler keeps a single pending what-0
                        // message, which is what removeMessages(0) cancels on the failure paths.
                        Message msg2 = countdownHandler.obtainMessage(0, count - 1);
                        countdownHandler.sendMessageDelayed(msg2, 1000);
                    } else {
                        viewFinder.id(R.id.btn_register_get_verify_code).text(R.string.get_verify_code)
                                .enabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Registration here pairs with removeListener in onDestroy, so onLogin can close this
        // screen only while it is alive.
        SessionManager.getInstance().addListener((SessionManager.UserListener) this);
        initToolbar();
        // Runs after setContentView because every lookup in bindViews needs the inflated layout.
        bindViews();
    }

    /**
     * Wires a floating hint label for each of the four input fields, the code and register
     * buttons, the agreement link and three third-party login buttons.
     */
    void bindViews() {
        viewFinder = new AQuery(this);
        viewFinder.id(R.id.et_register_account).getEditText()
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The hint moves only while its field is empty; once text is typed,
                        // leaving the field does not lower the label, so it stays raised above the
                        // text.
                        if (TextUtils.isEmpty(viewFinder.id(R.id.et_register_account).getEditable())) {
                            if (hasFocus) {
                                // Raising by the field's top plus 10 pixels lifts the label above
                                // the field; for example, a field whose top is 40 moves its hint
                                // to a translationY of -50 over 618 ms.
                                viewFinder.id(R.id.tv_register_hint_email_phone)
                                        .getView()
                                        .animate()
                                        .translationY(-v.getTop() - 10)
                                        .setInterpolator(new DecelerateInterpolator(2))
                                        .setDuration(618).start();
                            } else {
                                // Lowering back to 0 sets no duration, so it uses the animator's
                                // default rather than 618 ms.
                                viewFinder.id(R.id.tv_register_hint_email_phone).getView().animate()
                                        .translationY(0)
                                        .setInterpolator(new DecelerateInterpolator(2)).start();
                            }
                        }
                    }
                });
        // Same floating-hint behaviour as the account field, applied to the password field and its
        // label.
        viewFinder.id(R.id.et_register_password).getEditText()
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (TextUtils.isEmpty(viewFinder.id(R.id.et_register_password).getEditable())) {
                            if (hasFocus) {
                                viewFinder.id(R.id.tv_register_hint_password).getView().animate()
                                        .translationY(-v.getTop() - 10)
                                        .setInterpolator(new DecelerateInterpolator(2))
                                        .setDuration(618).start();
                            } else {
                                viewFinder.id(R.id.tv_register_hint_password).getView().animate()
                                        .translationY(0)
                                        .setInterpolator(new DecelerateInterpolator(2)).start();
                            }
                        }
                    }
                });
        // Same floating-hint behaviour, applied to the password confirmation field.
        viewFinder.id(R.id.et_register_password_make_sure).getEditText()
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (TextUtils.isEmpty(viewFinder.id(R.id.et_register_password_make_sure)
                                .getEditable())) {
                            if (hasFocus) {
                                viewFinder.id(R.id.tv_register_hint_password_make_sure).getView()
                                        .animate().translationY(-v.getTop() - 10)
                                        .setInterpolator(new DecelerateInterpolator(2))
                                        .setDuration(618).start();
                            } else {
                                viewFinder.id(R.id.tv_register_hint_password_make_sure).getView()
                                        .animate().translationY(0)
                                        .setInterpolator(new DecelerateInterpolator(2)).start();
                            }
                        }
                    }
                });
        // Same floating-hint behaviour, applied to the verification code field.
        viewFinder.id(R.id.et_register_verify_code).getEditText()
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (TextUtils.isEmpty(viewFinder.id(R.id.et_register_verify_code).getEditable())) {
                            if (hasFocus) {
                                viewFinder.id(R.id.tv_register_hint_verify_code).getView()
                                        .animate().translationY(-v.getTop() - 10)
                                        .setInterpolator(new DecelerateInterpolator(2))
                                        .setDuration(618).start();
                            } else {
                                viewFinder.id(R.id.tv_register_hint_verify_code).getView()
                                        .animate().translationY(0)
                                        .setInterpolator(new DecelerateInterpolator(2)).start();
                            }
                        }
                    }
                });
        viewFinder.id(R.id.btn_register_get_verify_code).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Editable account = viewFinder.id(R.id.et_register_account).getEditable();
                Editable password = viewFinder.id(R.id.et_register_password).getEditable();
                Editable password2 = viewFinder.id(R.id.et_register_password_make_sure).getEditable();
                // A code is requested only once the account, password and confirmation are all
                // filled; the code field itself is not needed yet.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)
                        || TextUtils.isEmpty(password2)) {
                    ToastUtils.show(RegisterActivity.this, R.string.tip_account_password_empty);
                } else {
                    onGetVerifyCode(account);
                }

            }
        });
        viewFinder.id(R.id.btn_register_register).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All field checks happen in attemptRegister, not in this listener.
                attemptRegister();
            }
        });
        viewFinder.id(R.id.tv_settings_agreement).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the agreement page bundled in the app's assets, titled with the agreement
                // string.
                ToastUtils.openUrl(RegisterActivity.this, "file:///android_asset/agreement.htm",
                        getString(R.string.agreement));
            }
        });
        viewFinder.id(R.id.btn_login_weibo).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each third-party button hands a platform object to ShareHelper.authorize; if the
                // resulting login reaches SessionManager, onLogin closes this screen.
                ShareHelper.getInstance(RegisterActivity.this).authorize(new SinaWeibo(RegisterActivity.this));
            }
        });
        viewFinder.id(R.id.btn_login_weixin).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareHelper.getInstance(RegisterActivity.this).authorize(new Wechat(RegisterActivity.this));
            }
        });
        viewFinder.id(R.id.btn_login_qq).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareHelper.getInstance(RegisterActivity.this).authorize(new QQ(RegisterActivity.this));
            }
        });
    }
    
    /**
     * The phone test runs first, so an input matching both forms counts as a phone. An input
     * matching neither shows a toast and returns before the button is disabled, so no countdown
     * starts.
     */
    protected void onGetVerifyCode(Editable account) {
        accountType = "phone";
        if (StringUtils.isPhoneNumber(account.toString())) {
            accountType = "phone";
        } else if(StringUtils.isEmail(account.toString())){
            accountType = "email";
        } else {
            ToastUtils.show(this, R.string.tip_account_invalid);
            return;
        }
        // Disabling first blocks repeat taps; the button is enabled again when the countdown
        // reaches 0 or when a failure path restores it.
        viewFinder.id(R.id.btn_register_get_verify_code).enabled(false);
        Message msg = countdownHandler.obtainMessage(0, 60);
        countdownHandler.sendMessage(msg);
        sendVerifyCode(account);
        
    }
    
    void sendVerifyCode(Editable account) {
        // A value of "phone" goes to VerifyCodeSender; any other value goes to
        // GetRegisterEmailVerfyCodeReq.
        if (accountType == "phone") {
            // send msg verify_code
            VerifyCodeSender.getInstance().sendCode(account.toString(), new VerifyCodeSender.VerifyCodeCallback() {
    
                @Override
                public void onSuccess() {
                    ToastUtils.show(RegisterActivity.this, R.string.tip_send_verify_code_success_phone);
                }
                @Override
                public void onFailure() {
                    // The pending countdown message is cancelled before the label is restored;
                    // otherwise the next tick would overwrite the label and keep counting.
                    countdownHandler.removeMessages(0);
                    viewFinder.id(R.id.btn_register_get_verify_code).text(R.string.get_verify_code)
                    .enabled(true);
                    ToastUtils.show(RegisterActivity.this, R.string.tip_send_verify_code_failed);
                }
            });
        } else {
            //send email verify_code
            new GetRegisterEmailVerfyCodeReq(this, account.toString()).execute(new Request.Callback() {

                @Override
                public void progress() {
                    
                }

                @Override
                public void onCompleted(Object response) {
                    // The response is cast to Boolean; false is handled like a send failure in
                    // onEmailCodeResult.
                    onEmailCodeResult((Boolean) response);
                }

                @Override
                public void onError(int code, String message) {
                    // Same recovery as the phone failure path, but the toast shows the message
                    // text passed to onError instead of a fixed string.
                    countdownHandler.removeMessages(0);
                    viewFinder.id(R.id.btn_register_get_verify_code).text(R.string.get_verify_code)
                    .enabled(true);
                    ToastUtils.showText(RegisterActivity.this, message);
                }
                public void onEmailCodeResult(Boolean response) {
                    // True only confirms the send; on false the countdown is stopped and the
                    // button restored, as in onError.
                    if (response) {
                        ToastUtils.show(RegisterActivity.this, R.string.tip_send_verify_code_success_email);
                    } else {
                        countdownHandler.removeMessages(0);
                        viewFinder.id(R.id.btn_register_get_verify_code).text(R.string.get_verify_code)
                        .enabled(true);
                        ToastUtils.show(RegisterActivity.this, R.string.tip_send_verify_code_failed);
                    }
                }
            });
        }
    }

    /**
     * True from the start of a RegisterTask's background work until its onPostExecute;
     * attemptRegister starts no new task while it is set.
     */
    boolean submitting = false;

    /**
     * Checks run in a fixed order and only the first problem is shown: empty account or password,
     * password shorter than 6 characters, confirmation not equal, then empty code. For example,
     * the password "abc12" (5 characters) stops at the too-short toast even if the confirmation
     * also differs.
     */
    protected void attemptRegister() {
        Editable account = viewFinder.id(R.id.et_register_account).getEditable();
        Editable password = viewFinder.id(R.id.et_register_password).getEditable();
        Editable password2 = viewFinder.id(R.id.et_register_password_make_sure).getEditable();
        Editable verifyCode = viewFinder.id(R.id.et_register_verify_code).getEditable();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.show(this, R.string.tip_account_password_empty);
        } else if (password.length() < 6) {
            ToastUtils.show(this, R.string.tip_password_too_short);
        } else if (!password.toString().equals(password2.toString())) {
            ToastUtils.show(this, R.string.tip_password_not_same);
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, R.string.tip_input_verify_code);
        }  else {
            // Guards against a second RegisterTask while an earlier one is still sorting the
            // account.
            if (!submitting) {
                new RegisterTask(account.toString(), password.toString(), verifyCode.toString()).execute();
            }
        }
    }

    /**
     * Sorts the account into a login type off the UI thread, then back on the UI thread submits
     * the registration request with that type.
     */
    class RegisterTask extends AsyncTask<Void, Void, Boolean> {
        String account;
        String password;
        String verifyCode;
        String loginType;

        public RegisterTask(String uname, String password, String code) {
            account = uname;
            this.password = password;
            verifyCode = code;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean valid = true;
            submitting = true;
            // Same phone-then-email order as onGetVerifyCode; an account in neither form leaves
            // loginType null and returns false.
            if (StringUtils.isPhoneNumber(account)) {
                loginType = "phone";
            } else if(StringUtils.isEmail(account)) {
                loginType = "email";
            } else {
                valid = false;
            }
            return valid;
        }

        @Override
        protected void onPostExecute(Boolean valid) {
            super.onPostExecute(valid);
            Logger.debug(TAG, "uname valid:" + valid);
            // Cleared before the request starts, so submitting covers only the sorting step, not
            // the network request.
            submitting = false;
            startRegistration(valid);
        }
        
        /**
         * A false valid shows the invalid-account toast and sends nothing.
         */
        void startRegistration(Boolean valid) {
            if (valid) {
                new RegisterUserReq(RegisterActivity.this, account, password, verifyCode, loginType)
                        .execute(new Request.Callback() {

                            @Override
                            public void progress() {
                                // progress disables the register button and shows the loading
                                // dialog; onError and onRegisterResult both re-enable the button
                                // and dismiss the dialog.
                                viewFinder.id(R.id.btn_register_register).enabled(
                                        false);
                                progressDialog.setMessage(getString(R.string.tip_loading_register));
                                progressDialog.show();
                            }

                            @Override
                            public void onCompleted(Object response) {
                                // The request's response is taken as the new user's uid string.
                                String uid = (String) response;
                                onRegisterResult(uid);
                            }

                            @Override
                            public void onError(int code, String message) {
                                viewFinder.id(R.id.btn_register_register)
                                        .enabled(true);
                                ToastUtils.showText(RegisterActivity.this, message);
                                progressDialog.dismiss();
                            }

                            public void onRegisterResult(String uid) {
                                viewFinder.id(R.id.btn_register_register).enabled(
                                        true);
                                progressDialog.dismiss();
                                // An empty or null uid only restores the button and dialog, with
                                // no message shown.
                                if (!TextUtils.isEmpty(uid)) {
                                    // register success
                                    User user = new User();
                                    // The local user is built from the returned uid, the login
                                    // type found by RegisterTask and the typed account.
                                    user.setUid(uid);
                                    user.setLoginType(loginType);
                                    user.setUsername(account);
                                    AppSession.saveUser(RegisterActivity.this, user);
                                    // update profile
                                    updatePushId(user);
                                    // The dialog shows a fixed message followed by the account and
                                    // the password on their own lines; its OK button finishes the
                                    // activity.
                                    new AlertDialog.Builder(RegisterActivity.this)
                                            .setTitle(R.string.tip_register_success)
                                            .setMessage("请牢记您的账号密码\n" + account + "\n" + password)
                                            .setPositiveButton(R.string.ok,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog, int which) {
                                                            finish();
                                                        }
                                                    }).create().show();
                                    
                                    // The result is set while the dialog is open, before finish
                                    // runs, so the caller receives RESULT_OK with "account" and
                                    // "password" extras; the intent only carries data back.
                                    Intent data = new Intent(RegisterActivity.this, LoginActivity.class);
                                    data.putExtra("account", account);
                                    data.putExtra("password", password);
                                    setResult(Activity.RESULT_OK, data);
                                }
                            }
                        });
            } else {
                ToastUtils.show(RegisterActivity.this, R.string.tip_account_invalid);
            }
        }

        /**
         * Reads the device push id from AppSession and stores it on the user. It then sends the id
         * as the single "pushId" field through ModifyUserReq, set up with setRetry(3). execute
         * gets a null callback, so nothing here observes the outcome.
         */
        protected void updatePushId(User user) {
            user.setPushId(AppSession.getInstance().getPushId(RegisterActivity.this));
            HashMap<String, Object> fields = new HashMap<String, Object>();
            fields.put("pushId", user.getPushId());
            ModifyUserReq req = new ModifyUserReq(RegisterActivity.this, fields);
            req.setRetry(3).execute(null);
        }
    }

    /**
     * Sets the toolbar title to the register string, makes its back button finish the screen, and
     * installs the toolbar as the action bar.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        TextView title = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
        title.setText(R.string.register);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
    }

    @Override
    public void onLogin(User user) {
        // Closes this screen when SessionManager reports a login, for example after a third-party
        // authorize.
        finish();
    }

    /**
     * The sync, network and logout callbacks do nothing on this screen.
     */
    public void onSyncStarted() {

    }

    public void onSyncFinished() {

    }

    @Override
    public void onNetworkDisconnect() {

    }

    @Override
    public void onNetworkConnected(int type) {

    }

    @Override
    public void onLogout(User previousUser) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so SessionManager stops calling back into a destroyed activity.
        SessionManager.getInstance().removeListener((SessionManager.UserListener) this);
    }
}
