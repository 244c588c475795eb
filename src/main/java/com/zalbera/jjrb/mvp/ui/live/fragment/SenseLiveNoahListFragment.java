/*
 * Shows the live list for one channel, whose id is stored in the fragment arguments by newInstance
 * and read back in readArguments. It plugs a loading, error and empty overlay into the inherited
 * list screen, and the overlay's retry button reloads through refreshData. When a list arrives,
 * its item ids are reported to statistics. Tapping an item opens its live detail with this channel
 * id. A message becomes either the error page or a toast, depending on whether the list already
 * has items.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyActionCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.List;

public class SenseLiveNoahListFragment extends LiveListFragment {
    private void onRetryClick(View v) {
        refreshData();
    }

    /**
     * Creating the fragment here is what lets readArguments find the channel id under the same
     * key.
     */
    public static SenseLiveNoahListFragment newInstance(long channelId) {
        SenseLiveNoahListFragment fragment = new SenseLiveNoahListFragment();
        Bundle args = new Bundle();
        args.putLong("KEY_SUBSCRIBE_LIVE", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // channelId keeps its previous value when no arguments were set, and it is assigned before
        // the parent class reads its own arguments.
        if (arguments != null) {
            channelId = arguments.getLong("KEY_SUBSCRIBE_LIVE");
        }
        super.readArguments(arguments);
    }

    @Override
    protected void onStartStatistics() {
        super.onStartStatistics();
        StatisticsManager.getInstance().recordTimedEvent("visual_live");
    }

    @Override
    protected void onStopStatistics() {
        super.onStopStatistics();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }
    @Override
    protected EmptyViewHelper createEmptyHelper() {
        // The overlay covers contentLayout, so loading, error and empty states hide the list while
        // they show.
        return EmptyViewHelper.builder()
                .target(contentLayout)
                .loadingCallback(new EmptyLoadingView())
                .errorCallback(new ErrorCallback())
                .emptyCallback(new EmptyActionCallback())
                .onRetryClickListener(v -> onRetryClick(v))
                .build();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The loading state is shown before the refresh starts, so a retry from the error page
        // turns straight into a spinner.
        emptyViewHelper.showLoading();
        onRefresh(refreshLayout);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Draws 10-unit-size gaps in the main background colour above the first item and below the
        // last item, as well as between items.
        return ((ItemDivider.Builder) new ItemDivider.Builder(context)
                .sizeResId(R.dimen.size_10)
                .showLastDivider()
                .colorResId(R.color.main_bg_color)
                .showFirstDivider())
                .build();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveListData liveData = (LiveListData) adapter.getItem(position);
        if (liveData != null) {
            LiveItemData listData = liveData.getData();
            // The detail screen gets the item's id, its detail JSON path and live style, plus this
            // fragment's channel id.
            NewsSkipUtils.skipLiveDetail(listData.getId(), listData.getDetailJsonPath(), listData.getLiveStyle(), channelId);
        }
    }

    @Override
    public void showLiveList(List<LiveListData> dataList) {
        super.showLiveList(dataList);
        // Joins the ids with commas, so items 3, 7 and 9 give "3,7,9". Nothing is reported for a
        // null or empty list.
        StringBuilder builder = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {
            for (LiveListData data : dataList) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(data.getId());
            }
            StatisticsManager.getInstance().showLive(builder.toString());
        }
    }

    @Override
    public void showMessage(String message) {
        // With no items on screen, the message fills the error page; an empty message leaves the
        // page's default text. Once items are shown, the list stays visible and the message is
        // toasted instead, with the network error string used when it is null.
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorMessage(message);
            }
        }
        else{
            emptyViewHelper.showContent();
            HToast.show(message == null ? context.getString(R.string.net_error) : message);
        }
    }
}
