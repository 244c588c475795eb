/*
 * Shows the privacy policy in a web fragment and offers a Disagree button in the title bar. The
 * policy URL comes from the app's stored init data, and the KEY_FROM_SPLASH flag picks which
 * fragment hosts it. Disagree opens a confirmation dialog whose PrivacyDialogListener reads
 * fromSplash and uses the main-thread handler to leave the page after the user confirms.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.WapDetailFragment;
import com.zalbera.jjrb.mvp.ui.user.fragment.WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

@Route(path = "/user/PrivacyAgreementActivity")
public class PrivacyAgreementActivity extends JBaseTitleActivity {

    private CommonDialog agreementDialog;
    /**
     * Package-private because PrivacyDialogListener reads it to choose where to go on exit; false
     * unless the bundle sets it.
     */
    boolean fromSplash;
    /**
     * Bound to the main looper so the dialog listener's delayed exit runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // getBoolean yields false when the key is absent, and a null bundle skips this, so
            // either case takes the non-splash path.
            fromSplash = bundle.getBoolean("KEY_FROM_SPLASH");
        }
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The URL stays empty when no init data is stored; otherwise it is the privacy-policy
        // address from that data.
        String url = "";
        if (AppPreferences.getInitData(this) != null) {
            url = AppPreferences.getInitData(this).getPrivacyPolicy();
        }
        // The splash path uses WebViewFragment; other entries use WapDetailFragment with an empty
        // second argument and both flags false. Each lookup uses the fragment's class name as tag,
        // so an existing instance is kept instead of adding another.
        if (fromSplash) {
            mFragment = findFragment(WebViewFragment.class.getName());
            if (mFragment == null) {
                addFragment(R.id.fragment_container, WebViewFragment.newInstance(url), WebViewFragment.class.getName());
            }
        } else {
            mFragment = findFragment(WapDetailFragment.class.getName());
            if (mFragment == null) {
                addFragment(R.id.fragment_container, WapDetailFragment.newInstance(url, "", false, false), WapDetailFragment.class.getName());
            }
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.applyTitleBarPadding(mTitleBar, this);
        StatusBarUtils.setLightStatusBar(this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleBar.setRightBtnText(getString(R.string.disagree), 0, this::onDisagreeClick);
    }

    @QtDataInstrumented
    private void onDisagreeClick(View view) {
        // The dialog is built on the first click and kept, so later clicks reshow the same
        // instance with its single listener.
        if (agreementDialog == null) {
            agreementDialog = new CommonDialog.CommonDialogBuilder((Activity) view.getContext())
                    .setContentGravity(Gravity.CENTER)//内容
                    .setBackgroundRes(R.color.black_alpha_176)//dialog背景
                    .setTip(getString(R.string.disagree_privacy_agreement_tip))//黑色字样 不可点击
                    .setTipTextSize(15) //设置字体大小
                    .setTipPadding(20, 40, 40, 20)//设置黑色提示语 padding
                    .setButtonTextSize(14)
                    .setCornerRadius(12.0F)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setButtonGravity(Gravity.CENTER)//2个按钮水平居中
                    .setButtonOrientation(1)
                    .setDialogListener(new PrivacyDialogListener(PrivacyAgreementActivity.this))//退出应用,回到初始状态
                    .build();
        }
        agreementDialog.show();
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.private_protocol);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_fragment_container;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


}
