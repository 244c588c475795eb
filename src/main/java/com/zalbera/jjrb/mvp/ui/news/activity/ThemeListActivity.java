/*
 * Special-topic screen: show() passes a topic id and name through ARouter, initBundle stores them,
 * and initData hides the base title bar and adds ThemeDetailFragment for that id. The layout's own
 * header sits under a transparent status bar and has back and share buttons. Share posts a
 * ThemeListShareEvent on the default EventBus for a subscriber to handle. A back press first gives
 * the video player a chance to leave full screen.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.event.ThemeListShareEvent;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeDetailFragment;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * 专题列表详情
 */

@Route(path = "/news/ThemeListActivity")
public class ThemeListActivity extends JBaseTitleActivity {

    public static final String KEY_THEMES_ID = "KEY_THEMES_ID";
    public static final String KEY_THEMES_NAME = "KEY_THEMES_NAME";
    private String themeId;
    private String themeName;

    public static void show(String id, String name) {
        Bundle extras = new Bundle();
        extras.putString(KEY_THEMES_ID, id);
        extras.putString(KEY_THEMES_NAME, name);
        ARouter.getInstance().build("/news/ThemeListActivity").with(extras).navigation();
    }

    @Override
    protected boolean initBundle(Bundle extras) {
        if (extras != null) {
            themeId = extras.getString(KEY_THEMES_ID);
            themeName = extras.getString(KEY_THEMES_NAME);
            return super.initBundle(extras);
        }
        return false;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showBackButton(true);
        dividerView.setVisibility(View.GONE);
        // The base title bar is hidden and the layout's own header is used instead; setTitle
        // writes to that header.
        mTitleBar.setVisibility(View.GONE);
        String classFragmentName = ThemeDetailFragment.class.getName();
        mFragment = findFragment(classFragmentName);
        if (mFragment == null) {
            // The fragment gets only the topic id; the name is used just for the title.
            addFragment(R.id.fragment_theme_list, ThemeDetailFragment.newInstance(themeId), classFragmentName);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.applyTransparentStatusBar(this);
        ((LinearLayout) findViewById(R.id.title_ll)).setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        findViewById(R.id.iv_head_back).setOnClickListener(ThemeListActivity.this::onBackClick);
        // A static method reference works here because sharing needs no activity state; the event
        // carries no data.
        findViewById(R.id.iv_head_share).setOnClickListener(ThemeListActivity::onShareClick);
    }

    @QtDataInstrumented
    private void onBackClick(final View view) {
        // The activity finishes first, then the click is tracked.
        finish();
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private static void onShareClick(final View view) {
        EventBus.getDefault().post(new ThemeListShareEvent());
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share flows started from this screen
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.B returns true, the back press is consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected String getTitleText() {
        // Falls back to the special_topic string when no topic name was passed.
        return !TextUtils.isEmpty(themeName) ? themeName : getString(R.string.special_topic);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_theme_list;
    }

    /**
     * Overloads rather than overrides Activity.setTitle(CharSequence), so only calls with a String
     * reach this method. It writes to the custom header's title view.
     */
    public void setTitle(String title) {
        TextView textView = findViewById(R.id.tv_head_title);
        textView.setText(title);
    }
}
