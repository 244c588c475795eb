/*
 * Shows a special-topic list by putting a ThemeSubFragment, built from the topic ID in the extras,
 * into the layout. The title bar's share button delegates to that fragment. Back presses go first
 * to the video player and then to normal back handling, which starts WelcomeActivity for a push
 * launch when the app was not open.
 */
package com.dravator.edpaper.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.WelcomeActivity;
import com.dravator.edpaper.news.fragment.ThemeSubFragment;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

/**
 *专题列表页
 */
public class ThemeListActivity extends HBaseTitleActivity {

	public final static String KEY_THEMES_ID = "KEY_THEMES_ID";
	public final static String KEY_THEMES_NAME = "KEY_THEMES_NAME";
	public final static String KEY_IS_PUSH = "KEY_IS_PUSH";
	
	private long mRelId;
	private boolean isPush;
	public static void show(Context context,long relId,String relName,boolean isPush){
		Intent intent=new Intent(context,ThemeListActivity.class);
		intent.putExtra(KEY_THEMES_ID, relId);
		intent.putExtra(KEY_THEMES_NAME, relName);
		intent.putExtra(KEY_IS_PUSH, isPush);
		context.startActivity(intent);
	}
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_topic_news;
	}
	@Override
	protected String getTitleName() {
		return getString(R.string.special_topic);
	}
	
	@Override
	protected boolean initBundle(Bundle bundle) {
		if (bundle != null) {
			// A missing ID extra gives 0, which is passed unchanged to
			// ThemeSubFragment.initialize.
			mRelId = bundle.getLong(KEY_THEMES_ID); 
			isPush = bundle.getBoolean(KEY_IS_PUSH);
			return super.initBundle(bundle);
		}
		return false;
	}
	
	@Override
	protected void initData() {
		super.initData();
		setBackButton(true);
		// The click listener is attached before mFragment is assigned; the null check makes a
		// click before then do nothing.
		mTitleBar.setRightBtn(null, R.mipmap.ic_share_normal, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFragment != null){
					((ThemeSubFragment)mFragment).share();
				}
			}
		});
		mFragment = ThemeSubFragment.initialize(mRelId);
		replaceFragment(R.id.rl_topic_news, mFragment);
	}

	@Override
	public void onBackPressed() {
		// When the video player handles back, the activity neither closes nor starts
		// WelcomeActivity.
		if (!JCVideoPlayerStandard2.backPress()) {
			super.onBackPressed();
			if (isPush) {
				if (!EDApp.getInstance().isHasOpenApp()) {
					Intent intent = new Intent();
					intent.setClass(this, WelcomeActivity.class);
					startActivity(intent);
				}
			}
		}
	}
}
