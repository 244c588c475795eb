/*
 * Shows the user's messages fetched from the server in pages, with pull-to-refresh and load-more
 * on scroll. loadMessages reuses a single first-page request and replaces the shared messages
 * list, while loadNextPage issues a new request for the following page and appends to it.
 * currentPage tracks the last page loaded and is reset to 1 on each full load, and the first-page
 * request supplies the total page count. Tapping a message fetches either a news item or a forum
 * post by its related id and opens its detail screen.
 */
package com.zalbera.jjrb.ui.fragment.msg;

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
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.Message;
import com.zalbera.jjrb.data.entity.PostItem;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.forum.GetPostDetailReq;
import com.zalbera.jjrb.data.io.news.GetNewsItemReq;
import com.zalbera.jjrb.data.io.user.GetMyMessageListReq;
import com.zalbera.jjrb.ui.adapter.MessageAdapter;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.widget.FooterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class UserMessageFragment extends Fragment {

    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    FooterView footerView;
    EmptyLayout emptyLayout;
    GetMyMessageListReq messageRequest;

    private MessageAdapter adapter;
    private List<Message> messages = new ArrayList<Message>();
    private View.OnClickListener retryListener =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshLayout.d();
        }
    };
    AbsListView.OnScrollListener scrollListener=new AbsListView.OnScrollListener() {
        int lastVisibleEnd;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The footer adds one row, so the end of the visible range reaches getCount()+1 only
            // when the footer is on screen. For example, 20 messages give an end of 21.
            if (lastVisibleEnd == adapter.getCount() + 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
               loadNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastVisibleEnd=firstVisibleItem+visibleItemCount;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        refreshLayout= (PtrClassicFrameLayout) v.findViewById(R.id.ptrFrame);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull passes refresh as true, while the first load in initViews passes false.
                // Both pass 10*60*1000 = 600000 as the expire value.
                loadMessages(10*60*1000,true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return getScrollTop() == 0;
            }

            // Uses the same estimate as the news list: the first row's height is taken for every
            // row, and an empty list counts as being at the top.
            private int getScrollTop(){
                View s = listView.getChildAt(0);
                if (s == null) {
                    return 0;
                }
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int top = -s.getTop();
                return top+firstVisiblePosition*s.getHeight();
            }

        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        listView=(ListView)v.findViewById(R.id.listView);
        footerView=new FooterView(getActivity());
        // The footer starts hidden. Next-page loads update it through showLoading, showNoMore,
        // showError and hideFooter.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openMessage(i);
            }
        });

        adapter = new MessageAdapter(getActivity(), messages);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        emptyLayout=new EmptyLayout(getActivity(),listView);
        emptyLayout.a(retryListener);
         loadMessages(10*60*1000,false);
    }

    private void loadMessages(long expire,boolean refresh) {

        // The request is built only once. It loads page 1 in place of the list, so currentPage
        // starts again from 1 on every load.
        if(messageRequest==null){
            int pageNo = 1;
            messageRequest=new GetMyMessageListReq(getActivity(),pageNo);
        }
        currentPage=1;
        messageRequest.setExpire(expire).setRefresh(refresh).execute(new Request.Callback() {
            @Override
            public void progress() {

            }

            @Override
            public void onCompleted(Object response) {
                showMessages((List<Message>)response);
            }

            public void showMessages(List<Message> messages){
                refreshLayout.c();
                // The check comes after refreshLayout.c() so that no list update or getString call
                // runs once the fragment is detached, because getString throws
                // IllegalStateException then.
                if (!isAdded())return;
                // A null or empty page empties the list and passes the no-messages text to the
                // empty layout. Otherwise the page replaces the contents of the list.
                if(messages==null||messages.isEmpty()){
                    UserMessageFragment.this.messages.clear();
                    adapter.notifyDataSetChanged();
                    emptyLayout.b(getString(R.string.tip_no_msg));
                    emptyLayout.a();
                }else{
                    UserMessageFragment.this.messages.clear();
                    UserMessageFragment.this.messages.addAll(messages);
                    adapter.notifyDataSetChanged();
                }
            }
           @Override
            public void onError(int resCode, String errorMsg) {
               refreshLayout.c();
                if (!isAdded())return;
                    UserMessageFragment.this.messages.clear();
                adapter.notifyDataSetChanged();
                // Result code 1006 is handled like an empty list. Any other error passes its
                // message to the empty layout.
                if(resCode==1006){
                    emptyLayout.b(getString(R.string.tip_no_msg));
                    emptyLayout.a();
                }else{
                    emptyLayout.a(errorMsg);
                    emptyLayout.b();
                }
            }
        });
    }

    // 打开消息
    protected void openMessage(int i) {
        Message message=messages.get(i);
        String relateId=message.getRelateId();
        // An isNews value of 0 routes to the news request. Any other value is looked up as a forum
        // post with the same related id.
        if(message.getIsNews()==0){
            new GetNewsItemReq(getActivity(),relateId).execute(new Request.Callback() {
                @Override
                public void progress() {

                }

                @Override
                public void onCompleted(Object response) {
                    Item item=(Item)response;
                    if(item!=null){
                        ToastUtils.openNewsDetail(getActivity(), item);
                    }
                }

                @Override
                public void onError(int resCode,String errorMsg) {
                    ToastUtils.showToast(getActivity(),R.string.tip_news_not_found);
                }
            });
        }else{
                new GetPostDetailReq(getActivity(),relateId).execute(new Request.Callback() {
                    @Override
                    public void onCompleted(Object response) {
                        PostItem item=(PostItem)response;
                        if(item!=null){
                            ToastUtils.openPostDetail(getActivity(),item);
                        }
                    }

                    @Override
                    public void onError(int resCode,String errorMsg) {
                    }

                    @Override
                    public void progress() {
                    }
                });
        }
    }

    /**
     * loadingMore is true from the request's progress callback until the request completes or
     * fails.
     */
    boolean loadingMore=false;
    boolean loading = false;
    /**
     * The number of the last page appended. It is reset to 1 whenever loadMessages reloads the
     * first page.
     */
    int currentPage=1;
    protected void loadNextPage() {
        if(!loading&&!loadingMore) {
            // messageRequest, built by the first loadMessages call in initViews, reports the total
            // page count. With currentPage at 3 of 3 pages, the next page would be 4, so the
            // footer shows that there is no more.
            if(currentPage+1>messageRequest.getTotalPage()){
                footerView.showNoMore();
                return;
            }
            // currentPage is bumped before the request, so the page number is sent already
            // advanced. onError steps it back, so a later scroll asks for the same page again.
            new GetMyMessageListReq(getActivity(), ++currentPage).execute(new Request.Callback() {
                @Override
                public void onCompleted(Object response) {
                    appendMessages((List<Message>)response);
                }

                @Override
                public void progress() {
                    loadingMore=true;
                    footerView.showLoading();
                }

                @Override
                public void onError(int resCode,String errorMsg) {
                    loadingMore=false;
                    if (isAdded()) {
                        footerView.showError(errorMsg);
                    }
                    currentPage--;
                }

                public void appendMessages(List<Message> pagedMessages){
                    // The flag and the footer are reset before the isAdded check, so a later load
                    // can start even if the fragment was detached in the meantime.
                    loadingMore=false;
                    footerView.hideFooter();
                    if (!isAdded())return;
                    if(pagedMessages!=null) {
                       messages.addAll(pagedMessages);
                        adapter.notifyDataSetChanged();
                    }
                }


            });
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is emptied because initViews loads page 1 again when the view is rebuilt, and
        // the earlier rows would otherwise stay in the list.
        messages.clear();
    }
}
