/*
 * Sets a new password using an SMS code sent to a phone number passed in the launch bundle. In
 * update mode, flagged by IS_UPDATE_PWD, the title and button are relabelled and a code is
 * requested as soon as data loads; in either mode the send-code countdown starts then. The submit
 * button is enabled while the password is 8 to 20 characters and the code is six, and a click
 * rechecks these plus PasswordUtils.checkFormat before calling the injected
 * ResetPasswordPresenter. showUpdatePwdSuccess toasts and closes the screen.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.PasswordUtils;
import com.zalbera.jjrb.di.component.login.DaggerUpdatePwdComponent;
import com.zalbera.jjrb.di.module.login.LoginFifthModule;
import com.zalbera.jjrb.mvp.presenter.login.ResetPasswordPresenter;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;

import user.mvp.UpdatePasswordContract;

@Route(path = "/login/UpdatePwdActivity")
public class UpdatePwdActivity extends JBaseActivity<ResetPasswordPresenter> implements UpdatePasswordContract.UpdatePwdView {
    private ScaleAnimation scaleAnimation;

    @Override
    protected int getContentView() {
        return R.layout.activity_update_pwd;
    }

    private View codeBottomLine;
    private View pwdBottomLine;
    private ImageButton ibtnClose;
    private EditText etCode;
    private Button btnSubmit;
    private TextView tvTitle;
    private TextView tvSendCode;
    private EditText etPwd;
    private RelativeLayout rlContainer;
    public static final String PHONE_NUM = "phone_num";
    public static final String IS_UPDATE_PWD = "is_update_pwd";
    /**
     * Set from the launch bundle in initBundle; it stays null when PHONE_NUM is absent and is then
     * what sendCode and updatePassword receive.
     */
    private String phoneNum;
    private boolean isUpdatePwd = false;
    @Override
    protected boolean initBundle(Bundle arguments) {
        // A null bundle leaves isUpdatePwd false and phoneNum null; a bundle without IS_UPDATE_PWD
        // also reads as false.
        if(arguments!=null){
            isUpdatePwd = arguments.getBoolean(IS_UPDATE_PWD);
            phoneNum  = arguments.getString(PHONE_NUM);
        }
        return super.initBundle(arguments);
    }

    @Override
    protected void onPostInit() {
        // initWidget and initData use these fields, so they must be bound before either runs.
        ibtnClose = findViewById(R.id.ibtnClose);
        etCode = findViewById(R.id.etVerficationCode);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvTitle  = findViewById(R.id.tvTitle);
        tvSendCode = findViewById(R.id.tvSendVerficationCode);
        etPwd = findViewById(R.id.etPwd);
        rlContainer = findViewById(R.id.rlContainer);
        codeBottomLine = findViewById(R.id.vierifyCodeBottomLine);
        pwdBottomLine = findViewById(R.id.pwdBottomLine);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only update mode sends a code here, but the countdown on the next line starts in both
        // modes, so the send button opens disabled for sixty seconds.
        if(isUpdatePwd){
            mPresenter.sendCode(phoneNum);
        }
        handler.post(countdownTask);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if(isUpdatePwd){
            btnSubmit.setText(R.string.submit);
            tvTitle.setText(R.string.update_pwd);
        }
        ibtnClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        rlContainer.setOnClickListener(this);
        // X scales from 0 to full width with Y fixed, pivoting on the left edge, so the focused
        // underline grows left to right; both fields share this instance.
        scaleAnimation =new ScaleAnimation(0.0f, 1, 1.0f,1);
        scaleAnimation.setDuration(400);//设置动画持续时间
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    pwdBottomLine.setVisibility(View.VISIBLE);
                    pwdBottomLine.startAnimation(scaleAnimation);
                }else {
                    pwdBottomLine.setVisibility(View.GONE);
                }
            }
        });

        etCode.setOnFocusChangeListener(this::onCodeFocusChanged);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onCodeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus){
            codeBottomLine.setVisibility(View.VISIBLE);
            codeBottomLine.startAnimation(scaleAnimation);
        }else {
            codeBottomLine.setVisibility(View.GONE);
        }
    }
    private void updateSubmitButtonState(){
        // Both length bounds are inclusive and the code must be exactly six characters; a 7- or
        // 21-character password keeps the button disabled whatever the code, and checkFormat is
        // applied only on click.
        if (etPwd.getText().length() >=8 && etPwd.getText().length() <=20 && etCode.getText().length() == 6) {
            btnSubmit.setEnabled(true);
        }else {
            btnSubmit.setEnabled(false);
        }
    }
    int countdown = 60;
    private Handler handler = new Handler();
    /**
     * Same cooldown as the send button's: the label shows 59s at once, 0s after 59 seconds, and
     * one second later countdown resets to 60 and the button is re-enabled.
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
            // Removing the pending callback stops the countdown from rescheduling and updating
            // views after destruction.
            handler.removeCallbacks(countdownTask);
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.ibtnClose){
            // Close starts MainActivity and does not call finish here.
            startActivity(new Intent(this,MainActivity.class));
        }else if (v.getId() == R.id.btnSubmit){
            if (TextUtils.isEmpty(etCode.getText().toString())){
                HToast.showRes(R.string.please_input_code);
                return;
            }
            String pwd = etPwd.getText().toString();
            // Empty, under 8, over 20, or failing PasswordUtils.checkFormat all give the same
            // error toast, and the request is not sent.
            if ((TextUtils.isEmpty(pwd)) || pwd.length() < 8 || pwd.length() > 20 || !PasswordUtils.checkFormat(pwd)) {
                HToast.showError(getString(R.string.input_correct_pwd));
                return;
            }
            mPresenter.updatePassword(phoneNum,etCode.getText().toString(),pwd);
        }else if (v.getId() == R.id.tvSendVerficationCode){
            // The countdown starts before the request, and the disabled button ignores taps until
            // it ends.
            handler.post(countdownTask);
            mPresenter.sendCode(phoneNum);
        }else if (v.getId() == R.id.rlContainer){
            // Tapping the background container dismisses the keyboard shown for the password
            // field.
            DensityUtils.hideKeyboard(this,etPwd);
        }
    }

    /**
     * True shows the get-code label in the main color; false shows countdown, e.g. '42s', in gray,
     * so countdown must already hold the value to show.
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
        // inject(this) supplies the ResetPasswordPresenter used through mPresenter, from the app
        // component and a LoginFifthModule bound to this view.
        DaggerUpdatePwdComponent    //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginFifthModule(new LoginFifthModule(this))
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
    public void showUpdatePwdSuccess() {
        HToast.showRes(R.string.success_save);
        scrollToFinishActivity();
    }
}
