/*
 * Feedback form. submit() rejects blank text, checks the network, hides the keyboard, shows
 * progress and disables the button. It then sends the text through FeedbackPresenter. The
 * presenter answers in handleFeedbackResult. On success a Handler, one second later, sets
 * submitSuccess and shows the success alert. When that alert's animation stops, the activity
 * finishes. On failure the server message or a generic failure text is shown. A line below the
 * form shows device model, OS and app version.
 */
package com.dravator.edpaper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravator.edpaper.R;
import com.dravator.edpaper.widget.UIAlertView;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;

import mobile.xinhuamm.common.util.InputMethodManagerUtil;
import mobile.xinhuamm.common.util.NetWorkUtils;
import mobile.xinhuamm.common.util.PhoneUtils;

import net.dravator.mobile.model.user.FeedbackResult;
import net.dravator.mobile.presenter.usercenter.FeedbackPresenter;
import net.dravator.mobile.presenter.usercenter.FeedbackWrapper;

public class FeedbackActivity extends HBaseTitleActivity implements FeedbackWrapper.ViewModel {

    private EditText etSuggess;

    private Button btnSubmit;

    private TextView tvPhoneInfo;

    private UIAlertView alertView;

    private FeedbackWrapper.Presenter mPresenter;

    /**
     * Set only by the Handler; stopAnim reads it to decide whether to close the screen.
     */
    private boolean submitSuccess = false;

    /**
     * Created when the activity is constructed, on the main thread, so handleMessage runs there
     * and may touch views. Any message it gets is treated as a successful submit.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            submitSuccess = true;
            alertView.show(R.mipmap.request_success, R.string.request_success);
        }
    };


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getTitleName() {
        return getString(R.string.my_feedback);
    }


    public static void show(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setBackButton(true);
        alertView = (UIAlertView) this.findViewById(R.id.alertView);
        alertView.setAnimListener(new UIAlertView.IAnimListener() {
            @Override
            public void stopAnim() {
                // The listener also runs after the progress and failure animations. Only a
                // finished success closes the activity.
                if (submitSuccess) {
                    btnSubmit.setEnabled(true);
                    FeedbackActivity.this.finish();
                }
            }
        });
        etSuggess = (EditText) findViewById(R.id.etSuggess);
        // Prefills from a "name" extra. show() puts no extras, so the value is null when the
        // screen is started that way.
        etSuggess.setText(getIntent().getStringExtra("name"));
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackActivity.this.submit();
            }
        });
        tvPhoneInfo = (TextView) findViewById(R.id.tvPhoneInfo);
        tvPhoneInfo.setText("设备:" + PhoneUtils.getPhoneModel() + " 系统:" + PhoneUtils.getPhoneOs()
                + " 版本:" + DensityUtils.getVersionName(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // submit() relies on this presenter, so initData must run before the button can work.
        mPresenter = new FeedbackPresenter(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public boolean checkInput() {
        boolean result = true;
        // Trimming makes input of only spaces count as empty. The text sent at submit is not
        // trimmed.
        if (TextUtils.isEmpty(etSuggess.getText().toString().trim())) {
            HToast.showShort("请输入反馈内容");
            result = false;
        }
        return result;
    }

    public void submit() {
        if (checkInput()) {
            if (NetWorkUtils.getNetworkStatus(this)) {
                InputMethodManagerUtil.hideInputMethod(this, etSuggess);
                alertView.showProgress(R.string.status_sending);
                mPresenter.getSubmitFeedback(etSuggess.getText().toString());
                // Disabled while the request is pending, so repeat taps cannot send it twice.
                btnSubmit.setEnabled(false);
            } else {
                HToast.showShort(R.string.net_error);
            }
        }
    }

    @Override
    public void handleFeedbackResult(FeedbackResult ret) {
        if (null != ret) {
            if (ret.isSuccState()) {
                // The message (what = 0) arrives 1000 ms later on the Handler, which then shows
                // the success alert.
                handle.sendEmptyMessageDelayed(0, 1000);
            } else {
                alertView.show(R.mipmap.request_fail, ret.getMessage());
            }
        } else {
            alertView.show(R.mipmap.request_fail, R.string.request_fail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the base teardown.
        mPresenter.stop();
    }
}
