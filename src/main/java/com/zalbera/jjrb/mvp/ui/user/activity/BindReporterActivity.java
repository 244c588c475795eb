/*
 * Lets a signed-in user bind a reporter account with an account, a password and an image
 * verification code. The presenter fetches the code image on start, when the image is tapped and
 * after a failed bind. handleVerifyCode loads the returned string into the image view. A shared
 * TextWatcher enables the confirm button only while all three fields hold non-blank text. A
 * successful bind flags the stored user as a reporter, saves the session and finishes with
 * RESULT_OK.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.user.DaggerBindReporterComponent;
import com.zalbera.jjrb.di.module.user.UserThirdModule;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.user.BindReporterPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.BindReporterContract;

@Route(path = "/user/BindReporterActivity")
public class BindReporterActivity extends JBaseActivity<BindReporterPresenter> implements BindReporterContract.BindReporterView {
    EditText accountInput;
    EditText passwordInput;
    EditText verifyCodeInput;
    ImageView verifyCodeImage;
    TextView confirmButton;
    ImageView backButton;

    /**
     * Immerses the status bar only on API 35 (Vanilla Ice Cream) and later, and skips it once the
     * activity is finishing; it returns true in every case.
     */
    @Override
    protected boolean applyEdgeToEdgeInsets() {
        if (!isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            StatusBarUtils.immerse(this);
        }
        return true;
    }

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        return super.initBundle(savedInstanceState);
    }

    /**
     * Looks up the six views and points the back, confirm and code-image clicks at this activity;
     * onViewClick tells them apart by view id.
     */
    @Override
    protected void onPostInit() {
        accountInput = findViewById(R.id.etAccount);
        passwordInput = findViewById(R.id.etPwd);
        verifyCodeInput = findViewById(R.id.etVerifyCode);
        verifyCodeImage = findViewById(R.id.ivVerifyCode);
        backButton = findViewById(R.id.ivBack);
        confirmButton = findViewById(R.id.tvConfirm);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        verifyCodeImage.setOnClickListener(this);
    }

    /**
     * A failed bind always asks for a new code image, replacing the one the user just typed from.
     */
    @Override
    public void handleBindFail() {
        mPresenter.requestVerifyCode();
    }

    /**
     * The reporter flag is written back to the saved session before RESULT_OK is set, so the
     * stored user already carries the new role when the caller gets the result.
     */
    @Override
    public void handleBindSuccess() {
        User user = AppPreferences.getCurrentUser(this);
        user.setReporter(true);
        AppPreferences.saveUserSession(this,user);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleVerifyCode(String verifyCode) {
        ImageLoader.with(this).load(verifyCode).into(verifyCodeImage);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Requests the first code image during data setup, before the user starts typing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter
                .requestVerifyCode();

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.immerse(this);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        bindTextWatchers();

    }

    /**
     * Each field is trimmed, so input made only of spaces counts as empty; checks run in account,
     * password, code order and stop at the first blank one.
     */
    private boolean isFormFilled() {
        if (TextUtils.isEmpty(accountInput.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(verifyCodeInput.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * One watcher instance serves all three fields, so an edit in any of them re-evaluates the
     * whole form. Until the first edit, the confirm button keeps whatever enabled state the layout
     * gives it.
     */
    private void bindTextWatchers() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshConfirmEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        accountInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
        verifyCodeInput.addTextChangedListener(textWatcher);
    }

    private void refreshConfirmEnabled() {
        confirmButton.setEnabled(isFormFilled());
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Confirm hides the keyboard tied to the code field, then hands the three trimmed values to
     * the presenter.
     */
    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.ivVerifyCode) {
            mPresenter.requestVerifyCode();
        } else if (id == R.id.tvConfirm) {
            DensityUtils.hideKeyboard(this, verifyCodeInput);
            mPresenter
                    .bindReporter(accountInput.getText().toString().trim(), passwordInput.getText().toString().trim(),verifyCodeInput.getText().toString().trim());
        }
    }

    /**
     * Builds the Dagger component from the app-wide component and a UserThirdModule holding this
     * view, then injects this activity's fields.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBindReporterComponent.builder()
                .appComponent(appComponent)
                .userThirdModule(new UserThirdModule(this))
                .build()
                .inject(this);
    }

    /**
     * Only null falls back to the network-error string; an empty message is toasted as is.
     */
    @Override
    public void showMessage(String message) {
        HToast.showToast(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_reporter;
    }
}
