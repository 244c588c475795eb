/*
 * Shows one news article by reading what to display from a bundle and then taking one of two
 * paths: it either asks the presenter for the detail or, when handed an entity that has a detail
 * URL, shows that entity at once. Presenter results come back through showNewsDetail, which
 * converts the server entity to a NoahNewsEntity and rebuilds the comment bar and the single
 * NewsDetailFragment from it. Event-bus subscriptions refresh the comment count, hide the bar or
 * start a one-platform share. The lifecycle methods report page-view timing and stop the shared
 * speech player.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.event.CommentSuccessEvent;
import com.zalbera.jjrb.event.HiddenCommentBarEvent;
import com.zalbera.jjrb.event.SingleShareEvent;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.presenter.news.NewsDetailPresenter;
import com.zalbera.jjrb.mvp.ui.news.fragment.NewsDetailFragment;
import com.zalbera.jjrb.mvp.ui.speek.SpeechPlayer;
import com.zalbera.jjrb.mvp.ui.widget.comment.CommentBar;
import com.zalbera.jjrb.mvp.ui.widget.dialog.FontSizeDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.listener.INoahNewsEntity;

import org.greenrobot.eventbus.Subscribe;

import contract.ContentDetailHelper;
import contract.NewsDetailContract;

@Route(path = "/news/NewsDetailActivity")
public class NewsDetailActivity extends HBaseTitleActivity<NewsDetailPresenter>
        implements NewsDetailContract.DetailView, FontSizeDialog.OnChangeFontSizeListener {
    /**
     * Bundle keys read back in parseBundle; the two static launchers set KEY_NEWS_ITEMS,
     * KEY_NEWS_ID and KEY_FROM_NEWSPAPER, while neither sets KEY_IS_SHOW_COMMENT_DIALOG.
     */
    public static final String KEY_NEWS_ITEMS = "KEY_NEWS_ITEMS";
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";
    public static final String KEY_IS_SHOW_COMMENT_DIALOG = "KEY_IS_SHOW_COMMENT_DIALOG";
    public static final String KEY_FROM_NEWSPAPER = "KEY_FROM_NEWSPAPER";
    /**
     * Set to true for any non-null bundle in parseBundle; when true, loadData fetches the article
     * through the presenter instead of showing the passed-in entity directly.
     */
    private boolean loadFromServer;
    private String newsId;
    private boolean showCommentDialog;
    private boolean fromNewspaper;
    private CommentBar commentBar;
    /**
     * Starts as the parcelable read from the bundle and is replaced by the converted server result
     * in showNewsDetail; the comment bar, sharing and statistics all read it.
     */
    private NoahNewsEntity newsEntity;
    private LinearLayout commentBarLayout;

    /**
     * 新闻详情显示
     */
    public static void show(INoahNewsEntity newsEntity) {
        // Only the entity travels, under KEY_NEWS_ITEMS; no id and no newspaper flag are set.
        ARouter.getInstance().build("/news/NewsDetailActivity").withParcelable(KEY_NEWS_ITEMS, newsEntity)
                .navigation();
    }

    /**
     * 新闻详情显示
     */
    public static void showfromNewsPaper(String newsId) {
        // Passes only the id and sets the newspaper flag, the combination that leads loadData to
        // call getNewspaperDetail with this id.
        ARouter.getInstance().build("/news/NewsDetailActivity").withString(KEY_NEWS_ID, newsId)
                .withBoolean(KEY_FROM_NEWSPAPER, true)
                .navigation();
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public void finish() {
        super.finish();
        // The speech player is shared through the application object; it is stopped and released
        // whenever this screen finishes, and skipped if none exists.
        SpeechPlayer speech = ((EDApp) HBaseApplication.getInstance()).getSpeech();
        if (speech != null) {
            speech.stop();
            speech.release();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadData();
        setBackEnable(true);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        setStatusBarDarkFont(true);
        mTitleBar.setRightBtnOnlyImage(R.drawable.icon_share_black);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        mTitleBar.setRightBtnOnClickListen(this::shareNews);
        commentBarLayout = findViewById(R.id.llBottomCommentBar);
        // Only an entity already read by parseBundle gets a bar here; otherwise showNewsDetail
        // creates it once the server result arrives. The source type is set to 1 before every bar
        // creation and share in this class.
        if (newsEntity != null) {
            newsEntity.setSourceType(1);
            commentBar = CommentBar.create(this, commentBarLayout, newsEntity);
            commentBar.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results on to the share library so its share flows receive the returned
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onChangeFontSize() {
        ((NewsDetailFragment) mFragment).changeNewsDetailFontSize();
    }

    @Subscribe
    public void onCommentSuccessEvent(CommentSuccessEvent event) {
        // Reads the updated count for this article's id from the application object and pushes it
        // into the bar.
        int newsCommentCount = ((EDApp) HBaseApplication.getInstance()).getCommentNumById(newsEntity.getId());
        commentBar.setCommentNum(newsCommentCount);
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
        super.onPause();
        // Reports the page under "detail" with the article's id and doc type, pairing with the
        // timer onResume starts; skipped while no entity is set.
        if (newsEntity != null)
            StatisticsManager.getInstance().consumePage("detail", newsEntity.getIdW(), newsEntity.getDocTypeW());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Subscribe
    public void onSingleShareEvent(SingleShareEvent event) {
        if (event == null || TextUtils.isEmpty(event.getShareType())) {
            return;
        }
        // QQ is the fallback, so any share type string that no case below matches still shares
        // there; for example "WechatSession" selects WEIXIN and "Sina" selects SINA.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        switch (event.getShareType()) {
            case "WechatTimeLine":
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "WechatSession":
                media = SHARE_MEDIA.WEIXIN;
                break;
            case "QQ":
                media = SHARE_MEDIA.QQ;
                break;
            case "Sina":
                media = SHARE_MEDIA.SINA;
                break;
        }
        ShareUtil.showSingleShare(this, newsEntity, media);
    }

    @Override
    protected boolean parseBundle(Bundle savedInstanceState) {
        // Every value comes from the given bundle; missing keys yield null or false, so the
        // newspaper and comment-dialog flags stay false unless the caller set them.
        if (savedInstanceState != null) {
            newsEntity = savedInstanceState.getParcelable(KEY_NEWS_ITEMS);
            newsId = savedInstanceState.getString(KEY_NEWS_ID);
            showCommentDialog = savedInstanceState.getBoolean(KEY_IS_SHOW_COMMENT_DIALOG);
            fromNewspaper = savedInstanceState.getBoolean(KEY_FROM_NEWSPAPER);
            // A non-null bundle always forces a server load, even when it also carries a complete
            // entity.
            loadFromServer = true;
            return super.parseBundle(savedInstanceState);
        } else {
            // Without a bundle nothing is read, which leaves loadFromServer false and every field
            // unset.
            return false;
        }
    }

    @Override
    public void setupActivityComponent(com.dravator.xinhuasdk.di.component.AppComponent appComponent) {
        com.zalbera.jjrb.di.component.news.DaggerNewsDetailComponent.builder()
                .appComponent(appComponent)
                .newsDetailModule(new com.zalbera.jjrb.di.module.news.NewsDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        mEmptyLayout.showEmpty();
    }

    @Override
    public void showNewsDetail(NewsDetailEntity newsEntity) {
        // A null result leaves the empty view up and keeps the previous entity and comment bar as
        // they were.
        if (newsEntity == null) {
            mEmptyLayout.showEmpty();
            return;
        }

        mEmptyLayout.hide();
        this.newsEntity = toNoahNewsEntity(newsEntity);

        // The previous bar is removed before a new one is built from the fresh entity, so two bars
        // are not left in the same layout.
        if (commentBar != null) {
            commentBar.remove();
        }
        if (this.newsEntity != null) {
            this.newsEntity.setSourceType(1);
        }
        commentBar = CommentBar.create(this, commentBarLayout, this.newsEntity);
        commentBar.show();
        commentBar.setListener(this);

        // Looking the fragment up by its class-name tag first means a later result reuses the
        // fragment already added instead of adding another, and that fragment keeps the entity it
        // was created with.
        mFragment=findFragment(NewsDetailFragment.class.getName());
        if(mFragment==null)addFragment(R.id.llNewsDetailfragment, mFragment=NewsDetailFragment.newInstance(this.newsEntity), NewsDetailFragment.class.getName());
        // The comment-dialog flag is acted on only here, after a server result; the direct-display
        // path in loadData never opens it.
        if (showCommentDialog) {
            commentBar.showCommentDialog();
        }

    }

    private void shareNews(View view) {
        if (newsEntity != null) {
            newsEntity.setSourceType(1);
            ShareUtil.showShare(NewsDetailActivity.this, newsEntity);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a network connection only the network-error view is shown and no detail is
        // requested.
        if (DensityUtils.isNetworkConnected(this)) {
            if (loadFromServer) {
                mEmptyLayout.showLoading();
                // With the newspaper flag set and newsId "123", this requests newspaper detail for
                // "123" and ignores any entity.
                if (fromNewspaper) {
                    mPresenter.getNewspaperDetail(newsId);
                } else {
                    // An empty newsId falls back to the entity's id, so an article opened from an
                    // entity alone is fetched by that entity's id.
                    mPresenter.getNewsDetail(TextUtils.isEmpty(newsId) ? this.newsEntity.getId() : newsId);
                }
            } else if (newsEntity != null && !TextUtils.isEmpty(newsEntity.getDetailUrlW())) {
                mEmptyLayout.hide();
                mFragment=findFragment(NewsDetailFragment.class.getName());
                if(mFragment==null)addFragment(R.id.llNewsDetailfragment, mFragment=NewsDetailFragment.newInstance(this.newsEntity), NewsDetailFragment.class.getName());
            } else {
                mEmptyLayout.showEmpty();
            }
        } else {
            mEmptyLayout.showNetworkError();
        }
        // Runs on every path, so after a reload an existing comment bar gets this activity as its
        // listener again.
        if (commentBar != null) {
            commentBar.setListener(this);
        }
    }

    private NoahNewsEntity toNoahNewsEntity(NewsDetailEntity newsEntity) {
        // Returns null for null input; otherwise copies the fields one by one into a new
        // NoahNewsEntity.
        NoahNewsEntity noahNewsEntity = null;
        if (newsEntity != null) {
            noahNewsEntity = new NoahNewsEntity();
            noahNewsEntity.setId(newsEntity.getId());
            noahNewsEntity.setTitle(newsEntity.getTitle());
            noahNewsEntity.setNewsType(newsEntity.getNewsType());
            noahNewsEntity.setShowType(newsEntity.getShowType());
            noahNewsEntity.setOpenType(newsEntity.getOpenType());
            noahNewsEntity.setDocType(newsEntity.getDocType());
            noahNewsEntity.setPublishTime(newsEntity.getPublishTime());
            noahNewsEntity.setSummary(newsEntity.getSummary());
            noahNewsEntity.setVideoUrl(newsEntity.getVideoUrl());
            noahNewsEntity.setVideoType(newsEntity.getVideoType());
            noahNewsEntity.setListImgs(newsEntity.getImgsList());
            noahNewsEntity.setListImageList(newsEntity.getListImageList());
            noahNewsEntity.setLinkUrl(newsEntity.getLinkUrl());
            noahNewsEntity.setVoiceBroadcast(newsEntity.getVoiceBroadcast());
            noahNewsEntity.setEntryId(newsEntity.getEntryId());
            noahNewsEntity.setEntryType(newsEntity.getEntryType());
            noahNewsEntity.setCanComment(newsEntity.getCanComment());
            noahNewsEntity.setContent(newsEntity.getContent());
            noahNewsEntity.setCommentNum(newsEntity.getCommentNum());
            noahNewsEntity.setCredits(newsEntity.getCredits());
            // Only the atlas size is kept, as a count: a list of three items gives 3, and a null
            // list gives 0.
            noahNewsEntity.setAtlasNum(newsEntity.getAtlasList() != null ? newsEntity.getAtlasList().size() : 0);
            noahNewsEntity.setDetailUrl(newsEntity.getDetailUrl());
            noahNewsEntity.setShareUrl(newsEntity.getShareUrl());
            noahNewsEntity.setShareType(newsEntity.getShareType());
            noahNewsEntity.setShareImg(newsEntity.getShareImage());
            noahNewsEntity.setLotteryInfo(newsEntity.getLotteryInfo());
            noahNewsEntity.setPublishTimestamp(newsEntity.getPublishTimestamp());
            noahNewsEntity.setIsSharePoster(newsEntity.getIsSharePoster());
            // The poster content is filled from the article's content field as well.
            noahNewsEntity.setPosterContent(newsEntity.getContent());
        }
        return noahNewsEntity;
    }

    @Override
    public void handleContentDetail(EconomicNewsItemData data) {
        ContentDetailHelper.handleContentDetail(this, data);
    }

    @Override
    public void showLoading() {
        // Each of these overrides delegates explicitly to the default method declared on
        // NewsDetailContract.DetailView, so that interface version is the one that runs.
        NewsDetailContract.DetailView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        NewsDetailContract.DetailView.super.hideLoading();
    }

    @Override
    public void killMyself() {
        NewsDetailContract.DetailView.super.killMyself();
    }

    @Override
    public void launchActivity(Intent intent) {
        NewsDetailContract.DetailView.super.launchActivity(intent);
    }

    @Override
    public void noMoreData(boolean hasMore) {
        NewsDetailContract.DetailView.super.noMoreData(hasMore);
    }
}
