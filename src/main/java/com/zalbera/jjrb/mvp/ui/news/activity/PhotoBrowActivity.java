/*
 * Full-screen photo browser that shows a news picture set, or a list of pictures handed over in
 * the extras, one page per image in a view pager. When a news id arrives, initData asks the
 * presenter to load the detail, and showPictureDetail later fills atlasList and imageUrls, builds
 * the pager adapter and sets up the comment bar and article tracking. Without an id, the same
 * lists are built at once from the passed picture list. Each page change goes through
 * updatePageInfo, which refreshes the counter and caption. A single tap above the bottom icon area
 * schedules a toggle of the top and bottom bars through toggleHandler, and touch-dispatch crashes
 * are caught and reported at most once.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import app.contract2.PictureDetailContract;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.tencent.bugly.CrashModule;
import com.tencent.bugly.crashreport.CrashReport;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.di.component.news.PhotoBrowComponentImpl;
import com.zalbera.jjrb.di.module.news.NewsListModule;
import com.zalbera.jjrb.mvp.model.JEntity.core.AtlasEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicInfo;
import com.zalbera.jjrb.mvp.presenter.news.PictureDetailPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.news.adapter.AtlasPagerAdapter;
import com.zalbera.jjrb.mvp.ui.widget.comment.PhotoCommentBar;
import com.umeng.socialize.UMShareAPI;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import java.util.ArrayList;

import timber.log.Timber;

@Route(path = "/news/PhotoBrowActivity")
public class PhotoBrowActivity extends JBaseActivity<PictureDetailPresenter> implements ViewPager.OnPageChangeListener, PictureDetailContract.PictureDetailView {
    /**
     * Extra keys read in initBundle; a non-empty KEY_NEWS_ID makes the screen load from the server
     * and ignore KEY_IMAGE_TEXT_LIST.
     */
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";
    public static final String KEY_IMAGE_TEXT_LIST = "KEY_IMAGE_TEXT_LIST";
    public static final String KEY_COME_FROM_JS = "KEY_COME_FROM_JS";
    public static final String KEY_IMAGE_INDEX = "KEY_IMAGE_INDEX";
    private TextView pageNumText;
    private TextView totalPageText;
    private View topBar;
    private View bottomBar;
    private RelativeLayout pageNumWrapper;
    private FixedViewPager viewPager;
    private TextView titleText;
    private TextView contentText;
    private RelativeLayout bottomIconLayout;
    private ImageView holderView;
    private NoahNewsEntity newsEntity;
    /**
     * Article tracking starts only when resumed is true and newsEntity is set; articleTracked
     * makes each start pair with exactly one trackPageEnd.
     */
    private boolean articleTracked;
    private boolean resumed;
    /**
     * atlasList and imageUrls grow side by side; atlasList is what the pager shows and may end
     * with an advertisement entry.
     */
    private ArrayList<AtlasEntity> atlasList = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();
    private String newsId;
    private boolean fromJs = false;
    private Animation topOutAnim;
    private Animation bottomOutAnim;
    private Animation topInAnim;
    private Animation bottomInAnim;
    /**
     * Starting page from the extras, then kept equal to the selected page by onPageSelected.
     */
    private int imageIndex;
    private PhotoCommentBar commentWidget;
    private ArrayList<JsonPicInfo> picInfoList;
    /**
     * Touch-down position saved at ACTION_DOWN and compared at ACTION_UP to tell a tap from a
     * swipe.
     */
    private float touchDownX = 0f, touchDownY = 0f;
    private NewsDetailEntity newsDetail;
    /**
     * Keeps reportCrash to one successful post per activity instance.
     */
    private boolean crashReported = false;
    /**
     * Flipped by toggleHandler each time it runs; ToggleAnimationListener reads it to decide
     * whether to show the top bar at start or hide both bars at end.
     */
    private boolean barsVisible = true;

    /**
     * Copies the detail fields into a NoahNewsEntity for tracking and the comment bar, returning
     * null for null input. The doc type is fixed to 1, the atlas count is the atlas list size or 0
     * when that list is null, and the content is also used as the poster content.
     */
    private NoahNewsEntity toNoahNews(final NewsDetailEntity source) {
        if (source == null) return null;

        final NoahNewsEntity target = new NoahNewsEntity();
        target.setId(source.getId());
        target.setTitle(source.getTitle());
        target.setNewsType(source.getNewsType());
        target.setShowType(source.getShowType());
        target.setOpenType(source.getOpenType());
        target.setDocType(1);
        target.setShareImg(source.getShareImage());
        target.setPublishTime(source.getPublishTime());
        target.setSummary(source.getSummary());
        target.setVideoUrl(source.getVideoUrl());
        target.setVideoType(source.getVideoType());
        target.setListImgs(source.getImgsList());
        target.setLinkUrl(source.getLinkUrl());
        target.setVoiceBroadcast(source.getVoiceBroadcast());
        target.setEntryId(source.getEntryId());
        target.setEntryType(source.getEntryType());
        target.setCanComment(source.getCanComment());
        target.setContent(source.getContent());
        target.setCollected(source.getCollected());
        target.setCommentNum(source.getCommentNum());
        target.setAtlasNum(source.getAtlasList() != null ? source.getAtlasList().size() : 0);
        target.setDetailUrl(source.getDetailUrl());
        target.setShareUrl(source.getShareUrl());
        target.setShareType(source.getShareType());
        target.setPosterContent(source.getContent());
        target.setPublishTimestamp(source.getPublishTimestamp());
        target.setIsSharePoster(source.getIsSharePoster());
        target.setListImageList(source.getListImageList());
        target.setAuthor(source.getAuthor());
        target.setOriginality(source.getOriginality());
        target.setSpecialTopicName(source.getSpecialTopicName());
        return target;
    }

    // Swallows IllegalArgumentException from touch dispatch and reports it once.
    private boolean dispatchTouchEventSafely(MotionEvent event) {
        // Only IllegalArgumentException is caught; any other exception still propagates. Returning
        // false reports the event as not consumed.
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Timber.e(e,
                    "PhotoBrowActivity touch dispatch failed: action=%s, pointerCount=%s, actionIndex=%s, finishing=%s, destroyed=%s",
                    MotionEvent.actionToString(event.getActionMasked()),
                    event.getPointerCount(),
                    event.getActionIndex(),
                    isFinishing(),
                    isDestroyed());
            reportCrash(e);
            return false;
        }
    }

    // Shows or hides the top and bottom bars with slide animations.
    private final Handler toggleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (barsVisible) {
                if (bottomBar != null) bottomBar.startAnimation(bottomOutAnim);
                if (topBar != null) topBar.startAnimation(topOutAnim);
            } else {
                if (bottomBar != null) bottomBar.startAnimation(bottomInAnim);
                if (topBar != null) topBar.startAnimation(topInAnim);
            }
            barsVisible = !barsVisible;
        }
    };

    /**
     * On API 35 and above, moves the top bar below the status bar by setting its top margin to the
     * status bar height; it does nothing while finishing. topBar must already be found, so
     * initWidget calls it right after the lookup. The result is always false.
     */
    protected boolean adjustTopBarMargin() {
        if (!isFinishing() && Build.VERSION.SDK_INT >= 35) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            params.topMargin = StatusBarUtils.getStatusBarHeight(this);
            topBar.setLayoutParams(params);
        }
        return false;
    }

    @Override
    protected boolean initBundle(Bundle extras) {
        if (extras != null) {
            newsId = extras.getString(KEY_NEWS_ID);
            picInfoList = extras.getParcelableArrayList(KEY_IMAGE_TEXT_LIST);
            fromJs = extras.getBoolean(KEY_COME_FROM_JS);
            imageIndex = extras.getInt(KEY_IMAGE_INDEX);
            return super.initBundle(extras);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Multi-touch events bypass tap detection, so pinching never toggles the bars.
        if (event.getPointerCount() > 1) {
            return dispatchTouchEventSafely(event);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Tap test, for example: down at y=500, up after moving 3 px in x and 2 px in y,
                // with the icon layout's top at 1800. Then deltaY is 1300 > 0 and both offsets are
                // at most 5, so it counts as a tap. A touch that starts at or below the icon
                // layout's top is ignored.
                float xOffset = Math.abs(event.getX() - touchDownX);
                float yOffset = Math.abs(event.getY() - touchDownY);
                int[] pos = new int[2];
                bottomIconLayout.getLocationOnScreen(pos);
                int deltaY = (int) (pos[1] - touchDownY);
                if (deltaY > 0 && !(xOffset > 5) && !(yOffset > 5)) {
                    // A second tap within the 300 ms delay cancels the pending toggle, so a quick
                    // double tap leaves the bars as they were.
                    if (toggleHandler.hasMessages(0)) {
                        toggleHandler.removeMessages(0);
                    } else {
                        toggleHandler.sendEmptyMessageDelayed(0, 300);
                    }
                }
                break;
        }
        // Every event, taps included, still goes on to normal dispatch.
        return dispatchTouchEventSafely(event);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // With an id, the pager stays empty until showPictureDetail runs; otherwise it is built
        // right here from picInfoList.
        if (!TextUtils.isEmpty(newsId)) {
            mPresenter.loadPictureDetail(newsId);
        } else {
            if (picInfoList != null && picInfoList.size() > 0) {
                for (int i = 0; i < picInfoList.size(); i++) {
                    // Each picture info becomes an atlas entry, with its URL as the image and its
                    // title as the description.
                    AtlasEntity atlas = new AtlasEntity();
                    atlas.setImgUrl(picInfoList.get(i).getUrl());
                    atlas.setDescription(picInfoList.get(i).getTitle());
                    atlasList.add(atlas);
                    imageUrls.add(atlas.getImgUrl());
                }
            }
            // If there are no images, the holder view stays visible and the pager gets no adapter.
            if (imageUrls.size() > 0) {
                AtlasPagerAdapter adapter = new AtlasPagerAdapter(this, atlasList);
                viewPager.setAdapter(adapter);
                // The listener is added after setCurrentItem, so the first page's info is filled
                // by the explicit updatePageInfo call.
                viewPager.setCurrentItem(imageIndex);
                viewPager.addOnPageChangeListener(this);
                updatePageInfo(imageIndex);
                holderView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black_1F1F1F));
        StatusBarUtils.applyDarkStatusBar(this);
        pageNumText = findViewById(R.id.tvPageNum);
        totalPageText = findViewById(R.id.tvAllPageNum);
        topBar = findViewById(R.id.rlTopBar);
        // Needs topBar to be bound first, which is why it sits right after that lookup.
        adjustTopBarMargin();
        bottomBar = findViewById(R.id.llBottom);
        pageNumWrapper = findViewById(R.id.rlPageNumWrapper);
        viewPager = findViewById(R.id.photoViewPager);
        titleText = findViewById(R.id.tvImgTitle);
        contentText = findViewById(R.id.tvImgContent);
        // Lets long captions scroll inside the text view; updatePageInfo resets the scroll to the
        // top on each page.
        contentText.setMovementMethod(new ScrollingMovementMethod());
        bottomIconLayout = findViewById(R.id.rlBottomIcon);
        // Touches that no child of the icon layout takes end here instead of reaching the pager
        // behind it.
        bottomIconLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        holderView = findViewById(R.id.view_holder);
        initAnimations();
    }

    /**
     * The out animations hide the bars when they end and the in animations show them when they
     * start. The top bar's animations share ToggleAnimationListener, while the bottom bar's
     * animations use inline listeners.
     */
    private void initAnimations() {
        topOutAnim = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_out);
        topOutAnim.setAnimationListener(new ToggleAnimationListener());
        bottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_out);
        bottomOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomBar.setVisibility(View.GONE);
            }
        });

        topInAnim = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_in);
        topInAnim.setAnimationListener(new ToggleAnimationListener());
        bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_in);
        bottomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (bottomBar != null)
                    bottomBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    private void reportCrash(final Throwable throwable) {
        // Nothing is posted if a report was already made, if AppPreferences.isFirstOpenApp returns
        // true, or if the crash module is not initialized. crashReported is set only after a post,
        // so a skipped report can still happen on a later failure. Any Throwable from the
        // reporting path is swallowed so touch handling continues.
        if (crashReported || AppPreferences.isFirstOpenApp(this)) {
            return;
        }
        try {
            if (!CrashModule.getInstance().hasInitialized()) {
                return;
            }
            CrashReport.postCatchedException(throwable);
            crashReported = true;
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share flows started from this screen
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onBackBtnClick(View view) {
        scrollToFinishActivity();
    }

    @Override
    protected void onDestroy() {
        // Drop pending bar toggles.
        toggleHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps imageIndex on the current page before the counter and caption are refreshed.
        imageIndex = position;
        updatePageInfo(position);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        PhotoBrowComponentImpl.builder().appComponent(appComponent).newsListModule(new NewsListModule(this)).build().injectPhotoBrow(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Checked before the toast is shown.
        IntentUtils2.checkNotNull(message);
        HToast.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showPictureDetail(NewsDetailEntity pictureDetailEntity) {
        // A null detail is ignored entirely, so the holder view stays and no comment bar is made.
        if (pictureDetailEntity != null) {
            newsDetail = pictureDetailEntity;
            if (pictureDetailEntity.getAtlasList() != null && pictureDetailEntity.getAtlasList().size() > 0) {
                // Only the first advertisement is added, as a final page. It is marked with
                // advertisementEntity so that updatePageInfo hides the counter on it and leaves it
                // out of the total.
                atlasList.addAll(newsDetail.getAtlasList());
                for (int i = 0; i < pictureDetailEntity.getAtlasList().size(); i++) {
                    imageUrls.add(pictureDetailEntity.getAtlasList().get(i).getImgUrl());
                }
                if (pictureDetailEntity.getAdvertisementVo() != null && pictureDetailEntity.getAdvertisementVo().size() != 0) {
                    AdvertisementEntity advertisementEntity = pictureDetailEntity.getAdvertisementVo().get(0);
                    imageUrls.add(advertisementEntity.getImgUrl());
                    AtlasEntity atlasEntity = new AtlasEntity();
                    atlasEntity.setImgUrl(advertisementEntity.getImgUrl());
                    atlasEntity.setId(advertisementEntity.getId());
                    atlasEntity.setDescription(advertisementEntity.getDescribe());
                    atlasEntity.setAdvertisementEntity(advertisementEntity);
                    atlasList.add(atlasEntity);
                }
                // This path always opens on page 0; the imageIndex from the extras is not applied
                // here.
                AtlasPagerAdapter adapter = new AtlasPagerAdapter(this, atlasList);
                viewPager.setAdapter(adapter);
                viewPager.addOnPageChangeListener(this);
                updatePageInfo(0);
                holderView.setVisibility(View.GONE);
            }
            // The title, the tracking and the comment bar are set up even when the atlas list is
            // empty.
            titleText.setText(newsDetail.getTitle());
            NoahNewsEntity summary = toNoahNews(newsDetail);
            summary.setSourceType(1);
            this.newsEntity = summary;
            // If the activity is not yet resumed this does nothing, and onResume starts tracking
            // instead.
            trackPageStart();
            // The comment bar is built into bottomIconLayout only on this server-load path; the
            // local-list path gets none.
            commentWidget = PhotoCommentBar.create(this, bottomIconLayout, summary);
            commentWidget.setTransparentBackground();
            commentWidget.applyDarkStyle();
        }

    }


    /**
     * Positions past the end of atlasList are ignored. On an advertisement page, the page counter
     * and the icon layout are hidden.
     */
    private void updatePageInfo(int position) {
        if (atlasList != null && position < atlasList.size()) {
            AtlasEntity atlasEntity = atlasList.get(position);
            if (atlasEntity.getAdvertisementEntity() != null) {
                pageNumWrapper.setVisibility(View.GONE);
                bottomIconLayout.setVisibility(View.GONE);
            } else {
                pageNumWrapper.setVisibility(View.VISIBLE);
                bottomIconLayout.setVisibility(View.VISIBLE);
            }
            pageNumText.setText((position + 1) + "");
            // The total leaves out a trailing advertisement: with 5 photos plus one ad, atlasList
            // has 6 entries and the counter shows "/5".
            totalPageText.setText("/" + (atlasList.get(atlasList.size() - 1).getAdvertisementEntity() != null ? atlasList.size() - 1 : atlasList.size()));
            // Pictures opened with the from-JS flag put their description in the title view;
            // otherwise it goes in the content view.
            if (fromJs) {
                titleText.setText(atlasList.get(position).getDescription());
            } else {
                contentText.setText(atlasEntity.getDescription());
            }
            contentText.setScrollY(0);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_brow;
    }

    private void trackPageStart() {
        if (articleTracked || !resumed || newsEntity == null) {
            return;
        }
        // articleTracked is set only when the helper returns true, so a failed start is tried
        // again on the next resume.
        if (TrackingHelper.trackArticleDetailPage(this, TrackingHelper.articleInfo(newsEntity))) {
            articleTracked = true;
        }
    }

    private void trackPageEnd() {
        if (!articleTracked) {
            return;
        }
        TrackingHelper.onPageEnd("article_details_pg");
        articleTracked = false;
    }

    @Override
    protected void onPause() {
        // Cleared first, so a detail that arrives while paused cannot start tracking.
        resumed = false;
        trackPageEnd();
        super.onPause();
        // Records a "detail" page consumption only when a detail with a non-empty id has been
        // loaded.
        if (newsDetail != null && !TextUtils.isEmpty(newsDetail.getId()))
            StatisticsManager.getInstance().consumePage("detail", String.valueOf(newsDetail.getId()), 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        trackPageStart();
        // The timed event starts on every resume, whether or not the detail has loaded.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * Shared by the top bar's in and out animations: it shows the top bar at start when
     * barsVisible is true, and hides both bars at end when it is false.
     */
    public class ToggleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            if (barsVisible && topBar != null) {
                topBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!barsVisible) {
                if (topBar != null)
                    topBar.setVisibility(View.GONE);
                if (bottomBar != null)
                    bottomBar.setVisibility(View.GONE);
            }
        }
    }

}
