/*
 * Shows topic items in a pull-to-refresh ListView, with page 0 and later pages loaded through two
 * different paths that share the items list. Page 0 always goes through the long-lived
 * topicRequest: a pull gesture, a Runnable scheduled in initView, or loadIfNeeded when the tab
 * becomes visible. A non-null page-0 result replaces the whole list and resets currentPage to 0.
 * Stopping a scroll at the footer builds a new GetTopicListReq for currentPage + 1 and appends its
 * result, guarded by loading and bounded by topicRequest's total page count. onAttach must run
 * before any load because it creates topicRequest, and onDetach drops an in-flight request and
 * nulls the list and adapter.
 */
package com.zalbera.jjrb.ui.fragment.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.androidquery.util.AQUtility;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.io.Expire;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetTopicListReq;
import com.zalbera.jjrb.ui.adapter.TopicAdapter;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.EPaperListener;
import com.zalbera.jjrb.ui.widget.FooterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic list fragment: pull-to-refresh reloads page 0 through topicRequest, and scrolling to the
 * footer appends the next page with AQUtility fresh request.
 */
public class TopicsFragment extends Fragment {
    private ListView listView;
    TopicAdapter adapter;
    /**
     * Backing list for the adapter: page-0 results replace its contents and later pages are
     * appended to it.
     */
    private List<Item> items = new ArrayList<>();
    PtrClassicFrameLayout ptrLayout;
    private FooterView footerView;
    /**
     * Created in onAttach only while null and reused for every page-0 load; its total page count
     * is also the limit for loadNextPage.
     */
    GetTopicListReq topicRequest;
    /**
     * Set only when the attaching activity implements EPaperListener.
     */
    EPaperListener host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topics, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ptrLayout = (PtrClassicFrameLayout)view.findViewById(R.id.ptrFrame);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View listv, View header) {
                // The library's default check decides whether the content view may be pulled down
                // to start a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A manual pull uses AQUtility shorter expire (600000) than the automatic loads (3600000)
                // and sets refresh to true.
                loadTopics(600000L, true);
            }
        });
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setResistance(1.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the pull
        // passes 1.2 times the header height.
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);

        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set; it starts hidden.
        footerView = new FooterView(getActivity());
        footerView.hideFooter();
        listView = (ListView)view.findViewById(R.id.listView);
        listView.addFooterView(footerView);
        adapter = new TopicAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A click on the footer row has position equal to items.size(), so get throws
                    // and the empty catch ignores it.
                    ToastUtils.openDetail(getActivity(), "topic.type.topic", items.get(position).getId());
                } catch(Exception ex) {

                }
            }
        });
        AQUtility.a(new Runnable() {
            @Override
            public void run() {
                // First page-0 load uses the longer 3600000 expire and does not force a refresh.
                loadTopics(3600000L, false);
            }
        }, 2000L);
    }

    @Override
    public void onAttach(Activity activity) {
        // A request survives detach and re-attach unless onDetach dropped it while it was loading;
        // only a freshly built request resets currentPage.
        if(topicRequest == null) {
            currentPage = 0;
            topicRequest = new GetTopicListReq(activity, 0);
        }
        if(activity instanceof EPaperListener) {
            host = (EPaperListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before the fragment is attached, and without isAdded loadIfNeeded
        // would run with no activity.
        if(isVisibleToUser && isAdded()) {
            AQUtility.a(new Runnable() {
                @Override
                public void run() {
                    loadIfNeeded();
                }
            }, 500L);
        }

    }

    public void loadIfNeeded() {
        // Expired cache goes through ptrLayout. Otherwise AQUtility load runs only when the list is empty,
        // so switching back to AQUtility filled tab does not reload it.
        if(Expire.isCacheExpired(getActivity(), topicRequest)) {
            ptrLayout.d();
        } else if(items == null || items.isEmpty()) {
            loadTopics(3600000L, false);
        }
    }

    private void loadTopics(long expire, boolean refresh) {
        // Null between an onDetach that cancelled a loading request and the next onAttach.
        if (this.topicRequest == null) {
            return;
        }
        // Both expire and refresh are set on every call, so values from a pull never carry over to
        // an automatic load on the shared request.
        this.topicRequest.setExpire(expire).setRefresh(refresh).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object result) {
                handleTopics((List<Item>) result);
            }

            @Override
            public void progress() {

            }

            @Override
            public void onError(int code, String messge) {
                ptrLayout.c();
                // Only the attached, visible tab shows the error, so pages kept in the background
                // stay silent.
                if (isAdded() && getUserVisibleHint()) {
                    ToastUtils.showToast(getActivity(), messge);
                }
            }

            // Replacing the list and resetting currentPage restarts pagination, so a refresh after
            // loading pages 0 to 2 continues with page 1 again.
            public void handleTopics(List<Item> rs) {
                ptrLayout.c();
                if (isAdded() && rs != null) {
                    currentPage = 0;
                    footerView.hideFooter();
                    items.clear();
                    items.addAll(rs);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        int lastVisibleEnd;
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The ListView row count is adapter.getCount() plus the one footer row, so with 20
            // data rows the footer is row 21; a load starts only when the last visible row reached
            // 21 and scrolling has stopped.
            if (lastVisibleEnd == adapter.getCount() + 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                loadNextPage();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Recorded on every scroll so the idle check uses the final position.
            lastVisibleEnd = firstVisibleItem + visibleItemCount;
        }
    };

    /**
     * Index of the last page asked for; it is advanced before a request is sent and moved back on
     * error.
     */
    int currentPage = 0;
    boolean loading = false;
    private void loadNextPage() {
        // loading turns true only once progress() is called back, and is cleared by completion or
        // error.
        if (loading == true) {
            return;
        }
        // Pages count from 0; with a total of 3 and currentPage 2, 3 >= 3 shows the no-more tip
        // instead of requesting.
        if (currentPage + 1 >= topicRequest.getTotalPage()) {
            footerView.showNoMore();
            return;
        }
        // Pre-increment asks for the next page and records it right away.
        GetTopicListReq req = new GetTopicListReq(getActivity(), ++currentPage);
        req.execute(new Request.Callback() {
            @Override
            public void onCompleted(Object result) {
                handleMoreTopics((List<Item>) result);
            }

            @Override
            public void progress() {
                loading = true;
                footerView.showLoading();
            }

            @Override
            public void onError(int code, String messge) {
                loading = false;
                if (isAdded()) {
                    ToastUtils.showToast(getActivity(), messge);
                }
                footerView.showError(messge);
                // Moving the page back makes the next idle scroll at the footer ask for the same
                // page again.
                currentPage--;
            }

            public void handleMoreTopics(List<Item> rs) {
                loading = false;
                footerView.hideFooter();
                // The footer is hidden even when the fragment has gone, but the list changes only
                // while it is attached.
                if (isAdded() && rs != null) {
                    items.addAll(rs);
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // An in-flight page-0 request is cancelled and dropped, so the next onAttach builds AQUtility new
        // one.
        if(topicRequest != null && topicRequest.isLoading()) {
            topicRequest.cancel();
            topicRequest = null;
        }
        items.clear();
        // loadIfNeeded accepts AQUtility null items list.
        items = null;
        adapter = null;
        listView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
