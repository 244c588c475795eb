/*
 * Shows a topic's sub-list by hosting a ThemeSonListFragment under the base title bar, whose title
 * is the sub-list name. show() starts it with an explicit Intent carrying the long id and the
 * name. Back first leaves full-screen video.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeListFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeSonListFragment;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * @describe 专题子列表
 */
@Route(path = "/news/ThemeSonListActivity")
public class ThemeSonListActivity extends HBaseTitleActivity {

    public static final String KEY_THEMES_SON_ID = "KEY_THEMES_SON_ID";
    public static final String KEY_THEMES_SON_NAME = "KEY_THEMES_SON_NAME";

    private long themeSonId;
    private String themeSonName;

    /**
     * Uses a plain Intent, not the router; the extras land in the bundle that initBundle reads.
     */
    public static void show(Context context, long themeSonId, String themeSonName) {

        Intent intent = new Intent(context, ThemeSonListActivity.class);
        intent.putExtra(KEY_THEMES_SON_ID, themeSonId);
        intent.putExtra(KEY_THEMES_SON_NAME, themeSonName);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setLightStatusBar(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        // The fragment is looked up and added under the ThemeListFragment class name as its tag.
        // Both calls use the same tag, so a restored fragment is found and not added twice.
        mFragment = findFragment(ThemeListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_theme_son_list, ThemeSonListFragment.newInstance(themeSonId, themeSonName),
                    ThemeListFragment.class.getName());
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_theme_son_list;
    }

    @Override
    protected String getTitleText() {
        // Returns the name as passed, with no fallback, so a missing name gives a null title.
        return themeSonName;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {

        if (bundle != null) {
            // A missing id reads as 0, the default for getLong.
            themeSonId = bundle.getLong(KEY_THEMES_SON_ID);
            themeSonName = bundle.getString(KEY_THEMES_SON_NAME);
        } else {
            return false;
        }

        return super.initBundle(bundle);

    }

    @Override
    public void onBackPressed() {
        // While the video player is full-screen, back only leaves full-screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
