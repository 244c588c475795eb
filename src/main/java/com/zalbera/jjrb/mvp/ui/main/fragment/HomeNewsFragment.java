/*
 * Drives the home news screen: a header with search and user-center shortcuts, a sliding channel
 * tab strip bound to a pager of channel pages, a channel picker whose choices are saved to two
 * private JSON files, and a corner ad that slides partly out of view after a delay. Channel data
 * arrives through showChannelData, which wires the picker, adapter and pager around one shared
 * list, mChannelData, that later edits change in place. Ads arrive through handleAds, which
 * inflates the ad view into the root layout and queues a delayed message on AdHandler that calls
 * hideAd. EventBus events re-run skinning and loading, or rename the location channel. Lifecycle
 * callbacks reschedule or cancel the hide timer and start or record timed statistics events.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.prirovel.base.utils.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.JSonUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.di.component.main.DaggerMainTabFragmentComponent;
import com.zalbera.jjrb.di.module.main.HomeNewsModule;
import com.zalbera.jjrb.event.InitEvent;
import com.zalbera.jjrb.event.LocationEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.main.ChannelPresenter;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.local.fragment.LocalNewsFragment;
import com.zalbera.jjrb.mvp.ui.local.util.LocationUtils;
import com.zalbera.jjrb.mvp.ui.main.adapter.ChannelPagerAdapter;
import com.zalbera.jjrb.mvp.ui.main.widget.TabPickerView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.FileUtils2;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import app.contract2.AdsContract;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页新闻频道页
 */
public class HomeNewsFragment extends BaseMvpFragment<ChannelPresenter> implements AdsContract.AdsView, ViewPager.OnPageChangeListener {

    /**
     * 广告是否置顶
     */
    private boolean adPinned = false;
    /**
     * 广告滑动显示
     */
    private boolean adShown = true;
    /**
     * 广告是否可点击
     */
    private boolean adClickable = true;
    /**
     * 广告的宽/2
     */
    private int adSlideWidth = 0;

    /**
     * The ad views are created in handleAds and stay null until then; hideAd and showAd check
     * adView for null before animating.
     */
    private RelativeLayout adContainer;
    private View adView;
    private ImageView adCloseButton;
    private ImageView adImage;

    private MainActivity mainActivity;

    private SlidingTabLayout slidingTab;
    private TabPickerView tabPicker;
    private TabPickerView.TabPickerManager tabPickerManager;
    private FixedViewPager newsPager;

    /**
     * Shared list behind mChannelAdapter; onPickingFinished clears and refills this same object so
     * the adapter keeps seeing it, and reportChannelSwitch and onPageSelected read channel names
     * from it by pager position.
     */
    private List<ChanelItem> mChannelData;
    private ChannelPagerAdapter mChannelAdapter;
    /**
     * Position of the first channel of type CHANNEL_TYPE_SUBSCRIBE in mChannelData, or -1 before
     * one is found; selectTargetChannel jumps only when it is 0 or more.
     */
    private int targetChannelIndex = -1;

    private ImageView logoImage, arrowDown;
    private ConstraintLayout headLayout;
    private TextView searchText;
    private ImageView searchIcon;
    private RCImageView userAvatar;

    /**
     * 广告自动滑出的延迟
     */
    private final int adDelayMillis = 5 * 1000;

    /**
     * The three colors stay 0 until the skin config supplies non-zero values, and applySkinColors
     * treats 0 as not set.
     */
    @ColorInt
    private int backgroundColor = 0;
    @ColorInt
    private int logoColor = 0;
    @ColorInt
    private int navigationColor = 0;

