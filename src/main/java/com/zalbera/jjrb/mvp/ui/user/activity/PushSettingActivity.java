/*
 * Shows the push-notification settings page: a text whose three-character link opens the system
 * notification settings, and a label showing whether notifications are on. The link is set up once
 * in initWidget after onPostInit has found both views. onResume refreshes the state label so it
 * reflects any change made in the system settings.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.user.util.LoginChecker;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * 推送设置
 */
@Route(path = "/user/PushSettingActivity")
public class PushSettingActivity extends JBaseTitleActivity {

    /**
     * Both are assigned in onPostInit, and initWidget and onResume dereference them, so that
     * lookup must come first.
     */
    TextView settingText;
    TextView stateText;


    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void onPostInit() {
        settingText = findViewById(R.id.tv_push_setting);
        stateText = findViewById(R.id.tv_push_state);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.applyTitleBarPadding(mTitleBar, this);
        StatusBarUtils.setLightStatusBar(this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        // The span covers characters 23 up to 26 of the layout text, exclusive at the end, so
        // exactly three characters become the link; a text shorter than 26 characters would make
        // setSpan throw.
        SpannableString spannableString = new SpannableString(settingText.getText().toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @QtDataInstrumented
            public void onClick(@NonNull View widget) {
                LoginChecker.openNotificationSettings(PushSettingActivity.this);
                ClickTracker.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(PushSettingActivity.this, R.color.main_color));
                // Draws the link in main_color without the usual underline.
                ds.setUnderlineText(false);
            }
        }, 23, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        settingText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        settingText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so the label updates after the user returns from the settings
        // screen.
        stateText.setText(LoginChecker.isNotificationEnabled(this) ? R.string.push_setting_opened : R.string.push_setting_un_open);
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.push_setting);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
