/*
 * Shows a full-screen image gallery with a page counter, captions, a save-image action and a
 * comment bar. Images come from one of two sources: a news ID, which the presenter loads and
 * returns through initGalleryData, or a JsonPicInfo list plus a start index, which initData
 * converts locally. Both paths fill datas and imgUrlList in step, so the pager shows URLs by index
 * and setDataByPosition reads captions from datas at the same index. A single tap is detected in
 * dispatchTouchEvent and posted to a delayed handler message, which toggles the top and bottom
 * overlays with slide animations and flips isShow.
 */
package com.dravator.edpaper.news;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.UITemplateMatcher;
import com.dravator.edpaper.WelcomeActivity;
import com.dravator.edpaper.util.share.ShareUtil;
import com.dravator.edpaper.widget.comment.CommentBar;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.photobrow.PhotoDraweeViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.core.picdetail.PictureDetailData;
import net.dravator.mobile.model.core.picdetail.PictureDetailItem;
import net.dravator.mobile.model.core.picdetail.PictureDetailResult;
import net.dravator.mobile.model.json.JsonPicInfo;
import net.dravator.mobile.presenter.news.ImageNewsDetailPresenter;
import net.dravator.mobile.presenter.news.ImageNewsDetailWrapper;

public class PhotoBrowActivity extends HBaseActivity implements
		PhotoDraweeViewPager.OnPageSelectedListener, ImageNewsDetailWrapper.ViewModel, ShareUtil.IShareCallBack {

	public final static String KEY_IS_PUSH = "KEY_IS_PUSH";
	
	/**
	 * A value of 0 selects the list mode in initData; any other value loads that gallery through
	 * the presenter.
	 */
	public final static String KEY_NEWS_ID = "KEY_NEWS_ID";
	
	public final static String KEY_IMAGE__TEXT_LIST = "KEY_IMAGE__TEXT_LIST";
	
	public final static String KEY_IMAGE_INDEX = "KEY_IMAGE_INDEX";
	

	private PhotoDraweeViewPager photoViewPager;
	private RelativeLayout rlBottomIcon;
	private View llBottom;
	private ImageView mViewHolder;

	private boolean isPush;
	
	private ImageNewsDetailWrapper.Presenter mPresenter;
	private CommentBar mDelegation;
	private PictureDetailData mSimpleNews;
	/**
	 * Kept parallel to imgUrlList: entry i holds the caption for URL i in the pager.
	 */
	ArrayList<PictureDetailItem> datas = new ArrayList<PictureDetailItem>();
	private ArrayList<String> imgUrlList = new ArrayList<String>();
	private TextView tvPageNum;
	private TextView tvImgContent;
	private TextView tvImgTitle;
	private View rlTopBar;

	private long newsId;
	private int pageIndex;
	/**
	 * Null when the activity was launched by news ID.
	 */
	private ArrayList<JsonPicInfo> mImageList;
	
	/**
	 * ID launches pass no list and always start at index 0.
	 */
	public static void show(Context context, long newsId, boolean isPush){
		show(context, newsId, null, 0, isPush);
	}
	
	/**
	 * Passing 0 as the ID forces initData to use the supplied list.
	 */
	public static void show(Context con, ArrayList<JsonPicInfo> list, int index, boolean isPush){
		show(con, 0, list, index, isPush);
	}
	private static void show(Context con,long newsId, ArrayList<JsonPicInfo> list, int index,boolean isPush) {
		Intent intent = new Intent(con, PhotoBrowActivity.class);
		intent.putExtra(KEY_NEWS_ID, newsId);
		intent.putExtra(KEY_IMAGE__TEXT_LIST, list);
		intent.putExtra(KEY_IS_PUSH, isPush);
		intent.putExtra(KEY_IMAGE_INDEX, index);
		con.startActivity(intent);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_photo_brow;
	}

	@Override
	protected boolean initBundle(Bundle bundle) {
		if (bundle != null) {
			newsId = bundle.getLong(KEY_NEWS_ID);
			isPush = bundle.getBoolean(KEY_IS_PUSH);
			mImageList = bundle.getParcelableArrayList(KEY_IMAGE__TEXT_LIST);
			pageIndex = bundle.getInt(KEY_IMAGE_INDEX);
			return super.initBundle(bundle);
		}
		return false;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		tvPageNum = (TextView) findViewById(R.id.tvPageNum);
		rlTopBar = findViewById(R.id.rlTopBar);
		llBottom = findViewById(R.id.llBottom);
		photoViewPager = (PhotoDraweeViewPager) findViewById(R.id.photoViewPager);
		photoViewPager.setPlaceholderImage(R.mipmap.default_img_big_4_3);

		tvImgTitle = (TextView) findViewById(R.id.tvImgTitle);
		tvImgContent = (TextView) findViewById(R.id.tvImgContent);
		tvImgContent.setMovementMethod(new ScrollingMovementMethod());

		rlBottomIcon = (RelativeLayout) findViewById(R.id.rlBottomIcon);
		// consume touches on the bottom bar so they don't toggle the overlays
		rlBottomIcon.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		mViewHolder = (ImageView) findViewById(R.id.view_holder);
		initAnim();
	}

	@Override
	protected void initData() {
		super.initData();

		// The presenter is created only on this branch, so in list mode mPresenter stays null.
		if (newsId != 0){
			mPresenter = new ImageNewsDetailPresenter(this, this);
			mPresenter.getGallery(newsId);
		}else {
			if (mImageList != null && mImageList.size() > 0){
				// Each JsonPicInfo's url becomes the small image link and its title becomes the
				// descriptor, appended to both lists together.
				for (int i = 0; i < mImageList.size(); i++) {
					PictureDetailItem model = new PictureDetailItem();
					model.setSmallImageLink(mImageList.get(i).url);
					model.setDescriptor(mImageList.get(i).title);
					datas.add(model);
					imgUrlList.add(model.getSmallImageLink());
				}
			}
			// The pager is filled only when there is at least one image; otherwise the placeholder
			// view stays visible.
			if (imgUrlList.size() > 0) {
				photoViewPager.setData(imgUrlList);
				// The start index is not range-checked here; setDataByPosition leaves the texts
				// untouched when it is past the end, for example index 5 with 3 images.
				photoViewPager.setCurrentItem(pageIndex);
				photoViewPager.setOnPageSelectedListener(this);
				setDataByPosition(pageIndex);
				mViewHolder.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPresenter != null){
			mPresenter.stop();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (isPush) {
			if (!EDApp.getInstance().isHasOpenApp()) {
				Intent intent = new Intent();
				intent.setClass(this, WelcomeActivity.class);
				startActivity(intent);
			}
		}
	}

	private void setDataByPosition(int position) {
		// For position 2 of 5 images the counter reads "3/5". Positions at or beyond the size are
		// ignored.
		if (datas != null && position < datas.size()) {
			PictureDetailItem model = datas.get(position);

			tvPageNum.setText((position + 1) + "/" + datas.size());
			tvImgContent.setText(model.getDescriptor());
		}
	}

	/**
	 * Both top animations share AnimListener, which needs isShow. Bottom-out hides llBottom when
	 * it ends, and bottom-in makes it visible as it starts so the bar can be seen while it slides
	 * in.
	 */
	private void initAnim() {
		animTopOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_out);
		animTopOut.setAnimationListener(new AnimListener());
		animbottomOut = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_out);
		animbottomOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				llBottom.setVisibility(View.GONE);
			}
		});


		animTopIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_in);
		animTopIn.setAnimationListener(new AnimListener());
		animBottomIn = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_in);
		animBottomIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (llBottom != null) {
					llBottom.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}


	/**
	 * Loaded in initAnim and started by the handler in pairs: both "out" animations or both "in"
	 * animations.
	 */
	private Animation animTopOut;
	private Animation animbottomOut;
	private Animation animTopIn;
	private Animation animBottomIn;

	/**
	 * Position of the last single-finger ACTION_DOWN, compared on ACTION_UP to tell a tap from a
	 * drag.
	 */
	float initX = 0;
	float initY = 0;

	/**
	 * True while the overlays are shown. The handler flips it right after starting the animations,
	 * so the listeners read the new value.
	 */
	private boolean isShow = true;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Multi-touch gestures skip the tap logic entirely and go straight to the normal dispatch.
		if (event.getPointerCount() > 1) {
			return super.dispatchTouchEvent(event);
		}

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				initX = event.getX();
				initY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// The gesture counts as a tap only if neither axis moved more than 5 px. bottom_y
				// is the bottom bar's screen top minus the down Y; for example, a bar at 1700 and
				// a touch at 900 give 800, which is a tap above the bar.
				float tempx = Math.abs(event.getX() - initX);
				float tempy = Math.abs(event.getY() - initY);
				int location[] = new int[2];
				rlBottomIcon.getLocationOnScreen(location);
				int bottom_y = (int) (location[1] - initY);
				// a tap above the bottom bar toggles the overlays; a second tap within the delay cancels it
				if (bottom_y > 0 && !(tempx > 5 || tempy > 5)) {
					// The first tap posts message 0 with a 300 ms delay. Any tap that arrives
					// while that message is still pending removes it and posts nothing.
					if (handler.hasMessages(0)) {
						handler.removeMessages(0);
					} else {
						handler.sendEmptyMessageDelayed(0, 300);
					}
				}
				break;
		}

		// The event is always passed on, so the pager and other views still get every touch.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Created at field initialisation, so it is bound to the looper of the thread building the
	 * activity. handleMessage toggles on any message without checking what.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Starting "out" animations while shown and "in" animations while hidden, then
			// flipping isShow, makes each tap that survives the delay alternate the two states.
			if (isShow) {
				if (llBottom != null) {
					llBottom.startAnimation(animbottomOut);
				}
				if (rlTopBar != null) {
					rlTopBar.startAnimation(animTopOut);
				}
			} else {
				if (llBottom != null) {
					llBottom.startAnimation(animBottomIn);
				}
				if (rlTopBar != null) {
					rlTopBar.startAnimation(animTopIn);
				}
			}

			isShow = !isShow;
		}

	};

	@Override
	public void onPageSelected(int position) {
		// Stored so that onDownImgBtnClick saves the image currently on screen.
		pageIndex = position;
		setDataByPosition(pageIndex);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	public void onDownImgBtnClick(View v) {
		if (datas != null && datas.size() > 0 && pageIndex >= 0) {
			PictureDetailItem photo = datas.get(pageIndex);
			if (photo != null) {
				String url = photo.getSmallImageLink();

				Toast.makeText(this, "图片下载", Toast.LENGTH_LONG).show();
				// The file name is the current time in milliseconds plus ".jpg", so consecutive
				// saves get different names.
				String fileName = System.currentTimeMillis() + ".jpg";
				mPresenter.saveImage(url, fileName);
			}
		}
	}


	@Override
	public void initGalleryData(PictureDetailResult result) {
		// Photos are appended to the lists. The title and comment bar are set up even when the
		// photo list is empty.
		if (result != null && result.data != null) {
			mSimpleNews = result.data;
			if (result.data.photolist != null && result.data.photolist.length > 0) {
				datas.addAll(Arrays.asList(result.data.photolist));
				for (int i = 0; i < result.data.photolist.length; i++) {
					imgUrlList.add(result.data.photolist[i].getSmallImageLink());
				}
				photoViewPager.setData(imgUrlList);
				photoViewPager.setOnPageSelectedListener(this);
				// ID launches always start at the first image.
				setDataByPosition(0);
				mViewHolder.setVisibility(View.GONE);
			}
			tvImgTitle.setText(mSimpleNews.topic);
			NewsData newsData = UITemplateMatcher.getInstance().buildNewsDataFromPictureDetail(mSimpleNews);
			// The comment bar is placed inside rlBottomIcon, whose touch listener consumes touches
			// so taps on the bar never reach the overlay toggle.
			mDelegation = CommentBar.delegation(PhotoBrowActivity.this, rlBottomIcon, newsData);
			mDelegation.setTansparentBackground();
		}
	}


	@Override
	public void handleForwordNews(BaseResult response) {

	}

	@Override
	public void handleSaveImageSuccess() {
		// The toast is posted with runOnUiThread, so this callback can run on any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(PhotoBrowActivity.this, "成功保存到相册", Toast.LENGTH_LONG).show();
			}
		});
		Log.d("PhotoBrowActivity", "handleSaveImageSuccess");
	}

	@Override
	public void handelSaveImageFailed(String msg) {
		Log.d("PhotoBrowActivity", "handelSaveImageFailed");
	}

	/**
	 * Shows the top bar as a slide-in starts (isShow is already true) and hides both bars when a
	 * slide-out ends (isShow is already false).
	 */
	public class AnimListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			if (isShow) {
				if (rlTopBar != null) {
					rlTopBar.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (!isShow) {
				if (rlTopBar != null) {
					rlTopBar.setVisibility(View.GONE);
				}
				if (llBottom != null) {
					llBottom.setVisibility(View.GONE);
				}
			}
		}
	}

	public void onBackBtnClick(View v) {
		scrollToFinishActivity();
	}

	@Override
	public void shareSuccess(SHARE_MEDIA platform) {
		// Passes the platform that succeeded to ShareUtil.changePlatform.
		ShareUtil.changePlatform(platform);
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
		ShareUtil.onConfigurationChanged(newConfig);
	}
}
