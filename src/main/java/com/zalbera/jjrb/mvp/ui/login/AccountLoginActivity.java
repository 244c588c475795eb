/*
 * Account-and-password login screen that also offers QQ, WeChat and Weibo sign-in and links to
 * phone login and password recovery. onClick routes every tap: the login button validates the
 * input with checkInput before passing the credentials to the presenter, and the social buttons
 * run an OAuth flow through UmengOauthUtil whose completion callback also goes to the presenter.
 * The two success callbacks post a LoginEvent on the default EventBus, record login or
 * registration statistics and close the screen. onActivityResult must forward results to
 * UMShareAPI, or the OAuth step cannot complete.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.share.UmengOauthUtil;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.di.component.login.DaggerAccountLoginComponent;
import com.zalbera.jjrb.di.module.login.AccountLoginModule;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.json.JsonLoginUserParams;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.login.AccountLoginPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import org.greenrobot.eventbus.EventBus;

import com.zalbera.jjrb.mvp.contract.login.AccountLoginContract;

/****
 *@deprecated 账号登录
 */
@Deprecated
@Route(path = "/login/AccountLoginActivity")
public class AccountLoginActivity extends HBaseActivity<AccountLoginPresenter> implements View.OnClickListener, AccountLoginContract.View {

    /**
     * Bound by AccountLoginActivity_ViewBinding from the layout returned by getContentView;
     * checkInput trims the account text before validating it but does not trim the password.
     */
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
     * Time of the last accepted find-password click, read only by the 500 ms guard in onClick;
     * because it starts at 0, the first click always passes.
     */
    private long lastClickTime = 0L;

    /**
     * Every clickable view, including the background container, routes to the single onClick
     * below, which tells them apart by id.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        ibtnClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvPhoneLogin.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);

        ibtnQQLogin.setOnClickListener(this);
        ibtnWBLogin.setOnClickListener(this);
        ibtnWXLogin.setOnClickListener(this);
        rlContainer.setOnClickListener(this);
    }

    /**
     * Forwards activity results to the Umeng SDK; the third-party authorization started in
     * doOauthVerify finishes through this call, so removing it leaves those logins without a
     * completion callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtnClose) {
            // The closing scroll starts before the keyboard anchored to etAccount is hidden; the
            // background container tap also hides it.
            scrollToFinishActivity();
            DensityUtils.hideKeyboard(this, etAccount);
        } else if (v.getId() == R.id.btnLogin) {
            // The presenter is called only when checkInput passes, and the keyboard is hidden only
            // after the request has been sent.
            if (checkInput()) {
                mPresenter.login(etAccount.getText().toString(), etPwd.getText().toString());
                DensityUtils.hideKeyboard(this, etAccount);
            }
        } else if (v.getId() == R.id.tvPhoneLogin) {
            // finish runs in onArrival, so this screen closes only once the phone login route has
            // been reached; if navigation fails, the user stays here.
            ARouter.getInstance().build("/login/PhoneLoginActivity").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        } else if (v.getId() == R.id.tvFindPwd) {
            // 500ms 内忽略重复点击
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            ARouter.getInstance().build("/login/FindPwdActivity").navigation();
            // The time is stored after navigating, so the window counts from the accepted click.
            // For example, a click accepted at 10000 stores 10000; a tap at 10300 gives 300 < 500
            // and is dropped, while a tap at 10600 gives 600 and navigates.
            lastClickTime = System.currentTimeMillis();
        } else if (v.getId() == R.id.ibtnQQLogin) {
            // The three social buttons differ only in the SHARE_MEDIA value passed to
            // doOauthVerify.
            doOauthVerify(SHARE_MEDIA.QQ);
        } else if (v.getId() == R.id.ibtnWXLogin) {
            doOauthVerify(SHARE_MEDIA.WEIXIN);

        } else if (v.getId() == R.id.ibtnWBLogin) {
            doOauthVerify(SHARE_MEDIA.SINA);

        } else if (v.getId() == R.id.rlContainer) {
            DensityUtils.hideKeyboard(this, etAccount);
        }
    }

    /***
     * 第三方授权登录
     */
    public void doOauthVerify(SHARE_MEDIA share_media) {
        // A new UmengOauthUtil is built on every click; its listener passes openid, access token,
        // screen name and login type unchanged to the presenter's loginOrRegisterForThird.
        UmengOauthUtil umengOauthUtil = new UmengOauthUtil(this);
        umengOauthUtil.setOnCompleteListener(new UmengOauthUtil.OnOauthCompleteListener() {
            @Override
            public void onComplete(String openid, String access_token, String screen_name, int loginType) {
                mPresenter.loginOrRegisterForThird(openid, access_token, screen_name, loginType);
            }
        });
        // The listener is set before getInfo starts the request, so the completion has somewhere
        // to go.
        umengOauthUtil.getInfo(UMShareAPI.get(this), share_media);
    }

