/*
 * Shows a paged news list for one topic id, which newInstance passes in and readArguments reads
 * back. lazyLoad starts the first request shortly after the fragment is ready, and onRefresh and
 * onLoadmore request later pages. The presenter hands each result to showSubscribeNews, which
 * replaces or appends the list nodes and reports news and ad impressions. The firstLoad flag
 * limits the first-picture callback to the initial load. Item and carousel clicks add ad click
 * reports on top of the base handling, and a subscribe status event for a tracked subscription
 * triggers a full refresh.
 */
package com.zalbera.jjrb.mvp.ui.topic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;

public class TopicFragment extends NoahNewsListFragment {

    public interface OnFirstPicListener {
        void onFragment(String url);
    }

    private Boolean firstLoad = true;

    private int topicId;

    public static final String TOPIC_ID = "TOPIC_ID";

    private OnFirstPicListener firstPicListener;


    /**
     * Splits the entries into ad ids and other ids, each joined with commas. Ad ids are reported
     * only when the batch also holds at least one non-ad entry. For entries [ad 5, news 7, ad 9]
     * it reports "5,9" at the given position, while [ad 5] alone or [news 7] alone reports
     * nothing.
     */
    private void reportEntryViews(List<NoahNewsEntity> entities, String pos) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        StringBuilder normalBuilder = new StringBuilder();
        StringBuilder specialBuilder = new StringBuilder();

        for (NoahNewsEntity entity : entities) {
            if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                if (specialBuilder.length() > 0) {
                    specialBuilder.append(',');
                }
                specialBuilder.append(entity.getIdW());
            } else {
                if (normalBuilder.length() > 0) {
                    normalBuilder.append(',');
                }
                normalBuilder.append(entity.getIdW());
            }
        }

        if (normalBuilder.length() > 0 && specialBuilder.length() > 0) {
            StatisticsManager.getInstance().showAds(specialBuilder.toString(), pos);
        }
    }

    /**
     * Stores the topic id in the arguments bundle so that readArguments can restore it.
     */
    public static TopicFragment newInstance(int topicId) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putInt(TOPIC_ID, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // Restarts the consume_page timer each time the fragment becomes visible again.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * Casts the adapter to SizeProvider and MarginProvider, so the adapter from
     * createAdapter must implement both.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter).drawable(R.drawable.noah_ui_list_divide_view).marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter).build();
        return itemDecoration;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Highlights already-read items using the app's read-state list, and routes button, video
        // player and item clicks back to this fragment.
        RecommendRefreshAdapter homeListAdapter = new RecommendRefreshAdapter(context);
        homeListAdapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        homeListAdapter.setButtonClickListener(this);
        homeListAdapter.setVideoPlayerStatusListener(this);
        homeListAdapter.setClickListener(this);
        return homeListAdapter;
    }

    @Override
    public String getPlayTag() {
        return TopicFragment.class.getName();
    }

    @Override
    protected String getTrackPageName() {
        return "subject_pg";
    }

    @Override
    protected String getTrackTabName() {
        return "话题页";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The pull-down header is 132 tall when the skin config has a drag-down image and 60
        // without one. With no init data or no skin config, the header height is left unchanged.
        InitData initData = AppPreferences.getInitData(context);
        if (initData != null && initData.getSkinConfigVo() != null)
        {
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg()))
            {
                refreshLayout.setHeaderHeight(60.0F);
            }
            else
            {
                refreshLayout.setHeaderHeight(132.0F);
            }
        }
    }

    @Override
    public void showSubscribeNews(List<NoahNewsEntity> entityList) {
        emptyViewHelper.showContent();
        // newsIds is emptied first, so the impression report below fires only when ids were added
        // while this batch was handled.
        newsIds.setLength(0);
        if (entityList != null && entityList.size() != 0) {
            // A refresh clears the shown ids and replaces the whole list, while a load-more
            // appends the new nodes to the end.
            if (isRefreshing) {
                shownIds.clear();
                // Passes the first non-empty pic1 in the batch to the listener and stops looking.
                // onRefresh and onLoadmore clear firstLoad before they request, so this happens
                // only for results of the initial lazyLoad request.
                if (firstLoad) {
                    for (NoahNewsEntity entity: entityList) {
                        String pic1 = entity.getPic1();
                        if (!TextUtils.isEmpty(pic1)) {
                            firstPicListener.onFragment(pic1);
                            break;
                        }
                    }
                }
                adapter.setList(buildNodes(entityList));
            } else {
                adapter.addData(buildNodes(entityList));
            }
        } else {
            // An empty result on a refresh shows the empty view. On a load-more it only shows a
            // no-more-data toast and leaves the list as it is.
            if (isRefreshing) {
                emptyViewHelper.showEmpty();
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
        // Ad impressions from this batch are reported only together with news ids. extraIds and
        // adIds are reported separately, under the list and scroll positions.
        if (newsIds.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIds, 0);
            reportEntryViews(entityList, "list");
        }
        if (extraIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIds.toString(), "list");
        }
        if (adIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIds.toString(), "scroll");
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // Ignores events without a subscribe id, and refreshes the whole list only if that id is a
        // key in subscribeEnableMap.
        if (event == null || TextUtils.isEmpty(event.getSubscribeId())) {
            return;
        }
        if (subscribeEnableMap != null && subscribeEnableMap.containsKey(event.getSubscribeId())) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity entity) {
        super.onClickCarouselItemClick(entity);
        // Carousel ad clicks are reported with the scroll position, which matches the scroll
        // impressions in showSubscribeNews.
        if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(entity.getIdW(), "scroll");
        }
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity entity) {
        super.onInnerItemClick(entity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The back-to-top item skips the base click handling: it jumps the list to position 0 and
        // starts an auto refresh. Any other item goes to the base handler and, if it is an ad,
        // also reports a click under list.
        NoahNewsNode node = (NoahNewsNode) adapter.getItem(position);

        // "back to top" item
        if (node.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            refreshLayout.autoRefresh();
            return;
        } else {
            super.onItemClick(adapter, view, position);
            INoahNewsEntity entity = node.getNoahNewEntity();
            if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                StatisticsManager.getInstance().clickAds(node.getId(), "list");
            }
        }
    }

    @Override
    public void onLoadmore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Clearing firstLoad before the request keeps the first-picture callback from firing for
        // later pages.
        firstLoad = false;
        presenter.loadNewsByCategory(topicId, pageIndex);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refreshes clear it too, so only the initial load can report a first picture.
        firstLoad = false;
        presenter.loadNewsByCategory(topicId, pageIndex);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // getInt gives 0 when TOPIC_ID is absent.
        topicId = arguments.getInt(TOPIC_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        refreshLayout.setDragRate(0.5f);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // Delays the first request by 100 ms once the fragment is ready, and skips it if the
        // presenter is gone by then. Without a cached label the presenter loads the configuration
        // together with the news page; with one, it loads only the page.
        postDelayedIfReady(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    if (TextUtils.isEmpty(AppPreferences.getCachedLabel())) {
                        presenter.loadConfigAndNews(topicId, 99, pageIndex, "");
                    } else {
                        presenter.loadNewsByCategory(topicId, pageIndex);
                    }
                }
            }
        }, 100L);
    }

    /**
     * Must be set before the first load delivers results, because showSubscribeNews calls the
     * listener without a null check.
     */
    public void setFirstPicListener(OnFirstPicListener firstPicListener) {
        this.firstPicListener = firstPicListener;
    }
}
