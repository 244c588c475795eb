/*
 * Shows live items in a two-column grid below a header carousel, loaded page by page through
 * LiveListPresenter. The first request is made in lazyLoad, and onRefresh and onLoadMore make the
 * later ones. Each showLiveList response sets the carousel's notice list, replaces or appends grid
 * rows, and stores the hasLiving and hasReplay flags; those flags go back with the next page
 * request, and a refresh resets them to false. EventBus handlers on the main thread update
 * appointment counts in the carousel and like counts in the grid. A like tap goes through the
 * presenter and returns in showLiveCount.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.DaggerLiveComponent;
import com.zalbera.jjrb.di.module.live.LivePlayerModule;
import com.zalbera.jjrb.event.LiveLikeEvent;
import com.zalbera.jjrb.event.LiveNoticeEvent;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;
import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.LiveMultiTypeAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveListHeaderView;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.noah.widget.GridSpaceItemDecoration;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import live.mvp.LiveListContract;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * des: 直播列表页
 */
public class LiveListFragment extends BaseRecyclerFragment<LiveListPresenter> implements LiveListContract.LiveListView, OnItemChildClickListener {

    /**
     * Read from the arguments and applied as the root view's top padding only when greater than
     * zero.
     */
    private int paddingTop;
    /**
     * Taken from the last response and sent with the next load-more request.
     */
    private boolean hasReplay;
    private boolean hasLiving;
    private LiveListHeaderView headerView;

