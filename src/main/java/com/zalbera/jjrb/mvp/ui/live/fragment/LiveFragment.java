/*
 * Shows the live-stream list as a two-column grid below a header carousel of notices, loaded page
 * by page through the presenter. Each response sets hasLiving and hasReplay, which are sent back
 * with the next page request and cleared on refresh. showLiveList fills or extends both the
 * adapter and the carousel. Like and share taps go through onItemChildClick, and a successful like
 * comes back as addLikeSuccess with the same position. Two main-thread event handlers keep like
 * counts in the list and appointment counts in the carousel in step with changes made elsewhere.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.LiveComponent;
import com.zalbera.jjrb.di.module.live.LiveModule;
import com.zalbera.jjrb.event.LiveLikeEvent;
import com.zalbera.jjrb.event.LiveNoticeEvent;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;
import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.LiveListAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveListHeaderView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.ixbero.noah.ui.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.LiveContract;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LiveFragment extends HBaseRecyclerViewFragment<LiveListPresenter> implements LiveContract.View, OnItemChildClickListener {

    @BindView(R.id.header_view)
    LiveListHeaderView headerView;


    /**
     * Flags copied from the last response and passed back with the next getLiveList call;
     * onRefresh resets both to false.
     */
    private boolean hasLiving;
    private boolean hasReplay;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adapter.setOnItemChildClickListener(this);
        loadingLayout.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the current page and the stored flags, the same as a load-more.
        presenter.getLiveList(page, hasLiving, hasReplay);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration((int) UiUtils.dp2px(context, 8), false);
        itemDecoration.setTopEdge(0);
        itemDecoration.setBottomEdge(0);
        return itemDecoration;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // Items with showType 3 take one of the two columns and all others take the full row, so
        // two consecutive type-3 items sit side by side.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Adapter positions include header views, so the header count is subtracted to get
                // the data index; for example, with one header, position 3 maps to item 2.
                LiveListData data = (LiveListData) adapter.getItem(position - adapter.getHeaderLayoutCount());
                if (data.getShowType() == 3) {
                    // show type 3 takes one of the two columns
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return layoutManager;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveListAdapter(context);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        LiveComponent.builder()
                .appComponent(appComponent)
                .liveModule(new LiveModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLiveList(LiveListResponse listResponse) {
        loadingLayout.showContent();
        // A null response shows the empty view and leaves the flags, the header and the list
        // untouched.
        if (listResponse == null) {
            loadingLayout.showEmpty();
            return;
        }
        hasLiving = listResponse.isHasLiving();
        hasReplay = listResponse.isHasReplay();
        // The carousel gets the notices of every response, together with isRefresh, before the
        // list is handled.
        headerView.setCarouselList(listResponse.getNoticeList(), isRefresh);
        final List<LiveListData> data = listResponse.getList();
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                adapter.replaceData(new ArrayList<>());
                // On refresh, the empty view appears only if both the grid and the carousel have
                // nothing to show; a page with notices but no items keeps the content view.
                if (adapter.getItemCount() == 0 && (headerView.getCarouselList() == null || headerView.getCarouselList().isEmpty())) {
                    loadingLayout.showEmpty();
                }
            } else {
                // An empty load-more leaves the list as it is and only shows a toast.
                HToast.showRes(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                // Example: a refresh with 10 items replaces the grid; a load-more with 10 more
                // appends them, giving 20.
                adapter.replaceData(data);
            } else {
                adapter.addData(data);
            }
        }

        // Reports the ids in this response to statistics, but only when the response carries any.
        if (!TextUtils.isEmpty(listResponse.getmIds())) {
            StatisticsManager.getInstance().showLive(listResponse.getmIds().toString());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting before the request makes the first page ask with both flags false, and later
        // pages pick up the values from that response.
        hasLiving = false;
        hasReplay = false;
        presenter.getLiveList(page, false, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        presenter.getLiveList(page, hasLiving, hasReplay);
    }

    @Override
    public void showMessage(String message) {
        // With nothing loaded, the empty view is shown instead of a toast; otherwise the list
        // stays and the message, or a network-error fallback for null, appears as a toast.
        if (adapter.getItemCount() == 0) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            HToast.showText(message == null ? context.getString(R.string.noah_live_net_error) : message);
        }
    }

    @Override
    public void hideLoading() {
        // Ending the loading state is handed to the base class's finishLoading.
        finishLoading();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveListData data = (LiveListData) adapter.getItem(position);
        if (data == null) {
            return;
        }
        // Only items with a payload open the live detail, using the item's id, detail JSON path
        // and style.
        LiveItemData realData = (LiveItemData) data.getData();
        if (realData != null) {
            NewsSkipUtils.skipLiveDetail(realData.getId(), realData.getDetailJsonPath(), realData.getLiveStyle(), 0);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        LiveListData data = (LiveListData) adapter.getItem(position);
        // A null payload stops both the like and the share handling.
        LiveItemData realData = (LiveItemData) data.getData();
        if (realData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_like: {
                if (!UserManager.checkLogin(context)) {
                    return;
                }
                // A like is requested only for items not yet liked (isPraise 0); the position is
                // passed through so that addLikeSuccess can find the same item.
                if (realData.getIsPraise() == 0) {
                    presenter.addLike(data.getId(), position);
                }
                break;
            }
            case R.id.iv_share_small:
            // Both share buttons open the same share panel with the item's title, description,
            // link, images and publish time.
            case R.id.iv_share_big: {
                ShareUtil.showShare(requireActivity(),
                        realData.getTitle(),
                        realData.getDescription(),
                        realData.getUrl(),
                        realData.getmSharePic_s(),
                        0,
                        realData.getId(),
                        5,
                        realData.getIsSharePoster(),
                        realData.getmCoverImg_s(),
                        realData.getPublishTimestamp());
                break;
            }
        }
    }

    @Override
    public void addLikeSuccess(int position) {
        // The item and its payload are read again, and the update is dropped if either is null.
        LiveListData data = (LiveListData) adapter.getItem(position);
        if (data == null) {
            return;
        }
        LiveItemData realData = (LiveItemData) data.getData();
        if (realData == null) {
            return;
        }
        // Updated in place: the count rises by one, and isPraise 1 makes later taps skip the like
        // request. The redraw adds the header count, so with one header, data index 4 is redrawn
        // at adapter position 5.
        realData.setPraiseCount(realData.getPraiseCount() + 1);
        realData.setIsPraise(1);
        // partial-update payload
        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, 333);
    }

    /**
     * Applies a like made elsewhere to every list item with the same live id. Each match is
     * counted up by one and redrawn with the same payload and header offset as addLikeSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLikeEvent(LiveLikeEvent event) {
        if (event == null) {
            return;
        }
        final String liveId = event.getLiveId();
        List<LiveListData> data = adapter.getData();
        if (data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            LiveListData temp = data.get(i);
            LiveItemData realData = temp.getData();
            if (realData == null) {
                continue;
            }
            if (realData.getId().equals(liveId)) {
                realData.setPraiseCount(realData.getPraiseCount() + 1);
                realData.setIsPraise(1);
                // partial-update payload
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, 333);
            }
        }
    }

    /**
     * Applies an appointment change to the first carousel notice with the event's live id. Advance
     * true sets the flag to 1 and adds one to the count; false sets 0 and subtracts one, so 10
     * becomes 11 or 9.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAdvanceEvent(LiveNoticeEvent event) {
        if (event == null) {
            return;
        }
        final String liveId = event.getLiveId();
        final int flag = event.isAdvance() ? 1 : 0;
        List<LiveListData> carouselList = headerView.getCarouselList();
        if (carouselList == null || carouselList.isEmpty()) {
            return;
        }
        for (int i = 0; i < carouselList.size(); i++) {
            LiveListData temp = carouselList.get(i);
            LiveItemData realData = temp.getData();
            if (realData == null) {
                continue;
            }
            if (realData.getId().equals(liveId)) {
                realData.setIsAppointment(flag);
                long count = realData.getAppointmentCount();
                count = (flag == 1) ? (count + 1) : (count - 1);
                realData.setAppointmentCount(count);
                // The edited list is handed back to the header so it redraws, and the return stops
                // at the first match.
                headerView.setCarouselList(carouselList, isRefresh);
                return;
            }
        }
    }
}
