/*
 * Full-screen video page that hosts SenseVideoPlayFragment2, passes it the launch extras, and
 * tracks the time the page is visible. onResume starts tracking, and onPause and onDestroy end it;
 * trackingStarted makes each successful start end only once. On finish, entries the fragment
 * changed are returned to the caller under KEY_CHANGED_NEWS_MAP with result code 1, and the player
 * is released. Share results are forwarded to UMShareAPI.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment2;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.HashMap;

/**
 * 直播视频播放页
 */
@Route(path = "/live/SenseVideoPlayActivity")
public class SenseVideoPlayActivity extends JBaseActivity {

    private boolean trackingStarted;

    public static final String KEY_CHANGED_NEWS_MAP = "KEY_CHANGED_NEWS_MAP";

    private void startTracking() {
        if (trackingStarted) return;

        // trackingStarted takes TrackingHelper.trackVideoPage's result, so a false result leaves
        // it unset and the next onResume tries again.
        trackingStarted = TrackingHelper.trackVideoPage(this);
    }

    private void stopTracking() {
        // Ending is skipped unless a start succeeded, so onPause followed by onDestroy ends
        // "video_pg" only once.
        if (!trackingStarted)
            return;

        TrackingHelper.onPageEnd("video_pg");
        trackingStarted = false;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void finish() {
        // The result is set before super.finish() so that it reaches the caller; a null or empty
        // cache leaves the result untouched.
        if (mFragment instanceof SenseVideoPlayFragment2) {
            HashMap<Integer, NoahNewsEntity> map = ((SenseVideoPlayFragment2) mFragment).getEntityCache();
            if (map != null && !map.isEmpty()) {
                Intent newIntent = new Intent();
                newIntent.putExtra(KEY_CHANGED_NEWS_MAP, map);
                setResult(1, newIntent);
            }
            ((SenseVideoPlayFragment2) mFragment).releasePlayer();
        }
        super.finish();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mFragment = findFragment(SenseVideoPlayFragment2.class.getName());
        if (mFragment == null) {
            // A new fragment receives the activity's launch extras; an existing one found by its
            // tag is reused as it is.
            addFragment(R.id.fragment_container, SenseVideoPlayFragment2.newInstance(getIntent().getExtras()),
                    SenseVideoPlayFragment2.class.getName());
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // 返回事件交由fragment进行处理
        setBackEnable(false);
        // The status bar is made transparent, switched to dark mode and coloured black to suit the
        // video background.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setDarkMode(this);
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_sense_video_play;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that share flows started from this page receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        stopTracking();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        stopTracking();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTracking();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
