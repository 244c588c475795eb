/*
 * Shows a news or activity web page by hosting a WapDetailFragment under a configurable title bar.
 * The static launchers pack a URL, an optional id, a title, share/bottom flags and sometimes a
 * news entity into ARouter extras, which initBundle copies into fields. initWidget builds the
 * title bar and share button from those fields, then initData runs loadData. loadData either asks
 * the presenter for detail by id, with results returning through showNewsDetail or
 * handleContentDetail, or adds the fragment straight away with the URL. The fragment reports page
 * titles through OnTitleReceive, and onResume/onPause bracket a statistics timed event.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.presenter.news.WapDetailPresenter;
import com.zalbera.jjrb.mvp.ui.news.fragment.WapDetailFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.listener.INoahNewsEntity;

import contract.WapDetailContract;
import converter.NewsEntityConverter;

/**
 * 新闻专题详情(H5页面)
 */
@Route(path = "/news/WapDetailActivity")
public class WapDetailActivity extends HBaseTitleActivity<WapDetailPresenter>
        implements WapDetailContract.IView, HBaseX5WebViewFragment.OnTitleReceiveListener {

    /**
     * Extra keys shared by the launchers below and initBundle; a launcher that omits a key leaves
     * initBundle's default in effect.
     */
    public static final String KEY_NEWS_URL = "KEY_NEWS_URL";
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";
    public static final String KEY_TITLE_NAME = "KEY_TITLE_NAME";
    public static final String KEY_IS_NEED_SHARE = "KEY_IS_NEED_SHARE";
    public static final String KEY_IS_NEED_BOTTOM = "KEY_IS_NEED_BOTTOM";
    public static final String KEY_NEWS_ENTITY = "KEY_NEWS_ENTITY";
    public static final String KEY_FROM_DUIBA = "KEY_FROM_DUIBA";

    private String newsUrl;
    private String newsId;
    private String shareImageUrl;
    private String titleName;
    private boolean needShare;
    private boolean needBottom;
    private NoahNewsEntity newsEntity;
    private boolean fromDuiba = false;

    /**
     * Link-type news opens its link URL and every other type opens its detail URL. Sharing is
     * enabled only when the entity has a non-empty share URL. The bottom area is shown only for
     * NEWS_OPEN_TYPE_5003. The entity is parcelled so loadData can turn it into an id lookup, and
     * the empty title makes the bar fall back to the app name until the page reports its own
     * title.
     */
    public static void show(INoahNewsEntity entity) {
        ARouter
                .getInstance()
                .build("/news/WapDetailActivity")
                .withString(KEY_NEWS_URL, entity.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_LINK ? entity.getLinkUrlW() : entity.getDetailUrlW())
                .withString(KEY_TITLE_NAME, "")
                .withBoolean(KEY_IS_NEED_SHARE, !TextUtils.isEmpty(entity.getShareUrlW()))
                .withBoolean(KEY_IS_NEED_BOTTOM, entity.getOpenTypeW() == NewsSkipUtils.NEWS_OPEN_TYPE_5003)
                .withParcelable(KEY_NEWS_ENTITY, entity)
                .navigation();
    }

    /**
     * Passes no entity and no id, so loadData always loads newsUrl directly in the fragment.
     */
    public static void show(String newsUrl, boolean needShare, boolean needBottom) {
        launchWapDetail("", newsUrl, "", needShare, needBottom);
    }

    /**
     * Title-only variant with sharing and the bottom area both switched off.
     */
    public static void showSimpleUrl(String title, String url) {
        launchWapDetail("", url, title, false, false);
    }

    /**
     * Same extras as show(INoahNewsEntity) plus the from-Duiba flag, which is only forwarded to
     * WapDetailFragment.newInstance.
     */
    public static void showDuiBa(INoahNewsEntity entity) {
        ARouter
                .getInstance()
                .build("/news/WapDetailActivity")
                .withString(KEY_NEWS_URL, entity.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_LINK ? entity.getLinkUrlW() : entity.getDetailUrlW())
                .withString(KEY_TITLE_NAME, "")
                .withBoolean(KEY_IS_NEED_SHARE, !TextUtils.isEmpty(entity.getShareUrlW()))
                .withBoolean(KEY_IS_NEED_BOTTOM, entity.getOpenTypeW() == NewsSkipUtils.NEWS_OPEN_TYPE_5003)
                .withParcelable(KEY_NEWS_ENTITY, entity)
                .withBoolean(KEY_FROM_DUIBA, true)
                .navigation();
    }

    /**
     * Common path for the URL-only launchers; it sends no entity, so the share button (if any)
     * shares the raw URL.
     */
    private static void launchWapDetail(String newsId,
                                        String newsUrl,
                                        String titleName,
                                        boolean needShare,
                                        boolean needBottom) {
        ARouter
                .getInstance()
                .build("/news/WapDetailActivity")
                .withString(KEY_NEWS_ID, newsId)
                .withString(KEY_NEWS_URL, newsUrl)
                .withString(KEY_TITLE_NAME, titleName)
                .withBoolean(KEY_IS_NEED_SHARE, needShare)
                .withBoolean(KEY_IS_NEED_BOTTOM, needBottom)
                .navigation();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, which initData and loadData call, so this must run before them.
        com.zalbera.jjrb.di.component.news.DaggerWapDetailComponent.builder()
                .appComponent(appComponent)
                .wapDetailModule(new com.zalbera.jjrb.di.module.news.WapDetailModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wap_layout;
    }

    @Override
    public void killMyself() {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            newsUrl = bundle.getString(KEY_NEWS_URL);
            newsId = bundle.getString(KEY_NEWS_ID);
            titleName = bundle.getString(KEY_TITLE_NAME);
            needShare = bundle.getBoolean(KEY_IS_NEED_SHARE, true);
            needBottom = bundle.getBoolean(KEY_IS_NEED_BOTTOM, true);
            newsEntity = bundle.getParcelable(KEY_NEWS_ENTITY);
            fromDuiba = bundle.getBoolean(KEY_FROM_DUIBA, false);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Styles the title bar: white background, light status bar and a black back icon.
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setLightStatusBar(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        // The activity title takes titleName as-is, while the bar shows the app name when
        // titleName is null or empty.
        setTitle(titleName);
        if (TextUtils.isEmpty(titleName)) {
            mTitleBar.setTitle(R.string.app_name);
        } else {
            mTitleBar.setTitle(titleName);
        }
        // Keeps long page titles on one line of at most 14 ems, cut off with an ellipsis.
        mTitleBar.getTitle().setMaxEms(14);
        mTitleBar.getTitle().setSingleLine();
        mTitleBar.getTitle().setEllipsize(TextUtils.TruncateAt.END);

        // The share action is fixed here from the state at creation time. With an entity, economic
        // news uses its share image, and other news uses its first list image if any, otherwise
        // shareImageUrl stays null. Without an entity, the raw URL and title are shared.
        if (needShare) {
            if (newsEntity != null) {
                if (newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                    shareImageUrl = newsEntity.getShareImgW();
                } else if (newsEntity.getListImgsW() != null
                        && newsEntity.getListImgsW().size() > 0) {
                    shareImageUrl = newsEntity.getListImgsW().get(0);
                }

                // The lambda reads newsEntity at click time, so an entity replaced later by
                // showNewsDetail or handleContentDetail is the one shared.
                mTitleBar.setRightButton(null, R.drawable.icon_share_black, view -> {
                    shareDetailNews(view);
                });
            } else {
                mTitleBar.setRightButton(null, R.drawable.icon_share_black, view -> {
                    shareSimpleUrl(view);
                });
            }
        }
    }

    @Override
    protected String getPageTitle() {
        return titleName;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadData();
        //判断是不是经济类新闻
        if (newsEntity != null
                && newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            mPresenter.loadEconomicInfo(
                    TextUtils.isEmpty(newsEntity.getMpIdW()) ? newsEntity.getId() : newsEntity.getMpIdW(),
                    NewsEntityConverter.toContentType(newsEntity.getNewsTypeW()));
        }
    }

    /**
     * 获取数据,可能是新闻ID，可能是详情页url，也可能是活动地址
     */
    @Override
    protected void loadData() {
        // Possible outcomes: offline shows the error view; an id goes to the presenter; a URL adds
        // the fragment directly; with neither, the empty view is shown.
        super.loadData();
        if (DensityUtils.isNetworkConnected(this)) {
            // An id is derived only when none was passed, an entity exists, it is not ad data, and
            // it is a link or economic item. For example, a link item with id "x" gets newsId "x"
            // and is fetched from the server instead of opening its link URL directly.
            if (TextUtils.isEmpty(newsId) && newsEntity != null && !newsEntity.isAdData()) {
                if (newsEntity.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_LINK
                        || newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                    //外链或经济类新闻优先使用新闻ID查询详情
                    newsId = newsEntity.getId();
                }
            }
            if (!TextUtils.isEmpty(newsId)) {
                // The loading view stays until the presenter calls showNewsDetail,
                // handleContentDetail or showMessage.
                loadingView.showLoading();
                //区分经济类新闻
                if (newsEntity != null
                        && newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                    mPresenter.loadEconomicNewsDetail(newsId);
                } else {
                    mPresenter.loadNewsDetail(newsId);
                }
            } else if (!TextUtils.isEmpty(newsUrl)) {
                loadingView.showContent();
                // Reusing a fragment found by tag keeps a repeated loadData (such as a retry) from
                // stacking a second WapDetailFragment.
                fragment = findFragment(WapDetailFragment.class.getName());
                if (fragment == null) {
                    fragment = WapDetailFragment.newInstance(newsUrl, newsEntity == null ? "" : newsEntity.getId(), needBottom, fromDuiba);
                    addFragment(R.id.llWapDetailfragment, fragment, WapDetailFragment.class.getName());
                }
            } else {
                loadingView.showEmpty();
            }
        } else {
            loadingView.showError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for request 105 arrives and the user is still not logged in, the page
        // closes.
        if (requestCode == 105) {
            if (!UserManager.isLogin(this)) {
                finish();
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Presenter failures switch to the error view, replacing the default error text only when a
     * message is given.
     */
    @Override
    public void showMessage(String message) {
        loadingView.showError();
        if (!TextUtils.isEmpty(message)) {
            loadingView.setErrorText(message);
        }
    }

    @Override
    public void showNewsDetail(NewsDetailEntity entity) {
        // A null detail is shown as empty rather than as an error.
        if (entity == null) {
            loadingView.showEmpty();
            return;
        }
        NewsDetailEntity newsDetail = entity;
        // Replaces the launch entity with the server detail, so sharing and statistics then use
        // the fetched fields.
        newsEntity = toNoahNewsEntity(newsDetail);

        loadingView.showContent();
        fragment = findFragment(WapDetailFragment.class.getName());
        if (fragment == null) {
            // The page URL comes from the detail's link URL, not from the URL given at launch.
            fragment = WapDetailFragment.newInstance(newsEntity.getLinkUrlW(), newsEntity == null ? "" : newsEntity.getId(), needBottom, fromDuiba);
            addFragment(R.id.llWapDetailfragment, fragment, WapDetailFragment.class.getName());
        }
    }

    @Override
    public void handleContentDetail(EconomicNewsItemData itemEntity) {
        // Handles the economic-news detail result the same way showNewsDetail does, converting via
        // NewsEntityConverter with the flag true and tagging source type 3.
        if (itemEntity == null) {
            loadingView.showEmpty();
            return;
        }
        loadingView.showContent();
        newsEntity = NewsEntityConverter.toNoahNewsEntity(itemEntity, true);
        newsEntity.setSourceType(3);
        fragment = findFragment(WapDetailFragment.class.getName());
        if (fragment == null) {
            fragment = WapDetailFragment.newInstance(newsEntity.getLinkUrlW(),
                    newsEntity == null ? "" : newsEntity.getId(),
                    needBottom,
                    fromDuiba);
            addFragment(R.id.llWapDetailfragment, fragment, WapDetailFragment.class.getName());
        }
    }


    private NoahNewsEntity toNoahNewsEntity(NewsDetailEntity newsDetail) {
        // Field-by-field copy that returns null for null input. The atlas count is the atlas list
        // size, or 0 when the list is null, and the poster content reuses the article content.
        NoahNewsEntity newsDetailEntity = null;
        if (newsDetail != null) {
            newsDetailEntity = new NoahNewsEntity();
            newsDetailEntity.setId(newsDetail.getId());
            newsDetailEntity.setTitle(newsDetail.getTitle());
            newsDetailEntity.setNewsType(newsDetail.getNewsType());
            newsDetailEntity.setShowType(newsDetail.getShowType());
            newsDetailEntity.setOpenType(newsDetail.getOpenType());
            newsDetailEntity.setPublishTime(newsDetail.getPublishTime());
            newsDetailEntity.setSummary(newsDetail.getSummary());
            newsDetailEntity.setVideoUrl(newsDetail.getVideoUrl());
            newsDetailEntity.setVideoType(newsDetail.getVideoType());
            newsDetailEntity.setListImgs(newsDetail.getImgsList());
            newsDetailEntity.setListImageList(newsDetail.getListImageList());
            newsDetailEntity.setLinkUrl(newsDetail.getLinkUrl());
            newsDetailEntity.setVoiceBroadcast(newsDetail.getVoiceBroadcast());
            newsDetailEntity.setEntryId(newsDetail.getEntryId());
            newsDetailEntity.setEntryType(newsDetail.getEntryType());
            newsDetailEntity.setCanComment(newsDetail.getCanComment());
            newsDetailEntity.setContent(newsDetail.getContent());
            newsDetailEntity.setCommentNum(newsDetail.getCommentNum());
            newsDetailEntity.setAtlasNum(newsDetail.getAtlasList() != null ? newsDetail.getAtlasList().size() : 0);
            newsDetailEntity.setDetailUrl(newsDetail.getDetailUrl());
            newsDetailEntity.setShareUrl(newsDetail.getShareUrl());
            newsDetailEntity.setIsSharePoster(newsDetail.getIsSharePoster());
            newsDetailEntity.setPublishTimestamp(newsDetail.getPublishTimestamp());
            newsDetailEntity.setPosterContent(newsDetail.getContent());
        }
        return newsDetailEntity;
    }

    @Override
    public void noMoreData(boolean noMore) {
        // Keeps the contract's default behaviour; this view has no paging.
        WapDetailContract.IView.super.noMoreData(noMore);
    }

    @Override
    public void OnTitleReceive(String title) {
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(R.string.app_name);
        } else {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        TextView titleView = mTitleBar.getTitle();
        String pageName;
        // Reports "about_us" only when the bar shows this exact fixed title text, and "detail"
        // otherwise, including after a page-supplied title has replaced it.
        if (!"\u5173\u4e8e\u6211\u4eec".equals(titleView.getText())) {
            pageName = "detail";
        } else {
            pageName = "about_us";
        }
        // With an entity, the page view is charged to its id and doc type; otherwise only the
        // named timed event is recorded.
        if (newsEntity != null) {
            StatisticsManager.getInstance().consumePage(pageName, newsEntity.getIdW(), newsEntity.getDocTypeW());
        } else {
            StatisticsManager.getInstance().recordTimedEvent(pageName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the timer that the statistics calls in onPause close, so each resume/pause pair
        // measures one visible stretch.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    private void shareDetailNews(View v) {
        // Only wired when newsEntity was non-null in initWidget. The image is shareImageUrl
        // computed there, not re-derived from a replaced entity.
        ShareUtil.showShare(this,
                newsEntity.getTitleW(),
                newsEntity.getSummaryW(),
                newsEntity.getShareUrlW(),
                shareImageUrl,
                newsEntity.getDocTypeW(),
                newsEntity.getId(),
                //3是经济类新闻分享，其余为1
                newsEntity.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS ? 3 : 1,
                newsEntity.getIsSharePoster(),
                newsEntity.getSharePosterImg(),
                newsEntity.getPublishTimestamp());
    }

    private void shareSimpleUrl(View v) {
        // Shares the title and URL with no summary or image, as a normal-news doc type with id
        // "-1" and a final argument of 0.
        ShareUtil.showShare(this,
                titleName,
                "",
                newsUrl,
                null,
                NewsSkipUtils.DOC_TYPE_NORMAL_NEWS,
                "-1",
                0);
    }

}
