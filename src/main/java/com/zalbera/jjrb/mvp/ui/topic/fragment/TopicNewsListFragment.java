/*
 * Shows the news list for one topic. The first page is requested 100 ms after the base
 * delayed-load hook, and later pages come from pull-to-refresh, load-more and matching
 * subscription-change events. The topic id travels in the argument bundle built by newInstance and
 * read back in readArguments. Each response reaches showTopicNews, which replaces or appends the
 * adapter data depending on the inherited flag n. On the first replacing page it hands one image
 * url to the registered FragmentListener, and it reports viewed news and ad ids. Ad clicks are
 * reported with the tag "list" or "scroll".
 */
package com.zalbera.jjrb.mvp.ui.topic.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b3.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.presenter.main.NewsListPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.dravator.statistics.a_2;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.listener.INoahNewsEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TopicNewsListFragment extends BaseSubFragment {

    /**
     * Bundle key shared by newInstance, which writes the topic id, and readArguments, which reads
     * it.
     */
    public static final String TOPIC_ID = "TOPIC_ID";
    private int topicId;

    /**
     * showTopicNews calls this without a null check while firstLoad is true, so it has to be set
     * before the first replacing page arrives.
     */
    private FragmentListener fragmentListener;

    public static TopicNewsListFragment newInstance(int topicId) {
        TopicNewsListFragment mTopicNewsFragment = new TopicNewsListFragment();
        Bundle bl = new Bundle();
        bl.putInt(TOPIC_ID, topicId);
        mTopicNewsFragment.setArguments(bl);
        return mTopicNewsFragment;
    }

    /**
     * Stays true until the first refresh or load-more. The delayed initial request does not clear
     * it, so only that first page's image reaches fragmentListener.
     */
    private Boolean firstLoad = true;


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }


    @Override
    protected void readArguments(Bundle bundle) {
        // getInt returns 0 when the key is absent, so a fragment not built through newInstance
        // requests topic 0.
        this.topicId = bundle.getInt(TOPIC_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        o.q(0.5f);
    }

    @Override
    protected void loadDataDelayed() {
        super.loadDataDelayed();
        // The Handler is bound to the calling thread's looper, so the request runs on that thread
        // 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (g != null) {
                    // An empty user id selects the guest request, which takes an extra argument
                    // 99. Logged-in users go through requestTopicNews. Nothing is requested when g
                    // is null.
                    if (TextUtils.isEmpty(UserManager.getUserId())) {
                        ((NewsListPresenter) g).requestGuestTopicNews(topicId, 99, m);
                    } else {
                        ((NewsListPresenter) g).requestTopicNews(topicId, m);
                    }
                }
            }
        }, 100);

    }

    @Override
    protected void recordPageConsume() {
        super.recordPageConsume();
        a_2.y().J("consume_page");

    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(b)
                .sizeProvider((com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration.SizeProvider) q).drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.MarginProvider) q).showLastDivider().build();
    }

    @Override
    public String getGsyPlayTag() {
        return TopicNewsListFragment.class.getName();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(b);
        adapter.i0(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.k0(this);
        adapter.l0(this);
        adapter.w0(this);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setPlaybackControlsVisible(true);
        InitData initData = UserManager.getInitData(b);
        // With no init data or no skin config, neither call runs. Otherwise the value is 132 when
        // a drag-down image is configured and 60 when it is empty.
        if (initData != null && initData.getSkinConfigVo() != null) {
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg())) {
                o.B(60f);
            } else {
                o.B(132f);
            }
        }

    }

    /**
     * 切换了订阅状态的通知
     */
    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // Only ids present as keys in subscribeEnableMap trigger a refresh. A missing id or a
        // missing map ends the handler quietly.
        if (event == null || TextUtils.isEmpty(event.getSubscribeId())) {
            return;
        }
        Map<String, Integer> map = subscribeEnableMap;
        if (map == null) {
            return;
        }
        if (map.containsKey(event.getSubscribeId())) {
            onRefresh(o);
        }
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity entity) {
        super.onClickCarouselItemClick(entity);
        // Ad entries opened from the carousel are also reported with the tag "scroll", after the
        // base handling.
        if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            a_2.y().q(entity.getIdW(), "scroll");

        }
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity entity) {
        super.onInnerItemClick(entity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires every adapter item to be a NoahNewsNode.
        NoahNewsNode node = (NoahNewsNode) adapter.getItem(position);
        // this item type scrolls the list back to the top and refreshes
        if (node.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH) {
            LinearLayoutManager manager = (LinearLayoutManager) p.getLayoutManager();
            manager.scrollToPositionWithOffset(0, 0);
            o.T();
            // Returning here keeps this row out of the base click handling and the ad report
            // below.
            return;
        }
        super.onItemClick(adapter, view, position);
        // Ad rows are reported by node id with the tag "list", after the base click handling.
        if (node.getNoahNewEntity().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            a_2.y().q(node.getId(), "list");
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Load-more and refresh make the same request. Unlike the delayed first load, they have no
        // guest branch and no null check on g.
        firstLoad = false;
        g.requestTopicNews(topicId, m);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        firstLoad = false;
        g.requestTopicNews(topicId, m);
    }



    public interface FragmentListener {
        void onFragment(String url);
    }

    public void setOnFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Called with each response. An empty or null list either calls l.c() or shows the
     * no-more-data toast, depending on n.
     */
    @Override
    public void showTopicNews(List<NoahNewsEntity> dataList) {
        l.j();
        // Emptied before the list is rebuilt, so an earlier page's ids cannot trigger the
        // news-view report below.
        newsIdsBuilder.setLength(0);
        if (dataList != null && dataList.size() != 0) {
            if (n) {
                loadedIds.clear();
                if (firstLoad) {
                    // Takes the first url of the first entity whose image list is non-empty. For
                    // example, with entities having images [] and [a, b], url a is passed and the
                    // loop stops.
                    for (NoahNewsEntity newsEntity : dataList) {
                        if (!newsEntity.getListImgsW().isEmpty()) {
                            fragmentListener.onFragment(newsEntity.getListImgsW().get(0));
                            break;
                        }
                    }
                }
                q.setList(getReloadListData(dataList));
            } else {
                q.addData(getReloadListData(dataList));
            }
        } else {
            if (n) {
                l.c();
            } else {
                HToast.showRes(R.string.no_more_data);
            }
        }

        // The news-view report and reportEntryViews run only when newsIdsBuilder is non-empty
        // after the rebuild. Extra ids are reported with "list" and ad ids with "scroll".
        if (newsIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(b, newsIdsBuilder, 0);
            reportEntryViews(dataList, "list");
        }
        if (extraIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(b, extraIdsBuilder.toString(), "list");
        }
        if (adIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(b, adIdsBuilder.toString(), "scroll");
        }

    }

    /**
     * Splits entity ids into comma-joined news and ad strings. For example, news 1, ad 7, news 2,
     * ad 9 gives "1,2" and "7,9". Only the ad string is sent, and only when both strings are
     * non-empty.
     */
    private void reportEntryViews(List<NoahNewsEntity> tempList, String source) {
        if (tempList != null && !tempList.isEmpty()) {
            StringBuilder viewNewsIds = new StringBuilder();
            StringBuilder viewAdIds = new StringBuilder();
            for (NoahNewsEntity entity : tempList) {
                if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                    // A comma goes only before the second and later ids, so the string never
                    // starts or ends with one.
                    if (viewAdIds.length() > 0) {
                        viewAdIds.append(',');
                    }
                    viewAdIds.append(entity.getIdW());
                } else {
                    if (viewNewsIds.length() > 0) {
                        viewNewsIds.append(',');
                    }
                    viewNewsIds.append(entity.getIdW());
                }
            }
            if (viewNewsIds.length() > 0 && viewAdIds.length() > 0) {
                a_2.y().o(viewAdIds.toString(), source);
            }
        }
    }

}
