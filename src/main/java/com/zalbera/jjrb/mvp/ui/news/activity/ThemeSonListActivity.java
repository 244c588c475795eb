/*
 * Hosts a list screen for one sub-theme, identified by an id and a display name. A caller starts
 * it through show, which stores both values under the KEY_THEMES_SON_* keys. initBundle reads them
 * back from the bundle it is given, the title bar shows the name, and initWidget attaches a
 * ThemeSonFragment built from the id and name. Back presses go to the video player first, so a
 * full-screen video closes before the screen does.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeDetailFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.ThemeSonFragment;
import com.prirovel.base.utils.StatusBarUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/news/ThemeSonListActivity")
public class ThemeSonListActivity extends JBaseTitleActivity {
    public static final String KEY_THEMES_SON_ID = "KEY_THEMES_SON_ID";
    public static final String KEY_THEMES_SON_NAME = "KEY_THEMES_SON_NAME";

    private long sonId;
    private String sonName;

    public static void show(Context context, long sonId, String sonName) {
        Intent intent = new Intent(context, ThemeSonListActivity.class);
        intent.putExtra(KEY_THEMES_SON_ID, sonId);
        intent.putExtra(KEY_THEMES_SON_NAME, sonName);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // With a null bundle the fields keep their defaults (0 and null), and false is returned
        // without calling the parent.
        if (savedInstanceState != null) {
            sonId = savedInstanceState.getLong(KEY_THEMES_SON_ID);
            sonName = savedInstanceState.getString(KEY_THEMES_SON_NAME);
            return super.initBundle(savedInstanceState);
        }
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_theme_son_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTitleBar(mTitleBar,this);
        StatusBarUtils.setStatusBar(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        showBackButton(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        // The lookup and the add use the same tag string. When the fragment already exists after
        // recreation, it is reused instead of a second copy being stacked in the container.
        mFragment = findFragment(ThemeDetailFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_theme_son_list, ThemeSonFragment.newInstance(sonId,sonName), ThemeDetailFragment.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // When the player leaves a full-screen window it returns true, and the back press is
        // consumed here.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected String getTitleText() {
        return sonName;
    }
}
