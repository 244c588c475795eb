/*
 * Shows recommended channels in a pull-to-refresh list that loads more pages when the user scrolls
 * to the footer. loadSubscriptions fetches page 1 through one reused GetSubcriptionListReq kept in
 * request and replaces the list. loadNextPage appends later pages, using request's total page
 * count to stop and isLoading to avoid overlapping loads. page, isLoading, request and channels
 * are state shared by both paths and the scroll listener. When the page becomes visible, the
 * cached page-1 request's age is checked through Expire. onDetach cancels a running request and
 * drops the list, adapter and list view.
 */
package com.zalbera.jjrb.ui.fragment.subscriptions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kanak.emptylayout.EmptyLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.db.Channel;
import com.zalbera.jjrb.data.io.Expire;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetSubcriptionListReq;
import com.zalbera.jjrb.ui.adapter.ChannelAdapter;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.EPaperListener;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.query.util.TaskRunner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class RecommendSubscriptions extends Fragment {
    PtrClassicFrameLayout refreshLayout;
    EmptyLayout emptyLayout;
    EPaperListener callback;
    /**
     * Page-1 request, created lazily by loadSubscriptions. loadNextPage and refreshIfExpired read
     * it, and loadNextPage does nothing while it is null.
     */
    GetSubcriptionListReq request;

    private List<Channel> channels=new ArrayList<Channel>();
    private ListView listView;
    private ChannelAdapter adapter;
    private FooterView footerView;

    public RecommendSubscriptions(){
        super();
    }

    public static Fragment newInstance() {
        return new RecommendSubscriptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscriptions_list, container, false);
        initViews(view,inflater);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View view,LayoutInflater inflater) {
        refreshLayout= (PtrClassicFrameLayout) view.findViewById(R.id.ptrFrame);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull passes isRefresh true and an expiry of 600000 (10*60*1000). The first
                // load passes false and a far longer expiry.
                loadSubscriptions(600000, true);
            }

            // Same row-height estimate as in MySubscriptions: first visible position times the
            // first child's height, plus how far that child sits above the top. It is 0 only when
            // row 0 is flush with the top or the list is empty.
            private int computeScrollOffset(){
                int pos=0;
                View view = listView.getChildAt(0);
                if (view != null) {
                    int firstPosition = listView.getFirstVisiblePosition();
                    int top = -view.getTop();
                    pos=firstPosition * view.getHeight() + top;
                }
                return pos;
            }

            // pulling only refreshes when the list is scrolled to the very top
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return computeScrollOffset()==0;
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        listView=(ListView) view.findViewById(R.id.listView);
        // Added before setAdapter, which ListView requires for footers on older Android versions.
        // It makes the row count channels.size()+1 and starts hidden; loadNextPage later switches
        // it between loading, error and no-more states.
        footerView=new FooterView(getActivity());
        footerView.hideFooter();
        listView.addFooterView(footerView);
        adapter=new ChannelAdapter(getActivity(),channels);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position == channels.size() is the footer row
                if(channels!=null && !channels.isEmpty() && position!=channels.size()){
                    ToastUtils.showChannel(getActivity(),channels.get(position));
                }
            }
        });
        emptyLayout=new EmptyLayout(getActivity(),listView);
        emptyLayout.a(retryClickListener);
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The L makes the product long: 30*24*60*60*1000 = 2,592,000,000, which is above
                // Integer.MAX_VALUE (2,147,483,647) and would wrap in int arithmetic.
                loadSubscriptions(30L*24*60*60*1000, false);
            }
        }, 1000);
    }

    private View.OnClickListener retryClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.d();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        if(activity instanceof EPaperListener){
            callback=(EPaperListener)activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(isAdded()){
                // The cache-age check runs 100 ms later through TaskRunner, and only if the
                // fragment was already added when it became visible.
                TaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshIfExpired();
                    }
                },100);
            }
        }
    }

    /**
     * onScroll records one past the index of the last visible row. When scrolling stops with that
     * value equal to the adapter count plus one, the footer row is on screen. Example: 20 channels
     * plus the footer make 21 rows; first visible 15 with 6 visible gives 21 = 20+1, so
     * loadNextPage runs.
     */
    AbsListView.OnScrollListener scrollListener= new AbsListView.OnScrollListener() {
        int lastVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if(lastVisibleItem==adapter.getCount()+1
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastVisibleItem=firstVisibleItem+visibleItemCount;
        }
    };

    boolean isLoading=false;
    int page=1;

    protected void loadNextPage(){
        // Example with getTotalPage() of 3: from page 1 or 2 the next page is fetched, but at page
        // 3 the check 4 > 3 shows no-more and stops.
        if(isLoading || request==null)return;
        if(page+1>request.getTotalPage()){
            footerView.showNoMore();
            return;
        }
        // page is advanced before the request is sent. onError steps it back, so the next scroll
        // to the footer asks for the same page again.
        page++;
        new GetSubcriptionListReq(getActivity(),page).execute(new Request.Callback() {
            @Override
            public void progress() {
                // isLoading is set in progress(), not before execute, and cleared in both onError
                // and onChannelsLoaded.
                isLoading=true;
                footerView.showLoading();
            }

            @Override
            public void onCompleted(Object result) {
                onChannelsLoaded((List<Channel>) result);
            }

            @Override
            public void onError(int code, String message) {
                isLoading=false;
                if(isAdded()){
                    footerView.showError(message);
                }
                page--;
            }

            // Later pages are appended and never replace earlier rows. A null result only hides
            // the footer and clears isLoading.
            public void onChannelsLoaded(List<Channel> result) {
                isLoading=false;
                footerView.hideFooter();
                if(isAdded()){
                    if(result!=null){
                        channels.addAll(result);
                        adapter.notifyDataSetChanged();
                        refreshLayout.c();
                    }
                }
            }
        });
    }

    private void refreshIfExpired(){
        // 60*60*1000 = 3,600,000 is the age limit passed for the page-1 request. When it has not
        // expired, the existing rows are only redrawn.
        boolean expired=Expire.isCacheExpired(getActivity(),request,60*60*1000);
        if (expired){
            refreshLayout.d();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void loadSubscriptions(long expire,boolean isRefresh){
        // The page-1 request is built once and reused. page resets to 1 on every page-1
        // load.
        if(request==null) {
            request = new GetSubcriptionListReq(getActivity(), 1);
        }
        page=1;
        request.setExpire(expire).setRefresh(isRefresh).execute(new Request.Callback() {
            @Override
            public void progress() {}

            @Override
            public void onCompleted(Object result) {
                onChannelsLoaded((List<Channel>) result);
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.c();
                // On any error the shown list is emptied. Code 1006 puts the no-data tip in the
                // empty layout; any other code passes the request's message instead.
                if (isAdded()) {
                    channels.clear();
                    adapter.notifyDataSetChanged();
                    if(code==1006){//空数据
                        emptyLayout.b(getString(R.string.tip_no_data));
                        emptyLayout.a();
                    }else{
                        emptyLayout.a(message);
                        emptyLayout.b();
                    }
                }
            }

            public void onChannelsLoaded(List<Channel> result) {
                refreshLayout.c();
                if(isAdded()){
                    // A null or empty page-1 result is handled like the no-data error: the list is
                    // cleared and the no-data tip shown.
                    if(result!=null && !result.isEmpty()){
                        channels.clear();
                        channels.addAll(result);
                        adapter.notifyDataSetChanged();
                    }else{
                        channels.clear();
                        adapter.notifyDataSetChanged();
                        emptyLayout.b(getString(R.string.tip_no_data));
                        emptyLayout.a();
                    }
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only a request still loading is cancelled and dropped. A finished one stays in request
        // after the list, adapter and list view are released.
        if(request!=null && request.isLoading()){
            request.cancel();
            request=null;
        }
        channels.clear();
        channels=null;
        adapter=null;
        listView=null;
    }
}
