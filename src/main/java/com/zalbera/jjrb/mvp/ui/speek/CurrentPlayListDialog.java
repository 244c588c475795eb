/*
 * A bottom-sheet dialog that lists the news items queued for voice playback, marks the one
 * CosyVoiceUtils reports as current, and starts a tapped item before closing. Items come either
 * from setNewsList, as a fixed list, or from a PlayListDataSource that is asked for pages and
 * hands them back through appendNewsList and finishLoading. newsNodes keeps its own copy because
 * updateList does nothing until initViews has built the adapter, and initViews then chooses
 * between showing that copy, resetting, or asking the source for a first page. Pull-to-refresh and
 * load-more come from SmartRefreshLayout, and load-more stays enabled only while the source
 * reports more data and the list is not empty.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.ui.speek.adapter.CurrentPlayListAdapter;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;
import com.zalbera.jjrb.mvp.ui.widget.dialog.BaseBottomDialog;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CurrentPlayListDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;

    private CurrentPlayListAdapter adapter;
    /**
     * Accumulated items kept apart from the adapter, so data handed over before the views exist
     * can still be shown once initViews runs.
     */
    private final ArrayList<NoahNewsNode> newsNodes = new ArrayList<>();
    private PlayListDataSource dataSource;
    /**
     * Set by appendNewsList so that initViews shows the pages already received instead of loading
     * page one again; setNewsList and resetList clear it.
     */
    private boolean appended;

    /**
     * onLoad receives this dialog so the source can hand results back through appendNewsList and
     * finishLoading.
     */
    public interface PlayListDataSource {
        boolean hasMore();

        void onLoad(boolean refresh, CurrentPlayListDialog playList);
    }

    /**
     * A refresh replaces the adapter rows, anything else appends them; null nodes or a missing
     * adapter change nothing. An empty append only stops the load-more spinner and returns early,
     * skipping the selection and empty-state updates. Only a refresh scrolls to the playing item.
     */
    private void updateList(List<NoahNewsNode> nodes, boolean refresh) {
        if (adapter == null || nodes == null) {
            return;
        }
        if (refresh) {
            adapter.setList(nodes);
        } else {
            if (nodes.isEmpty()) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                return;
            }
            adapter.addData(nodes);
        }
        refreshSelection(refresh);
        updateEmptyState();
    }

    /**
     * Without a data source there is never more to load.
     */
    private boolean canLoadMore() {
        return dataSource != null && dataSource.hasMore();
    }

    @QtDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        ClickTracker.trackViewOnClick(v);
    }

    public static CurrentPlayListDialog newInstance() {
        return new CurrentPlayListDialog();
    }

    /**
     * Without a source there is nothing to ask for, so the spinner for this kind of load is
     * stopped at once.
     */
    private void loadData(boolean refresh) {
        if (dataSource == null) {
            finishLoading(refresh);
            return;
        }
        // Clears a previous no-more-data mark on refresh before the source is asked, so load-more
        // can work again afterwards.
        prepareLoadMore(refresh);
        dataSource.onLoad(refresh, this);
    }

    /**
     * Marks the row whose id equals CosyVoiceUtils' current news id and redraws every row, because
     * the previously marked row also has to change. Scrolling happens only when scroll is true and
     * an id is set.
     */
    private void refreshSelection(boolean scroll) {
        if (adapter == null || recyclerView == null) {
            return;
        }
        String itemId = CosyVoiceUtils.getInstance().getNewsId();
        adapter.setPlayingId(itemId);
        adapter.notifyDataSetChanged();

        if (!scroll || TextUtils.isEmpty(itemId)) {
            return;
        }
        // Linear scan that stops at the first match; if the third item matches,
        // scrollToPosition(2) is called.
        for (int i = 0; i < adapter.getData().size(); i++) {
            NoahNewsNode item = adapter.getData().get(i);
            if (item != null && TextUtils.equals(itemId, item.getId())) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    private void updateEmptyState() {
        if (emptyView == null || refreshLayout == null || adapter == null) {
            return;
        }
        boolean empty = adapter.getData() == null || adapter.getData().isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Load-more stays off for an empty list even when the source has more, so an empty list
        // can only be filled by pull-to-refresh.
        refreshLayout.setEnableLoadMore(canLoadMore() && !empty);
    }

    public void resetList() {
        newsNodes.clear();
        appended = false;
        // Pushes an empty list as a refresh, which clears the rows and shows the empty view.
        updateList(new ArrayList<>(), true);
    }

    /**
     * Called by the data source when a load ends; it stops the matching spinner and re-checks
     * load-more, since hasMore may have changed with the new page.
     */
    public void finishLoading(boolean refresh) {
        if (refreshLayout == null) {
            return;
        }
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        updateEmptyState();
    }

    public void prepareLoadMore(boolean refresh) {
        if (refreshLayout == null) {
            return;
        }
        // Only a refresh clears the no-more-data mark set by finishLoadMoreWithNoMoreData in
        // onLoadMore.
        if (refresh) {
            refreshLayout.setNoMoreData(false);
        }
    }

    public void syncSelection(boolean scroll) {
        refreshSelection(scroll);
    }

    public CurrentPlayListDialog setDataSource(PlayListDataSource source) {
        dataSource = source;
        return this;
    }

    /**
     * A null or empty list leaves newsNodes empty. The adapter gets a new list built from
     * newsNodes rather than newsNodes itself, so later changes to newsNodes do not reach the
     * adapter directly.
     */
    public void setNewsList(List<NoahNewsNode> list) {
        newsNodes.clear();
        if (list != null && !list.isEmpty()) {
            newsNodes.addAll(list);
        }
        appended = false;
        updateList(new ArrayList<>(newsNodes), true);
    }

    /**
     * A null list is ignored; refresh replaces newsNodes, otherwise the items are added after what
     * is already there. The caller's list, not newsNodes, is passed on to updateList.
     */
    public void appendNewsList(List<NoahNewsNode> list, boolean refresh) {
        if (list == null) {
            return;
        }
        if (refresh) {
            newsNodes.clear();
        }
        newsNodes.addAll(list);
        appended = true;
        updateList(list, refresh);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With a source that has more, the source reloads and is responsible for calling
        // finishLoading; the local branches below end the refresh themselves.
        if (canLoadMore()) {
            loadData(true);
            return;
        }

        if (newsNodes.isEmpty()) {
            resetList();
        } else {
            updateList(new ArrayList<>(newsNodes), true);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, the row of the item currently playing is selected again and
        // scrolled into view.
        refreshSelection(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (canLoadMore()) {
            loadData(false);
            return;
        }
        // Marks the end of the data; prepareLoadMore clears this mark on the next refresh.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_current_play_list;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_play_list);
        emptyView = rootView.findViewById(R.id.tv_empty);
        ImageView closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this::onCloseClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Keeps a single divider if the same RecyclerView is set up again.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .drawable(R.drawable.noah_ui_list_divide_view)
                    .sizeResId(R.dimen.size_0_5)
                    .marginResId(R.dimen.size_12)
                    .build();
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter = new CurrentPlayListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(CurrentPlayListDialog.this::onItemClicked);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(canLoadMore());
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // With a live source, pages already received through appendNewsList are reused and only a
        // fresh dialog asks for page one; without one, the local list is shown or the empty state
        // is set.
        if (canLoadMore()) {
            if (appended) {
                updateList(new ArrayList<>(newsNodes), true);
            } else {
                loadData(true);
            }
        } else if (newsNodes.isEmpty()) {
            resetList();
        } else {
            updateList(new ArrayList<>(newsNodes), true);
        }
    }

    /**
     * Ignores positions outside the current rows and items the converter turns into null. A valid
     * tap records the article as opened, starts it through playWithSaved, marks it in the list and
     * closes the dialog.
     */
    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (i < 0 || i >= adapter.getData().size()) {
            return;
        }
        NoahNewsEntity item = NewsNodeConverter.toEntity(adapter.getData().get(i));
        if (item == null) {
            return;
        }
        CosyVoiceUtils.getInstance().onArticleOpened(item, false);
        CosyVoiceUtils.getInstance().playWithSaved(item);
        refreshSelection(true);
        dismiss();
    }
}
