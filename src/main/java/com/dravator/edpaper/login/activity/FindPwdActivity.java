/*
 * Runs the first step of password recovery. The user enters a phone number, UpdatePwdPresenter
 * requests a verification code, and on success UpdatePwdActivity starts for a result with the
 * number and is_update_pwd set to false. When that activity returns RESULT_OK, or the close button
 * is pressed, this screen sets RESULT_OK and finishes. The back button leaves without setting a
 * result. The presenter is built in initWidget and stopped in onDestroy.
 */
package com.dravator.edpaper.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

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

public class FindPwdActivity extends HBaseActivity implements View.OnClickListener, UpdatePwdWrapper.ViewModel
{
    /**
     * Request code for UpdatePwdActivity, matched in onActivityResult.
     */
    private final static int REQUEST_CODE_UPDATE_PWD = 100;
    /**
     * 返回
     */
    @BindView(R.id.ibtnBack)
    ImageButton ibtnBack;
    /**
     * 关闭
     */
    @BindView(R.id.ibtnClose)
    ImageButton ibtnClose;
    /**
     * 手机号
     */
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    /**
     * 下一步
     */
    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    private UpdatePwdWrapper.Presenter mPresenter;
    /**
     * Captured when Next is pressed and reused when the code arrives, so the bundle carries the
     * number that was checked.
     */
    private String phone;

    /**
     * The context is cast to Activity to start for a result, so any other kind of context throws
     * ClassCastException.
     */
    public static void showForResult(Context context, int requestCode)
    {
        Intent intent = new Intent(context, FindPwdActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
        ibtnBack.setOnClickListener(this);
        ibtnClose.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        rlContainer.setOnClickListener(this);
        // The presenter is built here in initWidget, not in initData.
        mPresenter = new UpdatePwdPresenter(this, this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.ibtnBack)
        {
            scrollToFinishActivity();
        } else if (v.getId() == R.id.ibtnClose)
        {
            // Close reports RESULT_OK, so a caller such as AccountLoginActivity also finishes.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (v.getId() == R.id.btnNext)
        {
            phone = etPhoneNum.getText().toString();
            // Only a mobile number is accepted here, while the login screen also accepts an email.
            if (!TextValidator.checkMobile(phone))
            {
                HToast.showShort(R.string.please_input_phone);
            } else
            {
                // Next stays unclickable while the code request is in flight, to avoid duplicate
                // requests; handleVerificationCodeResult makes it clickable again.
                btnNext.setClickable(false);
                mPresenter.getVerificationCode(phone);
            }
        } else if (v.getId() == R.id.rlContainer)
        {
            HDevice.hideSoftKeyboard(etPhoneNum);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes RESULT_OK from UpdatePwdActivity back to this screen's caller.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_UPDATE_PWD)
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void handleVerificationCodeResult(VerificationCodeResult ret)
    {
        // Next becomes clickable again for every outcome, including a null result.
        btnNext.setClickable(true);
        if (ret != null)
        {
            if (ret.isSuccState())
            {
                HToast.showShort("发送成功");
                Bundle bundle = new Bundle();
                // The keys is_update_pwd and phone_num are read by UpdatePwdActivity; false is
                // passed on this path.
                bundle.putBoolean("is_update_pwd", false);
                bundle.putString("phone_num", phone);
                UpdatePwdActivity.showForResult(this, bundle, REQUEST_CODE_UPDATE_PWD);
            } else
            {
                HToast.showShort(ret.getMessage());
            }
        } else
        {
            HToast.showShort("发送失败");
        }
    }

    @Override
    public void handleUpdatePwdResult(UpdatePasswordResult ret)
    {

    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stopped without a null check, which relies on initWidget having built the presenter.
        mPresenter.stop();
    }
}
