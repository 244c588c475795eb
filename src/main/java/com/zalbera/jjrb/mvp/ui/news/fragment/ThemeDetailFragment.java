/*
 * Shows a special-topic detail page: a collapsible description, a horizontal strip of column tabs
 * and one vertical list holding every column's header, news rows and "more" rows. initViews must
 * run before initData, which wires the tab adapter and requests loadSpecialDetail(themeId).
 * showSpecialDetail then flattens the columns into that list. With one column of ten or more rows
 * it instead switches to paged loading through loadColumnNews. Tab clicks scroll the list to a
 * column header, and list scrolling selects the matching tab through columnTitles. Shown and
 * clicked ids are reported to the statistics managers, and onPause records themeId.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.event.ThemeListShareEvent;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnNode;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsCardStyles;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.news.activity.ThemeListActivity;
import com.zalbera.jjrb.mvp.ui.news.adapter.ThemeTabAdapter;
import com.zalbera.jjrb.mvp.ui.news.adapter.ThemeSectionAdapter;
import com.zalbera.jjrb.mvp.ui.noah.NoahNewsAdapter;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.zalbera.jjrb.mvp.ui.widget.text.ExpandableTextView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import scroll.SectionTitleScrollListener;

/**
 * 专题详情
 */
public class ThemeDetailFragment extends NoahNewsListFragment {
    /**
     * Argument key under which newInstance stores the theme id and readArguments reads it back.
     */
    public static final String THEME_ID_KEY = "KEY_THEMES_ID";

    public static ThemeDetailFragment newInstance(String themesId) {
        ThemeDetailFragment fragment = new ThemeDetailFragment();
        Bundle args = new Bundle();
        args.putString(THEME_ID_KEY, themesId);
        fragment.setArguments(args);
        return fragment;

    }

    private ExpandableTextView descriptionView;

    private RecyclerView columnRecyclerView;

    private String themeId;

    private SpecialDetailEntity detailEntity;

    private ThemeTabAdapter columnAdapter;

    /**
     * Column id used for paged loading; it is set only when the topic has exactly one column, and
     * otherwise keeps its earlier value, 0 at first.
     */
    private long firstColumnId;

    /**
     * Column titles in tab order, so a section title found while scrolling maps to the index of
     * its tab.
     */
    private final List<String> columnTitles = new ArrayList<>();

