/*
 * A local news list that shows a location header above a news feed and keeps the shown city in
 * step with the device location. lazyLoad puts the stored location into the header, runs
 * checkLocation, then schedules loadNewsData 100 ms later through the presenter. checkLocation
 * uses the isLocating and hasLocated flags as a guard, and its outcome comes back either from a
 * dialog callback or from a LocationEvent delivered on the main thread. List impressions and
 * clicks go to StatisticsManager, which splits ads from news by entry type and tags news with the
 * channel id.
 */
package com.zalbera.jjrb.mvp.ui.local.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.LocationEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.zalbera.jjrb.mvp.ui.local.util.LocationUtils;
import com.zalbera.jjrb.mvp.ui.local.widget.LocalNewsHeaderView;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Description: 本地新闻列表, 顶部有个头部定位
 */
public class LocalNewsFragment extends NoahNewsListFragment {

    /**
     * Bundle key that newInstance writes and readArguments reads, so both must keep using this
     * same constant.
     */
    public static final String TAB_ITEMS_KEY = "KEY_TAB_ITEMS";

    /**
     * Set in readArguments; its channel id is used as the play tag and as the channel value in
     * every news statistics call, so it must be non-null before those run.
     */
    private ChanelItem channelItem;

    /**
     * Created in initViews and attached to the adapter in initData, so initViews must run first or
     * addHeaderView gets null; lazyLoad and onLocationEvent push new location data into it.
     */
    private LocalNewsHeaderView headerView;
    /**
     * The area shown in the header; checkLocation dereferences it when comparing area names, which
     * is why lazyLoad assigns it before calling checkLocation.
     */
    private LocationEntity location;

    // 判断当前显示的城市和定位到的城市不同时, 提示更换
    private CommonDialog locationChangeDialog;

    // 打开定位权限对话框
    private CommonDialog openLocationDialog;

    // 打开系统定位开关对话框
    private CommonDialog systemLocationDialog;

    /**
     * isLocating marks a check in progress; hasLocated becomes true after a LocationEvent or a
     * cancelled change dialog; either one makes checkLocation return at once.
     */
    private boolean isLocating, hasLocated;

    /**
     * Bound in initData to the error image of the empty view, so tapping it re-runs a full refresh
     * before the click is tracked.
     */
    @QtDataInstrumented
    private void onEmptyViewClick(View v) {
        onRefresh(refreshLayout);
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * With no cached area label, the channel's index list is loaded with an empty last argument;
     * otherwise the normal paged feed is loaded; nothing happens while presenter is null.
     */
    private void loadNewsData() {
        if (presenter != null) {
            String areaCode = AppPreferences.getCachedLabel();
            if (TextUtils.isEmpty(areaCode)) {
                presenter.loadIndexList(channelItem.getChannelId(), channelItem.getChannelType(), pageIndex, "");
            } else {
                presenter.loadPageNews(pageIndex);
            }
        }
    }

    /**
     * The channel item travels in the arguments under TAB_ITEMS_KEY. readArguments restores it,
     * and every statistics call and getPlayTag depend on it being non-null.
     */
    public static LocalNewsFragment newInstance(ChanelItem chanelItem) {
        LocalNewsFragment locationNewsFragment = new LocalNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAB_ITEMS_KEY, chanelItem);
        locationNewsFragment.setArguments(bundle);
        return locationNewsFragment;
    }

