/*
 * Runs a phone-number login screen that also offers account login and three OAuth logins through
 * Umeng. Taps reach onClick, which validates the input and hands each request to a
 * PhoneLoginWrapper presenter. The presenter answers through handleVerificationCodeResult,
 * handleLoginResult and handleThirdPartyLoginResult. A Handler-driven runnable shares the time
 * counter with setGetCodeEnabel to run a 60-second resend countdown on the send-code view. A
 * successful phone login caches the User, then either finishes or, on a first login, opens
 * SetUserInfoActivity and finishes only when that screen returns RESULT_OK to onActivityResult.
 */
package com.dravator.edpaper.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.edpaper.R;
import com.dravator.edpaper.user.activity.SetUserInfoActivity;
import com.dravator.edpaper.util.share.UmengOauthUtil;
import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import mobile.xinhuamm.common.util.InputMethodManagerUtil;

import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.user.PhoneLoginData;
import net.dravator.mobile.model.user.PhoneLoginResult;
import net.dravator.mobile.model.user.RegThirdData;
import net.dravator.mobile.model.user.RegThirdResult;
import net.dravator.mobile.model.user.User;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.presenter.usercenter.PhoneLoginPresenter;
import net.dravator.mobile.presenter.usercenter.PhoneLoginWrapper;

