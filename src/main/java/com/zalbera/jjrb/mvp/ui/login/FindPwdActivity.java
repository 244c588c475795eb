/*
 * Forgotten-password screen. The user enters a phone number; Next is enabled only while
 * TextValidator accepts it, and a tap asks the injected SendCodePresenter to send a code. The
 * presenter answers through the PasswordView callbacks: showMessage reports a failure and lets
 * Next be tapped again, while showOperateSuccess opens the password-update route with the number
 * and closes this screen once it arrives. initWidget and applyEdgeToEdgeInsets use the views bound
 * in onPostInit, so that binding must already have happened.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.login.DaggerFindPwdComponent;
import com.zalbera.jjrb.di.module.login.LoginModule;
import com.zalbera.jjrb.mvp.presenter.login.SendCodePresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import user.mvp.PasswordContract;

/**
 * 功能:找回密码
 */
@Route(path = "/login/FindPwdActivity")
public class FindPwdActivity extends JBaseActivity<SendCodePresenter>
        implements PasswordContract.PasswordView {

    /**
     * Captured when Next is tapped and forwarded on success, so the number sent is the one that
     * was validated.
     */
    private String phoneNum;
    private ImageButton closeButton;

    private EditText phoneInput;

    private Button nextButton;

    private RelativeLayout container;

    private View bottomLineView;

    /**
     * Grows the underline horizontally from zero to full width while the height stays fixed; it is
     * built once in initWidget and reused on every focus gain.
     */
    private ScaleAnimation scaleAnimation;

    @Override
    protected boolean applyEdgeToEdgeInsets() {
        // Insets are adapted only on API 35 and above and while the activity is not finishing; the
        // method returns false in every case.
        if (!isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            StatusBarUtils.adaptViewToInsets(container, this);
            StatusBarUtils.adaptActivityToInsets(this);
        }
        return false;
    }

    @Override
    protected void onPostInit() {
        closeButton = (ImageButton) findViewById(R.id.ibtnClose);
        phoneInput = (EditText) findViewById(R.id.etPhoneNum);
        nextButton = (Button) findViewById(R.id.btnNext);
        container = (RelativeLayout) findViewById(R.id.rlContainer);
        bottomLineView = findViewById(R.id.bottomLine);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // The activity itself is the listener for all three views, and onViewClick tells them
        // apart by id.
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        container.setOnClickListener(this);
        scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
        scaleAnimation.setDuration(400);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline shows, animated, only while the phone field has focus.
                if (hasFocus) {
                    bottomLineView.startAnimation(scaleAnimation);
                    bottomLineView.setVisibility(View.VISIBLE);
                } else {
                    bottomLineView.setVisibility(View.GONE);
                }
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed full text is re-validated on every change, so Next toggles as soon
                // as the number becomes valid or invalid.
                if (TextValidator.isPhoneNumber(phoneInput.getText().toString().trim())) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable edt) {
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.ibtnClose) {
            finish();
        } else if (v.getId() == R.id.btnNext) {
            // The number is checked again before sending; if it is invalid, a hint is shown and no
            // request is made.
            phoneNum = phoneInput.getText().toString();
            if (!TextValidator.isPhoneNumber(phoneNum)) {
                HToast.showRes(R.string.please_input_phone);
                return;
            }
            // Next stops being clickable to block repeat requests; showMessage restores it on
            // failure, and success finishes the screen instead.
            nextButton.setClickable(false);
            mPresenter.sendCode(phoneNum);

        } else if (v.getId() == R.id.rlContainer) {
            // Tapping the background hides the keyboard for the phone field.
            DensityUtils.hideKeyboard(this, phoneInput);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the presenter with a LoginModule bound to this view; mPresenter is usable
        // only after this injection.
        DaggerFindPwdComponent.builder()
                .initialize(appComponent)
                .loginModule(new LoginModule(this))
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
        IntentUtils2.showError(message);
        // The failure path re-enables Next, which onViewClick made unclickable before sending.
        nextButton.setClickable(true);
        HToast.showText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showOperateSuccess(String message) {
        HToast.showText(message);
        // is_update_pwd is false and the captured phone number is passed on. finish runs in
        // onArrival, so this screen stays open unless the target is reached.
        ARouter.getInstance()
                .build("/login/UpdatePwdActivity")
                .withBoolean("is_update_pwd", false)
                .withString("phone_num", phoneNum)
                .navigation(FindPwdActivity.this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        FindPwdActivity.this.finish();
                    }
                });
    }
}
