/*
 * Screen for the user's collection: a title bar with a back button, plus a CollectListFragment
 * added under its class name. A back press first lets the video player leave full screen. Every
 * resume starts a "consume_page" timed event in StatisticsManager, and every pause records the
 * "my_collection" event.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.user.fragment.CollectListFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/user/FavActivity")
public class FavActivity extends JBaseTitleActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_collection_layout;
    }

    /**
     * Left empty, so nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar,this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);

        // The left button runs onBackClick, which finishes the activity and then records the
        // click.
        mTitleBar.setLeftBtnOnClickListen(this::onBackClick);
    }

    @QtDataInstrumented
    private void onBackClick(View v) {
       finish();
       ClickTracker.trackViewOnClick(v);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_collection);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fragment is looked up by its class-name tag first. A fragment already present, for
        // example after the activity is recreated, is reused rather than added a second time.
        mFragment = findFragment(CollectListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_colletion,
                    CollectListFragment.newInstance(),
                    CollectListFragment.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // a full-screen video player consumes the back press first
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the consume_page timing on every resume. The timed event in onPause is recorded
        // under "my_collection".
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the consume_page timing that onResume started, once per pause.
        StatisticsManager.getInstance().recordTimedEvent("my_collection");
    }

}
