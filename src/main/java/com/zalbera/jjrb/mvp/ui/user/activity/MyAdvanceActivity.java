/*
 * Hosts a single LiveTaskFragment in fragment_container under a white title bar. The back button
 * finishes the screen and records the click.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveTaskFragment;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * 我的预现场
 */

@Route(path = "/user/MyAdvanceActivity")
public class MyAdvanceActivity extends JBaseTitleActivity {
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_advance;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looks the fragment up by its class-name tag, so a recreated activity reuses the existing
        // one instead of adding a second copy.
        mFragment = findFragment(LiveTaskFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, LiveTaskFragment.newInstance(), LiveTaskFragment.class.getName());
        }

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitle(R.string.my_advance);
        // Back is routed to onBackClick, which closes the screen and reports the click.
        mTitleBar.setLeftButton(null, R.drawable.icon_back_black, this::onBackClick);
    }
    @QtDataInstrumented
    private void onBackClick(View view) {
        finish();
        ClickTracker.trackViewOnClick(view);
    }
}
