/*
 * Hosts the short-video page. This routed activity places a SenseVideoPlayFragment in a single
 * container and passes its intent extras through to it. It also reports page tracking: tracking
 * starts on each resume and ends on pause or destroy. The isTracking flag ensures an end event is
 * sent only after a start succeeded. Share results are forwarded to UMShareAPI.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * 短视频
 */
@Route(path = "/news/VerticalVideoActivity")
public class VerticalVideoActivity extends JBaseActivity {
    /**
     * Navigates here through ARouter, with the entity as a parcelable extra under
     * KEY_PLAY_VIDEO_DATA. initData later hands those extras to the fragment.
     */
    public static void show(INoahNewsEntity entity) {
        ARouter.getInstance().build("/news/VerticalVideoActivity")
                .withParcelable("KEY_PLAY_VIDEO_DATA", entity)
                .navigation();
    }

    private boolean isTracking;

    private void startTracking() {
        if (isTracking) return;
        // The flag takes trackVideoPage's return value. If that returns false, stopTracking sends
        // nothing and the next resume tries again.
        isTracking = TrackingHelper.trackVideoPage(this);
    }

    private void stopTracking() {
        // 如果没有开始，就不需要结束,也不要上报结束事件
        if (!isTracking) return;
        TrackingHelper.onPageEnd("video_pg");
        isTracking = false;
    }

    @Override
    public int getContentView() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A fragment already registered under the class-name tag is reused. A new one is added
        // only when the lookup finds none, so a recreated activity does not stack two players.
        if ((mFragment = findFragment(SenseVideoPlayFragment.class.getName()
        )) == null) {
            addFragment(R.id.fragment_container, SenseVideoPlayFragment.newInstance(getIntent().getExtras()), SenseVideoPlayFragment.class.getName());
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(false);
        StatusBarUtils.setImmersive(this);
        StatusBarUtils.adaptNotch(this);
        StatusBarUtils.setBarColor(this, Color.BLACK);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result to UMShareAPI lets share flows started from this page receive
        // their completion callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onDestroy() {
        // onPause has normally already ended tracking, so this call usually returns at the
        // isTracking guard.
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
}
