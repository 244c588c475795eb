/*
 * Opens one news article, either from a NewsData item passed in the extras or from a bare news ID.
 * With an ID and a network connection, loading takes two presenter round trips: getNewsDetailJsOne
 * yields a URL and comment count, handleNewsDetailJsOneResult feeds that URL to
 * getNewsDetailJsTwo, and handleNewsDetailJsTwoResult stores the returned item, builds the comment
 * bar and shows NewsDetailFragment. With only an item and no usable ID, the fragment is shown
 * straight from the item. When opened from a push, going back starts WelcomeActivity if the app
 * was not already open.
 */
package com.dravator.edpaper.news;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.socialize.UMShareAPI;
import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.WelcomeActivity;
import com.dravator.edpaper.news.fragment.NewsDetailFragment;
import com.dravator.edpaper.util.share.ShareUtil;
import com.dravator.edpaper.widget.comment.CommentBar;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.util.HDevice;

import net.dravator.mobile.model.core.detail.NewsDetailJsData;
import net.dravator.mobile.model.common.NewsItem;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.presenter.news.detail.WebNewsDetailPresenter;
import net.dravator.mobile.presenter.news.detail.WebNewsDetailWrapper;

/**
 * 新闻详情WebView
 */
public class NewsDetailActivity extends HBaseTitleActivity implements WebNewsDetailWrapper.ViewModel {

	public final static String KEY_IS_PUSH = "KEY_IS_PUSH";

	public final static String KEY_NEWS_ITEMS = "KEY_NEWS_ITEMS";
	public final static String KEY_NEWS_ID    = "KEY_NEWS_ID";

	/**
	 * Read from the extras; only consulted in onBackPressed to decide whether to start
	 * WelcomeActivity.
	 */
	private boolean    isPush;
	
	/** 新闻Item **/
	private NewsData mSimpleNews;
	/** 新闻ID **/
	private long     mNewsID;
	/** 评论条委派 **/
	private CommentBar mDelegation;	
	/** 评论布局 **/
	private LinearLayout mCommentLayout;
	/** 评论数 **/
	private int mCommentCount;
	private WebNewsDetailWrapper.Presenter mPresenter;

	/**
	 * Puts no ID extra, so mNewsID starts at 0 and is only filled from the item in initBundle.
	 */
	public static void show(Context con, NewsData item,boolean isPush) {
		Intent intent = new Intent(con, NewsDetailActivity.class);
		intent.putExtra(KEY_NEWS_ITEMS, item);
		intent.putExtra(KEY_IS_PUSH, isPush);
		con.startActivity(intent);
	}
	
	public static void show(Context con, long newsID,boolean isPush) {
		Intent intent = new Intent(con, NewsDetailActivity.class);
		intent.putExtra(KEY_NEWS_ID, newsID);
		intent.putExtra(KEY_IS_PUSH, isPush);
		con.startActivity(intent);
	}

	@Override
	protected boolean initBundle(Bundle bundle) {
		if (bundle != null) {
			mSimpleNews = bundle.getParcelable(KEY_NEWS_ITEMS);
			isPush = bundle.getBoolean(KEY_IS_PUSH);
			mNewsID = bundle.getLong(KEY_NEWS_ID);
			if (mSimpleNews != null) {
				// Non-paper items take their own id, which sends onClickEmptyLayout down the
				// two-step fetch. Paper items keep the ID extra, which is 0 when launched through
				// show(item), so they are shown directly from the item.
				if (mSimpleNews.doctype != NewsItem.PAPER_TYPE)
					mNewsID = mSimpleNews.id;
			}

			// With no extras this returns false; otherwise the base class decides the result.
			return super.initBundle(bundle);
		}
		return false;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_news_detail;
	}

	@Override
	protected String getTitleName() {
		return getString(R.string.app_name);
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		setBackButton(true);
		mCommentLayout = (LinearLayout) findViewById(R.id.llBottomCommentBar);
		if (mSimpleNews != null) {
			// The comment bar is built here only when an item came in the extras; ID-only launches
			// build it in handleNewsDetailJsTwoResult.
			mDelegation = CommentBar.delegation(this, mCommentLayout, mSimpleNews);
		}
	}

	@Override
	protected void initData() {
		super.initData();
		mPresenter = new WebNewsDetailPresenter(this, this);
		// The first load runs through the same method as a retry from the empty layout, so both
		// take one path.
		onClickEmptyLayout();
	}

	@Override
	protected void onClickEmptyLayout() {
		super.onClickEmptyLayout();
		if (HDevice.hasInternet(this)) {
			// A positive ID takes priority over the item. Error type 2 is set before the request,
			// and type 1 is set when there is no network or a step returns null.
			if (mNewsID > 0) {// 先从新闻ID获取
				mEmptyLayout.setErrorType(2);
				mPresenter.getNewsDetailJsOne(mNewsID);
			}else if (mSimpleNews != null) {// 没有新闻ID，才从新闻Item获取
				replaceFragment(R.id.llNewsDetailfragment, NewsDetailFragment.initialize(mSimpleNews));
			}
		} else {
			mEmptyLayout.setErrorType(1);
		}
	}

	@Override
	public void onBackPressed() {
		// The base back handling runs first, and only then is WelcomeActivity started for a push
		// launch when the app was not open.
		super.onBackPressed();
		if (isPush){
			if (!EDApp.getInstance().isHasOpenApp()){
				Intent intent = new Intent();
				intent.setClass(this, WelcomeActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is null if initData never ran, and the comment bar is null if no item was
		// ever known.
		if (mPresenter != null) {
			mPresenter.stop();
		}
		if (mDelegation != null) {
			mDelegation.onDestroy();
		}
	}

	@Override
	public void handleNewsDetailJsOneResult(NewsDetailJsData ret) {
		if (ret != null) {
			String url = ret.url;
			// The comment count is kept here because the step-two result has its commentCount
			// overwritten with this value.
			mCommentCount = ret.cv;
			mPresenter.getNewsDetailJsTwo(url);
		} else {
			mEmptyLayout.setErrorType(1);
		}
	}

	@Override
	public void handleNewsDetailJsTwoResult(NewsData ret) {
		if (ret != null) {
			mSimpleNews = ret;
			mSimpleNews.commentCount = mCommentCount;
			// Replaces any comment bar built earlier, now bound to the freshly loaded item.
			mDelegation = CommentBar.delegation(NewsDetailActivity.this, mCommentLayout, mSimpleNews);
			mEmptyLayout.setVisibility(View.GONE);
			replaceFragment(R.id.llNewsDetailfragment, NewsDetailFragment.initialize(mSimpleNews));
		} else {
			mEmptyLayout.setErrorType(1);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to UMShareAPI so the share SDK receives the results of the
		// screens it opened.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration to ShareUtil.
		ShareUtil.onConfigurationChanged(newConfig);
	}
}
