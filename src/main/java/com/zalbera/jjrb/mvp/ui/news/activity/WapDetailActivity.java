/*
 * Shows a web article inside a WapDetailFragment, either by loading article data through the
 * injected EconomicNewsPresenter or by opening a given URL directly. The static launchers route
 * here through ARouter with extras that initBundle reads, and initData then calls loadData.
 * loadData either asks the presenter for economic or plain news detail by id, or adds the fragment
 * for newsUrl. The presenter answers through showNewsDetail, handleContentDetail or showMessage,
 * which replace newsEntity and add the fragment once. The same newsEntity drives sharing, the
 * article-view tracking paired across onResume and onPause, and the statistics recorded on pause.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.news.NewsComponentImpl;
import com.zalbera.jjrb.di.module.news.NewsPageModule;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.presenter.news.EconomicNewsPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.WapDetailFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.prirovel.base.utils.StatusBarUtils;
import app.contract2.EconomicNewsContract;
import news.NewsEntityMapper;

/**
 * WAP详情
 */
@Route(path = "/news/WapDetailActivity")
public class WapDetailActivity extends JBaseTitleActivity<EconomicNewsPresenter>
        implements EconomicNewsContract.EconomicNewsView, HBaseX5WebViewFragment.TitleReceiveListener {
    /**
     * Extra keys written by the static launchers and read back from the ARouter bundle in
     * initBundle.
     */
    public static final String KEY_FROM_DUIBA = "KEY_FROM_DUIBA";
    public static final String KEY_IS_NEED_BOTTOM = "KEY_IS_NEED_BOTTOM";
    public static final String KEY_IS_NEED_SHARE = "KEY_IS_NEED_SHARE";
    public static final String KEY_NEWS_ENTITY = "KEY_NEWS_ENTITY";
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";
    public static final String KEY_NEWS_URL = "KEY_NEWS_URL";
    public static final String KEY_TITLE_NAME = "KEY_TITLE_NAME";

    /**
     * loadData may fill newsId from newsEntity. shareImage is set only in initWidget, and only
     * when sharing is on and an entity was passed.
     */
    private String newsUrl, newsId, titleName, shareImage;
    private boolean needBottom, needShare;
    private NoahNewsEntity newsEntity;
    private boolean fromDuiba = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wap_layout;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        NewsComponentImpl.builder()
                .appComponent(appComponent)
                .newsPageModule(new NewsPageModule(this))
                .build()
                .injectWapDetail(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle returns false without calling super. When a key is absent, share and
        // bottom default to true and the Duiba flag defaults to false.
        if (bundle != null) {
            newsUrl = bundle.getString(KEY_NEWS_URL);
            newsId = bundle.getString(KEY_NEWS_ID);
            titleName = bundle.getString(KEY_TITLE_NAME);
            needShare = bundle.getBoolean(KEY_IS_NEED_SHARE, true);
            needBottom = bundle.getBoolean(KEY_IS_NEED_BOTTOM, true);
            newsEntity = bundle.getParcelable(KEY_NEWS_ENTITY);
            fromDuiba = bundle.getBoolean(KEY_FROM_DUIBA, false);
        } else {
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        StatusBarUtils.setTitleBarPadding(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        showBackButton(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        // An empty or missing titleName falls back to the app name; the web page title can replace
        // it later through OnTitleReceive.
        setTitle(titleName);
        if (TextUtils.isEmpty(titleName)) {
            mTitleBar.setTitle(R.string.app_name);
        } else mTitleBar.setTitle(titleName);
        // Long titles are kept to one line of at most 14 ems, ending in an ellipsis.
        mTitleBar.getTitle().setMaxEms(14);
        mTitleBar.getTitle().setSingleLine();
        mTitleBar.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        // The share button gets the entity-based handler when an entity was passed, and otherwise
        // a handler that shares only the title and URL. Economic news takes its share image from
        // getShareImgW, other types from getPic1.
        if (needShare) {
            if (newsEntity != null) {
                if (newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                    shareImage = newsEntity.getShareImgW();
                } else shareImage = newsEntity.getPic1();
                mTitleBar.setRightBtn(null, R.drawable.icon_share_black, this::onShareWithEntity);
            } else mTitleBar.setRightBtn(null, R.drawable.icon_share_black, this::onShareFallback);
        }
    }

    @QtDataInstrumented
    private void onShareWithEntity(View v) {
        this.newsEntity.setSourceType(this.newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS ? 3 : 1);
        if (TextUtils.isEmpty(this.newsEntity.getShareImgW()) && !TextUtils.isEmpty(shareImage)) {
            this.newsEntity.setShareImg(shareImage);
        }
        ShareUtil.showShare(this, this.newsEntity);
        ClickTracker.trackViewOnClick(v);
    }

    @QtDataInstrumented
    private void onShareFallback(View v) {
        // Without an entity only titleName and newsUrl are shared, with the remaining arguments
        // passed as the fixed values shown.
        ShareUtil.showShare(this, titleName, "", newsUrl, null, 1, "-1", 0);
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void OnTitleReceive(String title) {
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(R.string.app_name);
        } else mTitleBar.setTitle(title);
    }

    /**
     * With no network the error view is shown and nothing loads. Otherwise a missing newsId is
     * taken from a non-ad entity that is a link or economic news. Example: no id and an economic
     * entity with id "42" gives newsId "42", then loadEconomicNews("42"). With no id at all,
     * newsUrl is opened directly, or the no-data view is shown when newsUrl is empty too.
     */
    @Override
    protected void loadData() {
        super.loadData();

        if (!DensityUtils.isNetworkAvailable(this)) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            return;
        }
        if (TextUtils.isEmpty(newsId) && (newsEntity != null && !newsEntity.isAdData())) {
            if (newsEntity.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_LINK || newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                newsId = newsEntity.getId();
            }
        }
        if (!TextUtils.isEmpty(newsId)) {
            // The loading view stays until the presenter replies through one of the callbacks
            // below.
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            // An economic doc type uses loadEconomicNews; any other entity, or no entity, uses
            // loadNewsDetail.
            if (newsEntity != null && newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                mPresenter.loadEconomicNews(newsId);
            } else mPresenter.loadNewsDetail(newsId);
        } else {
            if (TextUtils.isEmpty(newsUrl)) {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mEmptyLayout.dismiss();
                // The fragment-tag lookup stops a second copy being added when loadData runs
                // again or the activity is recreated.
                if ((mFragment = findFragment(WapDetailFragment.class.getName())) == null) {
                    addFragment(R.id.llWapDetailfragment, mFragment = WapDetailFragment.newInstance(newsUrl, newsEntity == null ? "" : newsEntity.getId(), needBottom, fromDuiba, newsEntity), WapDetailFragment.class
                            .getName());
                }
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        loadData();
        // For economic news the basic data is also requested. It is keyed by the mp id when
        // present and by the entity id otherwise, with the news type mapped to a content type.
        if (newsEntity != null && newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            mPresenter
                    .loadBasicData(TextUtils.isEmpty(newsEntity.getMpIdW()) ? newsEntity.getId() : newsEntity.getMpIdW(), NewsEntityMapper
                            .toNewsContentType(newsEntity.getNewsTypeW()));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Every presenter message shows the network-error view, and a non-empty message replaces
        // its text.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        if (!TextUtils.isEmpty(message)) {
            mEmptyLayout.setErrorMessage(message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected String getTitleText() {
        return titleName;
    }

    @Override
    public void showNewsDetail(NewsDetailEntity newsDetail) {
        if (newsDetail == null) {
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            newsEntity = toNoahNewsEntity(newsDetail);
            trackArticleView();
            mEmptyLayout.dismiss();
            if ((mFragment = findFragment(WapDetailFragment.class.getName())) == null) {
                addFragment(R.id.llWapDetailfragment, mFragment = WapDetailFragment.newInstance(newsEntity.getLinkUrlW(), newsEntity == null ? "" : newsEntity.getId(), needBottom, fromDuiba, newsEntity), WapDetailFragment.class.getName());
            }
        }
    }

    @Override
    public void handleContentDetail(EconomicNewsItemData data) {
        if (data == null) {
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            mEmptyLayout.dismiss();
            newsEntity = NewsEntityMapper.toNoahNewsEntity(data, true);
            newsEntity.setSourceType(3);
            trackArticleView();
            if ((mFragment = findFragment(WapDetailFragment.class.getName())) == null) {
                addFragment(R.id.llWapDetailfragment, mFragment = WapDetailFragment.newInstance(newsEntity.getLinkUrlW(), newsEntity == null ? "" : newsEntity.getId(), needBottom, fromDuiba, newsEntity), WapDetailFragment.class.getName());
            }
        }
    }

    /**
     * pageTracked marks an open article view that endArticleView must close; resumed is true
     * between onResume and onPause.
     */
    private boolean pageTracked;
    private boolean resumed;

    /**
     * Needs both a resumed page and an entity, since either may come first. Data that arrives
     * before onResume is tracked there, and data that arrives later is tracked in the callback.
     * The flag is set only when the helper reports success, so a failed call is retried at the
     * next chance, and within one resume it stops duplicates.
     */
    private void trackArticleView() {
        if (pageTracked || !resumed || newsEntity == null) return;
        if (TrackingHelper.trackArticleDetailPage(this, TrackingHelper.articleInfo(newsEntity))) {
            pageTracked = true;
        }
    }

    /**
     * Ends the view under the page name article_details_pg and clears the flag, so the next resume
     * can track again.
     */
    private void endArticleView() {
        if (!pageTracked) return;
        TrackingHelper.onPageEnd("article_details_pg");
        pageTracked = false;
    }

    /**
     * Copies detail fields one by one into a new entity, and null input gives null. The atlas
     * count is the atlas list size, or 0 when the list is null. Poster content reuses the article
     * content.
     */
    private NoahNewsEntity toNoahNewsEntity(NewsDetailEntity news) {
        if (news == null) return null;
        NoahNewsEntity entity = new NoahNewsEntity();
        entity.setId(news.getId());
        entity.setTitle(news.getTitle());
        entity.setNewsType(news.getNewsType());
        entity.setShowType(news.getShowType());
        entity.setOpenType(news.getOpenType());
        entity.setDocType(news.getDocType());
        entity.setPublishTime(news.getPublishTime());
        entity.setSummary(news.getSummary());
        entity.setVideoUrl(news.getVideoUrl());
        entity.setVideoType(news.getVideoType());
        entity.setListImgs(news.getImgsList());
        entity.setListImageList(news.getListImageList());
        entity.setLinkUrl(news.getLinkUrl());
        entity.setVoiceBroadcast(news.getVoiceBroadcast());
        entity.setEntryId(news.getEntryId());
        entity.setEntryType(news.getEntryType());
        entity.setCanComment(news.getCanComment());
        entity.setContent(news.getContent());
        entity.setCommentNum(news.getCommentNum());
        entity.setAtlasNum(news.getAtlasList() != null ? news.getAtlasList().size() : 0);
        entity.setDetailUrl(news.getDetailUrl());
        entity.setShareUrl(news.getShareUrl());
        entity.setShareType(news.getShareType());
        entity.setShareImg(news.getShareImage());
        entity.setIsSharePoster(news.getIsSharePoster());
        entity.setPublishTimestamp(news.getPublishTimestamp());
        entity.setPosterContent(news.getContent());
        entity.setAuthor(news.getAuthor());
        entity.setOriginality(news.getOriginality());
        entity.setSpecialTopicName(news.getSpecialTopicName());
        return entity;
    }

    public static void showSimpleUrl(String title, String newsUrl) {
        // An empty id makes loadData load the URL directly, with share and bottom both off.
        startWapDetail("", newsUrl, false, false, title);
    }

    /**
     * With an empty id and title, loadData opens the URL directly and the title bar shows the app
     * name until the page supplies a title.
     */
    public static void show(String newsUrl, boolean needShare, boolean needBottom) {
        startWapDetail("", newsUrl, needShare, needBottom, "");

    }

    /**
     * Same extras as show(INoahNewsEntity), plus KEY_FROM_DUIBA set to true. The URL is the link
     * URL for link-type news and the detail URL otherwise. Share is on only when the share URL is
     * non-empty, and the bottom only for open type NEWS_OPEN_TYPE_5003.
     */
    public static void showDuiBa(INoahNewsEntity news) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/news/WapDetailActivity").withString(KEY_NEWS_URL, news.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_LINK ? news.getLinkUrlW() : news
                .getDetailUrlW())
                .withString(KEY_TITLE_NAME, "")
                .withBoolean(KEY_IS_NEED_SHARE, !TextUtils.isEmpty(news.getShareUrlW()))
                .withBoolean(KEY_IS_NEED_BOTTOM, news.getOpenTypeW() == NewsSkipUtils.NEWS_OPEN_TYPE_5003)
                .withParcelable(KEY_NEWS_ENTITY, news)
                .withBoolean(KEY_FROM_DUIBA, true)
                .navigation();
    }

    /**
     * No id is passed, so loadData takes the id from the entity when it is non-ad link or economic
     * news, and otherwise opens the URL.
     */
    public static void show(INoahNewsEntity news) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/news/WapDetailActivity").withString(KEY_NEWS_URL, news.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_LINK ? news.getLinkUrlW() : news
                .getDetailUrlW())
                .withString(KEY_TITLE_NAME, "")
                .withBoolean(KEY_IS_NEED_SHARE, !TextUtils.isEmpty(news.getShareUrlW()))
                .withBoolean(KEY_IS_NEED_BOTTOM, news.getOpenTypeW() == NewsSkipUtils.NEWS_OPEN_TYPE_5003)
                .withParcelable(KEY_NEWS_ENTITY, news)
                .navigation();
    }


    /**
     * The first argument is stored under KEY_NEWS_ID. No entity is passed, so the share button
     * uses onShareFallback.
     */
    private static void startWapDetail(String liveId, String newsUrl, boolean needShare, boolean needBottom, String titleName) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/news/WapDetailActivity").withString(KEY_NEWS_ID, liveId).withString(KEY_NEWS_URL, newsUrl).withString(KEY_TITLE_NAME, titleName)
                .withBoolean(KEY_IS_NEED_SHARE, needShare).withBoolean(KEY_IS_NEED_BOTTOM, needBottom).navigation();
    }

    @Override
    protected void onPause() {
        // resumed is cleared first, so a callback arriving while paused cannot start tracking. The
        // page name is about_us when the title bar shows the fixed title compared below, otherwise
        // detail. With an entity the consumed page is recorded with its id and doc type; without
        // one only the timed event is recorded.
        resumed = false;
        endArticleView();
        super.onPause();
        String pageName;
        if ("关于我们".equals(mTitleBar.getTitle().getText())) {
            pageName = "about_us";
        } else pageName = "detail";

        if (newsEntity != null)
            StatisticsManager.getInstance().consumePage(pageName, newsEntity.getIdW(), newsEntity.getDocTypeW());
        else StatisticsManager.getInstance().recordTimedEvent(pageName);
    }

    @Override
    protected void onResume() {
        // Starts the consume_page timed event and tracks an article view if data has already
        // arrived.
        super.onResume();
        resumed = true;
        trackArticleView();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 105, the page closes if the user is still not logged in on return.
        if (requestCode == 105) {
            if (!AppPreferences.isLoggedIn(this)) {
                finish();
            }
        }
    }
}
