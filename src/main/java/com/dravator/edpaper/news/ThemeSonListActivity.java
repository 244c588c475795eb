/*
 * Shows one sub-theme's content list under a title bar. show() packs the id and name into the
 * launch Intent and initBundle reads them back. The name becomes the title, and the id is handed
 * to a ThemeSonSubFragment placed in the layout's fragment_theme_content container.
 */
package com.dravator.edpaper.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravator.edpaper.R;
import com.dravator.edpaper.news.fragment.ThemeSonSubFragment;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

public class ThemeSonListActivity extends HBaseTitleActivity {

    public static final String KEY_THEMES_SON_ID = "KEY_THEMES_SON_ID";
    public static final String KEY_THEMES_SON_NAME = "KEY_THEMES_SON_NAME";
    private long mThemeId;
    private String mTitleText;

    public static void show(Context context, long cid, String name) {
        Intent intent = new Intent(context, ThemeSonListActivity.class);
        intent.putExtra(KEY_THEMES_SON_ID, cid);
        intent.putExtra(KEY_THEMES_SON_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no extras, neither field is set and false is returned instead of the base result.
        if (null != bundle) {
            mThemeId = bundle.getLong(KEY_THEMES_SON_ID);
            mTitleText = bundle.getString(KEY_THEMES_SON_NAME);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected String getTitleName() {
        return mTitleText;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_content;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setBackButton(true);
        // Uses the id stored by initBundle; if the extra was missing, getLong leaves it at 0.
        replaceFragment(R.id.fragment_theme_content,
                ThemeSonSubFragment.initialize(mThemeId));
    }

    @Override
    public void onBackPressed() {

        // The video player gets the back press first; the activity only goes back when the player
        // does not consume it.
        if (!JCVideoPlayerStandard2.backPress()) {
            super.onBackPressed();
        }
    }
}
