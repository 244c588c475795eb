/*
 * Shows activity items in a two-column grid whose first result is pulled out into a full-width
 * header card, with pull-down refresh, refresh on resume when the cache has expired, and paging at
 * the bottom. The shared activityRequest serves the first load, pull refresh and the expiry check,
 * and its total page count gates loadNextPage, which fetches later pages with new requests and
 * appends them. The header row counts as two grid positions, so click positions are shifted by 2
 * and the scroll check adds the same 2. onDestroy cancels a still-loading shared request and drops
 * the list, adapter and grid references.
 */
package com.zalbera.jjrb.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Expire;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.activities.GetActivitiyListReq;
import com.zalbera.jjrb.ui.adapter.ActivityAdapter;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.zalbera.jjrb.ui.widget.grid.GridViewWithHeaderAndFooter;
import com.zalbera.jjrb.utils.DateFormatter;
import com.zalbera.jjrb.utils.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuoDongListActivity extends BaseActivity {

    // ui
    ImageButton backButton;
    TextView titleView;
    GridViewWithHeaderAndFooter gridView;
    PtrClassicFrameLayout refreshLayout;

    View headerView;
    /**
     * Wraps headerView and is used to set the header's image, texts and click listener.
     */
    AQuery headerHolder;

    FlingMoveListener moveListener;
    private ActivityAdapter adapter;
    /**
     * Taken from the layout by id rather than added to the grid, so it does not count toward the
     * grid positions.
     */
    private FooterView footerView;

    // data
    private List<Item> items = new ArrayList<Item>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        initToolbar();
        initViews();
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        titleView = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
        titleView.setText(getString(R.string.activities));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupToolbar(toolbar);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        FlingFrameLayout frameLayout = (FlingFrameLayout) findViewById(R.id.fling_container);
        // Must run before setOnMoveListener, or a null listener would be handed to the frame
        // layout.
        initMoveListener();
        frameLayout.setOnMoveListener(moveListener);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull refresh forces a reload and passes the shorter expiry.
                loadActivities(600000L, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to the library's default test of whether the content can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView);
        gridView.setNumColumns(2);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.debug("HuoDongActivity", "onItemClick:" + position + ",size:" + adapter.getCount());
                // Position 0 is the header's first cell; it returns here before any item lookup.
                if (position == 0) {
                    headerHolder.p();
                    return;
                }
                // 头部占据一整行（两列）
                int pos = position - 2;
                // Position 1, the header's second cell, gives -1 and is ignored; position 5 opens
                // item 3.
                if (pos >= 0) {
                    Item item = adapter.getItemAt(pos);
                    ToastUtils.openItem(HuoDongListActivity.this, item);
                }
            }
        });
        // The header view is inflated without a parent and then given to the grid by
        // addHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.item_huodong_header, null);
        headerHolder = new AQuery(headerView);
        headerHolder.d();
        footerView = (FooterView) findViewById(R.id.footer);
        adapter = new ActivityAdapter(this, items);
        // The header is added before setAdapter so it takes the first row.
        gridView.addHeaderView(headerView);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(scrollListener);
        // The first load forces a refresh and passes the longer expiry.
        loadActivities(2592000000L, true);
    }

    public void initMoveListener() {
        moveListener = new FlingMoveListener(this) {
            @Override
            public boolean testCanMove() {
                return false;
            }

            @Override
            public void doMove(View view, int animationDuration) {
                // Only a duration of exactly 1 finishes the activity; the other callbacks do
                // nothing.
                if (animationDuration == 1) {
                    finish();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onMove(MotionEvent ev, int maxDeltaX, int maxDeltaY) {

            }

            @Override
            public void onReset() {

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this check follows the initial load call.
        if (Expire.isCacheExpired(this, activityRequest)) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 滚动到列表底部并停止时加载下一页
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        // One past the last visible position, updated on every scroll event.
        int lastVisibleEnd;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Strict equality, so paging starts only when the visible end is exactly adapter count
            // + 2 and scrolling has stopped. Changing the header or footer positions changes that
            // sum.
            if (lastVisibleEnd == adapter.getCount() + 2 && scrollState == SCROLL_STATE_IDLE) {
                // With 10 items, a first visible position of 6 and 6 visible cells give 12 = 10 +
                // 2, so stopping there loads the next page.
                loadNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastVisibleEnd = firstVisibleItem + visibleItemCount;
        }
    };

    // requests
    int page = 1;
    /**
     * Built with page's value of 1 at construction; onDestroy sets it to null only when it was
     * still loading.
     */
    GetActivitiyListReq activityRequest = new GetActivitiyListReq(this, page);
    /**
     * Raised in progress of a next-page request and cleared on completion or error; while true,
     * loadNextPage returns at once.
     */
    boolean loading = false;

    private void loadActivities(long expire, boolean refresh) {
        // The options are set on the shared request, so each call overwrites those of the previous
        // one.
        activityRequest.setRefresh(refresh).setExpire(expire).execute(new Request.Callback<List<Item>>() {
            @Override
            public void progress() {
            }

            @Override
            public void onCompleted(List<Item> result) {
                onItemsLoaded(result);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showMessage(getApplicationContext(), message);
                // The header is closed on error too, and the current items stay in place.
                refreshLayout.refreshComplete();
            }


            public void onItemsLoaded(List<Item> result) {
                refreshLayout.refreshComplete();
                if (result != null) {
                    // Reset only when the list is replaced, so the next page after a refresh is 2.
                    page = 1;
                    HuoDongListActivity.this.items.clear();
                    if (result.size() > 0) {
                        // remove(0) changes the result list itself: of 7 results, 1 goes to the
                        // header and 6 to the grid. An empty result clears the grid and leaves the
                        // header as it was.
                        Item item = result.remove(0);
                        bindHeaderItem(item);
                    }
                    HuoDongListActivity.this.items.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    private void bindHeaderItem(final Item item) {
        headerHolder.f();
        // The default drawable is shown when the thumb is empty or no-image mode is on; otherwise
        // the thumb URL is loaded with the cached default bitmap as its placeholder.
        if (TextUtils.isEmpty(item.getThumb())) {
            headerHolder.id(R.id.image_item_thumb).image(R.drawable.loading_land_default);
        } else {
            if (AppSession.getInstance().isNoImageMode(this)) {
                headerHolder.id(R.id.image_item_thumb).image(R.drawable.loading_land_default);
            } else {
                Bitmap defaultBitmap = headerHolder.getCachedImage(R.drawable.loading_land_default);
                headerHolder.id(R.id.image_item_thumb).image(item.getThumb(), true, true, -1, R.drawable.loading_land_default, defaultBitmap, -1, 0.0f);
            }
        }
        String title = item.getTitle();
        headerHolder.id(R.id.tv_item_title).text((CharSequence) title);
        // getDate is treated as epoch milliseconds by the Date(long) constructor.
        String date = DateFormatter.format(new Date(item.getDate()));
        headerHolder.id(R.id.tv_item_date).text((CharSequence) date);
        headerHolder.clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.openItem(HuoDongListActivity.this, item);
            }
        });
    }

    protected void loadNextPage() {
        if (loading)
            return;
        // With page 1 and a total of 3, page 2 is fetched; at page 3 the footer shows no more
        // instead.
        boolean hasMore = (page + 1) <= activityRequest.getTotalPage();
        if (!hasMore) {
            footerView.showNoMore();
        } else {
            // page is advanced before the request is built, and each page gets a new request
            // object.
            new GetActivitiyListReq(this, (++page)).execute(new Request.Callback<List<Item>>() {
                @Override
                public void progress() {
                    loading = true;
                    footerView.showLoading();
                }

                @Override
                public void onCompleted(List<Item> result) {
                    onItemsLoaded(result);
                }

                @Override
                public void onError(int code, String message) {
                    loading = false;
                    ToastUtils.showMessage(getApplicationContext(), message);
                    footerView.hideFooter();
                    // Rolling page back makes the next attempt ask for the same page again.
                    page--;
                }


                public void onItemsLoaded(List<Item> result) {
                    loading = false;
                    footerView.hideFooter();
                    // items is null after onDestroy, so a callback arriving later returns here
                    // without touching the list.
                    if (items == null) {
                        return;
                    }
                    if (result != null) {
                        items.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                }

            });
        }
    }

    @Override
    public void onNetworkDisconnect() {
    }

    @Override
    public void onNetworkConnected(int networkType) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request still in flight is cancelled and dropped; a finished one keeps its
        // reference.
        if(activityRequest != null && activityRequest.isLoading()){
            activityRequest.cancel();
            activityRequest = null;
        }
        items.clear();
        // Setting items to null is what makes the next-page callback return early.
        items = null;
        adapter = null;
        gridView = null;
    }
}
