/*
 * Handles login with an account and password, plus QQ, WeChat and Weibo login through UMShareAPI.
 * All clicks go through onClick. Valid input goes to AccountLoginPresenter.login, and a finished
 * OAuth goes to thirdPartyLogin; the results come back in handleLoginResult and
 * handleThirdPartyLoginResult. On success, a User is built, stored with
 * HAccountHelper.updateUserCache, and the activity finishes. onActivityResult forwards to
 * UMShareAPI and closes this screen when password recovery returns RESULT_OK.
 */
package com.dravator.edpaper.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import net.dravator.mobile.presenter.usercenter.AccountLoginPresenter;
import net.dravator.mobile.presenter.usercenter.AccountLoginWrapper;

public class AccountLoginActivity extends HBaseActivity implements View.OnClickListener, AccountLoginWrapper.ViewModel
{
    /**
     * Request code for FindPwdActivity, matched in onActivityResult.
     */
    private final static int REQUEST_CODE_FIND_PWD = 100;

    @BindView(R.id.etAccount)
    EditText etAccount;

    @BindView(R.id.etPwd)
    EditText etPwd;

    @BindView(R.id.tvFindPwd)
    TextView tvFindPwd;

    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;

    @BindView(R.id.ibtnClose)
    ImageButton ibtnClose;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.ibtnWXLogin)
    ImageButton ibtnWXLogin;

    @BindView(R.id.ibtnWBLogin)
    ImageButton ibtnWBLogin;

    @BindView(R.id.ibtnQQLogin)
    ImageButton ibtnQQLogin;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    /**
     * Built in initData and stopped in onDestroy; onClick uses it without a null check.
     */
    private AccountLoginWrapper.Presenter mPresenter;

    /**
     * Stays null until the first third-party click, so onActivityResult forwards only after OAuth
     * has been started.
     */
    private UMShareAPI mShareAPI;

    /**
     * Starts the screen with a plain intent that has no extras and asks for no result.
     */
    public static void show(Context context)
    {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
        ibtnClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvPhoneLogin.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        ibtnQQLogin.setOnClickListener(this);
        ibtnWBLogin.setOnClickListener(this);
        ibtnWXLogin.setOnClickListener(this);
        // Tapping the background container hides the soft keyboard.
        rlContainer.setOnClickListener(this);
    }

    @Override
    protected void initData()
    {
        super.initData();
        mPresenter = new AccountLoginPresenter(this, this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.ibtnClose)
        {
            scrollToFinishActivity();
        } else if (v.getId() == R.id.btnLogin)
        {
            // When the input is invalid, checkInput has already shown the matching toast, so
            // nothing more happens here.
            if (checkInput())
            {
                mPresenter.login(etAccount.getText().toString(), etPwd.getText().toString());
                InputMethodManagerUtil.hideInputMethod(this, etAccount);
            }
        } else if (v.getId() == R.id.tvPhoneLogin)
        {
            PhoneLoginActivity.show(this);
            // Phone login replaces this screen instead of stacking on top of it.
            finish();
        } else if (v.getId() == R.id.tvFindPwd)
        {
            // If recovery ends with RESULT_OK, onActivityResult closes this screen.
            FindPwdActivity.showForResult(this, REQUEST_CODE_FIND_PWD);
        } else if (v.getId() == R.id.ibtnQQLogin)
        {
            doOauthVerify(SHARE_MEDIA.QQ);
        } else if (v.getId() == R.id.ibtnWXLogin)
        {
            doOauthVerify(SHARE_MEDIA.WEIXIN);
        } else if (v.getId() == R.id.ibtnWBLogin)
        {
            doOauthVerify(SHARE_MEDIA.SINA);
        } else if (v.getId() == R.id.rlContainer)
        {
            HDevice.hideSoftKeyboard(etAccount);
        }
    }

    /**
     * Disables the three third-party buttons, then starts OAuth for the given platform. When
     * UmengOauthUtil reports the public key, nickname, avatar and user status, they go to
     * presenter.thirdPartyLogin. The buttons come back on in handleThirdPartyLoginResult or
     * onResume.
     */
    public void doOauthVerify(SHARE_MEDIA platform)
    {
        mShareAPI = UMShareAPI.get(AccountLoginActivity.this);
        setBtnEnable(false);
        UmengOauthUtil umengOauthUtil = new UmengOauthUtil(AccountLoginActivity.this);
        umengOauthUtil.doOauth(mShareAPI, platform);
        umengOauthUtil.setOnCompleteListener(new UmengOauthUtil.OnOauthCompleteListener()
        {
            @Override
            public void onComplete(String publickey, String nickname, String headimage, int userstatus)
            {
                mPresenter.thirdPartyLogin(publickey, nickname, headimage, userstatus);
                setBtnEnable(false);
            }
        });
    }

    /**
     * Covers only the three third-party buttons; the password login button is never disabled here.
     */
    private void setBtnEnable(boolean enable)
    {
        ibtnWXLogin.setEnabled(enable);
        ibtnQQLogin.setEnabled(enable);
        ibtnWBLogin.setEnabled(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareAPI != null)
        {
            // Forwarded before the request-code check, so the OAuth library gets its callback
            // whatever the code.
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }

        // FindPwdActivity sets RESULT_OK when recovery finishes or is closed, so the login screen
        // closes with it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FIND_PWD)
        {
            finish();
        }
    }

    /**
     * The account is trimmed and must be non-empty and pass either the mobile or the email check.
     * The password is not trimmed and must be 6 to 20 characters and pass checkPwd; for example, a
     * 5-character password is rejected. Each failure shows a toast and returns false.
     */
    public boolean checkInput()
    {
        boolean result = false;
        if (TextUtils.isEmpty(etAccount.getText().toString().trim()))
        {
            HToast.showLong(R.string.please_input_account);
        } else if (!TextValidator.checkMobile(etAccount.getText().toString().trim()) && !TextValidator.checkEmail(etAccount.getText().toString().trim()))
        {
            HToast.showLong(R.string.please_input_account);
        } else
        {
            result = true;
            String pwd = etPwd.getText().toString();
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 20 || !TextValidator.checkPwd(pwd))
            {
                HToast.showLong(getString(R.string.input_correct_pwd));
                result = false;
            }

        }
        return result;
    }

    @Override
    public void handleLoginResult(PhoneLoginResult ret)
    {
        // A null result shows no message here, unlike the third-party handler.
        if (ret != null)
        {
            if (ret.isSuccState())
            {
                HToast.showShort("登录成功");
                PhoneLoginData phoneLoginData = ret.data;
                User user = new User(phoneLoginData);
                // The user is cached before the screen finishes; the login statistic is recorded
                // after finish.
                HAccountHelper.getInstance(this).updateUserCache(user);
                finish();
                StatisticsHelper.jjrbUserLogin(this);
            } else
            {
                HToast.showShort(ret.getMessage());
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The third-party buttons come back on each time the screen returns to the front, such as
        // after leaving an OAuth app.
        setBtnEnable(true);
    }

    @Override
    public void handleThirdPartyLoginResult(RegThirdResult ret)
    {
        // The buttons come back on for every outcome, including a null result.
        setBtnEnable(true);
        if (ret != null)
        {
            // Success also needs non-null data, since the User is built from it.
            if (ret.isSuccState() && ret.data != null)
            {
                HToast.showShort("登录成功");
                RegThirdData regThirdData = ret.data;
                User user = new User(regThirdData);
                HAccountHelper.getInstance(this).updateUserCache(user);
                finish();
            } else
            {
                HToast.showShort(ret.getMessage());
            }
        } else
        {
            HToast.showShort("登录失败");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The presenter is stopped without a null check, which relies on initData having run.
        mPresenter.stop();
    }
}
