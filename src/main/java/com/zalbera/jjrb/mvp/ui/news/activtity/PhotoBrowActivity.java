/*
 * Shows a swipeable photo gallery for a news item, with a page counter, a caption and a comment
 * bar. Pages come from one of two sources: with a news id, the presenter loads the detail and
 * hands it back through showPictureDetail; otherwise initData builds pages from picture infos
 * passed in the bundle. Both paths fill atlases and imgUrls, attach a PhotoBrowAdapter, and then
 * call showPage. showPage runs again from onPageSelected on every swipe. A single tap above the
 * bottom bar goes through a delayed Handler message that slides both bars out or back in, tracked
 * by topBarVisible.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.news.DaggerPhotoBrowComponent;
import com.zalbera.jjrb.di.module.news.PhotoBrowModule;
import com.zalbera.jjrb.mvp.model.JEntity.core.AtlasEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.json.JsonPicInfo;
import com.zalbera.jjrb.mvp.presenter.news.PhotoBrowPresenter;
import com.zalbera.jjrb.mvp.ui.news.adapter.PhotoBrowAdapter;
import com.zalbera.jjrb.mvp.ui.widget.comment.CommentWidget;
import com.umeng.socialize.UMShareAPI;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;
import com.ixbero.noah.entity.NoahNewsEntity;

import java.util.ArrayList;

import contract.PhotoBrowContract;

/**
 * @describe 图集
 */
@Route(path = "/news/PhotoBrowActivity")
public class PhotoBrowActivity extends HBaseActivity<PhotoBrowPresenter> implements ViewPager.OnPageChangeListener, PhotoBrowContract.View {

    /**
     * Bundle keys read in initBundle: the picture info list, the starting page, whether captions
     * go to the title view, and the news id that triggers a remote load.
     */
    public static final String KEY_IMAGE_TEXT_LIST = "KEY_IMAGE_TEXT_LIST";
    public static final String KEY_IMAGE_INDEX = "KEY_IMAGE_INDEX";
    public static final String KEY_COME_FROM_JS = "KEY_COME_FROM_JS";
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";
    /**
     * One entry per pager page, in pager order; when the detail carries an advertisement, it is
     * appended as the final entry.
     */
    ArrayList<AtlasEntity> atlases = new ArrayList<>();
    private ArrayList<String> imgUrls = new ArrayList<>();
    private boolean fromJs = false;
    /**
     * Current page position: first the start page from the bundle, then updated on every page
     * change.
     */
    private int index;
    private NewsDetailEntity newsDetail;
    private TextView pageNum;
    private TextView allPageNum;
    private View topBar;
    private View bottomBar;
    private FixedViewPager viewPager;
    private TextView imgTitle;
    private TextView imgContent;
    private ArrayList<JsonPicInfo> picInfos;
    private RelativeLayout pageNumWrapper;
    private CommentWidget commentWidget;
    private String newsId;
    private Animation topOutAnim;
    private Animation bottomOutAnim;
    private Animation topInAnim;
    private Animation bottomInAnim;
    //遮盖loading
    private ImageView viewHolder;
    private RelativeLayout bottomIcon;

    /**
     * Loads the four slide animations. Both top bar animations share TopBarAnimationListener,
     * which reads topBarVisible; the bottom ones use inline listeners that only change the bottom
     * bar.
     */
    private void initAnimations() {
        topOutAnim = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_out);
        topOutAnim.setAnimationListener(new TopBarAnimationListener());

        bottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_out);
        bottomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the bottom bar once it has slid out, so it stays gone afterwards.
                bottomBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        topInAnim = AnimationUtils.loadAnimation(this, R.anim.photo_push_top_in);
        topInAnim.setAnimationListener(new TopBarAnimationListener());

        bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.photo_push_bottom_in);
        bottomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the bar visible as the slide-in starts so the animation can be seen.
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Updates the counter, the caption and the ad-dependent views for page pos; any pos at or
     * beyond the list size is ignored.
     */
    private void showPage(int pos) {

        if (atlases == null || pos >= atlases.size()) {
            return;
        }

        AtlasEntity ale = atlases.get(pos);

        // Advertisement pages hide both the page counter and the comment bar.
        if (ale.getAdvertisementEntity() != null) {
            pageNumWrapper.setVisibility(View.GONE);
            bottomIcon.setVisibility(View.GONE);
        } else {
            pageNumWrapper.setVisibility(View.VISIBLE);
            bottomIcon.setVisibility(View.VISIBLE);
        }

        pageNum.setText("" + (pos + 1));

        // A trailing advertisement page is left out of the total. With 5 photos plus an ad there
        // are 6 entries, so the counter shows "/5"; on the ad page itself pageNum reads "6".
        allPageNum.setText("" + "/" + (atlases.get(atlases.size() - 1).getAdvertisementEntity() != null ? atlases.size() - 1 : atlases.size()));

        // Captions from the JS path go into the title view; all other captions go into the
        // scrollable content view.
        if (!fromJs) {
            imgContent.setText(ale.getDescription());
        } else {
            imgTitle.setText(atlases.get(pos).getDescription());
        }
        // Resets the caption scroll so a new page does not keep the previous page's scroll offset.
        imgContent.setScrollY(0);
    }

    /**
     * 将新闻实体转为noah需要的新闻实体
     */
    private NoahNewsEntity convertToNoahNews(NewsDetailEntity entity) {
        // Copies fields one to one, with three derived values: docType is fixed at 1, atlasNum is
        // the atlas list size (0 when the list is null), and posterContent reuses the content. A
        // null input gives null.
        if (entity != null) {
            NoahNewsEntity newsEntity = new NoahNewsEntity();
            newsEntity.setId(entity.getId());
            newsEntity.setTitle(entity.getTitle());
            newsEntity.setNewsType(entity.getNewsType());
            newsEntity.setShowType(entity.getShowType());
            newsEntity.setOpenType(entity.getOpenType());
            newsEntity.setDocType(1);
            newsEntity.setShareImg(entity.getShareImage());
            newsEntity.setPublishTime(entity.getPublishTime());
            newsEntity.setSummary(entity.getSummary());
            newsEntity.setVideoUrl(entity.getVideoUrl());
            newsEntity.setVideoType(entity.getVideoType());
            newsEntity.setListImgs(entity.getImgsList());
            newsEntity.setLinkUrl(entity.getLinkUrl());
            newsEntity.setVoiceBroadcast(entity.getVoiceBroadcast());
            newsEntity.setEntryId(entity.getEntryId());
            newsEntity.setEntryType(entity.getEntryType());
            newsEntity.setCanComment(entity.getCanComment());
            newsEntity.setContent(entity.getContent());
            newsEntity.setCollected(entity.getCollected());
            newsEntity.setCommentNum(entity.getCommentNum());
            newsEntity.setAtlasNum(entity.getAtlasList() == null ? 0 : entity.getAtlasList().size());
            newsEntity.setDetailUrl(entity.getDetailUrl());
            newsEntity.setShareUrl(entity.getShareUrl());
            newsEntity.setShareType(entity.getShareType());
            newsEntity.setPosterContent(entity.getContent());
            newsEntity.setPublishTimestamp(entity.getPublishTimestamp());
            newsEntity.setIsSharePoster(entity.getIsSharePoster());
            newsEntity.setListImageList(entity.getListImageList());
            return newsEntity;
        }
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_brow;
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message, so callers must pass text.
        Preconditions.checkNotNull(message);
        HToast.show(message);
    }

    @Override
    public void showPictureDetail(NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity != null) {
            this.newsDetail = newsDetailEntity;

            if (newsDetailEntity.getAtlasList() != null && newsDetailEntity.getAtlasList().size() > 0) {

                // Appends rather than replaces, so atlases and imgUrls keep their entries in the
                // same order.
                atlases.addAll(newsDetailEntity.getAtlasList());

                for (int i = 0; i < newsDetailEntity.getAtlasList().size(); i++) {
                    imgUrls.add(newsDetailEntity.getAtlasList().get(i).getImgUrl());
                }


                // Only the first advertisement is used; it is wrapped as an AtlasEntity so the
                // adapter can render it as an ordinary last page.
                if (newsDetailEntity.getAdvertisementVo() != null && newsDetailEntity.getAdvertisementVo().size() != 0) {

                    AdvertisementEntity entity = newsDetailEntity.getAdvertisementVo().get(0);
                    imgUrls.add(entity.getImgUrl());
                    AtlasEntity atlasEntity = new AtlasEntity();
                    atlasEntity.setImgUrl(entity.getImgUrl());
                    atlasEntity.setId(entity.getId());
                    atlasEntity.setDescription(entity.getDescribe());
                    atlasEntity.setAdvertisementEntity(entity);
                    atlases.add(atlasEntity);
                }
                PhotoBrowAdapter adapter = new PhotoBrowAdapter(this, atlases);
                viewPager.setAdapter(adapter);
                viewPager.addOnPageChangeListener(this);
                // The pager starts at position 0 here. The bundle index is used only on the
                // local-picture path.
                showPage(0);
                viewHolder.setVisibility(View.GONE);
            }
            imgTitle.setText(newsDetail.getTitle());
            //转换为新闻实体
            NoahNewsEntity noahNewsEntity = convertToNoahNews(newsDetail);
            // Source type 1 is set on the converted entity before the comment widget is built from
            // it inside the bottom bar.
            noahNewsEntity.setSourceType(1);
            commentWidget = CommentWidget.create(this, bottomIcon, noahNewsEntity);
            commentWidget.show();
            commentWidget.refresh();
        }

    }

    /**
     * 顶部栏和底部栏当前是否显示
     */
    private boolean topBarVisible = true;

    /**
     * Tracks single-finger taps to toggle the bars, then always passes the event on to normal
     * dispatch. Events with more than one pointer, such as pinch zoom, skip the tracking.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                break;
            case MotionEvent.ACTION_UP:

                // Total movement between down and up. Above 5 pixels on either axis the gesture
                // counts as a swipe and the bars do not toggle.
                float distanceX = Math.abs(event.getX() - downX);
                float distanceY = Math.abs(event.getY() - downY);

                //底部栏的屏幕坐标
                int[] location = new int[2];
                bottomIcon.getLocationOnScreen(location);
                //按下位置在底部栏上方时才切换顶部栏和底部栏的显示
                int distance = (int) (location[1] - downY);

                if (distance > 0) {
                    //手指在X轴或Y轴上移动超出5的距离，认为是滑动事件，不切换显示
                    if (distanceX > 5.0f || distanceY > 5.0f) {
                        break;
                    }
                    // A second tap within 300 ms cancels the pending toggle, so a quick double tap
                    // leaves the bars as they were. A lone tap schedules the toggle after 300 ms.
                    if (handler.hasMessages(0)) {
                        handler.removeMessages(0);
                    } else {
                        handler.sendEmptyMessageDelayed(0, 300);
                    }
                }
                break;
        }
        if (isDestroyed() && isFinishing()) {
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    float downX = 0;
    float downY = 0;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {

        if (bundle != null) {
            newsId = bundle.getString(KEY_NEWS_ID);
            picInfos = bundle.getParcelableArrayList(KEY_IMAGE_TEXT_LIST);
            fromJs = bundle.getBoolean(KEY_COME_FROM_JS);
            index = bundle.getInt(KEY_IMAGE_INDEX);
        } else {
            return false;
        }

        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        pageNum = findViewById(R.id.tvPageNum);
        allPageNum = findViewById(R.id.tvAllPageNum);

        topBar = findViewById(R.id.rlTopBar);
        bottomBar = findViewById(R.id.llBottom);
        pageNumWrapper = findViewById(R.id.rlPageNumWrapper);
        viewPager = findViewById(R.id.photoViewPager);
        imgTitle = findViewById(R.id.tvImgTitle);
        imgContent = findViewById(R.id.tvImgContent);
        // Lets long captions scroll inside their own view; showPage resets the offset.
        imgContent.setMovementMethod(new ScrollingMovementMethod());
        bottomIcon = findViewById(R.id.rlBottomIcon);
        // Consumes every touch that reaches the bottom bar container so it does not fall through
        // to views beneath.
        bottomIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        viewHolder = findViewById(R.id.view_holder);
        //初始化动画
        initAnimations();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (!TextUtils.isEmpty(newsId)) {
            mPresenter.loadPictureDetail(newsId);
        } else {


            if (picInfos != null && picInfos.size() > 0) {

                for (int i = 0; i < picInfos.size(); i++) {
                    AtlasEntity atlasEntity = new AtlasEntity();
                    atlasEntity.setImgUrl(picInfos.get(i).getUrl());
                    atlasEntity.setDescription(picInfos.get(i).getTitle());
                    atlases.add(atlasEntity);
                    imgUrls.add(atlasEntity.getImgUrl());
                }
            }
            if (imgUrls.size() > 0) {
                PhotoBrowAdapter adapter = new PhotoBrowAdapter(this, atlases);
                viewPager.setAdapter(adapter);
                // Jumps to the start page before the listener is added, so onPageSelected is not
                // relied on here; the explicit showPage(index) fills the counter and caption
                // instead.
                viewPager.setCurrentItem(index);
                viewPager.addOnPageChangeListener(this);
                showPage(index);
                viewHolder.setVisibility(View.GONE);
            }
        }
    }

    public void onBackBtnClick(View view) {
        scrollToFinishActivity();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPhotoBrowComponent.builder()
                .appComponent(appComponent)
                .photoBrowModule(new PhotoBrowModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        index = position;
        showPage(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void noMoreData(boolean showView) {
        PhotoBrowContract.View.super.noMoreData(showView);
    }

    /**
     * Shared by the top slide-in and slide-out. handleMessage flips topBarVisible right after
     * starting the animations, and these callbacks run when the view is next drawn. So on slide-in
     * the flag is already true and the bar is shown; on slide-out it is false and both bars are
     * hidden when the animation ends.
     */
    public class TopBarAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            if (topBarVisible && topBar != null) {
                topBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!topBarVisible) {
                if (topBar != null) {
                    topBar.setVisibility(View.GONE);
                }
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Runs the delayed toggle from dispatchTouchEvent. It animates both bars toward the opposite
     * of topBarVisible and then flips the flag.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (topBarVisible) {
                if (bottomBar != null) {
                    bottomBar.startAnimation(bottomOutAnim);
                }
                if (topBar != null) {
                    topBar.startAnimation(topOutAnim);
                }
            } else {
                if (bottomBar != null) {
                    bottomBar.startAnimation(bottomInAnim);
                }
                if (topBar != null) {
                    topBar.startAnimation(topInAnim);
                }
            }
            topBarVisible = !topBarVisible;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the timed page event; onPause closes it only when a detail with a non-empty id
        // was loaded, so galleries opened from local pictures report nothing.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (newsDetail != null && (!TextUtils.isEmpty(newsDetail.getId()))) {
            StatisticsManager.getInstance().consumePage("detail",
                    String.valueOf(newsDetail.getId()),
                    1);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share flows started from this screen get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
