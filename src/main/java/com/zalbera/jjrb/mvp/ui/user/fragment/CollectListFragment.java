/*
 * Shows the user's collected news as a swipe-to-delete list built on NoahNewsListFragment. Every
 * load, whether the first one, a refresh or a load more, goes through presenter.loadTopNews with
 * the current pageIndex. Results arrive in showFocusNews, which posts on EventBus whether any
 * items came back, hands them to loadNewsPage and reports their ids to statistics. A swipe delete
 * calls deleteCollect, and the presenter's callback onCollectDeleted drops the pending row, stores
 * a status of 0 for the media id and shows the empty view once nothing is left.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.CollectionStatusUtil;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.event.CollectionButtonEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.noah.NoahNewsAdapter;
import com.zalbera.jjrb.mvp.ui.user.adapter.SwipeDeleteNewsAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.FavEmptyCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectListFragment extends NoahNewsListFragment {

    /**
     * Retry handler for the empty view; it reloads through the base class refreshData.
     */
    private void onEmptyRefresh(View emptyView) {
        refreshData();
    }

    private void deleteCollect(NoahNewsNode node) {
        // An economic-news docType goes through deleteEconomicCollect with the node's media id.
        // Every other type is removed by a bulk delete of a one-element list.
        if (node.getDocType() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            presenter.deleteEconomicCollect(node.getData().getMpIdW());
        } else {
            // The bulk-delete parameter carries both the doc type and the news id of the node
            // being removed.
            BulkDeleteCollectParam param = new BulkDeleteCollectParam();
            param.setDocType(node.getDocType());
            param.setNewsId(node.getId());

            List<BulkDeleteCollectParam> ids = new ArrayList<>();
            ids.add(param);
            presenter.deleteCollects(ids);
        }
    }

    public static CollectListFragment newInstance() {
        return new CollectListFragment();
    }


    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // Wraps contentView: NewsLoadingCallback is shown while loading, FavEmptyCallback when
        // there are no collections, and a retry goes to onEmptyRefresh.
        return EmptyViewHelper.builder().setTarget(contentView).setLoadingCallback(new NewsLoadingCallback()).addCallback(new LoadingCallback())
                .setEmptyCallback(new FavEmptyCallback()).setOnRetryListener((emptyView) -> onEmptyRefresh(emptyView)).build();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The adapter is cast to SizeProvider, so the adapter from createAdapter must implement it
        // or a ClassCastException follows. Dividers use the trans colour, and showLastDivider adds
        // one after the final row.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .color(R.color.trans)
                .showLastDivider()
                .build();
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        // A SwipeDeleteNewsAdapter is required, because initData and onCollectDeleted both cast
        // the adapter to that type.
        NoahNewsAdapter mAdapter = new SwipeDeleteNewsAdapter(context);
        mAdapter.setButtonClickListener(this);
        mAdapter.setVideoPlayerStatusListener(this);
        return mAdapter;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_fav_news_list;
    }

    @Override
    public void onCollectDeleted(String msg, String mediaId) {
        ((SwipeDeleteNewsAdapter) adapter).removePendingNode();
        // Saves status 0 for this media id through CollectionStatusUtil.
        CollectionStatusUtil.save(context, mediaId, 0);
        // The check runs after the pending node is removed, so deleting the last collection
        // switches to the empty view.
        if (adapter.getData().isEmpty()) {
            emptyViewHelper.showEmpty();
        }
        HToast.show(msg);
    }

    @Override
    protected String getTrackPageName() {
        return "collection_pg";
    }

    @Override
    protected String getTrackTabName() {
        // Tab name reported for tracking, given as a literal Chinese label.
        return "收藏页";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The delete listener routes each swipe delete to deleteCollect with the swiped node.
        super.initData(savedInstanceState);
        ((SwipeDeleteNewsAdapter) adapter).setDeleteListener((newsNode) -> deleteCollect(newsNode));
        // The first load uses whatever pageIndex the base class holds at this point.
        presenter.loadTopNews(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NoahNewsNode newsNode = (NoahNewsNode) adapter.getItem(position);
        // Reports the click with the node's id and the source "collect", after the base class
        // handling has run.
        StatisticsManager.getInstance().clickNews(newsNode.getId(),"collect");

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The base class runs first, so the request below uses the pageIndex the base class leaves
        // behind.
        super.onLoadmore(refreshLayout);
        presenter.loadTopNews(pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadTopNews(pageIndex);
    }

    @Override
    public void showFocusNews(List<NoahNewsEntity> items) {
        // The event carries true only when items is non-null and non-empty; a null or empty page
        // posts false.
        EventBus.getDefault().post(new CollectionButtonEvent(items != null && !items.isEmpty()));
        loadNewsPage(items, null);
        if (items != null && !items.isEmpty()) {
            // Joins the ids with commas, adding a comma only before the second and later ids: ids
            // 11, 12 and 13 give "11,12,13".
            StringBuilder stringBuilder = new StringBuilder();
            for (NoahNewsEntity item : items) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(',');
                }
                stringBuilder.append(item.getIdW());
            }
            StatisticsManager.getInstance().showNews(stringBuilder.toString(),"collect");

        }
    }

}
