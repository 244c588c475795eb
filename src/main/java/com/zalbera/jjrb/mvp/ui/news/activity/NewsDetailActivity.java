/*
 * Shows one news article: it takes either a parcelled news entity or a newspaper URL from the
 * route extras, asks the presenter for the full detail, and shows it in a NewsDetailFragment under
 * the title bar. When the presenter calls back with the detail, the entity is rebuilt, the bottom
 * comment bar is recreated for it, and a voice-broadcast button is added, shown or hidden. The
 * resumed and detailPageTracked flags make the article page view be tracked at most once per
 * resume, and only once an entity exists. Share, comment-count, hide-bar and font-size actions
 * reach the page through EventBus subscribers and listener callbacks.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.HtmlStripper;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.news.NewsComponentImpl;
import com.zalbera.jjrb.di.module.news.NewsPageModule;
import com.zalbera.jjrb.event.CommentSuccessEvent;
import com.zalbera.jjrb.event.HiddenCommentBarEvent;
import com.zalbera.jjrb.event.SingleShareEvent;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.presenter.news.EconomicNewsPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.NewsDetailFragment;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;
import com.zalbera.jjrb.mvp.ui.widget.comment.NewsCommentBar;
import com.zalbera.jjrb.mvp.ui.widget.dialog.FontSizeDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import org.greenrobot.eventbus.Subscribe;

import app.contract2.EconomicNewsContract;

/**
 * @description 类描述: 新闻详情
 */
