/*
 * Lets the signed-in user change their phone number by entering a new number and a six-digit SMS
 * code, which are handed to the injected UpdateMobilePresenter. Text watchers on both fields keep
 * the submit button enabled only while the number passes TextValidator and the code is six
 * characters, and the first keystroke enables the send-code button. A Handler-driven countdown
 * keeps that button disabled for sixty seconds after each send. On success the new number is
 * posted on EventBus, written into the cached user session, and the screen closes.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.login.DaggerUpdatePhoneComponent;
import com.zalbera.jjrb.di.module.login.LoginFourthModule;
import com.zalbera.jjrb.event.UpdatePhoneEvent;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.login.UpdateMobilePresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import org.greenrobot.eventbus.EventBus;

import user.mvp.MobileContract;

@Route(path = "/login/UpdatePhoneActivity")
public class UpdatePhoneActivity extends JBaseActivity<UpdateMobilePresenter> implements MobileContract.MobileView {
    private ScaleAnimation scaleAnimation;
    private boolean firstLoad =true;//是这初次进入页面  true初次 false非初次,获取验证码那里使用
    @Override
    protected boolean applyEdgeToEdgeInsets() {
        // Edge-to-edge adaptation runs only on API 35 and up and not while finishing; true is
        // returned in every case.
        if (!isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            StatusBarUtils.adaptEdgeToEdge(this);
        }
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update_phone;
    }


    View codeBottomLine;
    View phoneBottomLine;
    EditText etPhone;
    TextView tvSendCode;
    EditText etCode;
    Button btnLogin;
    ImageButton ibtnClose;
    public static  final  String  KEY_PHONE = "KEY_PHONE";//获取key

    @Override
    protected void onPostInit() {
        // initWidget dereferences every one of these fields, so they must be bound before widget
        // setup runs.
        etPhone = findViewById(R.id.etPhoneNum);
        tvSendCode = findViewById(R.id.tvSendVerficationCode);
        etCode = findViewById(R.id.etVerficationCode);
        btnLogin = findViewById(R.id.btnLogin);
        ibtnClose = findViewById(R.id.ibtnClose);
        phoneBottomLine = findViewById(R.id.phoneBottomLine);
        codeBottomLine = findViewById(R.id.vierifyCodeBottomLine);

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        tvSendCode.setOnClickListener(this);
        ibtnClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // X scales from 0 to full width while Y stays at 1, pivoting on the left edge by default,
        // so a focused field's underline grows left to right; both underlines share this one
        // instance.
        scaleAnimation =new ScaleAnimation(0.0f, 1, 1.0f,1);
        scaleAnimation.setDuration(400);//设置动画持续时间
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    phoneBottomLine.startAnimation(scaleAnimation);
                    phoneBottomLine.setVisibility(View.VISIBLE);
                }else {
                    phoneBottomLine.setVisibility(View.GONE);
                }
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    codeBottomLine.startAnimation(scaleAnimation);
                    codeBottomLine.setVisibility(View.VISIBLE);
                }else {
                    codeBottomLine.setVisibility(View.GONE);
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这个方法中同时判断  手机号/验证码输入是否满足条件，设置 登录按钮 是否可点击
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这个方法中同时判断  手机号/验证码输入是否满足条件，设置 登录按钮 是否可点击
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /** 首次输入时启用获取验证码按钮；手机号合法且验证码为6位时登录按钮可点击 */
    private void updateLoginButtonState(){
        // firstLoad flips on the first edit of either field, so the send-code button is enabled
        // from the first keystroke and this branch never runs again.
        if(firstLoad){
            firstLoad = false;
            setGetCodeEnabel(true);
        }
        // The phone is trimmed before validation but the code is not; '123456' enables the button
        // with a valid number, while '12345' or '1234567' disables it.
        if (TextValidator.isPhoneNumber(etPhone.getText().toString().trim()) && etCode.getText().length() == 6) {
            btnLogin.setEnabled(true);
        }else {
            btnLogin.setEnabled(false);
        }
    }

        /**
         * Seconds left on the send-code cooldown; countdownTask decrements it, setGetCodeEnabel
         * displays it, and it is reset to 60 once it reaches zero.
         */
        int countdown = 60;
    private Handler handler = new Handler();
    /**
     * While countdown is above zero each run reschedules itself one second later, decrements, and
     * shows the new value: from 60 the label reads 59s at once, 0s after 59 seconds, and the run
     * at 60 seconds resets to 60 and re-enables the button.
     */
    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            if (countdown <= 0) {
                countdown = 60;
                setGetCodeEnabel(true);
            } else {
                handler.postDelayed(countdownTask, 1000);
                countdown--;
                setGetCodeEnabel(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            // Removing the pending callback stops the self-rescheduling countdown from touching
            // views after the activity is destroyed.
            handler.removeCallbacks(countdownTask);
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tvSendVerficationCode){
            if (TextValidator.isPhoneNumber(etPhone.getText().toString().trim())) {
                // The countdown starts before the request is sent, and the disabled button ignores
                // taps until it ends.
                handler.post(countdownTask);
                mPresenter.sendVerifyCode(etPhone.getText().toString());
            }else {
                HToast.showRes(R.string.please_input_phone);
            }
        }else if (v.getId() == R.id.ibtnClose){
            finish();
        }else if (v.getId() == R.id.btnLogin){
            // Checks repeat here although the button is enabled only for valid input; this code
            // check only demands non-empty text, while the six-character rule lives in
            // updateLoginButtonState.
            if (!TextValidator.isPhoneNumber(etPhone.getText().toString().trim())) {
                HToast.showRes(R.string.please_input_phone);
                return;
            }
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                HToast.showRes(R.string.please_input_code);
                return;
            }
            DensityUtils.hideKeyboard(this,etPhone);
            mPresenter.updateMobile(etPhone.getText().toString() ,etCode.getText().toString());
        }
    }

    /**
     * True shows the get-code label in the main color; false shows the current countdown, e.g.
     * '42s', in gray, so countdown must already hold the value to display.
     */
    public void setGetCodeEnabel(boolean b){
        tvSendCode.setEnabled(b);
        if (b){
            tvSendCode.setText(R.string.get_verify_code);
            tvSendCode.setTextColor(getResources().getColor(R.color.main_color));
        }else {
            tvSendCode.setText(countdown+"s");
            tvSendCode.setTextColor(getResources().getColor(R.color.text_gray_color));
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // inject(this) supplies the UpdateMobilePresenter that onViewClick calls through
        // mPresenter, using the app component and a LoginFourthModule bound to this view.
        DaggerUpdatePhoneComponent    //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginFourthModule(new LoginFourthModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        IntentUtils2.log(message);
        HToast.showText(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showUpdateMobileSuccess(String msg) {
        HToast.showText(msg);
        // Other screens learn the new number through UpdatePhoneEvent; the cached session is
        // changed only when a user is stored, so with no session nothing is saved.
        EventBus.getDefault().post(new UpdatePhoneEvent(etPhone.getText().toString()));
        User user = AppPreferences.getCurrentUser(this);
        if(user != null){
            user.setUserMobile(etPhone.getText().toString().trim());
            AppPreferences.saveUserSession(this,user);
        }
        scrollToFinishActivity();
    }
}
