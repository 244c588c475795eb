/*
 * Shows the newspaper's stories as one flat news list. updateContents turns every area of every
 * page item into a news node, labelled with its page number and name. It passes the nodes to the
 * inherited adapter and reports the comma-joined story ids to StatisticsHelper. The nodes stay in
 * mNewsList, so onLazyLoad can push them again when the fragment is first shown. RecyclerMode.NONE
 * keeps pull-to-refresh and load-more out of this list.
 */
package com.dravator.edpaper.epaper.fragment;

import android.os.Bundle;
import android.view.View;

import com.dravator.edpaper.UITemplateMatcher;
import com.dravator.edpaper.main.adapter.NewsListAdapter;
import com.dravator.edpaper.main.model.BaseNewsNode;
import com.dravator.edpaper.main.subscription.BaseSubFragment;
import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.listener.StickHeaderRecyclerListener;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.briveza.AreaItemData;
import net.dravator.mobile.model.briveza.ReadDataListItemData;

public class ContentsSubFragment extends BaseSubFragment {
	private List<BaseNewsNode> mNewsList = new ArrayList<>();

	/**
	 * The arguments bundle is empty, matching initBundle, which reads nothing.
	 */
	public static ContentsSubFragment initialize() {
		ContentsSubFragment fragment = new ContentsSubFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initBundle(Bundle args) {

	}

	@Override
	protected void initWidget() {
		super.initWidget();
	}

	@Override
	public void initData() {
		super.initData();
		showQuickControl(true);
		// The casts assume the inherited adapter is a NewsListAdapter. Sticky headers group the
		// rows under their page labels.
		mEmptyLayout.setVisibility(View.GONE);
		((NewsListAdapter) mAdapter).enableStickHeader(true);
		((NewsListAdapter) mAdapter).setFromNewsPaper(true);
	}


	public void updateContents(List<ReadDataListItemData> data) {
		mNewsList.clear();
		// mStringBuilder is inherited and reused, so it is reset along with the node list on every
		// call.
		mStringBuilder.setLength(0);
		UITemplateMatcher matcher = UITemplateMatcher.getInstance();
		for (ReadDataListItemData item : data) {
			// Pages with no areas add neither nodes nor ids.
			if (item.areas == null || item.areas.length == 0) {
				continue;
			}
			for (AreaItemData areaItemData : item.areas) {
				NewsData newsData = new NewsData(areaItemData);
				// The header label joins page number and name, e.g. pagenum 3 and pagename "Focus"
				// give "3版：Focus".
				BaseNewsNode baseNewsNode = matcher.buildNewsNode(newsData, item.pagenum + "版：" + item.pagename, 0);
				mNewsList.add(baseNewsNode);
				// Commas go only between ids: ids 11 then 12 build "11,12".
				if (mStringBuilder.length() != 0) {
					mStringBuilder.append(",");
				}
				mStringBuilder.append(newsData.id);
			}
		}

		// Before the widget exists the adapter may be null; the nodes stay in mNewsList for
		// onLazyLoad.
		if (mAdapter != null) {
			mAdapter.addList(true, mNewsList);
		}

		// Statistics are sent only when at least one story id was collected.
		if (mStringBuilder.length() > 0) {
			StatisticsHelper.jjrbNewsView(mContext, mStringBuilder, 5);
		}
	}

	@Override
	protected void onLazyLoad() {
		super.onLazyLoad();
		mAdapter.addList(true, mNewsList);
	}


	@Override
	protected StickHeaderRecyclerListener.StickHeaderChangerListener getStickHeaderChangerListener() {
		return new StickHeaderRecyclerListener.StickHeaderChangerListener() {
			@Override
			public void onHeaderChanger(String title) {

			}
		};
	}

	@Override
	protected boolean isHasMoreInStickHead() {
		return false;
	}

	@Override
	protected RecyclerMode getMode() {
		return RecyclerMode.NONE;
	}

	@Override
	public void onPullDown() {
		super.onPullDown();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
	}
}