    public static LiveListFragment newInstance(int paddingTop) {
          LiveListFragment fragment = new LiveListFragment();
          Bundle args = new Bundle();
          args.putInt("paddingTop", paddingTop);
          fragment.setArguments(args);
          return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLiveComponent//如找不到该类,请编译一下工程
            .builder()
            .appComponent(appComponent)
            .livePlayerModule(new LivePlayerModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);

        if (bundle != null) {
            paddingTop = bundle.getInt("paddingTop");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if(paddingTop>0){
            rootView.setPadding(0,paddingTop,0,0);
        }

        // Like and share taps inside a row go to onItemChildClick, not onItemClick.
        adapter.setOnItemChildClickListener(this);
        emptyViewHelper.showLoading();
    }

    @Override
    protected void findViews() {
        headerView = (LiveListHeaderView) findView(R.id.header_view);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // 8dp spacing between grid cells, with no header or footer rows counted by the decoration.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(
            (int) DensityUtils.dp2px(context, 8.0F),
            false
        );
        gridSpaceItemDecoration.setHeaderCount(0);
        gridSpaceItemDecoration.setFooterCount(0);
        return gridSpaceItemDecoration;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row; the lookup below decides whether an item takes one span or both.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 根据position获取该Item占多少列
                // positon是指当前Item的position（包含headview,footview)
                if (((LiveListData) adapter.getItem(position - adapter.getHeaderLayoutCount())).getShowType() == 3) {
                    return 1;
                }
                return 2;
            }
        });
        return layoutManager;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveMultiTypeAdapter(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAdvanceEvent(LiveNoticeEvent event) {
        if (event == null) return;
        String liveId = event.getLiveId();
        boolean isAdvance = event.isAdvance();

        // Appointments are tracked in the carousel, not in the grid rows.
        List<LiveListData> carouselListData = headerView.getCarouselList();
        if (carouselListData == null || carouselListData.isEmpty()) return;

        for (int i = 0; i < carouselListData.size(); i++) {
            LiveItemData liveItemData = carouselListData.get(i).getData();
            if (liveItemData == null) {
                continue;
            }
            // Only the first match is changed: appointment is set to 1 or 0 and the count moves by
            // one (10 becomes 11 on appointment, 9 on cancel). The list is then set again to
            // redraw it.
            if (liveItemData.getId().equals(liveId)) {
                int isAdvanceInt;
                if (isAdvance) {
                    isAdvanceInt = 1;
                } else {
                    isAdvanceInt = 0;
                }
                liveItemData.setIsAppointment(isAdvanceInt);
                long liveCount = liveItemData.getAppointmentCount();
                if (isAdvance) {
                    liveItemData.setAppointmentCount(liveCount + 1);
                } else {
                    liveItemData.setAppointmentCount(liveCount - 1);
                }
                headerView.setLiveList(carouselListData, isRefreshing);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLikeEvent(LiveLikeEvent event) {
        if (event == null) return;
        String liveId = event.getLiveId();
        // Unlike the appointment handler, this does not stop at a match, so every row with the id
        // gets +1.
        List<LiveListData> liveListData = adapter.getData();
        if (liveListData.isEmpty()) return;
        for (int i = 0; i < liveListData.size(); i++) {
            LiveItemData liveItemData = liveListData.get(i).getData();
            if (liveItemData == null) {
                continue;
            }
            if (liveItemData.getId().equals(liveId)) {
                liveItemData.setPraiseCount(liveItemData.getPraiseCount() + 1);
                liveItemData.setIsPraise(1);
                // The data index is shifted by the header count to get the adapter position; the
                // same payload is used in showLiveCount.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, 333);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // No load here; the first request is deferred to lazyLoad.
        super.initData(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        presenter.loadLiveList(pageIndex, hasLiving, hasReplay);
    }

    @Override
    public void showMessage(String message) {
        // With no rows the empty state replaces the error toast; with rows the message is toasted,
        // or noah_live_net_error when it is null.
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showEmpty();
        } else {
            emptyViewHelper.showContent();
            HToast.showText(message == null ? context.getString(R.string.noah_live_net_error) : message);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveListData item = (LiveListData) adapter.getItem(position);
        if (item != null) {
            LiveItemData data = item.getData();
            if (data != null) {
                // Opens the detail page using the item's id, detail JSON path and live style.
                NewsSkipUtils.skipLiveDetail(data.getId(), data.getDetailJsonPath(), data.getLiveStyle(), 0L);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        LiveListData item = (LiveListData) adapter.getItem(position);
        LiveItemData data = item.getData();
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_like:
                // A like is sent only when requireLogin returns true and the item is not already
                // praised; the position is passed so showLiveCount can update that row.
                if (AppPreferences.requireLogin(context) && data.getIsPraise() == 0) {
                    this.presenter.subscribeLive(item.getId(), position);
                }
                break;
            case R.id.iv_share_big:
            case R.id.iv_share_small:
                ShareUtil.showShare(requireActivity(),
                    data.getTitle(),
                    data.getDescription(),
                    data.getUrl(),
                    data.getmSharePic_s(),
                    0,
                    data.getId(),
                    5,
                    data.getIsSharePoster(),
                    data.getmCoverImg_s(),
                    data.getPublishTimestamp()
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void showLiveList(LiveListResponse data) {
        // Content is shown first; a null response then switches to the empty state.
        emptyViewHelper.showContent();
        if (data == null) {
            emptyViewHelper.showEmpty();
            return;
        }
        // Stored before the list is checked, so an empty page still updates the flags for the next
        // request.
        hasLiving = data.isHasLiving();
        hasReplay = data.isHasReplay();
        // The carousel is reset on every response, including load-more, and isRefreshing is passed
        // along.
        headerView.setLiveList(data.getNoticeList(), isRefreshing);
        List<LiveListData> liveListData = data.getList();
        if (liveListData == null || liveListData.size() == 0) {
            if (isRefreshing) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    // The empty state appears only when both the grid and the carousel have
                    // nothing to show.
                    if (headerView.getCarouselList() == null || headerView.getCarouselList().isEmpty()) {// 列表无数据且轮播图也无数据
                        emptyViewHelper.showEmpty();
                    }
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            if (isRefreshing) {
                adapter.replaceData(liveListData);
            } else {
                adapter.addData(liveListData);
            }
        }
        // When the response carries a non-empty mIds value, it is reported to StatisticsManager as
        // shown live items.
        if (!TextUtils.isEmpty(data.getmIds())) {
            StatisticsManager.getInstance().showLive(data.getmIds().toString());
        }
    }

    @Override
    public void hideLoading() {
        // Ends the refresh or load-more indicator through the base class.
        finishRefreshing();
    }

    @Override
    public void showLiveCount(int position) {
        // Called back by the presenter after subscribeLive with the position from
        // onItemChildClick; it repeats the like update made in handleLikeEvent for a single row.
        LiveListData item = (LiveListData) adapter.getItem(position);
        if (item == null) {
            return;
        }
        LiveItemData liveInfoData = item.getData();
        if (liveInfoData == null) {
            return;
        }
        liveInfoData.setPraiseCount(liveInfoData.getPraiseCount() + 1);
        liveInfoData.setIsPraise(1);
        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, 333);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh starts from a clean state, so the flags from the previous response are not
        // sent.
        hasLiving = false;
        hasReplay = false;
        presenter.loadLiveList(pageIndex, hasLiving, hasReplay);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more sends back the flags from the most recent response.
        presenter.loadLiveList(pageIndex, hasLiving, hasReplay);
    }
}