    /**
     * Returns without prompting when fm is null or its state is already saved. Only a grant leads anywhere, by
     * re-running checkLocation. A denial or an error does nothing.
     */
    private void requestLocationPermission() {
        FragmentManager fm = getChildFragmentManager();
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(requireActivity());
        // RxPermissions emits one combined value for both permissions, true only when every
        // requested permission is granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // isLocating was cleared before this request, so the guard lets
                        // checkLocation run again, and with permission held it now takes the
                        // cached-location or fresh-fix path.
                        if (granted) {
                            checkLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Built lazily on first use and reused afterwards; confirm opens the app's settings page and
     * cancel only closes the dialog.
     */
    private void showOpenLocationDialog() {
        if (openLocationDialog == null) {
            openLocationDialog = new CommonDialog.CommonDialogBuilder(requireActivity())
                    .setTitle(R.string.warm_tips)
                    .setTitleTxtSize(18)
                    .setContent(R.string.open_location)
                    .setContentTextSize(14)
                    .setContentPadding(0, (int) DensityUtils.dp2px(context, 10f), 0, (int) DensityUtils.dp2px(context, 20f))
                    .setConfirmText(R.string.confirm)
                    .setCancelText(R.string.cancel)
                    .setCancelable(false)
                    .setDialogListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onInput(String content) {
                        }

                        @Override
                        public void onConfirm() {
                            LocationUtils.openAppSettings(context);
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .build();
        }
        openLocationDialog.show();
    }

    /**
     * Cached the same way as the permission dialog; checkLocation shows it when location services
     * are off, and confirm opens the system location settings.
     */
    private void showSystemLocationDialog() {
        if (systemLocationDialog == null) {
            systemLocationDialog = new CommonDialog.CommonDialogBuilder(requireActivity())
                    .setTitle(R.string.warm_tips)
                    .setTitleTxtSize(18)
                    .setContent(R.string.open_system_location)
                    .setContentTextSize(14)
                    .setContentPadding((int) DensityUtils.dp2px(context, 10f), (int) DensityUtils.dp2px(context, 10f),
                            (int) DensityUtils.dp2px(context, 10f), (int) DensityUtils.dp2px(context, 20f))
                    .setConfirmText(R.string.confirm)
                    .setCancelText(R.string.cancel)
                    .setCancelable(false)
                    .setDialogListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onInput(String content) {
                        }

                        @Override
                        public void onConfirm() {
                            LocationUtils.openLocationSettings(context);
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .build();
        }
        systemLocationDialog.show();
    }

    /**
     * Joins entity ids into comma-separated strings, ads apart from news; for ids 11 news, 12 ad,
     * 13 news it reports showNews("11,13", channelId) and showAds("12", from); a null or empty
     * list reports nothing.
     */
    private void reportNewsStatistics(List<NoahNewsEntity> dataList, String from) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        StringBuilder adIdBuilder = new StringBuilder();
        StringBuilder idBuilder = new StringBuilder();

        for (NoahNewsEntity entity : dataList) {
            // 类型 3 为广告
            if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                // A comma is added only once the builder already holds an id, so the string never
                // starts or ends with a separator.
                if (adIdBuilder.length() > 0) {
                    adIdBuilder.append(',');
                }
                adIdBuilder.append(entity.getIdW());
            } else {
                if (idBuilder.length() > 0) {
                    idBuilder.append(',');
                }
                idBuilder.append(entity.getIdW());
            }
        }

        if (idBuilder.length() > 0) {
            StatisticsManager.getInstance().showNews(idBuilder.toString(), String.valueOf(channelItem.getChannelId()));
        }

        if (adIdBuilder.length() > 0) {
            StatisticsManager.getInstance().showAds(adIdBuilder.toString(), from);
        }
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // Restarts the timed "consume_page" event each time the page becomes visible again.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The adapter is cast to both provider interfaces, so whatever createAdapter returns must
        // implement SizeProvider and MarginProvider or a ClassCastException is thrown here.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .setDrawable(R.drawable.noah_ui_list_divide_view)
                .setMarginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        RecommendRefreshAdapter adapter = new RecommendRefreshAdapter(context);
        // Hands the app-wide read-state list to the adapter and registers this fragment as its
        // button, video-status and click listener.
        adapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.setButtonClickListener(this);
        adapter.setVideoPlayerStatusListener(this);
        adapter.setClickListener(this);
        return adapter;
    }

    @Override
    public void showTopNews(List<NoahNewsEntity> topList) {
        // After loadNewsPage, the inherited newsIds, extraIds and adIds are checked;
        // reportNewsStatistics runs only when newsIds is non-empty, extra ids are sent with source
        // "list" and ad ids with "scroll".
        loadNewsPage(topList, null);
        if (newsIds.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIds, 0);
            reportNewsStatistics(topList, "list");
        }
        if (extraIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIds.toString(), "list");
        }
        if (adIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIds.toString(), "scroll");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // If the bundle lacks the key, channelItem stays null and later channel-id calls throw.
        channelItem = (ChanelItem) bundle.getSerializable(TAB_ITEMS_KEY);
    }

    @Override
    public String getPlayTag() {
        return String.valueOf(channelItem.getChannelId());
    }

    @Override
    protected String getTrackTabName() {
        return "首页";
    }

    @Override
    protected String getTrackPageName() {
        return "home_pg";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The loading state stays up until hideLoading hides the empty-view helper.
        emptyViewHelper.showLoading();

        headerView = new LocalNewsHeaderView(context);
        // A drag rate of 0.5 moves the refresh header half as far as the finger.
        refreshLayout.setDragRate(0.5f);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        emptyViewHelper.hide();
    }

