/*
 * Login screen that checks the account and password fields, classifies the account as a phone
 * number or email on a background thread, then sends a LoginReq and stores a returned user in
 * SessionManager. The activity registers as a SessionManager listener in onCreate and removes
 * itself in onDestroy; both onLogin and onLogout finish it, so the screen closes through that
 * listener rather than directly after a successful request. Floating hint labels slide above empty
 * fields on focus, the three social buttons call ShareHelper's authorize, and a result for request
 * code 8010 fills both fields and logs in automatically.
 */
package com.zalbera.jjrb.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.user.LoginReq;
import com.zalbera.jjrb.helper.SessionManager;
import com.zalbera.jjrb.share.ShareHelper;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;

public class LoginActivity extends BaseActivity implements SessionManager.UserListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    AQuery viewHelper;
    /**
     * Set true in LoginTask.doInBackground and false in onPostExecute; attemptLogin starts no new
     * task while it is true. It covers only the classification step, while the network request is
     * guarded by disabling the login button in progress.
     */
    boolean loggingIn = false;
    ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        SessionManager.getInstance().addListener(this);
        initToolbar();
        initListeners();
    }

    void initListeners() {
        viewHelper = new AQuery(this);
        // Set edit listeners.
        viewHelper.id(R.id.et_login_account).getEditText().
                setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Editable text = viewHelper.id(R.id.et_login_account).getEditable();
                        // Hints move only while the field is empty, so they never slide over typed
                        // text. The label rises by the field's top plus 10 pixels: a field at top
                        // 40 lifts it by 50, over 618 ms, and on losing focus it drops back to 0
                        // with the default duration.
                        if (TextUtils.isEmpty(text)) {
                            if (hasFocus) {
                                viewHelper.id(R.id.tv_login_hint_account).getView()
                                        .animate()
                                        .translationY(-v.getTop() - 10)
                                        .setInterpolator(new DecelerateInterpolator(2))
                                        .setDuration(618)
                                        .start();
                            } else {
                                viewHelper.id(R.id.tv_login_hint_account).getView()
                                        .animate()
                                        .translationY(0)
                                        .setInterpolator(new DecelerateInterpolator(2))
                                        .start();
                            }
                        }
                    }
                });
        viewHelper.id(R.id.et_login_password).getEditText().
                setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Editable text = viewHelper.id(R.id.et_login_password).getEditable();
                        // Same floating-hint rule as the account field, using the password field's
                        // own top.
                        if (TextUtils.isEmpty(text)) {
                            if (hasFocus) {
                                viewHelper.id(R.id.tv_login_hint_password).getView()
                                        .animate()
                                        .translationY(-v.getTop() - 10)
                                        .setInterpolator(new DecelerateInterpolator(2))
                                        .setDuration(618)
                                        .start();
                            } else {
                                viewHelper.id(R.id.tv_login_hint_password).getView()
                                        .animate()
                                        .translationY(0)
                                        .setInterpolator(new DecelerateInterpolator(2))
                                        .start();
                            }
                        }
                    }
                });
        viewHelper.id(R.id.btn_login_forget).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.startForgetPassword(LoginActivity.this);
            }
        });
        viewHelper.id(R.id.btn_login_register).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.startRegister(LoginActivity.this);
            }
        });
        viewHelper.id(R.id.btn_login_login).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        viewHelper.id(R.id.btn_login_weibo).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each social button builds its platform object with this activity and passes it
                // to the ShareHelper instance for authorization; no result handling appears here.
                ShareHelper.getInstance(LoginActivity.this).authorize(new SinaWeibo(LoginActivity.this));
            }
        });
        viewHelper.id(R.id.btn_login_weixin).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance(LoginActivity.this).authorize(new Wechat(LoginActivity.this));
            }
        });
        viewHelper.id(R.id.btn_login_qq).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance(LoginActivity.this).authorize(new QQ(LoginActivity.this));
            }
        });
    }

    protected void attemptLogin() {
        // Validate account.
        Editable account = viewHelper.id(R.id.et_login_account).getEditable();
        Editable pw = viewHelper.id(R.id.et_login_password).getEditable();
        // TextUtils.isEmpty treats null as empty, so a missing field also shows the empty tip;
        // with both filled, a second tap during classification is ignored.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pw)) {
            if (!loggingIn)
                new LoginTask(account.toString(), pw.toString()).execute();
        } else {
            ToastUtils.show(LoginActivity.this, R.string.tip_account_password_empty);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's menu button serves as back and simply finishes the activity.
        backButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        TextView title = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
        title.setText(R.string.login);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 8010 that carries an Intent is handled; its
        // "account" and "password" extras refill the form.
        if (requestCode == 8010
                && resultCode == RESULT_OK) {
            if (data != null) {
                final String account = data.getStringExtra("account");
                final String password = data.getStringExtra("password");

                Logger.log(TAG, "account:" + account);
                // The work runs 100 ms later on the hint view's queue and ends with attemptLogin,
                // so if either extra was null or empty the empty-field tip appears instead of a
                // request.
                viewHelper.id(R.id.tv_login_hint_account).getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Move top hint label.
                        int top = viewHelper.id(R.id.tv_login_hint_account).getView().getTop();
                        // Unlike the focus handlers, the offset here uses each label's own top,
                        // with an accelerate interpolator and the default duration.
                        viewHelper.id(R.id.tv_login_hint_account).getView().animate()
                                .translationY(-top - 10)
                                .setInterpolator(new AccelerateInterpolator(2))
                                .start();
                        // Set account.
                        AQuery etAccount = viewHelper.id(R.id.et_login_account);
                        etAccount.text(account);
                        // Move top hint label.
                        top = viewHelper.id(R.id.tv_login_hint_password).getView().getTop();
                        viewHelper.id(R.id.tv_login_hint_password).getView().animate()
                                .translationY(-top - 10)
                                .setInterpolator(new AccelerateInterpolator(2))
                                .start();
                        // Set password.
                        AQuery etPassword = viewHelper.id(R.id.et_login_password);
                        etPassword.text(password);
                        // Attempt login.
                        attemptLogin();
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onNetworkDisconnect() {
    }

    @Override
    public void onNetworkConnected(int connectionCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addListener from onCreate, so this activity is no longer registered once it
        // is destroyed.
        SessionManager.getInstance().removeListener(this);
    }

    /**
     * Both listener callbacks finish the activity, whatever user they report.
     */
    @Override
    public void onLogin(User user) {
        finish();
    }

    @Override
    public void onLogout(User user) {
        finish();
    }

    /**
     * Classifies the account off the main thread, then on the main thread either shows the
     * invalid-account tip or sends the LoginReq.
     */
    class LoginTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * accountType stays null unless doInBackground accepted the account as "phone" or "email".
         */
        String account, password, accountType;

        public LoginTask(String account, String password) {
            this.account = account;
            this.password = password;
        }

        protected Boolean doInBackground(Void... params) {
            loggingIn = true;
            boolean valid = false;
            // The phone check comes first, so an account passing both checks is sent as "phone".
            if (StringUtils.isPhoneNumber(account)) {
                accountType = "phone";
                valid = true;
            } else if (StringUtils.isEmail(account)) {
                accountType = "email";
                valid = true;
            }
            // Return valid.
            return valid;
        }

        protected void onPostExecute(Boolean valid) {
            super.onPostExecute(valid);
            // Validate state check.
            Logger.log(TAG, "uname valid:" + valid);
            // Cleared before the request is sent, so from here on the disabled login button, not
            // this flag, is what blocks repeats.
            loggingIn = false;
            requestLogin(valid);
        }

        void requestLogin(boolean valid) {
            if (!valid) {
                ToastUtils.show(LoginActivity.this, R.string.tip_account_invalid);
            } else {
                new LoginReq(LoginActivity.this, account, password, accountType).execute(new Request.Callback() {
                    @Override
                    public void onCompleted(Object response) {
                        onUserLoaded((User) response);
                    }

                    @Override
                    public void progress() {
                        // progressDialog is shown here and dismissed in onError or onUserLoaded,
                        // which also re-enable the login button.
                        viewHelper.id(R.id.btn_login_login).enabled(false);
                        progressDialog.setMessage(getString(R.string.tip_loading_login));
                        progressDialog.show();
                    }

                    @Override
                    public void onError(int code, String message) {
                        progressDialog.dismiss();
                        viewHelper.id(R.id.btn_login_login).enabled(true);
                        ToastUtils.showText(LoginActivity.this, message);
                    }

                    public void onUserLoaded(User user) {
                        viewHelper.id(R.id.btn_login_login).enabled(true);
                        progressDialog.dismiss();
                        // A null user only restores the button and dialog; no session change
                        // happens and the screen stays open.
                        if (user != null) {
                            SessionManager.getInstance().setLoginUser(user);
                        }
                    }
                });
            }
        }
    }
}
