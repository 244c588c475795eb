/*
 * Account-deletion screen. Tapping confirm opens a confirmation dialog, and confirming it asks the
 * presenter to cancel the account. When the presenter reports success through cancelSuccess, the
 * stored session is cleared and a LogOutEvent is posted on the default EventBus. Local tracking
 * points are then cleared and the app routes to the main activity. Presenter messages appear as
 * toasts, with a network-error fallback.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.di.component.user.DaggerCancelAccountComponent;
import com.zalbera.jjrb.di.module.user.UserFifthModule;
import com.zalbera.jjrb.event.LogOutEvent;
import com.zalbera.jjrb.mvp.presenter.user.CancelAccountPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import app.contract.CancelAccountContract;

/**
 * 注销账号页面
 */
@Route(path = "/user/CancelAccountActivity")
public class CancelAccountActivity extends JBaseTitleActivity<CancelAccountPresenter> implements CancelAccountContract.CancelAccountView {

    private CommonDialog confirmDialog;

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        return super.initBundle(savedInstanceState);
    }

    /**
     * The session is overwritten with null before the event is posted, so LogOutEvent handlers run
     * after the stored user is gone.
     */
    @Override
    public void cancelSuccess() {
        AppPreferences.saveUserSession(this,null);
        EventBus.getDefault().post(new LogOutEvent());
        PointBuryUtils.clearAllPointsBuryDate();//清除埋点
        ActivityRouter.navigate(this, "/main/mainActivity");
    }

    /**
     * Only the confirm button is wired here; the back button comes from the title bar set up in
     * initWidget.
     */
    @Override
    protected void onPostInit() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.immerse(this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
    }

    /**
     * The dialog is built on the first tap and kept in confirmDialog, so later taps reshow the
     * same instance. Its content gets 20 dp of top and bottom padding, converted to pixels and
     * truncated to int. Only onConfirm acts; cancel and input do nothing.
     */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (confirmDialog == null) {
                confirmDialog = new CommonDialog.CommonDialogBuilder(this)
                        .setContent(R.string.cancel_account_tips)
                        .setContentTextSize(16)
                        .setContentPadding(0, (int) DensityUtils.dp2px(this, 20.0F), 0, (int) DensityUtils.dp2px(this, 20.0F))
                        .setConfirmText(R.string.sure)
                        .setCancelText(R.string.cancel)
                        .setListener(new CommonDialog.DialogListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.cancelAccount();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onInput(String content) {

                            }
                        })
                        .build();
            }
            confirmDialog.show();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.cancel_account);
    }

    /**
     * Injects this activity through a component built from the app-wide component and a
     * UserFifthModule bound to this view.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        //注入依赖
        DaggerCancelAccountComponent.builder()
                .appComponent(appComponent)
                .userFifthModule(new UserFifthModule(this))
                .build()
                .inject(this);
    }

    /**
     * TextUtils.isEmpty covers both null and empty strings, so either one shows the network-error
     * text.
     */
    @Override
    public void showMessage(String message) {
        HToast.show(TextUtils.isEmpty(message) ? getResources().getString(R.string.net_error) : message);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cancel_account;
    }

}
