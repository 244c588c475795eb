/*
 * Detail screen for an economic news item, reached through its router path with the item as a
 * parcelable extra. loadData records a visit and requests the content. handleContentDetail maps
 * the response into a NoahNewsEntity, rebuilds the bottom comment bar and adds NewsDetailFragment
 * once. The fragment then gets JSON for the author card and the comment list through
 * getEconomicFamousInfo and showCommentList. EventBus subscribers keep the follow state, comment
 * count, bar visibility and single-target sharing in step with other screens, with isSubscribed
 * carrying the follow state between handleFollow and onChangeSubscribeStatus.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.event.CommentSuccessEvent;
import com.zalbera.jjrb.event.FollowEvent;
import com.zalbera.jjrb.event.HiddenCommentBarEvent;
import com.zalbera.jjrb.event.SingleShareEvent;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.economic.BaseFamousInfoData;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.presenter.economic.EconomicDetailPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.NewsDetailFragment;
import com.zalbera.jjrb.mvp.ui.widget.comment.NewsCommentBar;
import com.zalbera.jjrb.mvp.ui.widget.dialog.FontSizeDialog;
import com.zalbera.jjrb.di.component.economic.DaggerEconomicNewsDetailComponent;
import com.zalbera.jjrb.di.module.economic.NewsDetailModule;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;

import news.NewsEntityMapper;

import economic.contract.NewsDetailContract;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/economic/EconomicNewsDetailActivity")
public class EconomicNewsDetailActivity extends JBaseTitleActivity<EconomicDetailPresenter> implements NewsDetailContract.View2, FontSizeDialog.FontSizeChangeListener {
    /**
     * Key of the news item in the launch extras and in the bundle initBundle reads.
     */
    public static final String KEY_NEWS_ITEMS = "KEY_NEWS_ITEMS";
    private LinearLayout bottomCommentBar;
    private NewsCommentBar commentBar;
    private NoahNewsEntity newsEntity;
    /**
     * Follow state, first set from the content response and then updated by handleFollow;
     * onChangeSubscribeStatus sends the request that flips it.
     */
    private boolean isSubscribed;

    /**
     * Opens this screen through the router, with the item stored under KEY_NEWS_ITEMS.
     */
    public static void show(INoahNewsEntity item) {
        ARouter.getInstance().build("/economic/EconomicNewsDetailActivity")
                .withParcelable(KEY_NEWS_ITEMS, item)
                .navigation();
    }

    /**
     * Casts mFragment without a check; the one caller, getEconomicFamousInfo, tests the fragment
     * type first.
     */
    private void showFamousInfo(BaseFamousInfoData data) {
        ((NewsDetailFragment) mFragment).loadEconomicFamousInfo(new Gson().toJson(data));
    }

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // The entity is taken only from a non-null bundle, and the base class then decides the
        // result; a null bundle returns false.
        if (savedInstanceState != null) {
            newsEntity = savedInstanceState.getParcelable(KEY_NEWS_ITEMS);
            return super.initBundle(savedInstanceState);
        }
        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (DensityUtils.isNetworkAvailable(this)) {
            // The loading state stays until handleContentDetail or showMessage switches it.
            emptyViewHelper.showLoading();
            // A null or empty mp id falls back to the plain id, and the same choice is used for
            // the visit count and the detail request.
            mPresenter.addVisitCount(!TextUtils.isEmpty(newsEntity.getMpIdW()) ? newsEntity.getMpIdW() : newsEntity.getId(), NewsEntityMapper.toNewsContentType(newsEntity.getNewsTypeW()));
            mPresenter.loadContentDetail(!TextUtils.isEmpty(newsEntity.getMpIdW()) ? newsEntity.getMpIdW() : newsEntity.getId());
        } else {
            emptyViewHelper.showNetError();
        }

        // A bar built in initWidget gets the font listener here; a bar built later in
        // handleContentDetail sets its own.
        if (commentBar != null) {
            commentBar.setFontSizeListener(this);
        }
    }

    public void getEconomicCommentList() {
        // The comments arrive through showCommentList, which passes them to the fragment as JSON.
        mPresenter.loadCommentList(newsEntity.getId(), newsEntity.getDocTypeW(), 1, 0);
    }

    public void getEconomicFamousInfo() {
        // Without subscribe info the card is still sent, only empty; string fields default to
        // empty strings instead of null.
        BaseFamousInfoData info = new BaseFamousInfoData();
        SubscribeDetailEntity entity = newsEntity.getSubscribeVoW();
        if (entity != null) {
            info.setId(!TextUtils.isEmpty(entity.getId()) ? entity.getId() : "");
            info.setJob(!TextUtils.isEmpty(entity.getDescribe()) ? entity.getDescribe() : "");
            info.setLogo(!TextUtils.isEmpty(entity.getIcon()) ? entity.getIcon() : "");
            info.setName(!TextUtils.isEmpty(entity.getName()) ? entity.getName() : "");
            info.setIsSubscribe(entity.getEnable());
            info.setIsVipAuthentication(entity.getVip());
            info.setPersonnalSign(!TextUtils.isEmpty(entity.getPersonnalSign()) ? entity.getPersonnalSign() : "");
        }
        if (mFragment == null || !(mFragment instanceof NewsDetailFragment)) {
            return;
        }
        // The fragment call runs on the UI thread whatever thread calls this method.
        runOnUiThread(() -> {
            showFamousInfo(info);
        });
    }

    @Override
    protected void onPostInit() {
        // Container for the comment bars created in initWidget and handleContentDetail.
        bottomCommentBar = (LinearLayout) findViewById(R.id.llBottomCommentBar);
    }

    @Override
    public void handleContentDetail(EconomicNewsItemData economicNewsItemData) {
        if (economicNewsItemData == null) {
            emptyViewHelper.showError();
            return;
        }
        emptyViewHelper.showSuccess();
        isSubscribed = economicNewsItemData.isSubscrie();


        // The mapped server entity replaces the launch item, so the later follow, share, comment
        // and statistics calls use its ids.
        newsEntity = NewsEntityMapper.toNoahNewsEntity(economicNewsItemData, true);

        // The old bar is removed before a new one is created, so repeated responses never leave
        // two bars in the container.
        if (commentBar != null) {
            commentBar.removeFromParent();
        }

        if (newsEntity != null) {
            // Source type 3 is set before the bar and sharing read the entity, as in initWidget
            // and the share button.
            newsEntity.setSourceType(3);
        }

        commentBar = NewsCommentBar.create(this, bottomCommentBar, newsEntity);
        commentBar.showFontButton();
        commentBar.setFontSizeListener(this);

        // A fragment already registered under the class-name tag is reused, so NewsDetailFragment
        // is added only once however many responses arrive.
        mFragment = findFragment(NewsDetailFragment.class.getName());
        if (mFragment == null) {
            mFragment = NewsDetailFragment.newInstance(newsEntity, AppPreferences.resolveSubscribeStatus(this, newsEntity.getIsSubScribe()));
            addFragment(R.id.llNewsDetailfragment, mFragment, NewsDetailFragment.class.getName());
        }
    }

    @Override
    public void handleFollow(int type) {
        // Type 0 means the author is now followed; any other value means not followed.
        isSubscribed = type == 0;
        if (mFragment != null && mFragment instanceof NewsDetailFragment) {
            ((NewsDetailFragment) mFragment).economicRefreshSubscribe();
        }
        FollowEvent event = new FollowEvent();
        // A one-entry map keyed by subscribe id tells other screens which author's follow state
        // changed.
        HashMap<String, Boolean> hashMap = new HashMap<>(1);
        hashMap.put(newsEntity.getSubscribeId(), isSubscribed);
        event.setFollowMap(hashMap);
        EventBus.getDefault().post(event);
        // The follow point is recorded only when following starts, never when it stops.
        if (isSubscribed) {
            PointBuryUtils.focusSubscribe();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loading starts only after the base initData has run.
        loadData();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);


        StatusBarUtils.adjustTitleBar(mTitleBar, this);
        StatusBarUtils.setStatusBarLightMode(this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        showBackButton(true);
        this.mTitleBar.setRightBtnOnlyImage(R.drawable.icon_share_black);
        this.mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);

        // Sharing is skipped until an entity exists, and the source type is set again before each
        // share.
        this.mTitleBar.setRightBtnOnClickListen((v) -> {
            if (newsEntity != null) {
                newsEntity.setSourceType(3);

                ShareUtil.showShare(this, newsEntity);
            }
            ClickTracker.trackViewOnClick(v);
        });

        // An early bar from the launch entity, which handleContentDetail later replaces.
        if (newsEntity != null) {
            newsEntity.setSourceType(3);
            commentBar = NewsCommentBar.create(this, bottomCommentBar, newsEntity);
            commentBar.showFontButton();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI so its share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from the comment bar's font button; it relies on mFragment being a
     * NewsDetailFragment.
     */
    @Override
    public void onChangeFontSize() {
        ((NewsDetailFragment) mFragment).changeNewsDetailFontSize();
    }

    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        if (AppPreferences.requireLogin(this)) {
            // Runs only when requireLogin passes. It sends 1 while subscribed and 0 otherwise, so
            // each event flips the current state.
            mPresenter.follow(newsEntity.getSubscribeId(), isSubscribed ? 1 : 0);
        }
    }

    @Subscribe
    public void onCommentSuccessEvent(CommentSuccessEvent event) {
        // Reads the application-wide count that DialogActivity stores just before it posts this
        // event.
        commentBar.updateCommentCount(((EDApp) HBaseApplication.getInstance()).getCommentNumById(newsEntity.getId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bar is released on destroy.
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
        if (newsEntity != null) {
            // Closes the consume_page timed event started in onResume, but only when an entity
            // exists.
            StatisticsManager.getInstance().consumePage("detail", newsEntity.getIdW(), newsEntity.getDocTypeW());

        }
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
        SHARE_MEDIA media;
        String shareType = event.getShareType();
        // Maps the share type names to share targets; any unknown name falls back to QQ.
        switch (shareType) {
            case "WechatTimeLine":
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "QQ":
                media = SHARE_MEDIA.QQ;
                break;
            case "Sina":
                media = SHARE_MEDIA.SINA;
                break;
            case "WechatSession":
                media = SHARE_MEDIA.WEIXIN;
                break;
            default:
                media = SHARE_MEDIA.QQ;
                break;
        }
        ShareUtil.showSingleShare(this, newsEntity, media);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component with a module bound to this view and injects the
        // presenter used as mPresenter.
        DaggerEconomicNewsDetailComponent
                .builder()
                .appComponent(appComponent)
                .economicModule(new NewsDetailModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void showCommentList(JBaseResult<List<CommentData>> commentList) {
        // The list is turned into JSON before the fragment check and dropped if no
        // NewsDetailFragment is attached.
        String json = new Gson().toJson(commentList);
        if (mFragment == null || !(mFragment instanceof NewsDetailFragment)) {
            return;
        }
        ((NewsDetailFragment) mFragment).loadEconomicCommentList(json);
    }

    @Override
    public void showMessage(String message) {
        // The message text is not shown; every message switches the page to the error state.
        emptyViewHelper.showError();
    }
}