    /**
     * Intentionally empty: data reaches this list through the presenter callbacks, not through
     * setData.
     */
    @Override
    public void setData(Object data) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Header height is 60 with no pull-down image configured and 132 with one; when no init
        // data is cached the height is left as it was.
        InitData initData = AppPreferences.getInitData(context);
        if (initData != null) {
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg())) {
                refreshLayout.setHeaderHeight(60f);
            } else {
                refreshLayout.setHeaderHeight(132f);
            }
        }
        // setHeaderWithEmptyEnable keeps the location header visible when the list is empty and
        // the inflated empty view is shown below it.
        adapter.addHeaderView(headerView);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_my_subscribe_no_data, null, false);
        inflate.findViewById(R.id.img_error_layout).setOnClickListener(LocalNewsFragment.this::onEmptyViewClick);
        adapter.setEmptyView(inflate);
        adapter.setHeaderWithEmptyEnable(true);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        location = LocationUtils.obtainLocation(context);
        headerView.setLocationData(location);
        // Location dialogs or a permission prompt may appear here, before the delayed list load
        // starts.
        checkLocation();
        // 延迟加载列表数据
        postDelayedIfReady(LocalNewsFragment.this::loadNewsData, 100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The node is read before the base handling runs; its entry type decides between an ad
        // click with source "list" and a news click tagged with the channel id.
        NoahNewsNode node = (NoahNewsNode) adapter.getItem(position);
        super.onItemClick(adapter, view, position);
        INoahNewsEntity entity = node.getNoahNewEntity();
        // 统计
        if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(node.getId(), "list");
        } else {
            StatisticsManager.getInstance().clickNews(node.getId(), String.valueOf(channelItem.getChannelId()));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Requests with pageIndex as it stands after the base class has handled the load-more.
        presenter.loadPageNews(pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Same flow as load-more: the base refresh runs first, then the feed page for the current
        // pageIndex is requested.
        presenter.loadPageNews(pageIndex);
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity innerItem) {
        super.onInnerItemClick(innerItem);
        // Inner items are always reported as news clicks, without checking for the ad entry type.
        StatisticsManager.getInstance().clickNews(innerItem.getIdW(), String.valueOf(channelItem.getChannelId()));
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity data) {
        super.onClickCarouselItemClick(data);
        // Carousel ads are reported with source "scroll" and other carousel entries as banner news
        // for this channel.
        if (data.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(data.getIdW(), "scroll");
        } else {
            StatisticsManager.getInstance().clickBannerNews(data.getIdW(), String.valueOf(channelItem.getChannelId()));
        }
    }

    /**
     * With a cached map location and permission held, it only compares area names and may show the
     * change dialog. Otherwise it prompts for the system switch, requests permission, or starts a
     * fresh fix, checking in that order.
     */
    public void checkLocation() {
        if (isLocating || hasLocated) {
            return;
        }

        // Set before any branch so that a second call while a dialog, permission request or fix is
        // pending returns early.
        isLocating = true;

        LocationEntity mapLocation = AppPreferences.getMapLocation(context);

        // 如果缓存中有定位信息, 并且有定位权限
        if (mapLocation != null && LocationUtils.hasLocationPermission(context)) {
            String targetName = mapLocation.getAreaName();
            // 如果地区有变化, 提示
            if (!TextUtils.isEmpty(targetName) && !TextUtils.equals(targetName, location.getAreaName())) {
                // Built once, so its content keeps the city name from the first build even if a
                // later call finds another name.
                if (locationChangeDialog == null) {
                    locationChangeDialog = new CommonDialog.CommonDialogBuilder(requireActivity())
                            .setTitle(R.string.location_change)
                            .setTitleTxtSize(18)
                            .setContent(context.getString(R.string.current_city, targetName))
                            .setContentTextSize(14)
                            .setContentPadding(0, (int) DensityUtils.dp2px(context, 10f), 0, (int) DensityUtils.dp2px(context, 20f))
                            .setConfirmText(R.string.sure)
                            .setCancelText(R.string.cancel)
                            .setCancelable(false)
                            .setDialogListener(new CommonDialog.DialogListener() {
                                @Override
                                public void onInput(String content) {
                                }

                                @Override
                                public void onConfirm() {
                                    // 设置地区为空, 然后通知数据更新
                                    AppPreferences.saveManualLocation(context, null);
                                    // Clearing the manual location and posting a change event lets
                                    // onLocationEvent reload the location, refetch the feed and
                                    // set the flags; confirm itself leaves them unchanged.
                                    EventBus.getDefault().post(new LocationEvent(true));
                                }

                                @Override
                                public void onCancel() {// 取消
                                    // Cancelling stops any further check for the life of this
                                    // fragment instance.
                                    hasLocated = true;
                                    isLocating = false;
                                }
                            })
                            .build();
                }
                locationChangeDialog.show();
            }
        } else {
            if (!LocationUtils.isLocationServiceEnabled(context)) {// 系统定位关闭需要打开系统开关
                // Clearing the flag lets a later checkLocation prompt again once the user returns
                // from settings.
                isLocating = false;
                showSystemLocationDialog();
            } else if (!LocationUtils.hasLocationPermission(context)) {// 如果没有打定位权限
                isLocating = false;
                requestLocationPermission();
            } else {// 有权限, 刷新定位
                // isLocating stays true here; only the LocationEvent that follows the fix clears
                // it.
                LocationUtils.requestLocation(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // A null event is ignored and leaves both flags as they were.
        if (event == null) {
            return;
        }
        // Only a change event reloads the stored location into the header and refetches the feed;
        // any event marks the check as finished.
        if (event.isChange()) {
            location = LocationUtils.obtainLocation(context);
            headerView.setLocationData(location);
            presenter.loadPageNews(pageIndex);
        }
        hasLocated = true;
        isLocating = false;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Dismisses the change and permission dialogs if they were built, then records an "info"
        // event carrying this channel's id.
        if (locationChangeDialog != null) {
            locationChangeDialog.dismiss();
        }
        if (openLocationDialog != null) {
            openLocationDialog.dismiss();
        }

        StatisticsManager.getInstance().recordEventWithValue("info", String.valueOf(channelItem.getChannelId()));
    }
}
