/*
 * Shows the bound reporter account's avatar, nickname, and name with department, and lets the user
 * go back, switch to another reporter account, or unbind. The presenter loads the data in initData
 * and again after the bind screen returns OK, and each load reaches handleReporterInfo, which
 * fills the views. A successful unbind clears the reporter flag in the stored user session, then
 * finishes with RESULT_OK. SettingActivity starts this screen with request code 102 and refreshes
 * its reporter status on that result.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.user.ReporterInfoComponent2;
import com.zalbera.jjrb.di.module.user.NinthUserModule;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.contract.UnbindContract;

@Route(path = "/user/ReporterInfoActivity")
public class ReporterInfoActivity extends JBaseActivity<ReporterPresenter> implements UnbindContract.UnbindView {

    /**
     * These view fields are assigned in onPostInit and stay null until it runs.
     */
    ImageView ivBack;
    RCImageView ivAvatar;
    TextView tvNickname;
    TextView tvRealName;
    TextView tvChangeAccount;
    TextView tvUnbindAccount;

    @Override
    protected boolean isRegisterEventBus(Bundle savedInstanceState) {
        return super.isRegisterEventBus(savedInstanceState);
    }

    @Override
    protected void onPostInit() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivAvatar = (RCImageView) findViewById(R.id.ivAvatar);
        tvNickname = (TextView) findViewById(R.id.tvNickname);
        tvRealName = (TextView) findViewById(R.id.tvRealName);
        tvChangeAccount = (TextView) findViewById(R.id.tvChangeAccount);
        tvUnbindAccount = (TextView) findViewById(R.id.tvUnbindAccount);

        // Registers the activity itself as the listener for the three clickable views; onViewClick
        // tells them apart by view id.
        ivBack.setOnClickListener(this);
        tvChangeAccount.setOnClickListener(this);
        tvUnbindAccount.setOnClickListener(this);

    }

    @Override
    public void handleReporterInfo(Reporter info) {
        // A null result keeps whatever the views already show.
        if (info == null) return;

        // The placeholder and the error image are the same default head, so an avatar that is
        // loading, missing or fails to load shows that default.
        ImageLoader.with(this).placeholder(R.mipmap.ic_center_user_head)
                .error(R.mipmap.ic_center_user_head).load(info.getPortrait()).into(ivAvatar);

        tvNickname.setText(info.getNickName());
        // The format string takes the real name and the department name as its two arguments.
        tvRealName.setText(getResources().getString(R.string.reporter_name_and_dept, info.getRealName(), info.getDeptName()));
    }

    @Override
    public void handleUnbindSuccess() {
        User user = AppPreferences.getCurrentUser(this);
        // Persisting the cleared flag lets SettingActivity's refreshReporterStatus read the
        // account as unbound when this screen closes.
        user.setReporter(false);
        AppPreferences.saveUserSession(this, user);

        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code onViewClick uses to open BindReporterActivity; only an OK result
        // means the account changed and needs reloading.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // 更改账号之后，刷新当前信息
            mPresenter.fetchReporterInfo();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.fetchReporterInfo();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showText(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        StatusBarUtils.setTranslucentStatus(this);
    }

    @Override
    public void onViewClick(View v) {
        final int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvChangeAccount) {
            // Started for a result with code 101 so that onActivityResult can reload the info
            // after a successful change.
            ARouter.getInstance().build("/user/BindReporterActivity").navigation(this, 101);
        } else if (id == R.id.tvUnbindAccount) {
            mPresenter.unbindReporter();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_reporter_info;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The generated component builder combines the app component with a module that receives
        // this activity as its view, then injects into this activity.
        ReporterInfoComponent2
                .builder()
                .initialize(appComponent)
                .ninthUserModule(new NinthUserModule(this))
                .build()
                .inject(this);
    }
}
