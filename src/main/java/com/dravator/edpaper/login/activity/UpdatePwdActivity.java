/*
 * Runs a screen that sets a new password for a phone number passed in the launch bundle, once the
 * user enters a verification code. initBundle reads the mode flag and the number, initWidget
 * relabels the screen for update mode, and initData creates the UpdatePwdWrapper presenter and
 * starts the resend countdown. onClick sends requests to the presenter, whose answers return
 * through handleVerificationCodeResult and handleUpdatePwdResult. The runnable and
 * setGetCodeEnabel share the time field to run a 60-second countdown on the send-code view. A
 * successful save or the close button returns RESULT_OK to the caller.
 */
package com.dravator.edpaper.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import net.dravator.mobile.model.user.UpdatePasswordResult;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.presenter.usercenter.UpdatePwdPresenter;
import net.dravator.mobile.presenter.usercenter.UpdatePwdWrapper;

public class UpdatePwdActivity extends HBaseActivity implements View.OnClickListener, UpdatePwdWrapper.ViewModel {
    /**
     * Bundle keys read by initBundle; callers of show and showForResult put the mode flag and the
     * phone number under them.
     */
    public static final String IS_UPDATE_PWD = "is_update_pwd";
    public static final String PHONE_NUM = "phone_num";
    private UpdatePwdWrapper.Presenter mPresenter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ibtnBack)
    ImageButton ibtnBack;
    @BindView(R.id.tvSendVerficationCode)
    TextView tvSendVerficationCode;
    @BindView(R.id.etVerficationCode)
    EditText etVerficationCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ibtnClose)
    ImageButton ibtnClose;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;


    /**
     * Stays false when the bundle lacks the key; true hides the back button, relabels the screen
     * and asks for a code as soon as initData runs.
     */
    private boolean isUpdatePwd = false;    //是否是修改密码
    /**
     * Sent with every code request and with the update call; it is null when the bundle has no
     * PHONE_NUM entry.
     */
    private String phoneNum;


    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, since it is cast to start for a result; any other context
     * throws ClassCastException.
     */
    public static void showForResult(Context context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ibtnBack.setOnClickListener(this);
        ibtnClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvSendVerficationCode.setOnClickListener(this);

        // Reads isUpdatePwd as set by initBundle; in the default mode the layout's own title, back
        // button and button text remain.
        if (isUpdatePwd) {
            ibtnBack.setVisibility(View.GONE);
            btnSubmit.setText(R.string.sure_update);
            tvTitle.setText(R.string.update_pwd);
        }

        rlContainer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new UpdatePwdPresenter(this, this);
        // Only update mode asks for a code up front, yet the countdown starts in both modes, so
        // the send view begins disabled either way.
        if (isUpdatePwd) {
            mPresenter.getVerificationCode(phoneNum);
        }
        timeHandler.post(runnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing bundle returns false without calling the superclass and leaves both fields at
        // their defaults.
        if (bundle != null) {
            isUpdatePwd = bundle.getBoolean(IS_UPDATE_PWD);
            phoneNum = bundle.getString(PHONE_NUM);
            return super.initBundle(bundle);
        }
        return false;
    }

    /**
     * Seconds left in the resend countdown; the runnable decrements it and setGetCodeEnabel shows
     * it.
     */
    int time = 60;
    private Handler timeHandler = new Handler();
    /**
     * Same countdown as the phone login screen: runs at 60 down to 1 each reschedule one second
     * later and show 59 down to 0, then the next run restores 60 and re-enables the view.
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

    /**
     * The disabled label reads time, so time must be updated before the call; only the enabled
     * colour differs from the phone login screen.
     */
    public void setGetCodeEnabel(boolean enabel) {
        tvSendVerficationCode.setEnabled(enabel);
        if (enabel) {
            tvSendVerficationCode.setText("发送验证码");
            tvSendVerficationCode.setTextColor(Color.parseColor("#66affb"));
        } else {
            tvSendVerficationCode.setText("重新发送" + time);
            tvSendVerficationCode.setTextColor(Color.parseColor("#929292"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtnBack) {
            scrollToFinishActivity();
        } else if (v.getId() == R.id.ibtnClose) {
            // Closing reports RESULT_OK just as a successful save does, so the caller cannot tell
            // the two apart by result code.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (v.getId() == R.id.btnSubmit) {
            if (TextUtils.isEmpty(etVerficationCode.getText().toString())) {
                HToast.showShort(R.string.please_input_code);
            } else {
                String pwd = etPwd.getText().toString();
                // The password must be 6 to 20 characters long and pass TextValidator.checkPwd; a
                // 5-character entry fails on length before checkPwd is reached.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 20 || !TextValidator.checkPwd(pwd)) {
                    HToast.showLong(getString(R.string.input_correct_pwd));
                } else {
                    mPresenter.updatePwd(phoneNum, etVerficationCode.getText().toString(), pwd);
                }
            }
        } else if (v.getId() == R.id.tvSendVerficationCode) {
            // No number check is made here; the code request goes to phoneNum from the bundle.
            timeHandler.post(runnable);
            mPresenter.getVerificationCode(phoneNum);
        } else if (v.getId() == R.id.rlContainer) {
            HDevice.hideSoftKeyboard(etPwd);
        }
    }

    @Override
    public void handleVerificationCodeResult(VerificationCodeResult ret) {
        if (ret != null) {
            if (ret.isSuccState()) {
                HToast.showShort("发送成功");
            } else {
                // A failed or missing response calls setGetCodeEnabel(true), which restores the
                // send label and enables the view.
                HToast.showShort(ret.getMessage());
                setGetCodeEnabel(true);
            }
        } else {
            tvSendVerficationCode.setEnabled(true);
            HToast.showShort("发送失败");
            setGetCodeEnabel(true);
        }
    }


    @Override
    public void handleUpdatePwdResult(UpdatePasswordResult ret) {
        if (ret != null) {
            if (ret.isSuccState()) {
                HToast.showShort("保存成功");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                HToast.showShort(ret.getMessage());
            }
        } else {
            // A null response leaves the screen open and re-enables the send view.
            tvSendVerficationCode.setEnabled(true);
            HToast.showShort("保存失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks keeps the runnable from running after destruction; the presenter
        // is then told to stop.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
        }
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }
}
