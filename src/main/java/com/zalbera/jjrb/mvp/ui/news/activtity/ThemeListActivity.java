/*
 * Shows a topic page: it hosts a ThemeListFragment for the topic id under a custom header that
 * replaces the base title bar. The id and name arrive through the router bundle built in show().
 * The header's share button posts an event on the default EventBus rather than sharing directly.
 * Back first leaves full-screen video.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.event.ThemeListShareEvent;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeListFragment;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 专题页面
 */
@Route(path = "/news/ThemeListActivity")
public class ThemeListActivity extends HBaseTitleActivity {

    public static final String KEY_THEMES_ID = "KEY_THEMES_ID";
    public static final String KEY_THEMES_NAME = "KEY_THEMES_NAME";

    private String themeId;
    private String themeName;

    /**
     * Puts both values into one bundle under the keys initBundle reads, then navigates by route
     * path.
     */
    public static void show(String themeId, String themeName) {

        Bundle bundle = new Bundle();
        bundle.putString(KEY_THEMES_ID, themeId);
        bundle.putString(KEY_THEMES_NAME, themeName);
        ARouter.getInstance().build("/news/ThemeListActivity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The status bar is made translucent, so the header is padded down by the status bar's
        // height to keep its content below it.
        StatusBarUtils.setTranslucent(this);
        LinearLayout titleLayout = findViewById(R.id.title_ll);
        titleLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        findViewById(R.id.iv_head_back).setOnClickListener(this::onBackClick);
        // Static method reference: the share click posts only a ThemeListShareEvent and touches no
        // activity state.
        findViewById(R.id.iv_head_share).setOnClickListener(ThemeListActivity::onShareClick);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setLightStatusBar(true);
        mTitleLine.setVisibility(View.GONE);
        // The base title bar and its divider are hidden because the layout has its own header.
        mTitleBar.setVisibility(View.GONE);
        // The fragment is added only when none with its tag exists, so a restored one is reused.
        mFragment = findFragment(ThemeListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_theme_list, ThemeListFragment.newInstance(themeId),
                    ThemeListFragment.class.getName());
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_theme_list;
    }

    @Override
    protected String getTitleText() {
        // A null or empty topic name falls back to the default topic string.
        return TextUtils.isEmpty(themeName) ? getString(R.string.special_topic) : themeName;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {

        if (bundle != null) {
            themeId = bundle.getString(KEY_THEMES_ID);
            themeName = bundle.getString(KEY_THEMES_NAME);
        } else {
            return false;
        }

        return super.initBundle(bundle);
    }

    /**
     * Writes the text into the custom header view, not the hidden base title bar.
     */
    public void setTitle(String title) {
        TextView titleTv = findViewById(R.id.tv_head_title);
        titleTv.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void onBackClick(View view) {
        finish();
    }

    private static void onShareClick(View view) {
        EventBus.getDefault().post(new ThemeListShareEvent());
    }

    @Override
    public void onBackPressed() {
        // When the video player is in full-screen, back only exits full-screen and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
