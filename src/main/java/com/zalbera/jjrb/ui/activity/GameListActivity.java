/*
 * Shows a paged list of games, opens a game's URL when its row is tapped, and refreshes the list
 * by pull-down or, on resume, when the cache has expired. The single gameRequest field serves the
 * first load, pull refresh and the expiry check in onResume, and its total page count decides
 * whether loadNextPage may fetch another page with a new request. Refresh results replace the
 * games list and reset page to 1, while next-page results are appended to the same list the
 * adapter reads, each followed by notifyDataSetChanged. A fling reported by the outer container
 * can finish the activity.
 */
package com.zalbera.jjrb.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.Game;
import com.zalbera.jjrb.data.io.Expire;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.game.GetGameListReq;
import com.zalbera.jjrb.ui.adapter.GameAdapter;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;
import com.zalbera.jjrb.ui.widget.FooterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends BaseActivity {

    // ui
    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    ImageButton backButton;
    TextView titleView;
    FlingMoveListener moveListener;
    private GameAdapter adapter;
    private FooterView footerView;
    // data
    private List<Game> games = new ArrayList<Game>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refresh_list);
        // Both calls look views up by id, so they must come after setContentView.
        initToolbar();
        initViews();
    }


    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        titleView = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);
        titleView.setText(getString(R.string.game));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setToolbar(toolbar);
    }

    private void initViews() {
        FlingFrameLayout frameLayout = (FlingFrameLayout) findViewById(R.id.fling_container);
        // This must run before setOnMoveListener, or moveListener would still be null when handed
        // to the frame layout.
        initMoveListener();
        frameLayout.setOnMoveListener(moveListener);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull refresh forces a reload and passes the shorter expiry; the first load uses
                // the longer one.
                loadGameList(600000L, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list sits at its very top, by the estimate
                // below.
                return getScrollOffset() == 0;
            }

            // 列表当前滚动的像素距离，按首项高度估算
            private int getScrollOffset() {
                // With first visible position 3, rows 100 px high and the first child's top at
                // -40, the offset is 40 + 300 = 340. It is exact only when every row has the first
                // child's height, and an empty list gives 0.
                View child = listView.getChildAt(0);
                int top = 0;
                if (child != null) {
                    int firstPosition = listView.getFirstVisiblePosition();
                    top = -child.getTop() + firstPosition * child.getHeight();
                }
                return top;
            }

        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        footerView = new FooterView(this);
        // The footer stays hidden until a next-page load shows loading or no more.
        footerView.hideFooter();
        listView = (ListView) findViewById(R.id.listView);
        // The footer is added before setAdapter, which older Android versions require, and it adds
        // one to the position count used by the scroll check.
        listView.addFooterView(footerView);
        adapter = new GameAdapter(this, games);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Game game = adapter.getGame(position);
                ToastUtils.openUrl(GameListActivity.this, game.getUrl(),game.getName());
            }
        });
        listView.setOnScrollListener(scrollListener);
        // The first load does not force a refresh and passes the longer expiry.
        loadGameList(2592000000L, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this check follows the initial load call.
        if (Expire.isCacheExpired(this, gameRequest)) {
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
            // With 20 games plus the footer, a first visible position of 15 and 6 visible rows
            // give 21 = 20 + 1, so stopping there loads the next page.
            if (lastVisibleEnd == adapter.getCount() + 1 && scrollState == SCROLL_STATE_IDLE) {
                loadNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastVisibleEnd = firstVisibleItem + visibleItemCount;
        }
    };

    /**
     * 手势事件
     */
    public void initMoveListener() {
        moveListener = new FlingMoveListener(this) {
            @Override
            public boolean canMove() {
                return false;
            }

            @Override
            public void onFling(View view, int animationDuration) {
                // Only a duration of exactly 1 finishes the activity; the other callbacks do
                // nothing.
                if (animationDuration == 1) {
                    finish();
                }
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onMove(MotionEvent ev, int maxDeltaX, int maxDeltaY) {

            }

            @Override
            public void onScrollDown() {
            }
        };
    }

    // requests
    int page = 1;
    /**
     * True from the start of a next-page request until it completes or fails, so repeated idle
     * events at the bottom do not start duplicate requests.
     */
    private boolean loadingNextPage;
    /**
     * Built with page's value of 1 at construction; later changes to page do not reach this
     * request.
     */
    GetGameListReq gameRequest = new GetGameListReq(this, page);

    private void loadGameList(long expire, boolean refresh) {
        // The options are set on the shared request, so each call overwrites those of the previous
        // one.
        gameRequest.setRefresh(refresh).setExpire(expire).execute(new Request.Callback<List<Game>>() {
            @Override
            public void progress() {

            }

            @Override
            public void onCompleted(List<Game> result) {
                onGamesLoaded(result);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showText(getApplicationContext(), message);
                // The header is closed on error too, and the current games stay in place.
                refreshLayout.refreshComplete();
            }



            public void onGamesLoaded(List<Game> result) {
                refreshLayout.refreshComplete();
                if (result != null) {
                    // Reset only when the list is replaced, so the next page after a refresh is 2.
                    page = 1;
                    games.clear();
                    games.addAll(result);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null result keeps the current list and only shows the no-data tip.
                    ToastUtils.show(getApplicationContext(), R.string.tip_no_data);
                }
            }
        });
    }

    protected void loadNextPage() {
        if (loadingNextPage) {
            return;
        }
        // With page 1 and a total of 3, page 2 is fetched; at page 3 the footer shows no more
        // instead.
        boolean hasMore = (page + 1) <= gameRequest.getTotalPage();
        if (!hasMore) {
            footerView.showNoMore();
        } else {
            // The flag is raised before execute, so an idle event arriving before the callback
            // returns at the guard above.
            loadingNextPage = true;
            // page is advanced before the request is built, and each page gets a new request
            // object.
            new GetGameListReq(this, (++page)).execute(new Request.Callback<List<Game>>() {
                @Override
                public void progress() {
                    footerView.showLoading();
                }

                @Override
                public void onCompleted(List<Game> result) {
                    onGamesLoaded(result);
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils.showText(getApplicationContext(), message);
                    footerView.hideFooter();
                    // Rolling page back makes the next attempt ask for the same page again.
                    page--;
                    loadingNextPage = false;
                }


                public void onGamesLoaded(List<Game> result) {
                    // The flag and footer are reset even when result is null, which leaves the
                    // list unchanged.
                    loadingNextPage = false;
                    footerView.hideFooter();
                    if (result != null) {
                        games.addAll(result);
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

}