public class PhoneLoginActivity extends HBaseActivity implements View.OnClickListener, PhoneLoginWrapper.ViewModel {
    /**
     * The view fields below are assigned by PhoneLoginActivity_ViewBinding, which finds each one
     * by its layout id; they are null before binding and after unbind.
     */
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.tvSendVerficationCode)
    TextView tvSendVerficationCode;
    @BindView(R.id.etVerficationCode)
    EditText etVerficationCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvAccountLogin)
    TextView tvAccountLogin;
    @BindView(R.id.ibtnWXLogin)
    ImageButton ibtnWXLogin;
    @BindView(R.id.ibtnWBLogin)
    ImageButton ibtnWBLogin;
    @BindView(R.id.ibtnQQLogin)
    ImageButton ibtnQQLogin;
    @BindView(R.id.ibtnClose)
    ImageButton ibtnClose;
    @BindView(R.id.ibtnClear)
    ImageButton ibtnClear;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;
    /**
     * Created in initData and used by every request made from onClick and from the OAuth listener;
     * onDestroy tells it to stop.
     */
    private PhoneLoginWrapper.Presenter mPresenter;
    /**
     * Passed to SetUserInfoActivity on a first login; onActivityResult closes this screen only
     * when a result arrives with this code and RESULT_OK.
     */
    private final int REQUEST_CODE_SETUSERINFO = 100;

    /**
     * Starts the screen with an intent that carries no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvSendVerficationCode.setOnClickListener(this);
        ibtnClose.setOnClickListener(this);
        ibtnClear.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvAccountLogin.setOnClickListener(this);
        ibtnQQLogin.setOnClickListener(this);
        ibtnWBLogin.setOnClickListener(this);
        ibtnWXLogin.setOnClickListener(this);
        rlContainer.setOnClickListener(this);
        // Shows the clear button only while the verification-code field has text, so ibtnClear
        // stays in step after typing, pasting or the clear tap itself.
        etVerficationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(etVerficationCode.getText().toString())) {
                    ibtnClear.setVisibility(View.GONE);
                } else {
                    ibtnClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Switches the send-code view between its clickable state and its disabled countdown state;
     * the disabled label appends the current time field, so time must already be updated, as the
     * runnable does before calling this.
     */
    public void setGetCodeEnabel(boolean enabel) {
        tvSendVerficationCode.setEnabled(enabel);
        if (enabel) {
            tvSendVerficationCode.setText("发送验证码");
            tvSendVerficationCode.setTextColor(Color.parseColor("#4e4e4e"));
        } else {
            tvSendVerficationCode.setText("重新发送" + time);
            tvSendVerficationCode.setTextColor(Color.parseColor("#929292"));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new PhoneLoginPresenter(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 定时任务
    int time = 60;
    /**
     * The handler and runnable run the resend countdown, sharing the time field with
     * setGetCodeEnabel; the handler takes the looper of the thread that builds the activity, so
     * each tick runs there.
     */
    private Handler timeHandler = new Handler();
    /**
     * While time is positive, each run reschedules itself one second later, decrements and shows
     * the new value, so starting at 60 the label shows 59, 58 … 0 over sixty runs; the sixty-first
     * run finds 0, restores 60 and re-enables the view.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                //倒计时结束
                time = 60;
                setGetCodeEnabel(true);
            } else {
                timeHandler.postDelayed(runnable, 1000);
                time--;
                setGetCodeEnabel(false);
            }
        }
    };

    @Override
    public void onClick(View view) {
        // The countdown starts as soon as the trimmed number passes TextValidator.checkMobile,
        // before the server answers; once the first tick disables the view, further taps cannot
        // start a second chain of ticks.
        if (view.getId() == R.id.tvSendVerficationCode) {
            if (!TextValidator.checkMobile(etPhoneNum.getText().toString().trim())) {
                HToast.showShort(R.string.please_input_phone);
            } else {
                timeHandler.post(runnable);
                mPresenter.getVerificationCode(etPhoneNum.getText().toString());
            }

        } else if (view.getId() == R.id.ibtnClose) {
            finish();
        } else if (view.getId() == R.id.ibtnClear) {
            etVerficationCode.setText("");
        } else if (view.getId() == R.id.btnLogin) {
            // The checks run in order, so an invalid number is reported even when the code is also
            // empty; only when both pass is the keyboard hidden and the request sent.
            if (!TextValidator.checkMobile(etPhoneNum.getText().toString().trim())) {
                HToast.showShort(R.string.please_input_phone);
            } else if (TextUtils.isEmpty(etVerficationCode.getText().toString())) {
                HToast.showShort(R.string.please_input_code);
            } else {
                InputMethodManagerUtil.hideInputMethod(this, etPhoneNum);
                mPresenter.login(etPhoneNum.getText().toString(), etVerficationCode.getText().toString());
            }
        } else if (view.getId() == R.id.tvAccountLogin) {
            // Account login replaces this screen instead of opening on top of it.
            AccountLoginActivity.show(this);
            finish();
        } else if (view.getId() == R.id.ibtnQQLogin) {  // qq 登录
            doOauthVerify(SHARE_MEDIA.QQ);
        } else if (view.getId() == R.id.ibtnWXLogin) {  //微信登录
            doOauthVerify(SHARE_MEDIA.WEIXIN);
        } else if (view.getId() == R.id.ibtnWBLogin) {  // 微博登录
            doOauthVerify(SHARE_MEDIA.SINA);
        } else if (view.getId() == R.id.rlContainer) {
            HDevice.hideSoftKeyboard(etPhoneNum);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mShareAPI exists only after a first doOauthVerify call; from then on every result is
        // forwarded so the Umeng OAuth flow started here can complete.
        if (mShareAPI != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
        // Only RESULT_OK under REQUEST_CODE_SETUSERINFO closes the screen; any other result leaves
        // it open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SETUSERINFO) {
            finish();
        }
    }

    @Override
    public void handleVerificationCodeResult(VerificationCodeResult ret) {
        // A null result counts as a send failure; neither failure path touches the countdown, so
        // the send view stays disabled until the countdown runs out.
        if (ret != null) {
            if (ret.isSuccState()) {
                HToast.showShort("发送成功");
            } else {
                HToast.showShort(ret.getMessage());
            }
        } else {
            HToast.showShort("发送失败");
        }
    }

    @Override
    public void handleLoginResult(PhoneLoginResult ret) {
        if (ret != null) {
            // Success needs both the success state and a non-null data payload; the User built
            // from that payload is cached through HAccountHelper before any navigation.
            if (ret.isSuccState() && ret.data != null) {
                HToast.showShort("登录成功");
                PhoneLoginData phoneLoginData = ret.data;
                User user = new User(phoneLoginData);
                HAccountHelper.getInstance(this).updateUserCache(user);
                // An isfirstlogin of 1 opens SetUserInfoActivity and records a registration, and
                // the screen stays until onActivityResult sees RESULT_OK; any other value records
                // a login and closes at once.
                if (ret.data.isfirstlogin == 1) {
                    // 进入编辑用户信息页面
                    SetUserInfoActivity.showForResult(this, REQUEST_CODE_SETUSERINFO);
                    StatisticsHelper.jjrbUserRegister(this);
                } else {
                    StatisticsHelper.jjrbUserLogin(this);
                    finish();
                }

                // The countdown is cleared only after a successful login; a failed login leaves it
                // running.
                if (timeHandler != null) {
                    timeHandler.removeCallbacks(runnable);
                }

            } else {
                HToast.showShort(ret.getMessage());
            }
        } else {
            HToast.showShort("登录失败");
        }
    }

    /**
     * umeng 授权
     */
    public void doOauthVerify(SHARE_MEDIA platform) {
        // All three OAuth buttons stay disabled during the flow; onResume re-enables them when the
        // user returns, and handleThirdPartyLoginResult re-enables them once the server answers.
        setBtnEnable(false);
        // Kept in the field so onActivityResult can forward results to it.
        mShareAPI = UMShareAPI.get(this);
        UmengOauthUtil umengOauthUtil = new UmengOauthUtil(this);
        umengOauthUtil.doOauth(mShareAPI, platform);
        umengOauthUtil.setOnCompleteListener(new UmengOauthUtil.OnOauthCompleteListener() {
            @Override
            public void onComplete(String publickey, String nickname, String headimage, int userstatus) {
                // The callback is dropped if the screen is already closing; otherwise the four
                // values go to the presenter, and the buttons stay disabled until
                // handleThirdPartyLoginResult runs.
                if (!isFinishing()) {
                    mPresenter.thirdPartyLogin(publickey, nickname, headimage, userstatus);
                    setBtnEnable(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the runnable from updating views after destruction; the
        // presenter is then told to stop.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
        }
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }


    private UMShareAPI mShareAPI;

    /**
     * The null checks let this run even when the views are not bound, since onResume and the
     * third-party result handler both call it.
     */
    private void setBtnEnable(boolean enable) {
        if (ibtnWXLogin != null) {
            ibtnWXLogin.setEnabled(enable);
        }
        if (ibtnQQLogin != null) {
            ibtnQQLogin.setEnabled(enable);
        }
        if (ibtnWBLogin != null) {
            ibtnWBLogin.setEnabled(enable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBtnEnable(true);
    }

    @Override
    public void handleThirdPartyLoginResult(RegThirdResult ret) {
        // The buttons are re-enabled first, so any outcome, including a null result, lets the user
        // try again; unlike phone login, every success finishes at once with no first-login
        // branch.
        setBtnEnable(true);
        if (ret != null) {
            if (ret.isSuccState() && ret.data != null) {
                HToast.showShort("登录成功");
                RegThirdData regThirdData = ret.data;
                User user = new User(regThirdData);
                HAccountHelper.getInstance(this).updateUserCache(user);
                finish();
            } else {
                HToast.showShort(ret.getMessage());
            }
        } else {
            HToast.showShort("登录失败");
        }
    }
}
