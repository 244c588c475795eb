/*
 * Feedback screen: the user types a suggestion and sends it through
 * OperatePresenter.submitOperation, with the device model, OS release and app version shown above
 * the input. The submit button's text colour tracks whether the field is empty. A submit needs
 * non-blank input and an available network. A successful operation toasts the message and closes
 * the screen, and resume and pause start and record timed statistics events.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.user.FeedbackComponent;
import com.zalbera.jjrb.di.module.user.FourthUserModule;
import com.zalbera.jjrb.mvp.presenter.user.OperatePresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;

import app.contract.OperateContract;

@Route(path = "/user/FeedbackActivity")
public class FeedbackActivity extends JBaseTitleActivity<OperatePresenter> implements OperateContract.OperateView {

    private TextView phoneInfoTv;
    private EditText suggestEt;
    @Override
    protected int getContentLayoutId() {


        return R.layout.activity_feedback;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection through FourthUserModule, built with this view, supplies mPresenter, which
        // submit uses.
        FeedbackComponent
                .builder()
                .configure(appComponent)
                .fourthUserModule(new FourthUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onPostInit() {
        // initWidget writes to both fields, so these lookups must already have run when it is
        // called.
        phoneInfoTv = findViewById(R.id.tv_phone_info);
        suggestEt = findViewById(R.id.et_suggess);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        // The submit button starts grey; the text watcher below switches it to the main colour
        // once there is text.
        mTitleBar.setRightBtn(R.string.submit, 0, new View.OnClickListener() {
            @QtDataInstrumented
            @Override
            public void onClick(View v) {
                submit();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.text_gray_color));

        // Produces text such as "<device label>:<model> <system label>:<release> <version
        // label>:<app version>", with the labels taken from string resources.
        phoneInfoTv.setText(getString(R.string.device)+":" + Build.MODEL + " "+
                getString(R.string.system)+":" + Build.VERSION.RELEASE + " "+
                getString(R.string.version)+":"+ DensityUtils.getVersionName(this));

        suggestEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Greys the button before each edit; afterTextChanged then sets the final colour
                // for the new text.
                mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.text_gray_color));

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so input of only spaces turns the button to the main
                // colour, while checkInput, which trims, still rejects it.
                if (TextUtils.isEmpty(s.toString())) {
                    mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.text_gray_color));
                }else{
                    mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_color));
                }
            }
        });
    }

    /**
     * These view callbacks are left empty, so the presenter's calls to them have no effect here.
     */
    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {
        // The message is logged and shown as-is, without any empty-text fallback.
        IntentUtils2.log(message);
        HToast.showText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showOperateSuccess(String message) {
        HToast.showText(message);
        scrollToFinishActivity();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_feedback);
    }

    public boolean checkInput() {
        // Trims before checking: "  " counts as empty and shows the please-input prompt.
        String msg = suggestEt.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            HToast.showRes(R.string.please_input_feedback_content);
            return false;
        }

        return true;
    }

    public void submit() {
        // 验证提交参数
        if (!checkInput()) return;
        // Without a network the keyboard stays open and only the network-error toast appears.
        if (DensityUtils.isNetworkAvailable(this)) {
            DensityUtils.hideSoftInput(this,suggestEt);
            // Sends the untrimmed text, so the surrounding spaces in "  hi  " reach the presenter.
            mPresenter.submitOperation(suggestEt.getText().toString());
        } else {
            HToast.showRes(R.string.net_error);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the consume_page timing like the other user screens. The timed event in onPause is
        // "feedback".
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause records the "feedback" timed event after the resume started "consume_page".
        StatisticsManager.getInstance().recordTimedEvent("feedback");
    }

}
