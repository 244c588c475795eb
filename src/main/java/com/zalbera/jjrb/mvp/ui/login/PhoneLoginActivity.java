/*
 * Runs the phone login screen, which offers SMS-code login, password login and QQ, WeChat or Weibo
 * login through Umeng OAuth. Every click goes through onViewClick, which checks the input and then
 * calls the presenter. The presenter reports back through showLoginSuccess or
 * showThirdLoginSuccess. Those methods post a LoginEvent on EventBus, record statistics and close
 * the screen. The isPwdLoginType flag decides how the second text field is checked and which
 * presenter method is called. The time counter and the run Runnable drive a 60-second countdown on
 * the send-code button. initWidget dereferences the view fields, so they must already be bound by
 * onPostInit.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.share.UmengOauthUtil;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.di.component.login.DaggerPhoneLoginComponent;
import com.zalbera.jjrb.di.module.login.LoginSecondModule;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.json.JsonLoginUserParams;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.login.LoginPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.widget.button.ReplaceButton;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import org.greenrobot.eventbus.EventBus;

import user.mvp.LoginContract;

@Route(path = "/login/PhoneLoginActivity")
public class PhoneLoginActivity extends JBaseActivity<LoginPresenter> implements LoginContract.LoginView {

    /**
     * View fields bound in onPostInit. etVerficationCode holds the SMS code in code mode and the
     * password in password mode.
     */
    EditText etPhoneNum;
    TextView tvSendVerficationCode;
    EditText etVerficationCode;
    ReplaceButton btnLogin;
    TextView tvAccountLogin;
    ImageButton ibtnWXLogin;
    ImageButton ibtnWBLogin;
    ImageButton ibtnQQLogin;
    ImageButton ibtnClose;
    RelativeLayout rlContainer;
    TextView tvFindPwd;
    View phoneBottomLine;
    View vierifyCodeBottomLine;
    AppCompatCheckBox cbAgree;
    TextView tvPrivacy;

    /**
     * One animation is shared by both underline views. It scales X from 0 to 1 and keeps Y fixed,
     * over 400 ms.
     */
    private ScaleAnimation scaleAnimation;
    /**
     * When true, the second field is a masked password, checked as 6 to 20 characters, and login
     * calls passwordLogin. When false, it needs a 6-character code and login calls smsLogin.
     */
    private boolean isPwdLoginType = false;
    /**
     * Lets judgeButtonStatus enable the send-code button on the first text change only.
     */
    private boolean isFirst = true;

    /**
     * Set from the KEY_FROM_DUIBA extra in initBundle. It stays false when there are no extras or
     * the key is absent.
     */
    private boolean fromDuiba = false;
    /**
     * Handler that reschedules run every second for the countdown. Pending posts are removed in
     * onDestroy and after a successful login.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left in the countdown, shown as "<time>s" on the send-code button. run resets it to
     * 60 when it reaches 0.
     */
    int time = 60;

    @Override
    protected boolean applyEdgeToEdgeInsets() {
        // Insets are applied to the root container only on API 35 or higher, and only while the
        // activity is not finishing. The method returns false in every case.
        if (!isFinishing() && Build.VERSION.SDK_INT >= 35) {
            StatusBarUtils.applySystemBarInsets(rlContainer, this);
            StatusBarUtils.setSystemBarStyle(this);
        }
        return false;
    }

    @Override
    protected boolean initBundle(Bundle extras) {
        if (extras != null) {
            fromDuiba = extras.getBoolean("KEY_FROM_DUIBA", false);
        }
        return super.initBundle(extras);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_phone_login;
    }

    /**
     * Starts third-party login for the given platform, but only after the agreement box is ticked.
     * UmengOauthUtil fetches the user's info, and the completion listener passes openId, unionId,
     * name and gender to presenter.thirdLogin. The Umeng result comes back through
     * onActivityResult, which forwards it to UMShareAPI.
     */
    public void doOauthVerify(SHARE_MEDIA platform) {
        if (!cbAgree.isChecked()) {
            HToast.showHint(getString(R.string.need_check_agreement));
            return;
        }
        UmengOauthUtil authorizeUtil = new UmengOauthUtil(PhoneLoginActivity.this);
        authorizeUtil.setOnCompleteListener(new UmengOauthUtil.OnOauthCompleteListener() {
            @Override
            public void onComplete(String openId, String unionId, String userName, int gender) {
                // The callback arrives asynchronously after the OAuth screen returns, so the
                // presenter is checked before use.
                if (mPresenter != null) {
                    mPresenter.thirdLogin(openId, unionId, userName, gender);
                }
            }
        });
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        authorizeUtil.getInfo(mShareAPI, platform);


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Logs the presenter's message and also shows it as a toast.
        IntentUtils2.i(message);
        HToast.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onViewClick(View view) {
        // The phone number is checked after trimming. If it fails, no countdown starts and no
        // request is sent.
        if (view.getId() == R.id.tvSendVerficationCode) {
            if (!TextValidator.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
                HToast.show(R.string.please_input_phone);
                return;
            }
            // The countdown starts before the request goes out. The first run sees time 60,
            // schedules itself again in 1 s, decrements to 59 and disables the button showing
            // "59s". After 60 more ticks time is 0, and the next run resets it to 60 and
            // re-enables the button. "0s" shows for one second before that.
            handler.post(run);
            mPresenter.sendCode(etPhoneNum.getText().toString());

        } else if (view.getId() == R.id.ibtnClose) {
            DensityUtils.hideSoftInput(PhoneLoginActivity.this, etPhoneNum);
            finish();

        } else if (view.getId() == R.id.btnLogin) {
            // Login checks run in a fixed order: agreement ticked, valid phone number, then
            // non-empty second field. Each failure shows its own toast and returns before any
            // request.
            if (!cbAgree.isChecked()) {
                HToast.showHint(getString(R.string.need_check_agreement));
                return;
            }
            if (!TextValidator.isPhoneNumber(etPhoneNum.getText().toString().trim())) {
                HToast.show(R.string.please_input_phone);
                return;
            }
            if (TextUtils.isEmpty(etVerficationCode.getText().toString())) {
                if (isPwdLoginType) {
                    HToast.show(R.string.please_input_password);
                } else {
                    HToast.show(R.string.input_verfication_code);
                }
                return;
            }

            // In password mode checkInput runs again and shows its own toast for an empty account,
            // a bad account format or an empty password.
            if (isPwdLoginType) {
                checkInput();
            }
            // The keyboard is hidden before the request so it doesn't cover the result toast or
            // the next screen.
            DensityUtils.hideSoftInput(PhoneLoginActivity.this, etPhoneNum);
            if (isPwdLoginType) {
                mPresenter.passwordLogin(etPhoneNum.getText().toString(), etVerficationCode.getText().toString());
            } else {
                mPresenter.smsLogin(etPhoneNum.getText().toString(), etVerficationCode.getText().toString());
            }
        } else if (view.getId() == R.id.tvAccountLogin) {
            // Clearing the field fires its text watcher while the old mode is still set. An empty
            // field fails the length check in both modes, so the login button ends up disabled.
            etVerficationCode.setText("");
            if (isPwdLoginType) {
                switchToCodeLogin();
            } else {
                switchToPasswordLogin();
            }
        } else if (view.getId() == R.id.ibtnQQLogin) {
            doOauthVerify(SHARE_MEDIA.QQ);
        } else if (view.getId() == R.id.ibtnWXLogin) {
            doOauthVerify(SHARE_MEDIA.WEIXIN);
        } else if (view.getId() == R.id.ibtnWBLogin) {
            doOauthVerify(SHARE_MEDIA.SINA);
        } else if (view.getId() == R.id.rlContainer) {
            DensityUtils.hideSoftInput(PhoneLoginActivity.this, etPhoneNum);

        } else if (view.getId() == R.id.tvFindPwd) {
            // Password recovery opens through an ARouter path. It is reachable only in password
            // mode, where tvFindPwd is visible.
            ARouter.getInstance().build("/login/FindPwdActivity").navigation();
        } else if (view.getId() == R.id.tv_privacy) {
            ActivityRouter.navigate(this, "/user/PrivacyAgreementActivity");
        }

    }

    @Override
    protected void onPostInit() {
        // Binds every view field. Each later listener setup and click handler depends on these
        // references being non-null.
        etPhoneNum = findViewById(R.id.etPhoneNum);
        tvSendVerficationCode = findViewById(R.id.tvSendVerficationCode);
        etVerficationCode = findViewById(R.id.etVerficationCode);
        btnLogin = findViewById(R.id.btnLogin);
        tvAccountLogin = findViewById(R.id.tvAccountLogin);
        ibtnWXLogin = findViewById(R.id.ibtnWXLogin);
        ibtnWBLogin = findViewById(R.id.ibtnWBLogin);
        ibtnQQLogin = findViewById(R.id.ibtnQQLogin);
        ibtnClose = findViewById(R.id.ibtnClose);
        rlContainer = findViewById(R.id.rlContainer);
        phoneBottomLine = findViewById(R.id.phoneBottomLine);
        vierifyCodeBottomLine = findViewById(R.id.vierifyCodeBottomLine);
        tvFindPwd = findViewById(R.id.tvFindPwd);
        cbAgree = findViewById(R.id.cb_agree);
        tvPrivacy = findViewById(R.id.tv_privacy);
        // Registers this activity as the click listener for each control handled in onViewClick.
        tvSendVerficationCode.setOnClickListener(this);
        ibtnClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvAccountLogin.setOnClickListener(this);
        ibtnQQLogin.setOnClickListener(this);
        ibtnWXLogin.setOnClickListener(this);
        ibtnWBLogin.setOnClickListener(this);
        rlContainer.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Draws the forgot-password text underlined, with anti-aliasing for the line.
        tvFindPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvFindPwd.getPaint().setAntiAlias(true);
        // ScaleAnimation(fromX 0, toX 1, fromY 1, toY 1) with the default pivot at 0,0. The
        // underline grows rightward from the left edge.
        scaleAnimation = new ScaleAnimation(0, 1.0f, 1.0f, 1.0f);
        scaleAnimation.setDuration(400);

        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeCheckedChanged(buttonView, isChecked));
        // Shows an animated underline under whichever field has focus and hides it when focus
        // leaves.
        etPhoneNum.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneBottomLine.startAnimation(scaleAnimation);
                    phoneBottomLine.setVisibility(View.VISIBLE);
                } else {
                    phoneBottomLine.setVisibility(View.GONE);
                }
            }
        });
        etVerficationCode.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vierifyCodeBottomLine.startAnimation(scaleAnimation);
                    vierifyCodeBottomLine.setVisibility(View.VISIBLE);

                } else {
                    vierifyCodeBottomLine.setVisibility(View.GONE);
                }
            }
        });
        // Each keystroke in either field re-evaluates the login button through judgeButtonStatus.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                judgeButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerficationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                judgeButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks in password mode, in order: account not empty, account is a phone number or a valid
     * account name, password not empty. The first failure shows an info toast and returns false.
     * Otherwise it returns true.
     */
    public boolean checkInput() {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            HToast.showInfo(R.string.please_input_account);
            return false;
        } else {
            if (!TextValidator.isPhoneNumber(etPhoneNum.getText().toString().trim()) && !TextValidator.isAccountName(etPhoneNum.getText().toString().trim())) {
                HToast.showInfo(R.string.input_account_type_error);
                return false;
            } else {
                if (TextUtils.isEmpty(etVerficationCode.getText().toString())) {
                    HToast.showInfo(getString(R.string.input_correct_pwd));
                    return false;
                }
                return true;
            }


        }
    }

    /**
     * Enables the login button only when the current mode's rule holds. Password mode needs a
     * phone number or account name plus a password of 6 to 20 characters. Code mode needs a phone
     * number plus exactly 6 code characters. For example, code "12345" disables the button and
     * "123456" enables it.
     */
    private void judgeButtonStatus() {
        if (isFirst) {
            isFirst = false;
            // Runs only on the first text change in either field, then isFirst stays false.
            setGetCodeEnabel(true);
        }
        if (isPwdLoginType) {
            if (TextValidator.isPhoneNumber(etPhoneNum.getText().toString().trim())
                    || TextValidator.isAccountName(etPhoneNum.getText().toString().trim())) {
                // Both bounds are inclusive: lengths 6 and 20 enable the button, and 5 or 21
                // disable it.
                if (etVerficationCode.getText().length() >= 6 && etVerficationCode.getText().length() <= 20) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            } else {
                btnLogin.setEnabled(false);
            }
        } else {
            if (TextValidator.isPhoneNumber(etPhoneNum.getText().toString().trim())
                    && etVerficationCode.getText().length() == 6) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    /**
     * Switches to password mode. The second field is masked, the send-code button is hidden,
     * forgot-password is shown, and the hints change to account/password.
     */
    private void switchToPasswordLogin() {
        isPwdLoginType = true;
        etVerficationCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tvSendVerficationCode.setVisibility(View.GONE);
        tvAccountLogin.setText(R.string.skip_to_phone_login);
        etPhoneNum.setHint(R.string.account);
        etVerficationCode.setHint(R.string.please_input_password);
        tvFindPwd.setVisibility(View.VISIBLE);
    }

    private void switchToCodeLogin() {
        isPwdLoginType = false;
        // A null transformation method shows the code as plain text again.
        etVerficationCode.setTransformationMethod(null);
        tvSendVerficationCode.setVisibility(View.VISIBLE);
        tvAccountLogin.setText(R.string.account_login);
        etPhoneNum.setHint(R.string.please_input_mobile_number);
        etVerficationCode.setHint(R.string.input_verfication_code);
        tvFindPwd.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to Umeng so the OAuth flow started in doOauthVerify can finish and
        // call its completion listener.
        UMShareAPI.get(PhoneLoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the component and injects mPresenter, with LoginSecondModule bound to this
        // activity as the login view.
        DaggerPhoneLoginComponent
                .builder()
                .initialize(appComponent)
                .loginSecondModule(new LoginSecondModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so run does not update views after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }


    @QtDataInstrumented
    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The privacy link turns black when the box is ticked and gray when it is not.
        tvPrivacy.setTextColor(ContextCompat.getColor(this, isChecked ? R.color.black : R.color.text_gray_color));
        // Reports the checkbox change to the analytics click tracker. The lambda routes clicks
        // here so the method's annotation applies.
        ClickTracker.trackViewOnClick(buttonView);
    }


    @Override
    public void showThirdLoginSuccess(boolean isRegister, User user, long userId) {
        HToast.show(R.string.success_login);
        LoginEvent loginEvent = new LoginEvent();
        JsonLoginUserParams userParams = new JsonLoginUserParams(userId, user.getUserName(), user.getHeadimage());
        loginEvent.setUserParams(userParams);
        EventBus.getDefault().post(loginEvent);
        if (isRegister) {
            StatisticsManager.getInstance().userRegister();
            StatisticsHelper.jjrbUserRegister(this, user);
        } else {
            StatisticsManager.getInstance().userLogin();
            StatisticsHelper.jjrbUserLogin(this);
        }
        // A user without a mobile number is sent to UpdatePhoneActivity and this screen finishes.
        // scrollToFinishActivity still runs afterwards.
        if (TextUtils.isEmpty(user.getUserMobile())) {
            ARouter.getInstance().build("/login/UpdatePhoneActivity").navigation();
            finish();
        }
        scrollToFinishActivity();
    }

    @Override
    public void showLoginSuccess(PhoneLoginData loginData, long userId) {
        HToast.show(R.string.success_login);
        LoginEvent loginEvent = new LoginEvent();
        JsonLoginUserParams userParams = new JsonLoginUserParams(userId, loginData.getNickName(), loginData.getPortrait());
        loginEvent.setUserParams(userParams);
        EventBus.getDefault().post(loginEvent);
        StatisticsHelper.jjrbUserLogin(this);
        StatisticsManager.getInstance().userLogin();
        scrollToFinishActivity();
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }

    @Override
    public void showLoginSuccess(boolean isRegister, User user, long userId) {
        HToast.show(R.string.success_login);
        LoginEvent loginEvent = new LoginEvent();
        if (isRegister) {
            StatisticsHelper.jjrbUserRegister(this, user);
            StatisticsManager.getInstance().userRegister();
            ARouter.getInstance().build("/login/SetUserInfoActivity").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });


        } else {
            JsonLoginUserParams userParams = new JsonLoginUserParams(userId, user.getUserName(), user.getHeadimage());
            loginEvent.setUserParams(userParams);
            EventBus.getDefault().post(loginEvent);
            StatisticsManager.getInstance().userLogin();
            StatisticsHelper.jjrbUserLogin(this);
            scrollToFinishActivity();
        }

        // Removes any pending countdown tick in both branches.
        if (handler != null) {
            handler.removeCallbacks(run);
        }


    }

    /**
     * One countdown tick. While time is above 0 it reschedules itself 1 s later, decrements time
     * and shows the remaining seconds. At 0 it resets time to 60 and re-enables the button.
     */
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            // 在Runnable里更新UI
            if (time <= 0) {
                time = 60;
                setGetCodeEnabel(true);
            } else {
                handler.postDelayed(run, 1000);
                time--;
                setGetCodeEnabel(false);
            }
        }
    };

    /**
     * Enabled shows the get-code label in the main color. Disabled shows the current time value as
     * "<n>s" in gray, so callers must update time before calling it.
     */
    public void setGetCodeEnabel(boolean enabel) {
        tvSendVerficationCode.setEnabled(enabel);

        if (enabel) {
            tvSendVerficationCode.setText(R.string.get_verify_code);
            tvSendVerficationCode.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            tvSendVerficationCode.setText(time + "s");
            tvSendVerficationCode.setTextColor(getResources().getColor(R.color.text_gray_color));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the timed "phone_num_login" statistics event when the screen is paused.
        StatisticsManager.getInstance().recordTimedEvent("phone_num_login");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the timed "consume_page" statistics event each time the screen resumes.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

}
