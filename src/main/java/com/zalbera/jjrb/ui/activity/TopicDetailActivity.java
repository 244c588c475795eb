/*
 * Shows a topic as a title, a banner and one swipeable list per sub-channel, filled from a
 * GetTopicDetailReq result. onCreate reads the topic id and type from the intent, and initViews
 * wires the pull-to-refresh frame, pager, tab indicator and back button before starting
 * loadTopicDetail. The first load and every pull-to-refresh run that same request. When a result
 * arrives, it is stored in topicDetail, the header is bound and the pager adapter is replaced;
 * getItem then builds a TopicListFragment per sub-channel and records it in fragmentsByPosition,
 * which canPullToRefresh consults together with the pager's scroll state. Tapping a list row opens
 * the item and saves a read record on a background task.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.query.ViewFinder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.ReadRecord;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.TopicDetail;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetTopicDetailReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.adapter.ItemListAdapter;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.utils.Logger;
import com.viewpagerindicator.TabPageIndicator;

import in.srain.cube.util.CLog;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class TopicDetailActivity extends BaseActivity {

    /**
     * Also used as the log tag by TopicListFragment's refresh check.
     */
    private static final String TAG = TopicDetailActivity.class.getSimpleName();

    String topicId;

    /**
     * Decides whether topicId is sent as the news id or the video id in loadTopicDetail.
     */
    String topicType;
    
    ViewFinder viewFinder;

    ViewPager viewPager;

    TabPageIndicator tabIndicator;

    TopicPagerAdapter pagerAdapter;

    GetTopicDetailReq detailRequest;

    TopicDetail topicDetail;

    /**
     * Updated by the indicator's page-change listener; canPullToRefresh refuses a pull while it
     * equals SCROLL_STATE_DRAGGING.
     */
    int pageScrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Maps a pager position to the fragment getItem created there; cleared before each new adapter
     * is installed and on destroy, so lookups only see fragments of the current result.
     */
    private HashMap<Integer, TopicListFragment> fragmentsByPosition = new HashMap<Integer, TopicListFragment>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);

        topicId = getIntent().getStringExtra("id");
        topicType = getIntent().getStringExtra("topic.type");
        // A missing or empty extra falls back to the news type, so topicId is then sent as the
        // news id.
        if (TextUtils.isEmpty(topicType)) {
            Logger.error(TAG, "topicType is null ,set default topic type :news");
            topicType = "topic.type.news";
        }
        Logger.info(TAG, "topicId:" + topicId + ",topicType:" + topicType);
        
        initViews();
    }

    private PtrFrameLayout ptrFrame;

    private void initViews() {
        // initPtrFrame must run before loadTopicDetail, because the request callbacks call
        // ptrFrame.refreshComplete().
        viewFinder = new ViewFinder(this);
        initPtrFrame();
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(2);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        // This first adapter reports a count of 0 because topicDetail is still null; it is
        // replaced once data arrives.
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        // Only the scroll state is tracked, so canPullToRefresh can ignore pulls during a
        // horizontal drag.
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrollState = state;
            }
        });
        viewFinder.id(R.id.btn_news_action_back).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadTopicDetail();
    }

    private void initPtrFrame() {
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        // A pull reruns the full detail request, and whether a pull may start is delegated to
        // canPullToRefresh.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadTopicDetail();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canPullToRefresh();
            }
        });
        // Keeps a sideways swipe between tabs from being taken as a vertical pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setResistance(2.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts on release after pulling past 1.2 times the
        // header height, not while the finger is still down.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
    }

    protected boolean canPullToRefresh() {
        if (pageScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            return false;
        }
        // Before any data has loaded no fragment exists at the current position, so the lookup
        // returns null and a pull is allowed, letting the user retry an empty or failed page.
        TopicListFragment listFragment = fragmentsByPosition.get(viewPager.getCurrentItem());
        return listFragment == null ? true : listFragment.canRefreshList();
    }

    private void loadTopicDetail() {
        // The request always takes both ids and the unused one is "-1"; for example, a video topic
        // with id "42" sends news "-1" and video "42".
        String newsTopicId = "-1";
        String videoTopicId = "-1";
        if (topicType.equals("topic.type.news")) {
            newsTopicId = topicId;
        }
        else {
            videoTopicId = topicId;
        }
        // Each load replaces this reference, so onDestroy can cancel only the most recent request.
        detailRequest = new GetTopicDetailReq(this, newsTopicId, videoTopicId);
        detailRequest.execute(new Request.Callback() {
            @Override
            public void onCompleted(Object value) {
                onDetailLoaded((TopicDetail) value);
            }

            @Override
            public void progress() {
                if(!TopicDetailActivity.this.isFinishing()){
                    findViewById(R.id.layout_loading).setVisibility(View.VISIBLE);
                }
            }

            // On error the refresh animation ends and the loading layout is hidden, while pages
            // already shown stay as they are.
            @Override
            public void onError(int errorCode, String errorMessage) {
                ptrFrame.refreshComplete();
                ToastUtils.showToast(getApplicationContext(), errorMessage);
                findViewById(R.id.layout_loading).setVisibility(View.GONE);
            }

            public void onDetailLoaded(TopicDetail detail) {
                ptrFrame.refreshComplete();
                findViewById(R.id.layout_loading).setVisibility(View.GONE);

                // A null result only ends the refresh and hides the loading layout, keeping the
                // current content.
                if (detail != null) {
                    Logger.debug(
                            TAG,
                            "subChannel.items.size:"
                                    + (detail.getSubChannels() == null ? 0 : detail.getSubChannels().size()));
                    topicDetail = detail;
                    bindTopicDetail(detail);
                    // With exactly one sub-channel the tab strip is hidden.
                    if (topicDetail.getSubChannels() != null && topicDetail.getSubChannels().size() == 1) {
                        tabIndicator.setVisibility(View.GONE);
                    }
                    // Installing a fresh adapter makes the pager drop the old fragments and call
                    // getItem again with the new topicDetail.
                    fragmentsByPosition.clear();
                    pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    // The indicator rebuilds its tabs from getPageTitle of the new adapter.
                    tabIndicator.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentsByPosition.clear();
        // An unfinished request is cancelled and dropped when the activity is destroyed.
        if (detailRequest != null && detailRequest.isLoading()) {
            detailRequest.cancel();
            detailRequest = null;
        }
    }

    @Override
    public void onNetworkDisconnect() {
        ToastUtils.showToastRes(this, R.string.tip_network_disconnect);
    }

    @Override
    public void onNetworkConnected(int networkType) {
    }

    private class TopicPagerAdapter extends FragmentStatePagerAdapter {

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // topicDetail and its sub-channels are non-null here, since getCount returns 0
            // otherwise and the pager never asks for a page.
            TopicDetail.SubChannel channel = topicDetail.getSubChannels().get(position);
            TopicListFragment fragment = new TopicListFragment(channel);
            fragmentsByPosition.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            // Any exception while looking up the name gives an empty tab title.
            try {
                title = topicDetail.getSubChannels().get(position).getName();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return title;
        }

        @Override
        public int getCount() {
            return topicDetail == null || topicDetail.getSubChannels() == null ? 0 : topicDetail.getSubChannels()
                    .size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells FragmentStatePagerAdapter that every existing page is gone, so a
            // data change recreates all fragments.
            return POSITION_NONE;
        }
    }

    public void bindTopicDetail(TopicDetail detail){
        ((ViewFinder) viewFinder.id(R.id.tv_topic_title)).text(detail.getTitle());

        // In no-image mode the placeholder drawable is shown and the banner URL is not loaded.
        if (AppSession.getInstance().isNoImageMode(getApplicationContext())) {
            ((ViewFinder) viewFinder.id(R.id.image_topic_banner)).imageResource(R.drawable.loading_new_header);
        }
        else {
         // 获取直接缓存的bitmap
            Bitmap bitmap = viewFinder.getCachedImage( topicDetail.getBanner(), -2);
            // A bitmap already cached for the banner URL is shown directly; otherwise the URL is
            // loaded with the placeholder drawable as its default image.
            if (bitmap != null) {
                ((ViewFinder) viewFinder.id(R.id.image_topic_banner)).image(bitmap);
            }
            else {
                Bitmap defaultBitmap = viewFinder.getResourceBitmap(R.drawable.loading_new_header);
                viewFinder.id(R.id.image_topic_banner).imageUrl( topicDetail.getBanner(), true, true, -2, R.drawable.loading_new_header, defaultBitmap, -1, 0.4375f);
            }
        }
    }

    public static class TopicListFragment extends Fragment {

        /**
         * Set only by the one-argument constructor; with the no-argument constructor it stays null
         * and the list stays empty.
         */
        TopicDetail.SubChannel subChannel;

        /**
         * The same list object is handed to itemAdapter, so refilling it and notifying the adapter
         * updates the rows.
         */
        List<Item> items = new ArrayList<Item>();

        private ListView listView;

        private ItemListAdapter itemAdapter;

        public TopicListFragment() {
        }

        public TopicListFragment(TopicDetail.SubChannel subChannel) {
            this.subChannel = subChannel;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.topic_detail_list, container, false);
            initList(v);
            return v;
        }

        private void initList(View parent) {
            listView = (ListView) parent.findViewById(R.id.listView);
            itemAdapter = new ItemListAdapter(items);
            itemAdapter.setTopicMode( true);
            listView.setAdapter(itemAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's item is opened, and then a read record for its id is saved
                    // off the UI thread.
                    Item item = itemAdapter.getItemAt(position);
                    ToastUtils.openItem(getActivity(), item);
                    new ReadRecordTask(item.getId()).execute();
                }
            });
        }

        class ReadRecordTask extends AsyncTask<Void, Void, Void> {
            String newsId;

            /**
             * Initialised during construction, which happens in onItemClick on the UI thread, so
             * the background step never calls getActivity itself.
             */
            FragmentActivity activity = getActivity();

            public ReadRecordTask(String newsId) {
                this.newsId = newsId;
            }

            /**
             * Runs on the worker thread through doInBackground and saves the news id with the
             * current time in milliseconds.
             */
            protected Void saveReadRecord(Void... params) {
                ReadRecord record = new ReadRecord();
                record.setDate(System.currentTimeMillis());
                record.setNewsId(newsId);
                UserDbService.getInstance(activity).getReadRecordAction().save(record);
                return null;
            }

            /**
             * Runs on the UI thread through onPostExecute and redraws the list rows once the
             * record has been saved.
             */
            protected void notifyListChanged(Void result) {
                super.onPostExecute(result);
                itemAdapter.notifyDataSetChanged();
            }

            @Override
            protected Void doInBackground(Void... params) {
                return saveReadRecord(params);
            }

            @Override
            protected void onPostExecute(Void result) {
                notifyListChanged(result);
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // onActivityCreated runs after onCreateView, so itemAdapter exists here; clearing
            // first keeps a recreated view from doubling the items.
            if (subChannel != null && subChannel.getItems() != null) {
                items.clear();
                items.addAll(subChannel.getItems());
                itemAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Returns true when the list view is missing or empty; otherwise it returns true only when
         * the first row is visible with its top flush at 0, so a first row whose top is at -12
         * blocks the pull.
         */
        public boolean canRefreshList() {

            boolean canDo = true;
            if (listView != null && itemAdapter.getCount() != 0) {
                CLog.d(TAG, "checkCanDoRefresh: %s %s", listView.getFirstVisiblePosition(), listView.getChildAt(0)
                        .getTop());
                canDo = (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0);
            }
            return canDo;
        }

    }
}
