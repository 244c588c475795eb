/*
 * Shows the local news channel as a pull-to-refresh list with a location header, fed by a
 * presenter, and prompts the user to keep the chosen city in step with the device location. When
 * loading finishes it reads the selected location into the header and runs checkSelectCity. About
 * 100 ms later it requests either the local channel or local news, depending on whether a local
 * area code is stored. checkSelectCity, the permission request and onLocationEvent share the
 * isCheckingCity and isCityChecked flags, which stop the city prompt from repeating once it is
 * answered. Loaded lists are reported as news and ad exposures, and clicks are logged by type with
 * the channel id.
 */
package com.zalbera.jjrb.mvp.ui.local.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.LocationEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.zalbera.jjrb.mvp.ui.local.util.LocationUtils;
import com.zalbera.jjrb.mvp.ui.local.widget.LocalNewsHeaderView;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.listener.INoahNewsEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import refresh.PullRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalNewsListFragment extends BaseSubFragment {

    /**
     * Bundle key under which newInstance stores the channel item for handleArguments to read back.
     */
    public static final String KEY_TAB_ITEMS = "KEY_TAB_ITEMS";
    /**
     * Read without null checks for statistics ids and the player tag, so the fragment must be
     * created through newInstance.
     */
    private ChanelItem channelItem;

    private LocalNewsHeaderView headerView;
    private LocationEntity locationEntity;
    /**
     * Set once the user cancels the city prompt or any LocationEvent arrives; after that
     * checkSelectCity returns at once.
     */
    private boolean isCityChecked;
    /**
     * True while a city check is under way, so overlapping calls return early.
     */
    private boolean isCheckingCity;

    /**
     * The three dialogs are built lazily on first use and then reused.
     */
    private CommonDialog openLocationDialog;
    private CommonDialog selectCityDialog;
    private CommonDialog openSystemLocationDialog;

    public static LocalNewsListFragment newInstance(ChanelItem chanelItem) {
        LocalNewsListFragment fragment = new LocalNewsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TAB_ITEMS, chanelItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        channelItem = (ChanelItem) bundle.getSerializable(KEY_TAB_ITEMS);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The loading state stays until hideLoading dismisses the empty layout.
        emptyLayout.showLoading();
        headerView = new LocalNewsHeaderView(context);
        refreshLayout.setDragRate(0.5f);
    }

    @Override
    protected void onLoadFinished() {
        super.onLoadFinished();
        // locationEntity must be set here before checkSelectCity, which compares against its area
        // name.
        locationEntity = LocationUtils.getSelectLocation(context);
        headerView.setLocationData(locationEntity);
        checkSelectCity();
        // Posted to the current thread's looper, so the news request runs about 100 ms after the
        // city check starts.
        new Handler().postDelayed(() -> requestNews(), 100);
    }


    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (selectCityDialog != null) {
            selectCityDialog.dismiss();
        }
        if (openLocationDialog != null) {
            openLocationDialog.dismiss();
        }
        // Records an "info" event tagged with this channel's id each time the fragment becomes
        // invisible.
        StatisticsManager.getInstance().recordEventWithValue("info", String.valueOf(channelItem.getChannelId()));
    }

    @Override
    protected void trackConsumePage() {
        super.trackConsumePage();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * Offers to switch to the located city when it differs from the selected one,
     * otherwise makes sure location is enabled and permitted.
     */
    public void checkSelectCity() {
        // Relies on onLoadFinished having set locationEntity, because the comparison below reads
        // it.
        if (isCheckingCity || isCityChecked) {
            return;
        }
        isCheckingCity = true;
        LocationEntity selectLocationEntity = UserManager.getLocatedCity(context);
        // Without a located city or without permission, the code either asks to turn on system
        // location, asks for permission, or starts locating, in that order of priority.
        if (selectLocationEntity == null || !LocationUtils.hasLocationPermission(context)) {
            if (!LocationUtils.isLocationServiceEnabled(context)) {
                // The flag is cleared so that a later call can check again after the user changes
                // the setting.
                isCheckingCity = false;
                showOpenSystemLocationDialog();
            } else if (!LocationUtils.hasLocationPermission(context)) {
                // The flag is cleared before requesting, so the checkSelectCity rerun from onNext
                // is not blocked by it.
                isCheckingCity = false;
                requestLocationPermission();
            } else {
                // isCheckingCity stays true here until onLocationEvent clears it.
                LocationUtils.startLocation(false);
            }
            return;
        }
        String cityName = selectLocationEntity.getAreaName();
        // No prompt appears when the located city has no name or matches the selected one, and
        // isCheckingCity stays true, so later calls return early. For example, selected "A" and
        // located "B" show the dialog.
        if (TextUtils.isEmpty(cityName) || TextUtils.equals(locationEntity.getAreaName(), cityName)) {
            return;
        }
        // Built once and reused, so its content keeps the city name from the first build.
        if (selectCityDialog == null) {
            selectCityDialog = new CommonDialog.Builder(requireActivity())
                    .setTitleRes(R.string.location_change)
                    .setTitleTxtSize(18)
                    .setContent(context.getString(R.string.current_city, cityName))
                    .setContentTextSize(14)
                    .setContentPadding(0, (int) DensityUtils.dpToPx(context, 10f), 0, (int) DensityUtils.dpToPx(context, 20f))
                    .setConfirmRes(R.string.sure)
                    .setCancelRes(R.string.cancel)
                    .setCancelable(false)
                    .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Clearing the stored selection and posting a change event makes
                            // onLocationEvent re-read the selection, refresh the header and reload
                            // news.
                            UserManager.setSelectLocation(context, null);
                            EventBus.getDefault().post(new LocationEvent(true));
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling ends checking for this fragment, so the prompt is not
                            // shown again.
                            isCityChecked = true;
                            isCheckingCity = false;
                        }

                        @Override
                        public void onInputConfirm(String s) {

                        }
                    }).build();
        }
        selectCityDialog.show();
    }

    private void requestLocationPermission() {
        FragmentManager fm = getChildFragmentManager();
        // Skipped once the fragment state is saved, leaving the check to a later call.
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        // RxPermissions emits a single Boolean for the two permissions, true only when both are
        // granted.
        new RxPermissions(requireActivity())
                .request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A denial does nothing further, and because the flags were already
                        // cleared, the next checkSelectCity call asks again.
                        if (aBoolean) {
                            checkSelectCity();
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
     * Confirm opens the app's settings page through LocationUtils; cancel has no action.
     */
    private void showOpenLocationDialog() {
        if (openLocationDialog == null) {
            openLocationDialog = new CommonDialog.Builder(requireActivity())
                    .setTitleRes(R.string.warm_tips)
                    .setTitleTxtSize(18)
                    .setMessageRes(R.string.open_location)
                    .setContentTextSize(14)
                    .setContentPadding(0, (int) DensityUtils.dpToPx(context, 10f), 0, (int) DensityUtils.dpToPx(context, 20f))
                    .setConfirmRes(R.string.confirm)
                    .setCancelRes(R.string.cancel)
                    .setCancelable(false)
                    .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            LocationUtils.openAppSettings(context);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onInputConfirm(String s) {

                        }
                    }).build();
        }
        openLocationDialog.show();
    }

    /**
     * Shown by checkSelectCity when the system location service is off; confirm opens the location
     * settings.
     */
    private void showOpenSystemLocationDialog() {
        if (openSystemLocationDialog == null) {
            openSystemLocationDialog = new CommonDialog.Builder(requireActivity())
                    .setTitleRes(R.string.warm_tips)
                    .setTitleTxtSize(18)
                    .setMessageRes(R.string.open_system_location)
                    .setContentTextSize(14)
                    .setContentPadding((int) DensityUtils.dpToPx(context, 10f), (int) DensityUtils.dpToPx(context, 10f), (int) DensityUtils.dpToPx(context, 10f), (int) DensityUtils.dpToPx(context, 20f))
                    .setConfirmRes(R.string.confirm)
                    .setCancelRes(R.string.cancel)
                    .setCancelable(false)
                    .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            LocationUtils.openLocationSettings(context);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onInputConfirm(String s) {

                        }
                    }).build();
        }
        openSystemLocationDialog.show();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The adapter must implement SizeProvider and MarginProvider, because it decides
        // each divider's size and margin. A divider is drawn after the last item too.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter)
                .showLastDivider()
                .build();
    }

    @Override
    public String getGsyPlayTag() {
        // The channel id string serves as the video player tag for this list.
        return String.valueOf(channelItem.getChannelId());
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(context);
        // The read-state list is taken from the application object so read marks are shared across
        // lists, and this fragment receives carousel, inner-item and media callbacks.
        adapter.setReadStateList(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.setOnCarouselClickListener(this);
        adapter.setOnInnerItemClickListener(this);
        adapter.setOnMediaActionListener(this);
        return adapter;
    }


    @Override
    public void handleLocalNewsList(List<NoahNewsEntity> list) {
        // The id builders checked below are inherited fields, and each report runs only when its
        // builder is non-empty after loadNewsList.
        loadNewsList(list, null);
        if (newsIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIdsBuilder, 0);
            // Exposure is reported with the "list" type, splitting news and ads.
            reportNewsExposure(list, "list");
        }
        if (extraIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIdsBuilder.toString(), "list");
        }
        if (adIdsBuilder.length() > 0) {
            // Ad ids from this builder are reported under "scroll", the same tag the carousel
            // click handler uses for ads.
            StatisticsHelper.jjrbAdsView(context, adIdsBuilder.toString(), "scroll");
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        emptyLayout.dismiss();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        InitData initData = UserManager.getInitData(context);
        if (initData != null) {
            // Assumes a skin config is present whenever init data exists; a configured drag-down
            // image gets a taller header, 132 instead of 60.
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg())) {
                refreshLayout.setHeaderHeight(60f);
            } else {
                refreshLayout.setHeaderHeight(132f);
            }
        }

        // The header is added before the empty view, and setHeaderWithEmptyEnable keeps it visible
        // while the list is empty.
        adapter.addHeaderView(headerView);


        View notDataView = LayoutInflater.from(context).inflate(R.layout.layout_my_subscribe_no_data, null, false);
        ((ImageView) notDataView.findViewById(R.id.img_error_layout)).setOnClickListener(v -> onRetryClick(v));
        adapter.setEmptyView(notDataView);
        adapter.setHeaderWithEmptyEnable(true);
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }


    @Override
    public void onClickCarouselItemClick(INoahNewsEntity entity) {
        super.onClickCarouselItemClick(entity);
        // Carousel ads are logged as ad clicks under "scroll", and other carousel items are logged
        // as banner news for this channel.
        if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(entity.getIdW(), "scroll");
        } else {
            StatisticsManager.getInstance().clickBannerNews(entity.getIdW(), String.valueOf(channelItem.getChannelId()));
        }
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity entity) {
        super.onInnerItemClick(entity);
        StatisticsManager.getInstance().clickNews(entity.getIdW(), String.valueOf(channelItem.getChannelId()));
    }

    @Override
    public void onLoadmore(PullRefreshLayout refresh) {
        super.onLoadmore(refresh);
        // Load-more and refresh both call requestLocalNews and pass whatever pageParam holds after
        // the super call.
        presenter.requestLocalNews(pageParam);
    }

    @Override
    public void onRefresh(PullRefreshLayout refresh) {
        super.onRefresh(refresh);
        presenter.requestLocalNews(pageParam);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the super call, and its entry type picks the ad or news click
        // statistic.
        NoahNewsNode noahNewsNode = (NoahNewsNode) adapter.getItem(position);
        super.onItemClick(adapter, view, position);
        if (noahNewsNode.getNoahNewEntity().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(noahNewsNode.getId(), "list");
        } else {
            StatisticsManager.getInstance().clickNews(noahNewsNode.getId(), String.valueOf(channelItem.getChannelId()));
        }

    }

    /**
     * Delivered on the main thread by EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (event == null) {
            return;
        }
        // Only a change event re-reads the selected location, updates the header and reloads news.
        if (event.isChange()) {
            locationEntity = LocationUtils.getSelectLocation(context);
            headerView.setLocationData(locationEntity);
            presenter.requestLocalNews(pageParam);
        }
        // Any location event, changed or not, ends checking and marks the city as checked.
        isCityChecked = true;
        isCheckingCity = false;
    }

    private void onRetryClick(View v) {
        onRefresh(refreshLayout);
    }

    private void requestNews() {
        // Nothing is requested while the presenter is absent.
        if (presenter != null) {
            // With no stored local area code, the local channel is requested first; otherwise news
            // is requested directly.
            if (TextUtils.isEmpty(UserManager.getLocalAreaCode())) {
                presenter.requestLocalChannel(channelItem.getChannelId(), channelItem.getChannelType(), pageParam);
            } else {
                presenter.requestLocalNews(pageParam);
            }

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void reportNewsExposure(List<NoahNewsEntity> newsEntities, String type) {
        // An empty or null list reports nothing.
        if (newsEntities == null || newsEntities.isEmpty()) {
            return;
        }
        StringBuilder newsBuilder = new StringBuilder();
        StringBuilder adBuilder = new StringBuilder();
        // Ids are joined with commas, split by entry type. For example, news 1, ad 2 and news 3
        // give news "1,3" and ads "2".
        for (NoahNewsEntity entity : newsEntities) {
            if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                if (adBuilder.length() > 0) {
                    adBuilder.append(',');
                }
                adBuilder.append(entity.getIdW());
            } else {
                if (newsBuilder.length() > 0) {
                    newsBuilder.append(',');
                }
                newsBuilder.append(entity.getIdW());
            }
        }
        if (newsBuilder.length() > 0) {
            StatisticsManager.getInstance().showNews(newsBuilder.toString(), String.valueOf(channelItem.getChannelId()));
        }
        if (adBuilder.length() > 0) {
            // Ads are reported under the caller's type, while news is tagged with this channel's
            // id.
            StatisticsManager.getInstance().showAds(adBuilder.toString(), type);
        }
    }

}