    @Override
    protected void readArguments(Bundle args) {
        // With null args themeId stays null, and loadSpecialDetail is later called with null.
        if (args != null) {
            themeId = args.getString(THEME_ID_KEY);
        }
        super.readArguments(args);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Top mode is the default; showSpecialDetail switches to BOTH only for the single long
        // column case.
        setLoadMode(RecyclerMode.TOP);
        this.descriptionView = (ExpandableTextView) findView(R.id.tv_detail);
        this.columnRecyclerView = (RecyclerView) findView(R.id.rv_theme_top);
        this.columnRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .size((int) DensityUtils.dp2px(context, 12f))
                .colorResId(R.color.main_color).showLastDivider().build());
        this.columnRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView2, int dx, int dy) {
                super.onScrolled(recyclerView2, dx, dy);
                // Any downward scroll step larger than 10 pixels collapses the description, so the
                // list gets more room as soon as the user scrolls into it.
                if (dy > 10) {
                    descriptionView.collapse();
                }
            }
        });

        recyclerView.addOnScrollListener(new SectionTitleScrollListener() {
            @Override
            public void onSectionTitleChanged(String title) {
                // A title missing from columnTitles gives -1 and changes nothing; otherwise the
                // tab is selected and scrolled to sit one third of the screen width from the
                // strip's left edge, for example 360 px on a 1080 px screen.
                int index = columnTitles.indexOf(title);
                if (index >= 0) {
                    columnAdapter.setSelectedPosition(index);
                    ((LinearLayoutManager) columnRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index,
                            (int) DensityUtils.getScreenWidth(context) / 3);
                }

            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.columnAdapter = new ThemeTabAdapter();
        this.columnAdapter.setOnItemClickListener(this::onColumnItemClick);
        this.columnRecyclerView.setAdapter(columnAdapter);
        // Empty-layout clicks call onRefresh, which reloads the whole topic.
        adapter.setEmptyView(R.layout.layout_empty_subscribe_list);
        adapter.getEmptyLayout().setOnClickListener(this::onEmptyViewClick);
        // columnRecyclerView was assigned in initViews; calling this before initViews would throw
        // a NullPointerException.
        this.presenter.loadSpecialDetail(themeId);
    }

    private void onColumnItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tab node's position is its header's index in the flattened column list. The
        // inherited adapter's header count is added so the target header lands at the top of the
        // main list with offset 0.
        NoahNewsNode noahNewsNode = (NoahNewsNode) adapter.getItem(position);
        ((ThemeTabAdapter) adapter).setSelectedPosition(position);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(noahNewsNode.getPosition() + this.adapter.getHeaderLayoutCount(), 0);
    }

    private List<NoahNewsNode> buildNewsNodes(List<NoahNewsEntity> newsEntities) {
        List<NoahNewsNode> list = new ArrayList<>();
        // Null or empty input returns a new empty list, which showSpecialDetail reads as "column
        // has no news" and then leaves out its header.
        if (newsEntities == null || newsEntities.isEmpty()) {
            return list;
        }

        // Null entries are dropped before card styles are applied, so applyCardStyles and the node
        // wrappers see only real entities, in their original order.
        List<NoahNewsEntity> newsList = new ArrayList<>(newsEntities.size());
        for (NoahNewsEntity newsEntity : newsEntities) {
            if (newsEntity != null) {
                newsList.add(newsEntity);
            }
        }

        NewsCardStyles.applyCardStyles(newsList);

        for (NoahNewsEntity newsEntity : newsList) {
            list.add(new NoahNewsNode(newsEntity));
        }

        return list;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_theme_news_list;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NoahNewsAdapter adapter = new ThemeSectionAdapter(context);
        adapter.setButtonClickListener(this);
        adapter.setVideoPlayerStatusListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        HorizontalDividerItemDecoration.Builder itemDecoration =
                new HorizontalDividerItemDecoration.Builder(context)
                        .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter).colorResId(R.color.trans);
        // Transparent spacing sized per row by the adapter; the last divider is drawn only when
        // the list has a header.
        if (hasHeader) {
            itemDecoration.showLastDivider();
        }
        return itemDecoration.build();
    }

    @Override
    protected String getTrackPageName() {
        return "special_topic_pg";
    }

    @Override
    protected String getTrackTabName() {
        return "\u4e13\u9898\u8be6\u60c5\u9875";
    }

    @Override
    public void showRefreshedNews(List<NoahNewsEntity> newsEntities) {
        super.showRefreshedNews(newsEntities);
        loadNewsPage(newsEntities, null);
        // Ids are joined with commas in list order, for example entities with ids 5 and 7 give
        // "5,7", and are reported as shown topic news. An empty page reports nothing.
        if (newsEntities != null && !newsEntities.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (NoahNewsEntity entity : newsEntities) {
                if (sb.length() > 0) sb.append(',');
                sb.append(entity.getIdW());
            }
            StatisticsManager.getInstance().showNews(sb.toString(), "topic");
        }
        // 上报新闻ID
        if (newsIds.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIds, 0);
        }
        // 上报广告ID
        if (extraIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIds.toString(), "list");
        }
        // 上报广告背投ID
        if (adIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIds.toString(), "scroll");
        }

    }

    @Override
    public void showSpecialDetail(SpecialDetailEntity entity) {
        // A null result shows the empty view and returns early, so the id buffers and every report
        // below are skipped.
        if (entity == null) {
            emptyViewHelper.showEmpty();
            return;
        }
        // Clears the inherited id buffers so ids from an earlier load are not reported again.
        newsIds.setLength(0);
        adIds.setLength(0);
        extraIds.setLength(0);
        this.detailEntity = entity;
        if (context instanceof ThemeListActivity) {
            ((ThemeListActivity) context).setTitle(entity.getTitle());
        }
        if (detailEntity != null) {

            this.descriptionView.setText(TextUtils.isEmpty(detailEntity.getDescription()) ? "" : detailEntity.getDescription());
            this.columnTitles.clear();
            List<NoahNewsNode> columnList = new ArrayList<>();
            List<SpecialColumnNode> data = new ArrayList<>();
            List<SpecialColumnEntity> columnEntities = detailEntity.getSpecialColumn();
            boolean otherNew;
            if (columnEntities != null && !columnEntities.isEmpty()) {
                // otherNew is true only when the topic has more than one column; it decides both
                // the "more" rows and whether a single column is paged.
                otherNew = columnEntities.size() > 1;
                for (int i = 0; i < columnEntities.size(); i++) {
                    SpecialColumnEntity specialColumnEntity = columnEntities.get(i);
                    List<NoahNewsNode> nodeList = buildNewsNodes(specialColumnEntity.getNews());
                    int nodeSize = specialColumnEntity.getNewsNum();
                    // Each column gets a header node whose position is the current size of
                    // columnList. For example, two columns with 3 and 12 news give headers at 0
                    // and 4.
                    SpecialColumnNode headerNode = new SpecialColumnNode();
                    NoahNewsEntity noahNewsEntity = new NoahNewsEntity();
                    noahNewsEntity.setShowType(AppFunctionItemType.LISTITEM_THEME_SECTION);
                    headerNode.setNoahNewEntity(noahNewsEntity);
                    headerNode.setSpecialColumnEntity(specialColumnEntity);
                    headerNode.setPosition(columnList.size());
                    // Every column adds a tab and a title, but its header and news enter the main
                    // list only when it has news.
                    data.add(headerNode);
                    this.columnTitles.add(headerNode.getSpecialColumnTitle());
                    if (!nodeList.isEmpty()) {
                        columnList.add(headerNode);
                        columnList.addAll(nodeList);
                    }
                    // With several columns, a column whose getNewsNum exceeds 10 gets a trailing
                    // "more" row. In the example, a second column with newsNum 20 adds one, making
                    // 1+3+1+12+1 = 18 rows.
                    if (otherNew && nodeSize > 10) {
                        SpecialColumnNode moreNode = new SpecialColumnNode();
                        NoahNewsEntity moreEntity = new NoahNewsEntity();
                        moreEntity.setShowType(AppFunctionItemType.LISTITEM_THEME_MORE);
                        moreNode.setNoahNewEntity(moreEntity);
                        moreNode.setSpecialColumnEntity(specialColumnEntity);
                        columnList.add(moreNode);
                    }
                    if (!otherNew && i == 0) {
                        this.firstColumnId = specialColumnEntity.getId();
                    }
                    // Columns whose title equals this fixed string have their id added to
                    // extraIds, which is reported as an ad view; all other column ids go to
                    // newsIds. Both are comma-separated.
                    if ("\u5e7f\u544a".equals(specialColumnEntity.getTitle())) {
                        if (extraIds.length() != 0) {
                            extraIds.append(",");
                        }
                        extraIds.append(specialColumnEntity.getId());
                    } else {
                        if (newsIds.length() != 0) {
                            newsIds.append(",");
                        }
                        newsIds.append(specialColumnEntity.getId());
                    }
                }
                // A single column needs no tabs: its header is removed from the list and from the
                // tab data, the titles are cleared and the tab strip is hidden.
                if (data.size() == 1) {
                    columnList.remove(data.get(0));
                    data.remove(0);
                    this.columnTitles.clear();
                    columnRecyclerView.setVisibility(View.GONE);
                }

            } else {
                otherNew = false;
            }
            // A single column, or no column at all, with at least 10 rows is not shown from here.
            // Load mode becomes BOTH and the rows are fetched page by page with
            // loadColumnNews(firstColumnId, pageIndex), which onLoadMore continues. Every other
            // case shows the built list at once, including empty lists when there are no columns.
            if (!otherNew && columnList.size() >= 10) {
                setLoadMode(RecyclerMode.BOTH);
                this.presenter.loadColumnNews(firstColumnId, pageIndex);
            } else {
                this.emptyViewHelper.showContent();
                setLoadMode(RecyclerMode.TOP);
                columnAdapter.setList(data);
                // When the tab strip is hidden, the item decoration is rebuilt before the list is
                // set.
                if (columnRecyclerView.getVisibility() == View.GONE) {
                    updateItemDecoration();
                }
                adapter.setList(columnList);
            }
            if (!columnList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                // Nodes whose getData() is null are left out of the shown-news report.
                for (NoahNewsNode node : columnList) {
                    if (node.getData() != null) {
                        if (sb.length() > 0) sb.append(',');
                        sb.append(node.getId());
                    }
                }
                StatisticsManager.getInstance().showNews(sb.toString(), "topic");
            }
        } else {
            emptyViewHelper.showEmpty();
        }

        // 上报新闻ID
        if (newsIds.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIds, 0);
        }
        // 上报广告ID
        if (extraIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIds.toString(), "list");
        }
        // 上报广告背投ID
        if (adIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIds.toString(), "scroll");
        }

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Pages the single column chosen in showSpecialDetail; in the other cases load mode stays
        // TOP.
        presenter.loadColumnNews(firstColumnId, pageIndex);
    }

    @Override
    public void onSubscribeHeadClick(String subscribeId) {
        SubscribeMainActivity.newInstance(subscribeId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh reloads the whole topic, which rebuilds the columns and resets the id buffers.
        presenter.loadSpecialDetail(themeId);
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity node) {
        // The read state is recorded before super handles the click. A null node still reaches
        // both calls and is skipped only for the click report.
        recordNewsRead(node, themeId);
        super.onInnerItemClick(node);
        if (node != null) {
            StatisticsManager.getInstance().clickNews(node.getIdW(), "topic");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null; then the read state and click report are skipped but super
        // still runs.
        NoahNewsNode node = (NoahNewsNode) adapter.getItem(position);
        if (node != null) {
            recordNewsRead(node.getNoahNewEntity(), themeId);
        }
        super.onItemClick(adapter, view, position);
        if (node != null && node.getData() != null) {
            StatisticsManager.getInstance().clickNews(node.getId(), "topic");
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no rows the message replaces the empty-view text when it is non-empty. With rows
        // shown, the list stays visible and the message is toasted, falling back to
        // R.string.net_error when the message is empty.
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showEmpty();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setEmptyText(message);
            }
        } else {
            emptyViewHelper.showContent();
            HToast.show(TextUtils.isEmpty(message) ? getString(R.string.net_error) : message);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // Any subscription change reloads the topic only while this fragment is not resumed; a
        // change made while it is visible waits for a manual refresh.
        if (!resumed)
            onRefresh(refreshLayout);
    }

    /**
     * True between onResume and onPause; onChangeSubscribeStatus uses it to tell whether the page
     * is in the foreground.
     */
    private boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // String.valueOf on a null themeId records the text "null".
        StatisticsManager.getInstance().recordEventWithValue("project", String.valueOf(themeId));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onThemeShare(ThemeListShareEvent event) {
        // Sharing does nothing until a detail has loaded and it has a non-empty share url.
        if (detailEntity != null && !TextUtils.isEmpty(detailEntity.getShareUrl())) {
            ShareUtil.showShare(getActivity(), detailEntity.getTitle(),
                    detailEntity.getDescription(), detailEntity.getShareUrl(),
                    detailEntity.getShareImage(), 4, detailEntity.getId(), 2);
        }
    }

    @QtDataInstrumented
    private void onEmptyViewClick(View view) {
        onRefresh(refreshLayout);
        ClickTracker.trackViewOnClick(view);
    }
}