    @Override
    public void noMoreData(boolean isNoMoreData) {
        AccountLoginContract.View.super.noMoreData(isNoMoreData);
    }

    /**
     * Shows the first failing warning and returns false. The checks run in order: empty trimmed
     * account, then an account that TextValidator accepts neither as a mobile number nor as an
     * email, then an empty password. The password is not trimmed, so one made only of spaces
     * passes.
     */
    public boolean checkInput() {
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            HToast.showWarning(R.string.please_input_account);
            return false;
        }
        if (!TextValidator.isMobile(etAccount.getText().toString().trim()) && !TextValidator.isEmail(etAccount.getText().toString().trim())) {
            HToast.showWarning(R.string.input_account_type_error);
            return false;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            HToast.showWarningText(getString(R.string.input_correct_pwd));
            return false;
        }
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_login;
    }

    /**
     * showLoading, hideLoading, launchActivity and killMyself are all empty, so calling them
     * changes nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // The message goes both to IntentUtils2.i and to a toast.
        IntentUtils2.i(message);
        HToast.showText(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.getInstance().recordTimedEvent("account_pwd_login");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component plus an AccountLoginModule
        // wrapping this view, then injects this activity's members.
        DaggerAccountLoginComponent.builder()
                .appComponent(appComponent)
                .accountLoginModule(new AccountLoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoginSuccess(PhoneLoginData data) {
        HToast.showSuccess(R.string.success_login);
        LoginEvent loginEvent = new LoginEvent();
        JsonLoginUserParams userParams = new JsonLoginUserParams(data.getId(), data.getNickName(), data.getPortrait());
        loginEvent.setUserParams(userParams);
        EventBus.getDefault().post(loginEvent);
        StatisticsHelper.jjrbUserLogin(this);
        StatisticsManager.getInstance().userLogin();
        scrollToFinishActivity();
    }

    @Override
    public void showThirdLoginSuccess(boolean isNewUser, User user) {
        HToast.showSuccess(R.string.success_login);
        LoginEvent loginEvent = new LoginEvent();
        JsonLoginUserParams userParams = new JsonLoginUserParams(Long.parseLong(user.getUserId()), user.getUserName(), user.getHeadimage());
        loginEvent.setUserParams(userParams);
        EventBus.getDefault().post(loginEvent);
        if (isNewUser) {
            StatisticsManager.getInstance().userRegister();
            StatisticsHelper.jjrbUserRegister(this, user);
        } else {
            StatisticsManager.getInstance().userLogin();
            StatisticsHelper.jjrbUserLogin(this);
        }
        // A user without a mobile number is sent to UpdatePhoneActivity and this screen finishes;
        // scrollToFinishActivity below still runs in both cases.
        if (TextUtils.isEmpty(user.getUserMobile())) {
            ARouter.getInstance().build("/login/UpdatePhoneActivity").navigation();
            finish();
        }
        scrollToFinishActivity();
    }
}
