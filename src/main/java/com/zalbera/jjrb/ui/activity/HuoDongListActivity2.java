/*
 * Shows a two-column grid of items from a paged list request, where pull-to-refresh reloads page 1
 * and the adapter's page listener appends later pages. onCreate sets up the toolbar and then
 * initViews, which wires the refresh layout, grid and adapter and makes a forced first load. The
 * items list is owned here and handed to the adapter, so each load changes it in place and then
 * calls notifyDataSetChanged. pageIndex and loadingMore carry paging state between the next-page
 * callbacks, while listRequest supplies the total page count and the cache-expiry check done in
 * onResume.
 */
package com.zalbera.jjrb.ui.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Expire;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.activities.GetActivitiyListReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.adapter.ActivityAdapter;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.listener.PageListener;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class HuoDongListActivity2 extends BaseActivity {
	private ActivityAdapter adapter;
	/**
	 * Shared with the adapter by reference: a refresh clears and refills it, a next page appends
	 * to it, and onDestroy sets it to null.
	 */
	private List<Item> items = new ArrayList<>();
	PtrClassicFrameLayout refreshLayout;
	TextView titleView;
	ImageButton menuButton;
	/**
	 * Page-1 request reused by every refresh; its getTotalPage result also bounds next-page
	 * loading.
	 */
	GetActivitiyListReq listRequest = new GetActivitiyListReq(this, 1);
	/**
	 * True from a next-page request's progress callback until its completion or error, so
	 * loadNextPage does not start a second page meanwhile.
	 */
	boolean loadingMore = false;
	FlingMoveListener flingListener;
	/**
	 * Last page requested; reset to 1 when a refresh result arrives.
	 */
	int pageIndex = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong2);
		initToolbar();
		initViews();
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		menuButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
		titleView = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
		titleView.setText(getString(R.string.activities));
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setSupportActionBar(toolbar);
	}

	private void initViews() {
		FlingFrameLayout flingLayout = (FlingFrameLayout) findViewById(R.id.fling_container);
		initFlingListener();
		flingLayout.setOnMoveListener(flingListener);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Pull-to-refresh forces a reload with an expiry of 10*60*1000 (600,000), which is
				// ten minutes if counted in milliseconds and shorter than the first load's.
				loadActivities(10*60*1000, true);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                             View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}
		});
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(1000);
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		final GridLayoutManager layoutManager = new GridLayoutManager(HuoDongListActivity2.this,2);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		// The first row and the footer row span both columns.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// With 6 items, positions 0 and 6 take both columns and positions 1 to 5 take one
				// each.
				return position == 0 || position == items.size()?2:1;
			}
		});

		adapter = new ActivityAdapter(HuoDongListActivity2.this,items,new PageListener() {
			@Override
			public void loadMore() {
				loadNextPage();
			}

			@Override
			public boolean hasMore() {
				// With pageIndex 1 and a total of 3 pages this is true; after pages 2 and 3 load,
				// pageIndex is 3 and it turns false.
				return pageIndex+1<=listRequest.getTotalPage();
			}
		});

		recyclerView.setAdapter(adapter);

		// Load content.
		loadActivities(30L*24*60*60*1000,true);
	}

	public void initFlingListener() {
		flingListener = new FlingMoveListener(this) {

			@Override
			public boolean canMove() {
				return false;
			}

			@Override
			public void onMove(MotionEvent event, int index,
						  int total) {

			}
			@Override
			public void onScrollUp() {

			}

			@Override
			public void onScrollDown() {

			}

			@Override
			public void onFling(View view, int total) {
				// canMove is false and the other move callbacks are empty, so a fling reported
				// with total equal to 1 is the only gesture that acts: it closes the screen.
				if (total == 1) {
					HuoDongListActivity2.this.finish();
				}
			}

		};
	}
	private RecyclerView recyclerView;
	@Override
	protected void onResume() {
		super.onResume();
		// autoRefresh goes through the PtrHandler set in initViews, so an expired cache leads to a
		// forced loadActivities call.
		if (Expire.isCacheExpired(this, listRequest)) {
			refreshLayout.autoRefresh();
		}
	}
	private void loadActivities( long expire, boolean force) {
		// A refresh restarts paging from page 1 once its result arrives, and that result
		// replaces the whole list.
		listRequest.setRefresh(force).setExpire(expire).execute(new Request.Callback() {
			@Override
			public void onCompleted(Object response) {
				onItemsLoaded((List<Item>) response);
			}

			public void onItemsLoaded(List<Item> items) {
				refreshLayout.refreshComplete();
				// refreshComplete runs first so the header closes even on a null result, which
				// leaves the list and pageIndex as they were.
				if (items != null) {
					pageIndex = 1;
					HuoDongListActivity2.this.items.clear();
					HuoDongListActivity2.this.items.addAll(items);
					adapter.notifyDataSetChanged();
				}
			}


			@Override
			public void progress() {
			}

			@Override
			public void onError(int code, String message) {
				ToastUtils.showText(getApplicationContext(), message);
				refreshLayout.refreshComplete();
			}
		});
	}
	protected void loadNextPage() {
		if (!loadingMore && pageIndex + 1 <= listRequest.getTotalPage()) {
			// pageIndex is raised before the request so it names the page being fetched; onError
			// lowers it again, so with pageIndex 1 a failed page 2 returns it to 1 and the next
			// loadMore retries page 2.
			new GetActivitiyListReq(this, ++pageIndex).execute(new Request.Callback() {
				@Override
				public void onCompleted(Object response) {
					onItemsLoaded((List<Item>) response);
				}

				public void onItemsLoaded(List<Item> newItems) {
					loadingMore = false;
					// items is null after onDestroy, so a reply arriving later is dropped.
					if (newItems != null && items != null) {
						items.addAll(newItems);
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public void progress() {
					loadingMore = true;
				}

				@Override
				public void onError(int code, String message) {
					loadingMore = false;
					ToastUtils.showText(getApplicationContext(), message);
					pageIndex--;
				}
			});
		}
	}

	@Override
	public void onNetworkDisconnect() {
	}

	@Override
	public void onNetworkConnected(int connectionCode) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the page-1 request is held in a field, so it is the only one cancelled here.
		if (listRequest != null && listRequest.isLoading()) {
			listRequest.cancel();
			listRequest = null;
		}
		items.clear();
		items = null;
		adapter = null;
		recyclerView = null;
	}
}