@Route(path = "/news/NewsDetailActivity")
public class NewsDetailActivity extends JBaseTitleActivity<EconomicNewsPresenter> implements EconomicNewsContract.EconomicNewsView,
        FontSizeDialog.FontSizeChangeListener{

    /**
     * 用于存储 NoahNewsEntity 的key
     */
    public static final String KEY_NEWS_ITEMS = "KEY_NEWS_ITEMS";
    /**
     * 用于存储新闻 id的key
     */
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";
    /**
     * Set by showfromNewsPaper; it makes loadData fetch by URL and makes convertToNoahNews read
     * the voice-broadcast flag through getVoiceBroadcast instead of getVoicebroadcast.
     */
    public static final String KEY_FROM_NEWSPAPER = "KEY_FROM_NEWSPAPER";
    private NewsCommentBar commentBar;
    private LinearLayout commentBarContainer;
    private ImageView voiceButton;

    private NoahNewsEntity newsEntity;
    private String newsId;
    private boolean fromNewspaper;
    /**
     * True whenever initBundle received a non-null bundle; it makes loadData go to the presenter
     * instead of opening the fragment straight from the entity.
     */
    private boolean argsLoaded;
    /**
     * Set only after TrackingHelper reports the page view as recorded, and cleared in
     * endDetailPageView, so each resume records at most one view and ends it once.
     */
    private boolean detailPageTracked;
    private boolean resumed;

    /**
     * The share button in the title bar does nothing until an entity has been received, but the
     * click is still reported to the tracker.
     */
    @QtDataInstrumented
    private void onShareClick(View view) {
        if (newsEntity != null) {
            newsEntity.setSourceType(1);
            ShareUtil.showShare(this, newsEntity);
        }
        ClickTracker.trackViewOnClick(view);
    }

    private void startVoiceBroadcast() {
        if (newsEntity != null) {
            CosyVoiceUtils.getInstance().playWithTrack(newsEntity, newsEntity.getLocalChannelId(),
                    newsEntity.getLocalChannelType(), "article_details_pg", "稿件详情页");
        }
    }

    private void trackDetailPageView() {
        // Either caller may come first: onResume may run before the detail arrives, or the detail
        // may arrive while paused. Whichever call finds both the resumed flag and an entity does
        // the tracking.
        if (detailPageTracked || !resumed || newsEntity == null) {
            return;
        }
        // The flag is set only on a true result, so a failed attempt is retried on the next
        // onResume or showNewsDetail.
        if (TrackingHelper.trackArticleDetailPage(this, TrackingHelper.articleInfo(newsEntity))) {
            detailPageTracked = true;
        }
    }

    /**
     * Ends the page only if it was started, so a pause before any successful tracking sends no
     * unmatched onPageEnd.
     */
    private void endDetailPageView() {
        if (!detailPageTracked) {
            return;
        }
        TrackingHelper.onPageEnd("article_details_pg");
        detailPageTracked = false;
    }

    /**
     * Builds the list-style entity used by sharing, the comment bar and the fragment from the
     * fetched detail. It must run while newsEntity still holds the previous entity, because
     * several fields fall back to it.
     */
    private NoahNewsEntity convertToNoahNews(NewsDetailEntity detailEntity) {
        if (detailEntity == null) {
            return null;
        }
        NoahNewsEntity entity = new NoahNewsEntity();
        entity.setId(detailEntity.getId());
        entity.setTitle(detailEntity.getTitle());
        entity.setNewsType(detailEntity.getNewsType());
        entity.setShowType(detailEntity.getShowType());
        entity.setOpenType(detailEntity.getOpenType());
        entity.setDocType(detailEntity.getDocType());
        entity.setPublishTime(detailEntity.getPublishTime());
        entity.setSummary(detailEntity.getSummary());
        entity.setVideoUrl(detailEntity.getVideoUrl());
        entity.setVideoType(detailEntity.getVideoType());
        entity.setListImgs(detailEntity.getImgsList());
        entity.setListImageList(detailEntity.getListImageList());
        entity.setLinkUrl(detailEntity.getLinkUrl());
        entity.setEntryId(detailEntity.getEntryId());
        entity.setEntryType(detailEntity.getEntryType());
        entity.setCanComment(detailEntity.getCanComment());
        entity.setContent(detailEntity.getContent());
        // The text is the title, a "。" separator, then the content passed through
        // HtmlStripper.strip; a title "T" with content "C" becomes "T。" followed by the stripped
        // C.
        entity.setTxt(detailEntity.getTitle() + "。" + HtmlStripper.strip(detailEntity.getContent()));
        entity.setCommentNum(detailEntity.getCommentNum());
        entity.setCredits(detailEntity.getCredits());
        // A missing atlas list counts as zero images, not as an error.
        entity.setAtlasNum(detailEntity.getAtlasList() != null ? detailEntity.getAtlasList().size() : 0);
        entity.setDetailUrl(detailEntity.getDetailUrl());
        entity.setShareUrl(detailEntity.getShareUrl());
        entity.setShareType(detailEntity.getShareType());
        entity.setShareImg(detailEntity.getShareImage());
        entity.setLotteryInfo(detailEntity.getLotteryInfo());
        // Publish timestamp, author, originality and topic name prefer the detail's value; when
        // that is empty they keep the value of the entity that opened the page, or null if there
        // was none.
        entity.setPublishTimestamp(!TextUtils.isEmpty(detailEntity.getPublishTimestamp())
                ? detailEntity.getPublishTimestamp() : newsEntity == null ? null : newsEntity.getPublishTimestamp());
        entity.setIsSharePoster(detailEntity.getIsSharePoster());
        entity.setPosterContent(detailEntity.getContent());
        entity.setIsLike(detailEntity.getIsLike());
        entity.setLikeNum(detailEntity.getLikeNum());
        entity.setSupportType(detailEntity.getSupportType());
        entity.setAuthor(!TextUtils.isEmpty(detailEntity.getAuthor())
                ? detailEntity.getAuthor() : newsEntity == null ? null : newsEntity.getAuthor());
        entity.setOriginality(!TextUtils.isEmpty(detailEntity.getOriginality())
                ? detailEntity.getOriginality() : newsEntity == null ? null : newsEntity.getOriginality());
        entity.setSpecialTopicName(!TextUtils.isEmpty(detailEntity.getSpecialTopicName())
                ? detailEntity.getSpecialTopicName() : newsEntity == null ? null : newsEntity.getSpecialTopicName());
        // Local channel id and type are never in the detail, so they come only from the entity
        // that opened the page; they feed the voice broadcast call.
        if (newsEntity != null) {
            entity.setLocalChannelId(newsEntity.getLocalChannelId());
            entity.setLocalChannelType(newsEntity.getLocalChannelType());
        }

        if (fromNewspaper) {
            entity.setVoiceBroadcast(detailEntity.getVoiceBroadcast());
        } else {
            entity.setVoiceBroadcast(detailEntity.getVoicebroadcast());
        }
        return entity;
    }

    /**
     * Opens the page for a list item; the item goes in as a Parcelable, so loadData fetches by its
     * id.
     */
    public static void show(INoahNewsEntity item) {
        ARouter.getInstance().build("/news/NewsDetailActivity")
                .withParcelable(KEY_NEWS_ITEMS, item)
                .navigation();
    }

    /**
     * Opens the page from the newspaper: no entity is passed, only the URL under KEY_NEWS_ID, and
     * the flag selects the fetch-by-URL path.
     */
    public static void showfromNewsPaper(String sourceUrl) {
        ARouter.getInstance().build("/news/NewsDetailActivity")
                .withString(KEY_NEWS_ID, sourceUrl)
                .withBoolean(KEY_FROM_NEWSPAPER, true)
                .navigation();
    }

    /**
     * Adds the voice button to the left of the title bar's right button, 12dp away from it. It
     * returns silently if that button is missing or its parent is not a RelativeLayout, which
     * leaves voiceButton null.
     */
    private void addVoiceButton() {
        View rightButton = mTitleBar.findViewById(R.id.title_right_btn);
        if (rightButton == null) {
            return;
        }
        ViewParent parent = rightButton.getParent();
        if (!(parent instanceof RelativeLayout)) {
            return;
        }
        RelativeLayout titleRoot = (RelativeLayout) parent;
        voiceButton = new ImageView(this);
        voiceButton.setImageResource(R.drawable.ic_voice_black);
        voiceButton.setOnClickListener(v -> onVoiceClick(v));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.LEFT_OF, R.id.title_right_btn);
        params.rightMargin = (int) DeviceUtils.dp2px(this, 12.0F);
        titleRoot.addView(voiceButton, params);
    }

    @QtDataInstrumented
    private void onVoiceClick(View view) {
        startVoiceBroadcast();
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected boolean initBundle(Bundle params) {
        if (params != null) {
            newsEntity = params.getParcelable(KEY_NEWS_ITEMS);
            newsId = params.getString(KEY_NEWS_ID);
            fromNewspaper = params.getBoolean(KEY_FROM_NEWSPAPER);
            argsLoaded = true;
            return super.initBundle(params);
        }
        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (DeviceUtils.isNetworkConnected(this)) {
            if (argsLoaded) {
                emptyViewHelper.showLoading();
                if (fromNewspaper) {
                    mPresenter.loadNewsDetailByUrl(newsId);
                } else {
                    // The explicit id wins; without one the entity must be non-null, because its
                    // id is read directly.
                    mPresenter.loadNewsDetail(TextUtils.isEmpty(newsId) ? newsEntity.getId() : newsId);
                }
            } else if (newsEntity != null && !TextUtils.isEmpty(newsEntity.getDetailUrlW())) {
                // This branch uses the entity as it is, with no request, and adds the fragment
                // only if the fragment manager does not already hold one with this tag.
                emptyViewHelper.hideLoading();
                mFragment = findFragment(NewsDetailFragment.class.getName());
                if (mFragment == null) {
                    mFragment = NewsDetailFragment.newInstance(newsEntity);
                    addFragment(R.id.llNewsDetailfragment, mFragment, NewsDetailFragment.class.getName());
                }
            } else {
                emptyViewHelper.showEmpty();
            }
        } else {
            emptyViewHelper.showNoNetworkLayout();
        }
        // The comment bar exists here only if initWidget found an entity in the bundle;
        // showNewsDetail wires its own new bar.
        if (null != commentBar) {
            commentBar.setFontSizeListener(this);
        }
    }

    /**
     * Prefers the entity's id getter and uses the id extra only when the entity is missing or its
     * id is empty.
     */
    public String getCurrentNewsId() {
        if (newsEntity != null && !TextUtils.isEmpty(newsEntity.getIdW())) {
            return newsEntity.getIdW();
        } else {
            return newsId;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadData();
        setBackEnable(true);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The status bar is made transparent and the title bar padded so the title bar sits below
        // it; the white title background then differs from the news_bg_color status bar.
        StatusBarUtils.setTitleBarPadding(mTitleBar, this);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.news_bg_color));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        showBackButton(true);
        super.mTitleBar.setRightBtnOnlyImage(R.drawable.ic_more_black);
        super.mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        super.mTitleBar.setRightBtnOnClickListen(v -> onShareClick(v));
        commentBarContainer = findViewById(R.id.llBottomCommentBar);
        // Without an entity from the bundle no comment bar is created here; it is created later in
        // showNewsDetail.
        if (newsEntity != null) {
            newsEntity.setSourceType(1);
            commentBar = NewsCommentBar.create(this, commentBarContainer, newsEntity);
            commentBar.showFontButton();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share API so share flows started from this page receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onChangeFontSize() {
        ((NewsDetailFragment) mFragment).changeNewsDetailFontSize();
    }

    @Subscribe
    public void onCommentSuccessEvent(CommentSuccessEvent event) {
        // Reads the updated count for this article's id from the application object and shows it
        // on the bar.
        commentBar.updateCommentCount(((EDApp) HBaseApplication.getInstance()).getCommentNumById(newsEntity.getId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentBar != null) {
            commentBar.destroy();
        }
    }

    @Subscribe
    public void onHiddenCommentBarEvent(HiddenCommentBarEvent event) {
        if (commentBar != null) {
            commentBar.hide();
        }
    }

    @Override
    protected void onPause() {
        // The flag is cleared before ending the view so no tracking call during the pause can
        // start a new view.
        resumed = false;
        endDetailPageView();
        super.onPause();
        if (newsEntity != null) {
            // Reports consumption of the "detail" page with the entity's id and doc type on each
            // pause; nothing is reported if no entity exists yet.
            StatisticsManager.getInstance().consumePage("detail", newsEntity.getIdW(), newsEntity.getDocTypeW());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before tracking, because trackDetailPageView returns early while the flag is false.
        resumed = true;
        trackDetailPageView();
        // A "consume_page" timed event is started on every resume, including when no entity has
        // loaded yet.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Subscribe
    public void onSingleShareEvent(SingleShareEvent event) {
        if (event == null || TextUtils.isEmpty(event.getShareType())) {
            return;
        }
        SHARE_MEDIA shareMedia;
        // Maps the event's platform name to a UMeng platform; any unrecognised name shares to QQ,
        // e.g. "Email" becomes SHARE_MEDIA.QQ.
        switch (event.getShareType()) {
            case "QQ":
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case "WechatSession":
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case "WechatTimeLine":
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "Sina":
                shareMedia = SHARE_MEDIA.SINA;
                break;
            default:
                shareMedia = SHARE_MEDIA.QQ;
        }
        ShareUtil.showSingleShare(this, newsEntity, shareMedia);
    }

    @Override
    protected String getTitleText() {
        // Empty title text; the title bar shows only the back, voice and more buttons.
        return "";
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger wiring: the NewsPageModule built with this activity as the view supplies the
        // presenter that is injected here.
        NewsComponentImpl.builder()
                .appComponent(appComponent)
                .newsPageModule(new NewsPageModule(this))
                .build()
                .injectNewsDetail(this);
    }

    @Override
    public void showMessage(String s) {
        // Every presenter message, whatever its text, replaces the content with the empty view.
        emptyViewHelper.showEmpty();
    }

    @Override
    public void showNewsDetail(NewsDetailEntity newsDetail) {
        if (newsDetail == null) {
            emptyViewHelper.showEmpty();
            return;
        }
        emptyViewHelper.hideLoading();
        newsEntity = convertToNoahNews(newsDetail);
        if (commentBar != null) {
            // The old bar is detached before a new one is created for the rebuilt entity, so the
            // container never holds two bars.
            commentBar.removeFromParent();
        }
        if (newsEntity != null) {
            newsEntity.setSourceType(1);
            // A zero voice-broadcast value hides an existing button; a non-zero value shows it, or
            // creates it on first use.
            if (newsEntity.getVoiceBroadcastW() == 0) {
                if (voiceButton != null) {
                    voiceButton.setVisibility(View.GONE);
                }
            } else if (voiceButton != null) {
                voiceButton.setVisibility(View.VISIBLE);
            } else {
                addVoiceButton();
            }
        }
        // Tracking runs now that the entity exists; it records the view only if the page is
        // already resumed.
        trackDetailPageView();
        commentBar = NewsCommentBar.create(this, commentBarContainer, newsEntity);
        commentBar.showFontButton();
        commentBar.setFontSizeListener(this);
        // The fragment is reused when one with this tag exists, so a repeated detail callback or a
        // recreated activity adds no second fragment.
        mFragment = findFragment(NewsDetailFragment.class.getName());
        if (mFragment == null) {
            mFragment = NewsDetailFragment.newInstance(newsEntity);
            addFragment(R.id.llNewsDetailfragment, mFragment, NewsDetailFragment.class.getName());
        }
    }
}