    /**
     * A new handler is created on each handleAds call; a message with what 0 hides the ad unless
     * the ad is pinned.
     */
    private AdHandler adHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module given this fragment, then injects this
        // fragment's fields.
        DaggerMainTabFragmentComponent.builder()
                .initialize(appComponent)
                .homeNewsModule(new HomeNewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The host is cast to MainActivity; the field is later used to hide the bottom navigation
        // and to report channel switches.
        mainActivity = (MainActivity) context;
        StatusBarUtils.setStatusBarPadding(headLayout, getActivity());

        // Top padding equal to the status bar height keeps the picker's content below the status
        // bar, matching the padding applied to the header just above.
        tabPicker.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Starts the timed consume_page event; onInvisible, and onPause when the stored navigation
        // position is 0, record the timed event named info.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        StatisticsManager.getInstance().recordTimedEvent("info");
    }

    @Override
    protected void findViews() {
        slidingTab = findView(R.id.tab_home_news_sliding);
        tabPicker = findView(R.id.view_tab_picker);
        newsPager = findView(R.id.pager_home_news);
        arrowDown = findView(R.id.iv_arrow_down);
        logoImage = findView(R.id.iv_jjrb_logo);
        headLayout = findView(R.id.view_news_head);
        searchIcon = findView(R.id.iv_search);
        searchText = findView(R.id.tv_search);
        userAvatar = findView(R.id.iv_user_center);

        // All three clicks are routed to onClickView, with this fragment as the listener.
        arrowDown.setOnClickListener(this);
        searchText.setOnClickListener(this);
        userAvatar.setOnClickListener(this);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_down:
                // A non-zero arrow rotation is taken to mean the picker is open, so the tap closes
                // it; otherwise the picker opens at the currently selected tab.
                if (arrowDown.getRotation() != 0) {
                    //上拉阖上
                    tabPicker.close();
                } else {
                    tabPicker.show(slidingTab.getCurrentTab());
                }
                break;
            case R.id.tv_search:
                // Opens the search screen through ARouter, with KEY_SOLICIT_SEARCH set to false.
                ARouter
                        .getInstance()
                        .build("/search/SearchActivity")
                        .withBoolean("KEY_SOLICIT_SEARCH", false)
                        .navigation();
                break;
            case R.id.iv_user_center:
                ARouter.getInstance().build("/user/UserCenterActivity").navigation();
                break;
        }
    }

    /**
     * Returns the picker's channel source. Before anything else, it renames the location channel
     * in memory and in both cache files, so the loaders read the current name. The manager is
     * built only on the first call, so later calls return it unchanged, and its loaders keep
     * reading the data captured on that first call. Each loader prefers the server list when it is
     * non-empty, then the cached JSON file, and returns null when neither exists. For example, an
     * empty getMyChannelList with sub_tab_active.json present yields the file's list.
     */
    public TabPickerView.TabPickerManager obtainTabPickerManager(ChanelItemData data) {
        //先尝试将本地频道数据更新好
        updateLocalChannelName();

        //复用已有的manager
        if (null == tabPickerManager) {
            tabPickerManager = new TabPickerView.TabPickerManager(context) {

                @Override
                public List<ChanelItem> loadActiveChannels() {
                    List<ChanelItem> activeChannels = null == data ? null : data.getMyChannelList();
                    if (null != activeChannels && !activeChannels.isEmpty()) {
                        return activeChannels;
                    }
                    // Fallback cache, written by onPickingFinished and updateLocalChannelName.
                    File file = HBaseApplication.getInstance().getFileStreamPath("sub_tab_active.json");
                    if (file.exists()) {
                        return JSonUtils.getObjectFromJson(file, new TypeReference<List<ChanelItem>>() {
                        });
                    }
                    return null;
                }

                @Override
                public List<ChanelItem> loadMoreChannels() {
                    List<ChanelItem> moreChannels = null == data ? null : data.getMoreChannelList();
                    if (null != moreChannels && !moreChannels.isEmpty()) {
                        return moreChannels;
                    }
                    File file = HBaseApplication.getInstance().getFileStreamPath("sub_tab_un_active.json");
                    if (file.exists()) {
                        return JSonUtils.getObjectFromJson(file, new TypeReference<List<ChanelItem>>() {
                        });
                    }
                    return null;
                }
            };
        }
        return tabPickerManager;
    }

    /**
     * 设置TabPickManager频道数据
     *
     * @param data 频道数据
     */
    @Override
    public void showChannelData(ChanelItemData data) {
        setupChannelTabs(data);
    }

    private void setupChannelTabs(ChanelItemData data) {
        // The manager must be set before getSelectedChannels is read further down.
        tabPicker.setTabPickerManager(obtainTabPickerManager(data));

        //频道设置监听事件
        tabPicker.setOnTabPickingListener(new TabPickerView.TabPickerListener() {
            // Set by any pick, removal or move, so closing the picker without edits skips the file
            // writes and the reload.
            private boolean changed = false;

            @Override
            public void onItemPicked(ChanelItem item) {
                changed = true;
            }

            @Override
            public void onItemRemoved(int index, ChanelItem item) {
                changed = true;
            }

            @Override
            public void onMove(int selectPosition, int mItemPosition) {
                changed = true;
            }

            @Override
            public void onPickingFinished(List<ChanelItem> active, List<ChanelItem> unActive) {
                if (!changed) {
                    return;
                }
                // Each list is written in its own try block, so a failure on the active list still
                // lets the inactive list be saved; each stream is closed quietly whether or not
                // the write succeeded.
                FileOutputStream fos = null;
                try {
                    fos = HBaseApplication.getInstance().openFileOutput("sub_tab_active.json", Context.MODE_PRIVATE);
                    JSonUtils.toJson(fos, active);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtils2.closeQuietly(fos);
                }
                try {
                    fos = HBaseApplication.getInstance().openFileOutput("sub_tab_un_active.json", Context.MODE_PRIVATE);
                    JSonUtils.toJson(fos, unActive);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtils2.closeQuietly(fos);
                }
                changed = false;
                // Refilling the list in place, rather than assigning a new one, keeps
                // mChannelAdapter, which was built on this object, in step with the edit.
                mChannelData.clear();
                mChannelData.addAll(active);

                if (mChannelData != null && !mChannelData.isEmpty()) {
                    // Only the first subscribe channel is recorded; if the new list has none,
                    // targetChannelIndex keeps its earlier value.
                    for (int i = 0; i < mChannelData.size(); i++) {
                        if (mChannelData.get(i).getChannelType() == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {
                            // 记录类型为7的频道位置
                            targetChannelIndex = i;
                            break;
                        }
                    }
                }

                // The adapter is notified before the tab strip, so the strip rebuilds against the
                // adapter's new page count.
                mChannelAdapter.notifyDataSetChanged();
                slidingTab.notifyDataSetChanged();
                // Only ids are sent to the presenter, in tab order; for example, active channels
                // with ids 3, 9 and 1 send [3, 9, 1].
                List<Long> saveChannelList = new ArrayList<>();
                for (ChanelItem channel : mChannelData) {
                    saveChannelList.add(channel.getChannelId());
                }
                presenter.saveChannels(saveChannelList);
            }

            @Override
            public void onTabSelected(int position) {
                // Tapping a tab inside the picker moves the pager to that position.
                newsPager.setCurrentItem(position);
            }
        });

        //处理拉出选台弹窗动画隐藏底部导航
        tabPicker.setOnShowAnimation(animator -> onPickerShowAnimation(animator));
        tabPicker.setOnHideAnimator(animator -> onPickerHideAnimation(animator));

        // A new list and a new adapter are built on each call; when the manager returns no
        // selected channels, the pager gets an empty list.
        mChannelData = new ArrayList<>();
        if (tabPicker.getTabPickerManager().getSelectedChannels() != null) {
            mChannelData.addAll(tabPicker.getTabPickerManager().getSelectedChannels());
        }
        // The same first-subscribe-channel scan as in onPickingFinished, run here on the initial
        // list.
        if (mChannelData != null && !mChannelData.isEmpty()) {
            for (int i = 0; i < mChannelData.size(); i++) {
                if (mChannelData.get(i).getChannelType() == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {
                    // 记录类型为7的频道位置
                    targetChannelIndex = i;
                    break;
                }
            }
        }

        mChannelAdapter = new ChannelPagerAdapter(getChildFragmentManager(), mChannelData);
        newsPager.addOnPageChangeListener(this);
        // The strip builds its tabs from the pager's adapter, so setViewPager comes after
        // setAdapter.
        newsPager.setAdapter(mChannelAdapter);
        slidingTab.setSmoothScrollingEnabled(true);
        slidingTab.setViewPager(newsPager);

        // Opens on the page stored in preferences and reports it directly, because onPageSelected
        // may not fire here, for example when the stored page is 0 and the pager is already on it.
        newsPager.setCurrentItem(AppPreferences.getFirstShowPage(context));

        reportChannelSwitch(newsPager.getCurrentItem());
    }

    /**
     * 切换频道页面
     *
     * @param position item位置
     */
    @Override
    public void onPageSelected(int position) {
        //结束视频播放会话并释放播放器
        TrackingHelper.finishVideoPlaybackSessions();
        // Any running video is stopped before the new channel shows, so playback does not continue
        // from a page that is off screen.
        GSYVideoManager.releaseAllVideos();
        if (mChannelData != null && !mChannelData.isEmpty()) {
            // Column-click statistics are sent for every channel except the one named 头条; equals
            // is called on getName, so the name must not be null here.
            if (!mChannelData.get(position).getName().equals("头条")) {
                //频道切换打点描述
                StatisticsManager.getInstance().clickColumn(String.valueOf(mChannelData.get(position).getChannelId()), mChannelData.get(position).getName());
            }
        }
        // 切换tab计数行为
        reportChannelSwitch(position);
    }

    /**
     * 处理广告
     *
     * @param list 广告列表
     */
    @Override
    public void handleAds(List<NoahNewsEntity> list) {

        //将广告传递给Activity
        if (context != null && context instanceof MainActivity) {
            ((MainActivity) context).handleAds(list);
        }

        // The ad is placed with RelativeLayout rules, so it is attached only when the root view is
        // a RelativeLayout; MainActivity still receives the list either way.
        if (context == null || !(rootView instanceof RelativeLayout)) {
            return;
        }

        // The handler holds this fragment weakly and drives the delayed hide.
        adHandler = new AdHandler(this);

        adContainer = (RelativeLayout) rootView;
        // Inflated with the container, to get its layout params, but not attached, so the addView
        // below attaches it once.
        adView = LayoutInflater.from(context).inflate(R.layout.list_adv_layout, adContainer, false);
        adCloseButton = adView.findViewById(R.id.ivAdvClose);
        adImage = adView.findViewById(R.id.ivAdvImg);

        // If the ad layout lacks either view, the ad is dropped and adView is left null, so hideAd
        // and showAd do nothing.
        if (adCloseButton == null || adImage == null) {
            adView = null;
            return;
        }

        // Picks the first ad with show style 1 and a non-empty corner image, passing over ads with
        // another style or no image. For example, [style 2, style 1 without image, style 1 with
        // image] hides the view twice, then shows the third ad's image and stops.
        int showStyle = 0;
        if (list != null && !list.isEmpty()) {
            boolean adOK = false;
            for (int i = 0; i < list.size(); i++) {
                showStyle = list.get(i).getShowStyleW();
                if (showStyle == 1) {
                    if (TextUtils.isEmpty(list.get(i).getCornerImageW())) {
                        adView.setVisibility(View.GONE);
                    } else {
                        adOK = true;
                        adView.setVisibility(View.VISIBLE);
                        ImageLoader.with(context).load(list.get(i).getCornerImageW()).into(adImage);
                        // Show method 1 pins the ad: AdHandler then never hides it, and onResume
                        // shows it again.
                        adPinned = (list.get(i).getShowMethodW() == 1);
                        final int it = i;
                        // The index is copied into a final local so the lambda can capture it.
                        adImage.setOnClickListener(v -> onAdClicked(list, it, v));
                        break;
                    }
                } else {
                    adOK = false;
                    adView.setVisibility(View.GONE);
                }
            }
            // Covers a list in which every ad was passed over, so the view is left hidden.
            if (!adOK) {
                adView.setVisibility(View.GONE);
            }
        } else {
            adView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Anchored to the bottom of the root layout, 70 dp up from the edge.
        layoutParams.bottomMargin = ActivityUtils.dp2px(context, 70);

        // Detaches the view from any parent before adding it, because addView throws for a child
        // that already has a parent.
        ViewParent vpParent = adView.getParent();
        if (vpParent != null && vpParent instanceof ViewGroup) {
            ((ViewGroup) vpParent).removeView(adView);
        }
        adContainer.addView(adView, layoutParams);
        //广告关闭按钮点击监听
        adCloseButton.setOnClickListener(this::onAdCloseClicked);

        // Slide distance is half of 135 dp in pixels; for example, at density 3.0 this is 405 / 2
        // = 202, since integer division drops the remainder.
        adSlideWidth = ActivityUtils.dp2px(context, 135) / 2;

        // After 5 seconds the handler calls hideAd, unless the ad is pinned.
        adHandler.sendEmptyMessageDelayed(0, adDelayMillis);

        // showAd returns at once while adShown is true, which holds until hideAd runs.
        if (!adPinned) {
            showAd();
        }

    }

    /**
     * 初始化事件
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInitEvent(InitEvent event) {
        // Skin colors are applied on every init event, whether it succeeded or not. Channels are
        // always reloaded, while ads load only on success and when a cached label exists.
        applySkinColors();
        if (null != event && event.isSuccess()) {
            //请求广告接口
            if (!TextUtils.isEmpty(AppPreferences.getCachedLabel())) {
                presenter.loadAdvertisement();
            }

        }
        presenter.loadChannels();
    }

    /**
     * 处理皮肤
     */
    private void applySkinColors() {
        // Skin config values overwrite the stored colors only when they are non-zero, so a 0 keeps
        // the earlier value.
        InitData initData = AppPreferences.getInitData(context);
        if (null != initData && null != initData.getSkinConfigVo()) {
            if (initData.getSkinConfigVo().getBackgroundColor() != 0) {
                backgroundColor = initData.getSkinConfigVo().getBackgroundColor();
            }
            if (initData.getSkinConfigVo().getLogoColor() != 0) {
                logoColor = initData.getSkinConfigVo().getLogoColor();
            }
            if (initData.getSkinConfigVo().getNavigationColor() != 0) {
                navigationColor = initData.getSkinConfigVo().getNavigationColor();
            }
        }
        if (0 != logoColor) {
            logoImage.setColorFilter(logoColor);
        }
        if (0 != navigationColor) {
            arrowDown.setColorFilter(navigationColor);
            slidingTab.setTextUnselectColor(navigationColor);
            slidingTab.setTextSelectColor(navigationColor);
            slidingTab.setIndicatorColor(navigationColor);
        }
        if (0 != backgroundColor) {
            headLayout.setBackgroundColor(backgroundColor);
        }
        // The two-sessions mode is checked first, so it wins over the new-year mode when both are
        // on; either mode repaints over the skin colors applied above.
        if (AppPreferences.isTwoSessions(context)) {
            headLayout.setBackgroundResource(R.drawable.ic_tab_home_head_two_sessions);
            logoImage.setColorFilter(ContextCompat.getColor(context, R.color.white));
            searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
            arrowDown.setColorFilter(ContextCompat.getColor(context, R.color.white));
            slidingTab.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
            slidingTab.setTextUnselectColor(ContextCompat.getColor(context, R.color.percent76translucentWhite));
            slidingTab.setIndicatorColor(ContextCompat.getColor(context, R.color.white));
            searchText.setTextColor(ContextCompat.getColor(context, R.color.percent70translucentWhite));
            searchText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_index_search_white_20_bg));
        } else if (AppPreferences.isNewYear(context)) {
            headLayout.setBackgroundResource(R.mipmap.background_newyear_tab_news_head);
            logoImage.setColorFilter(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
            searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
            arrowDown.setColorFilter(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
            slidingTab.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
            slidingTab.setTextUnselectColor(ContextCompat.getColor(context, R.color.new_year_unselected_head_tab));
            slidingTab.setIndicatorColor(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
            searchText.setTextColor(ContextCompat.getColor(context, R.color.percent70translucentWhite));
            searchText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_index_search_white_20_bg));
        }
    }

    private void reportChannelSwitch(int pageIndex) {
        // Returns early when called before initViews set mainActivity, before channels have
        // loaded, or with -1 from onResume; for example, index 5 with 3 channels reports nothing.
        if (null == mainActivity || pageIndex < 0 || null == mChannelData || pageIndex >= mChannelData.size()) {
            return;
        }
        mainActivity.switchNewsChannelTracking(mChannelData.get(pageIndex).getName());
    }

    /**
     * 检查应用频道是否存在定位频道，如果有则更新为定位情况
     *
     * @return true为有缓存存在需要更新UI
     */
    private boolean updateLocalChannelName() {
        // The current location's abbreviation becomes the name of the location channel.
        String abbr = LocationUtils.obtainLocation(context).getAbbreviation();

        boolean hasUpdated = false;

        //先最快的尝试更新内存
        if (mChannelData != null && !mChannelData.isEmpty()) {
            // Only the first CHANNEL_TYPE_LOCAL channel in each source is renamed.
            for (ChanelItem channel : mChannelData) {
                if (channel.getChannelType() == ChanelItem.CHANNEL_TYPE_LOCAL) {
                    channel.setName(abbr);
                    hasUpdated = true;
                    break;
                }
            }
        }
        //缓存中的频道一并更新
        File file = HBaseApplication.getInstance().getFileStreamPath("sub_tab_active.json");
        // A cache file is rewritten only when it holds a local channel; a write failure is printed
        // and hasUpdated is still set.
        if (file.exists()) {
            List<ChanelItem> channels = JSonUtils.getObjectFromJson(file, new TypeReference<List<ChanelItem>>() {
            });
            if (channels != null && !channels.isEmpty()) {
                for (ChanelItem channel : channels) {
                    if (channel.getChannelType() == ChanelItem.CHANNEL_TYPE_LOCAL) {
                        channel.setName(abbr);
                        //更新后保存
                        FileOutputStream fos = null;
                        try {
                            fos = HBaseApplication.getInstance().openFileOutput("sub_tab_active.json", Context.MODE_PRIVATE);
                            JSonUtils.toJson(fos, channels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            FileUtils2.closeQuietly(fos);
                        }
                        hasUpdated = true;
                        break;
                    }
                }
            }
        }
        file = HBaseApplication.getInstance().getFileStreamPath("sub_tab_un_active.json");
        if (file.exists()) {
            List<ChanelItem> channels = JSonUtils.getObjectFromJson(file, new TypeReference<List<ChanelItem>>() {
            });
            if (channels != null && !channels.isEmpty()) {
                for (ChanelItem channel : channels) {
                    if (channel.getChannelType() == ChanelItem.CHANNEL_TYPE_LOCAL) {
                        channel.setName(abbr);
                        //更新后保存
                        FileOutputStream fos = null;
                        try {
                            fos = HBaseApplication.getInstance().openFileOutput("sub_tab_un_active.json", Context.MODE_PRIVATE);
                            JSonUtils.toJson(fos, channels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            FileUtils2.closeQuietly(fos);
                        }
                        hasUpdated = true;
                        break;
                    }
                }
            }
        }
        // True if any of the three sources (memory, the active file, the inactive file) held a
        // local channel; for example, memory without one but the active file with one still
        // returns true.
        return hasUpdated;
    }


    @Override
    public void onPageScrolled(int position, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * 响应定位更改事件频道名修改
     * 且仅针对地区频道做修改。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (event == null) {
            return;
        }
        // The tab strip and picker refresh only when a location change actually renamed a channel;
        // the null checks cover events that arrive before findViews.
        if (event.isChange()) {
            if (updateLocalChannelName()) {
                if (null != slidingTab) {
                    slidingTab.notifyDataSetChanged();
                }
                if (null != tabPicker) {
                    tabPicker.refresh();
                }
            }
        }
    }

    //处理拉出选台弹窗动画隐藏底部导航
    private void onPickerShowAnimation(ViewPropertyAnimator animator) {
        // Hides MainActivity's bottom navigation while the picker slides in; onPickerHideAnimation
        // shows it again.
        mainActivity.showOrHideNav(false);
    }

    private void onPickerHideAnimation(ViewPropertyAnimator animator) {
        mainActivity.showOrHideNav(true);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open picker; the base handling runs only when close returns false.
        return (null != tabPicker && tabPicker.close()) || super.onBackPressed();
    }

    /**
     * Slides the ad out and blocks clicks at once; the method returns early when the ad is already
     * hidden or no ad view exists.
     */
    private void hideAd() {
        if (!adShown || null == adView) {
            return;
        }
        adShown = false;
        adClickable = false;
        try {
            Animation a = new AdSlideAnimation(true);
            a.setRepeatCount(0);
            a.setDuration(500);
            a.setFillAfter(true);
            adView.setAnimation(a);
            adView.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the finished animation leaves the view at the right margin set by
                    // the last applyTransformation frame.
                    adView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the ad back in; clicks are allowed again only when the 500 ms animation ends, so a
     * tap during the slide does not navigate.
     */
    private void showAd() {
        if (adShown || null == adView) {
            return;
        }
        adShown = true;
        try {
            Animation a = new AdSlideAnimation(false);
            a.setRepeatCount(0);
            a.setDuration(500);
            a.setFillAfter(true);
            adView.setAnimation(a);
            adView.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    adClickable = true;
                    adView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the ad by changing its right margin on each frame. Sliding out takes the margin from 0
     * to -adSlideWidth, and sliding in takes it from -adSlideWidth back to 0.
     */
    private class AdSlideAnimation extends TranslateAnimation {

        boolean slidingOut = false;

        public AdSlideAnimation(boolean slideOut) {
            // Both constructors use the fragment's context, whatever context is passed in.
            this(HomeNewsFragment.this.context, null);
            slidingOut = slideOut;
        }

        public AdSlideAnimation(Context context, AttributeSet attrs) {
            super(HomeNewsFragment.this.context, attrs);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (slidingOut) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) adView.getLayoutParams();
                // For example, with adSlideWidth 202 at interpolated time 0.5 the margin is (int)
                // -101.0 = -101; the cast truncates toward zero.
                layoutParams.rightMargin = (int) (-adSlideWidth * interpolatedTime);
                adView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) adView.getLayoutParams();
                layoutParams.rightMargin = (int) (-adSlideWidth * (1f - interpolatedTime));
                adView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Logged-in users get a 1 dp stroke and their head image, with the default icon as
     * placeholder; if no user is stored, nothing changes. Logged-out users get the default icon,
     * tinted white or the new-year color in those modes and untinted otherwise.
     */
    private void updateUserAvatar() {
        if (AppPreferences.isLoggedIn(context)) {
            User user = AppPreferences.getCurrentUser(context);
            if (null != user) {
                userAvatar.setColorFilter(null);
                userAvatar.setStrokeWidth(SizeUtils.dp2px(1.0f));
                ImageLoader.with(context).load(user.getHeadimage()).setCircleCrop(true).placeholder(R.drawable.ic_user).into(userAvatar);
            }
        } else {
            userAvatar.setStrokeWidth(0);
            ImageLoader.with(context).load(R.drawable.ic_user).setCircleCrop(true).into(userAvatar);

            if (AppPreferences.isTwoSessions(context)) {
                userAvatar.setColorFilter(ContextCompat.getColor(context, R.color.white));
            } else if (AppPreferences.isNewYear(context)) {
                userAvatar.setColorFilter(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
            } else {
                userAvatar.setColorFilter(null);
            }
        }
    }

    /**
     * Public entry point that jumps to the first subscribe channel; it does nothing while none has
     * been recorded.
     */
    public void selectTargetChannel() {
        if (targetChannelIndex >= 0) {
            newsPager.setCurrentItem(targetChannelIndex);
        }
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // On becoming visible again, the current channel is reported, the avatar is refreshed, and
        // the hide timer is rescheduled while the ad is shown.
        reportChannelSwitch(newsPager.getCurrentItem());
        updateUserAvatar();
        if (adShown && null != adHandler) {
            adHandler.sendEmptyMessageDelayed(0, adDelayMillis);
        }
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null pager passes -1, which reportChannelSwitch ignores.
        reportChannelSwitch(newsPager == null ? -1 : newsPager.getCurrentItem());
        updateUserAvatar();
        if (adShown && null != adHandler) {
            adHandler.sendEmptyMessageDelayed(0, adDelayMillis);
        }
        // Pinned ads are shown again on resume; showAd does nothing if the ad is already shown.
        if (adPinned) {
            showAd();
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Only the first LocalNewsFragment child is asked to check the location.
        for (Fragment fragment : fragments) {
            if (fragment instanceof LocalNewsFragment) {
                ((LocalNewsFragment) fragment).checkLocation();
                break;
            }
        }

        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the info event only when the stored navigation position is 0.
        if (AppPreferences.getNavigationPosition(context) == 0) {
            StatisticsManager.getInstance().recordTimedEvent("info");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adHandler != null) {
            // Stopping cancels the pending hide; onResume queues it again while the ad is shown.
            adHandler.removeMessages(0);
        }
    }

    @Override
    public void onDestroyView() {
        if (adHandler != null) {
            // Passing null removes every callback and message, so no hide runs after the view is
            // gone.
            adHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Holds the fragment through a WeakReference so a queued delayed message does not keep it
     * reachable; a message that arrives after the fragment is collected is ignored.
     */
    private static class AdHandler extends Handler {
        WeakReference<HomeNewsFragment> fragmentRef;

        public AdHandler(HomeNewsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null) {
                if (!fragmentRef.get().adPinned) {
                    fragmentRef.get().hideAd();
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Loading waits for a cached label; without one, nothing loads here, and handleInitEvent
        // is the path that loads channels.
        if (!TextUtils.isEmpty(AppPreferences.getCachedLabel())) {

            applySkinColors();

            //请求广告接口
            presenter.loadAdvertisement();
            //请求频道
            presenter.loadChannels();
        }
        StatisticsHelper.jjrbHomeShow(context);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Navigates only while the ad is clickable and its jump type is not 4. In every case the hide
     * timer restarts: the pending hide is removed, the ad slides back in if it was hidden, and a
     * new hide is queued 5 seconds out. So tapping a slid-out ad brings it back without
     * navigating.
     */
    @QtDataInstrumented
    private void onAdClicked(List list, int it, View v) {
        if (adClickable) {
            NoahNewsEntity adInfo = (NoahNewsEntity) list.get(it);
            //跳转类型为4时不跳转
            if (adInfo.getJumpTypeW() != 4) {
                NewsSkipUtils.skipNews(context, adInfo);
            }
        }
        adHandler.removeMessages(0);
        showAd();
        adHandler.sendEmptyMessageDelayed(0, adDelayMillis);
        ClickTracker.trackViewOnClick(v);
    }

    @QtDataInstrumented
    private void onAdCloseClicked(View v) {
        // Cancels the pending hide before removing the view; adView keeps its reference and is set
        // to GONE.
        adHandler.removeMessages(0);
        adContainer.removeView(adView);
        adContainer.requestLayout();
        adView.setVisibility(View.GONE);
        //点击埋点
        ClickTracker.trackViewOnClick(v);
    }
}
