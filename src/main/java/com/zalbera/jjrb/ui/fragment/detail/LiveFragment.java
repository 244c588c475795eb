/*
 * Shows one live-coverage item: a header with its title, date and banner, above a list of messages
 * that grows in three ways. A detail request fills the header and replaces the list. A page
 * request appends the next page when the footer scrolls into view. Once the detail reports the
 * live state, a handler-driven poll every 30 seconds puts the latest messages in front. All three
 * share the messages list that the adapter reads, along with currentPage, totalPage and
 * lastMessageId, which tie each request to what is already shown. Pending polls are removed when
 * the view or the fragment is destroyed.
 */
package com.zalbera.jjrb.ui.fragment.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.query.ViewFinder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.LiveDetail;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetLiveDetailReq;
import com.zalbera.jjrb.data.io.news.GetLiveLastestReq;
import com.zalbera.jjrb.data.io.news.GetLiveMoreReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.activity.ImageDetailActivity;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.zalbera.jjrb.utils.DateFormatter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveFragment extends Fragment
{
    /**
     * Item passed in through newInstance; its id keys every request and its date fills the header.
     */
    Item item;
    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    ViewFinder viewFinder;
    /**
     * currentPage is the last page loaded. showDetail resets it to 1, and loadMore raises it
     * before its request and lowers it again on error. totalPage bounds it, and a count of 0 from
     * the detail request is stored as Integer.MAX_VALUE.
     */
    int currentPage;
    int totalPage;
    GetLiveMoreReq moreRequest;
    GetLiveDetailReq detailRequest;
    LiveDetail liveDetail;
    /**
     * Id of the first message of the most recent batch; each poll request is sent with it.
     */
    String lastMessageId;

    /**
     * Every loader and the adapter use this one list, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<LiveDetail.Message> messages = new ArrayList<>();

    /**
     * Set in the page request's progress callback and cleared on completion or error, so scroll
     * events during a load do not start another page.
     */
    boolean loadingMore = false;
    /**
     * Message what 0 is the only one handled. schedulePoll posts it, and onDestroyView and
     * onDestroy remove it, so one pending 0 means one pending poll.
     */
    Handler refreshHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    pollLatest();
                    break;
            }
        }
    };

    private MessageAdapter adapter;
    private FooterView footerView; //底部加载更多
    private View headerView; //头部

    /**
     * The item travels as a Serializable argument, so it is restored with the fragment; onCreate
     * reads it back under the same key.
     */
    public static LiveFragment newInstance(Item item)
    {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        item = (Item)getArguments().get("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_detail_live, container, false);
        initViews(view, inflater);
        return view;
    }

    private void initViews(View view, LayoutInflater layoutInflater)
    {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrFrame);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull can finish after the fragment is detached, and this guard stops a request
                // from being issued then.
                if (isAdded())
                {
                    loadDetail(true);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list is scrolled to its top.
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

        listView = (ListView) view.findViewById(R.id.listView);
        footerView = new FooterView(getActivity());
        // Header and footer are added before setAdapter, which older Android versions require for
        // addHeaderView. They make the list's row count equal to the message count plus two.
        headerView = layoutInflater.inflate(R.layout.header_text_live, null);
        viewFinder = new ViewFinder(headerView);

        // The footer starts hidden; the callbacks in loadMore drive its later states.
        footerView.setVisibility(View.GONE);
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        registerForContextMenu(listView);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        int lastVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            // Header and footer add two rows, so lastVisibleItem equals count+2 only when the
            // footer is on screen. For example, with 10 messages the list has rows 0–11, and first
            // visible 5 with 7 rows visible gives 12. Waiting for the idle state means one scroll
            // gesture triggers at most one check.
            if((lastVisibleItem == adapter.getCount()+2)&&(scrollState== AbsListView.OnScrollListener.SCROLL_STATE_IDLE))
            {
                loadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            lastVisibleItem = firstVisibleItem + visibleItemCount;
        }
    };

    private void loadMore()
    {
        if (!loadingMore)
        {
            // Page currentPage+1 must not exceed totalPage; after page 3 of 3, for example, the
            // footer shows no-more and nothing is requested.
            if (currentPage + 1 > totalPage)
            {
                footerView.showNoMore();
            }
            else
            {
                // The page number is advanced before the request, and onError rolls it back, so
                // the same page is asked for again on the next scroll.
                moreRequest = new GetLiveMoreReq(getActivity(), item.getId(), ++currentPage);
                moreRequest.execute(new Request.Callback(){

                    @Override
                    public void onCompleted(Object body) {
                        appendMore((List<LiveDetail.Message>) body);
                    }

                    @Override
                    public void progress() {
                        loadingMore = true;
                        footerView.showLoading();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        loadingMore = false;
                        currentPage--;
                        footerView.showError(errorMessage);
                    }

                    public void appendMore(List<LiveDetail.Message> data)
                    {
                        footerView.hideFooter();
                        loadingMore = false;
                        if (isAdded() && data != null)
                        {
                            // totalPage is refreshed from each page response, so the bound in
                            // loadMore follows the latest count.
                            totalPage = moreRequest.getTotalPage();
                            // Appended at the end, behind the rows from showDetail and pollLatest.
                            messages.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        loadDetail(true);
    }

    public LiveDetail getLiveDetail()
    {
        return liveDetail;
    }

    /**
     * Used both at start and by pull-to-refresh. isRefreshing is passed to the request as its
     * refresh flag, together with a 30000 ms expiry. On success the header and list are replaced,
     * and for a live item polling is scheduled.
     */
    private void loadDetail(boolean isRefreshing)
    {
        // The request object is kept and reused across refreshes; onDetach cancels it and sets it
        // back to null only while it is loading.
        if (detailRequest == null)
        {
            detailRequest = new GetLiveDetailReq(getActivity(), item.getId());
        }
        detailRequest.setExpire(30000).setRefresh(isRefreshing).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object body) {
                onDetail((LiveDetail) body);
            }

            @Override
            public void progress() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The refresh header is closed on failure too, before the attached check, so a
                // failed refresh does not leave it open.
                refreshLayout.refreshComplete();
                if (isAdded()) {
                    ToastUtils.showToast(getActivity(), errorMessage);
                }
            }

            public void onDetail(LiveDetail detail) {
                refreshLayout.refreshComplete();
                if (detail != null) {
                    // A count of 0 becomes Integer.MAX_VALUE, so loadMore keeps asking for pages
                    // instead of showing no-more at once.
                    totalPage = detailRequest.getTotalPage();
                    if (totalPage == 0) totalPage = Integer.MAX_VALUE;
                    showDetail(detail);
                    // 30秒之后，开始询问最新的消息
                    if (detail.getState() == LiveDetail.LIVE_STARING) {
                        schedulePoll();
                    }
                }
            }
        });
    }

    /**
     * Posts what 0 after 30000 ms. Both poll callbacks call it as well as onDetail, which forms a
     * repeating chain.
     */
    private void schedulePoll()
    {
        // Only one poll is kept pending, so repeated detail loads do not start extra chains.
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessageDelayed(0, 30000);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Only a detail request still in flight is cancelled and dropped; a finished one stays and
        // loadDetail reuses it.
        if (detailRequest != null && detailRequest.isLoading())
        {
            detailRequest.cancel();
            detailRequest = null;
        }
    }

    protected void pollLatest()
    {
        // A new request for each poll, carrying the id of the newest message currently shown.
        new GetLiveLastestReq(getActivity(), item.getId(), lastMessageId).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object body) {
                onLatest((List<LiveDetail.Message>) body);
            }

            @Override
            public void progress() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // An error also reschedules, so a failing poll is retried 30 seconds later while
                // the view exists.
                if (getView() != null) {
                    schedulePoll();
                }
            }

            public void onLatest(List<LiveDetail.Message> messages) {
                // Rescheduled first, so polling continues even when the batch is empty. It stops
                // once the view is destroyed.
                if (getView() != null) {
                    schedulePoll();
                }

                if (isAdded() && messages != null && messages.size() > 0 && LiveFragment.this.messages != null) {

                    // The batch's first message becomes the new reference id, and the batch is
                    // placed in front of the existing rows, so index 0 of both lists holds the
                    // same message.
                    lastMessageId = messages.get(0).getId();

                    if (LiveFragment.this.messages != null) {
                        LiveFragment.this.messages.addAll(0, messages);
                    } else {
                        LiveFragment.this.messages = messages;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    void showDetail(LiveDetail detail)
    {
        // A response may arrive after detachment; in that case the header views are left alone.
        if (!isAdded() || detail == null) return;

        liveDetail = detail;
        viewFinder.find(R.id.tv_live_title).text((CharSequence) liveDetail.getTitle());
        viewFinder.find(R.id.tv_live_date).text((CharSequence) DateFormatter.formatDate(new Date(item.getDate()), "yyyy-MM-dd"));
        Bitmap loadingBitmap = viewFinder.getBitmap(R.drawable.loading_new_header);
        viewFinder.find(R.id.image_live_banner).image(liveDetail.getBanner(), true, true, 300, R.drawable.loading_new_header, loadingBitmap, -2, 0f);
        // An empty or missing message list leaves the current rows, the paging state and
        // lastMessageId untouched.
        if (detail.getMsgs() != null && detail.getMsgs().size() > 0) {
            lastMessageId = detail.getMsgs().get(0).getId();
            // Paging restarts only when the messages are replaced, so the next loadMore asks for page 2.
            currentPage = 1;
            // Replacing the contents in place keeps the fragment's own list, so the later addAll
            // calls from paging and polling never modify the detail's list.
            if (messages != null) {
                messages.clear();
                messages.addAll(detail.getMsgs());
            } else {
                messages = detail.getMsgs();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the messages field on every call, so it sees both in-place changes and reassignment.
     * Positions here exclude the header row, because ListView wraps this adapter.
     */
    class MessageAdapter extends BaseAdapter
    {
        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        public LiveDetail.Message getMessage(int index)
        {
            return messages.get(index);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final LiveDetail.Message message = getMessage(position);
            ViewFinder viewFinder;

            // Rows are recycled: the ViewFinder is stored in the tag on first inflate and reused
            // afterwards.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_news_zhibo, parent, false);
                viewFinder = new ViewFinder(convertView);
                convertView.setTag(viewFinder);
            }
            else
            {
                viewFinder = (ViewFinder) convertView.getTag();
            }

            // pTime is treated as epoch milliseconds and shown as hour and minute.
            viewFinder.find(R.id.tv_item_date).text((CharSequence) DateFormatter.formatTime(new Date(message.getpTime()), "HH:mm")).getView().getPaddingTop();

            viewFinder.find(R.id.tv_item_content).text((CharSequence)message.getContent());

            final String imageUrl = message.getImage();
            // The image is shown only for a non-empty URL outside no-image mode. Otherwise it is
            // set to gone, which also hides an image view that a recycled row had made visible.
            if (!TextUtils.isEmpty(imageUrl) && !AppSession.getInstance().isNoImageMode(getActivity()))
            {
                viewFinder.find(R.id.image_item_zhibo).image(imageUrl, true, true, -1, R.drawable.loading_new_header, null, -2, Float.MAX_VALUE).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // Tapping opens ImageDetailActivity with the URL under the image.url
                        // extra.
                        Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                        intent.putExtra("image.url", imageUrl);
                        getActivity().startActivity(intent);
                    }
                }).visible();
            }
            else
            {
                viewFinder.find(R.id.image_item_zhibo).gone();
            }
            return convertView;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Rows are dropped with the view; loadDetail in onActivityCreated fills them again when a
        // new view is made.
        messages.clear();
        // Removing pending polls here, together with the getView checks in the poll callbacks,
        // ends the chain once the view is gone.
        refreshHandler.removeMessages(0);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        refreshHandler.removeMessages(0);
    }

    public void openComment() {

        // Does nothing until a detail has loaded, since the comment flags come from it.
        if (liveDetail != null) {
            ToastUtils.openComments(getActivity(), item, liveDetail.isCommentEnable(), liveDetail.isCommentExamine());
        }
    }
}
