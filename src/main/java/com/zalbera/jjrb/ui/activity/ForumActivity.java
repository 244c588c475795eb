/*
 * Shows a paged list of forum posts, with pull-to-refresh, loading more when the footer scrolls
 * into view, and delete and copy actions for each post. postListRequest always fetches page 1, and
 * its total page count limits loadNextPage, which fetches page+1 with a separate request. The
 * fields page, loading and selectedPosition are the state these paths share. A new first-page
 * result replaces the whole list and resets page to 1, while later pages are appended. After a 500
 * delay, onResume checks whether the first-page cache has expired and starts an automatic refresh
 * if so.
 */
package com.zalbera.jjrb.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Expire;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.forum.DeletePostReq;
import com.zalbera.jjrb.data.io.forum.GetPostListReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.adapter.PostAdapter;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.zalbera.jjrb.utils.ClipboardUtils;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ForumActivity extends BaseActivity {


    ImageButton menuButton;

    TextView titleView;

    FloatingActionButton newPostButton;
    FloatingActionButton backButton;

    AQuery viewFinder;

    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    private PostAdapter adapter;
    private FooterView footerView;
    private List<PostItem> postList = new ArrayList<>();

    /**
     * The last page loaded into the list. It is incremented before a next-page request and
     * decremented again if that request fails.
     */
    int page = 1;

    /**
     * The first-page request, which also supplies the total page count. It is created in the
     * constructor so initListView can use it before any refresh.
     */
    GetPostListReq postListRequest;
    GetPostListReq nextPageRequest;
    /**
     * Index in postList of the long-pressed row, or -1 when there is none or the footer was
     * pressed. The context menu callbacks read it.
     */
    int selectedPosition;

    public ForumActivity() {
        postListRequest = new GetPostListReq(this,1);
        page=1;
        selectedPosition=-1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        int primary = getResources().getColor(R.color.primaryDark);

        int accent = getResources().getColor(R.color.accent);
        int margin = AQUtility.dip2pixel(this, 32.0f);
        new SlidrConfig.Builder()
                .primaryColor(primary)
                .secondaryColor(accent)
                .position(SlidrPosition.LEFT)
                .edgeSize(margin)
                .build();
        initToolbar();
        initListView();
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Position just past the last visible row, updated on every scroll.
        int lastVisibleIndex;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int state) {
            // 是否开始加载
            if (lastVisibleIndex == adapter.getCount() + 1 && state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // The list holds the posts plus the footer. When adapter.getCount() is 20 and rows
                // 15 to 20 are visible, lastVisibleIndex is 15+6=21, which equals 20+1. The footer
                // is then on screen, so the next page loads once scrolling stops.
                loadNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int first, int visCount, int totalCount) {
            lastVisibleIndex = first + visCount;
        }
    };

    ScrollDirectionListener fabScrollListener = new ScrollDirectionListener() {
        @Override
        public void onScrollDown() {
            // Scrolling down hides both floating buttons, and scrolling up shows them again.
            newPostButton.hide();
            backButton.hide();
        }

        @Override
        public void onScrollUp() {
            newPostButton.show();
            backButton.show();
        }
    };

    void initListView(){
        viewFinder = new AQuery(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads the first page with the refresh flag set and a much
                // smaller expire value than the initial load uses.
                loadPosts(600000L, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release past the threshold instead of as
        // soon as the threshold is crossed. The header stays visible until refreshComplete.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        listView = (ListView) findViewById(R.id.listView);
        footerView = new FooterView(this);
        // The footer stays hidden until loadNextPage shows a loading, no-more or error state.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        adapter = new PostAdapter(this, postList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position postList.size() is the footer row, so taps on it, or on an empty list,
                // open nothing.
                if(postList==null||postList.isEmpty()||i==postList.size()){
                    return;
                }
                PostItem item = postList.get(i);
                ToastUtils.openPost(ForumActivity.this,item);

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the footer view is not a post
                selectedPosition = i < postList.size() ? i : -1;
                // Returning false lets the long press go on to the context menu registered below.
                return false;
            }
        });
        this.registerForContextMenu(listView);
        newPostButton = (FloatingActionButton) findViewById(R.id.newpost);
        backButton = (FloatingActionButton) findViewById(R.id.back);
        // scrollListener is also passed to each button's attach call, so the paging check keeps
        // receiving scroll events.
        newPostButton.attachToListView(listView,fabScrollListener,scrollListener);

        newPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a logged-in user, the login screen opens instead of the new-post screen.
                if(AppSession.getUser(ForumActivity.this)==null){
                    ToastUtils.openLogin(ForumActivity.this);
                }
                else {
                    ToastUtils.openNewPost(ForumActivity.this);
                }
            }
        });

        backButton.attachToListView(listView,fabScrollListener,scrollListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The initial load runs without the refresh flag and with a far larger expire value than
        // pull-to-refresh uses.
        loadPosts(2592000000L, false);

    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // No menu is built when the press was on the footer. Delete (id 1) appears only when the
        // logged-in user's uid equals the post's user id, while copy (id 2) is always offered.
        if(selectedPosition!=-1) {
            PostItem item = postList.get(selectedPosition);
            User user = AppSession.getUser(this);
            if (user != null && user.getUid().equals(item.getUserId())) {
                menu.add(0, 1, 0, R.string.delete);
            }
            menu.add(0, 2, 0, R.string.copy);
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Returns false without acting when no post row was long-pressed.
        if(selectedPosition==-1)
            return false;
        final PostItem selectedItem = postList.get(selectedPosition);
        switch (item.getItemId()){
            case 1:
                new DeletePostReq(this, selectedItem.getId()).execute(new Request.Callback<Boolean>() {
                    @Override
                    public void progress() {}

                    @Override
                    public void onCompleted(Boolean success) {
                        if(success){
                            ToastUtils.show(getApplicationContext(), R.string.tip_delete_success);
                            // On success the post is dropped from the local list and the view is
                            // redrawn, with no reload from the server.
                            postList.remove(selectedPosition);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int context, String message) {
                        ToastUtils.showText(getApplicationContext(), message);

                    }
                });
                break;

            case 2:
                StringBuilder sb = new StringBuilder();
                // Copies the title and content separated by a newline, using an empty string for
                // whichever one is null.
                sb.append(selectedItem.getTitle()==null?"":selectedItem.getTitle()).append("\n")
                        .append(selectedItem.getContent() == null ? "" : selectedItem.getContent());
                ClipboardUtils.copy(this,sb.toString());
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter check skips the expiry check once onDestroy has set the adapter to null.
        AQUtility.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    refreshIfExpired();
                }
            }
        }, 500);
    }

    boolean loading=false;
    protected void loadNextPage() {
        // A next-page request already running makes further calls do nothing. loading is set in
        // progress() and cleared on completion or error.
        if(loading){
            return;
        }
        else{
            // With totalPage 3 and page 3, page+1 is 4, so the footer shows no more and nothing is
            // requested.
            if(page+1>postListRequest.getTotalPage()){
                footerView.showNoMore();
            }
            else {
                // page is advanced before the request so that its number is the page fetched.
                // onError steps it back, so the same page is tried next time.
                final GetPostListReq nextPage = new GetPostListReq(this,++page);
                nextPageRequest = nextPage;
                nextPage.execute(new Request.Callback<List<PostItem>>() {
                    @Override
                    public void progress() {
                        loading=true;
                        footerView.showLoading();
                    }

                    @Override
                    public void onCompleted(List<PostItem> data) {
                        footerView.hideFooter();
                        loading=false;
                        // A null result adds nothing and shows a no-data toast.
                        if(data!=null){
                            postList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            ToastUtils.show(getApplicationContext(),R.string.tip_no_data);
                        }
                    }

                    @Override
                    public void onError(int context, String message) {
                        loading=false;
                        footerView.showError(message);
                        ToastUtils.showText(getApplicationContext(), message);
                        page--;
                    }
                });
            }
        }
    }

    private void refreshIfExpired() {
        // onDestroy may have set the first-page request to null, so it is rebuilt for page 1
        // before the expiry check.
        if (postListRequest == null){
            page = 1;
            postListRequest= new GetPostListReq(this,page);
        }
        // An expired first-page cache starts the refresh header, which calls onRefreshBegin and so
        // loadPosts.
        if (Expire.isCacheExpired(this, postListRequest))
            refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // The first-page request and any running next-page request are cancelled here.
        if(postListRequest!=null&&postListRequest.isLoading()){
            postListRequest.cancel();
            postListRequest = null;
        }
        if(nextPageRequest!=null&&nextPageRequest.isLoading()){
            nextPageRequest.cancel();
        }
        nextPageRequest = null;
        // Clearing the list and setting the adapter to null make the delayed onResume check skip
        // its work.
        postList.clear();
        adapter = null;
        listView = null;
        System.gc();
        super.onDestroy();
    }

    private void loadPosts(long expire, boolean isLoadMore) {
        // The same first-page request object is reused for every reload, with the refresh flag and
        // expire value set on it each time.
        postListRequest.setRefresh(isLoadMore).setExpire(expire).execute(new Request.Callback<List<PostItem>>() {
            @Override
            public void progress() {
            }

            @Override
            public void onCompleted(List<PostItem> data) {

                // The refresh header closes in both outcomes, and an error leaves the current list
                // unchanged.
                refreshLayout.refreshComplete();
                if (data != null) {
                    // Paging restarts from page 1 only when the list is replaced.
                    page = 1;
                    postList.clear();
                    postList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int context, String message) {
                ToastUtils.showText(ForumActivity.this,message);
                refreshLayout.refreshComplete();
            }
        });
    }

    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        menuButton = (ImageButton) toolbar.findViewById(R.id.action_bar_menu);
        titleView = (TextView) toolbar.findViewById(R.id.tv_actionbar_title);

        titleView.setText(R.string.forum);
        // The text title and menu button are hidden, so the toolbar shows only the logo image.
        titleView.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView imageLogo =(ImageView)toolbar.findViewById(R.id.image_actionbar_logo);
        imageLogo.setImageResource(R.drawable.ic_logo);
        setToolbar(toolbar);
    }


    @Override
    public void onNetworkDisconnect() {

    }

    @Override
    public void onNetworkConnected(int currentNetwork) {

    }


}
