/*
 * Subscribed-live list built on LiveListFragment2, adding its own empty view, row divider, click
 * routing and statistics. readArguments sets columnId before calling super, the base class does
 * the loading, and showLiveList reports the ids of the lives it shows. Visibility changes start
 * and record timed statistics events, and a row tap opens the live detail with columnId.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.List;

/**
 * 订阅直播列表
 */

public class LiveSubscribeFragment extends LiveListFragment2 {

	private void onEmptyRefresh(View view) {
		refreshData();
	}

	/**
	 * Stores the column id under KEY_SUBSCRIBE_LIVE; readArguments reads it back, and getLong
	 * gives 0 when the key is absent.
	 */
	public static LiveSubscribeFragment newInstance(long columnId) {
		LiveSubscribeFragment listFragment = new LiveSubscribeFragment();
		Bundle args = new Bundle();
		args.putLong("KEY_SUBSCRIBE_LIVE", columnId);
		listFragment.setArguments(args);
		return listFragment;
	}

	@Override
	protected void onVisibleAgain() {
		super.onVisibleAgain();
		// Starts the consume_page timer each time the page returns; onInvisible records a
		// different event, visual_live.
		StatisticsManager.getInstance().startTimedEvent("consume_page");
	}

	@Override
	protected EmptyViewHelper createEmptyViewHelper() {
		return EmptyViewHelper
				.builder()
				.setContentView(contentView)
				.setLoadingCallback(new NewsLoadingCallback())
				.setDefaultCallback(new LoadingCallback())
				.setEmptyCallback(new SubscribeListEmptyCallback())//直播空布局
				.setRetryListener(this::onEmptyRefresh)
				.build();
	}

	@Override
	protected void refreshData() {
		super.refreshData();
		emptyViewHelper.showLoading();
		// Shows the loading view and then calls onRefresh directly, so a retry reloads without a
		// pull gesture.
		onRefresh(refreshLayout);
	}

	@Override
	protected RecyclerView.ItemDecoration createItemDecoration() {
		return new ItemDivider
				.Builder(context)
				.setSpacing(R.dimen.size_10)
				.setHorizontal()
				.setColor(R.color.main_bg_color)
				.setVisibleLast()
				.build();
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
		super.onItemClick(adapter, view, position);
		// The cast requires every adapter item to be a LiveListData; a null item leads to no
		// navigation.
		LiveListData liveListData = ((LiveListData) adapter.getItem(position));
		if (liveListData != null) {
			LiveItemData liveData = liveListData.getData();

			// columnId is passed so the detail screen receives the column this list was opened
			// for.
			NewsSkipUtils.skipLiveDetail(liveData.getId(), liveData.getDetailJsonPath(), liveData.getLiveStyle(), columnId);
		}
	}

	@Override
	public void showLiveList(List<LiveListData> liveListDataList) {
		super.showLiveList(liveListDataList);
		// Joins the ids with commas, adding a separator before every id after the first. Example:
		// ids 5, 7 and 9 give "5,7,9". A null or empty list reports nothing.
		StringBuilder liveIds = new StringBuilder();
		if (liveListDataList != null && !liveListDataList.isEmpty()) {
			for (LiveListData liveListData : liveListDataList) {
				if (liveIds.length() > 0) {
					liveIds.append(',');
				}
				liveIds.append(liveListData.getId());
			}
			StatisticsManager.getInstance().showLive(liveIds.toString());
		}
	}

	@Override
	public void showMessage(@NonNull String message) {
		// With no rows the error view replaces the list and shows the message when one exists;
		// with rows the list stays and the message is toasted, falling back to net_error when it
		// is null.
		if (adapter.getItemCount() == 0) {
			emptyViewHelper.showError();
			if (!TextUtils.isEmpty(message)) {
				emptyViewHelper.setErrorMessage(message);
			}
		} else {
			emptyViewHelper.showContent();
			HToast.show(message == null ? context.getString(R.string.net_error) : message);
		}
	}

	@Override
	protected void readArguments(@Nullable Bundle bundle) {
		// columnId is set before super.readArguments, so it is already in place while the base
		// reads its own arguments.
		if (bundle != null) {
			columnId = bundle.getLong("KEY_SUBSCRIBE_LIVE");
		}
		super.readArguments(bundle);
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		// Records the visual_live timed event each time the page becomes invisible.
		StatisticsManager.getInstance().recordTimedEvent("visual_live");

	}
}
