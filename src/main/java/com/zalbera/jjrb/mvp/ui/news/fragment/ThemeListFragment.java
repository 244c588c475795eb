/*
 * Shows a topic: a collapsible description, a horizontal strip of column titles, and a vertical
 * list that mixes section headers, news rows and "more" rows. newInstance puts the topic id into
 * the arguments and readArguments reads it back. initData wires the column strip and calls
 * loadThemeDetail, and the answer comes back in showThemesList, which flattens the columns into
 * one list. When there is only one column with ten or more rows, it instead switches to paging and
 * asks for that column's news, which comes back in showThemesSonList. Scrolling the list collapses
 * the description and moves the strip; tapping the strip scrolls the list. Exposure and click
 * statistics are reported after each load and click.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.event.ThemeListShareEvent;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnNode;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.zalbera.jjrb.mvp.ui.news.activtity.ThemeListActivity;
import com.zalbera.jjrb.mvp.ui.news.adapter.ThemeColumnAdapter;
import com.zalbera.jjrb.mvp.ui.news.adapter.ThemeNewsAdapter;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.zalbera.jjrb.mvp.ui.widget.text.ExpandableTextView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.ixbero.noah.ui.adapter.BaseNewsAdapter;

import mode.RefreshMode;

import scroll.ColumnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 专题详情列表
 */
public class ThemeListFragment extends BaseSubFragment {

    /**
     * Argument key under which newInstance stores the topic id.
     */
    public static final String KEY_THEMES_ID = "KEY_THEMES_ID";


    private RecyclerView topRecyclerView;
    private ExpandableTextView descriptionView;
    private ThemeColumnAdapter columnAdapter;
    /**
     * Read from the arguments; used to load and refresh the detail and as the value of the pause
     * event.
     */
    private String themeId;
    /**
     * Last detail received; it stays null until the first non-null result, so share events are
     * ignored before then.
     */
    private SpecialDetailEntity themeDetail;
    /** 专栏标题 */
    private final List<String> columnTitles = new ArrayList<>();
    /** 新闻数量超过限制，用以请求二级列表的专栏ID */
    private long firstColumnId;
    /** 页面是否可见 */
    private boolean resumed = false;

    /**
     * Wraps each entity in a NoahNewsNode. A null or empty input yields an empty list, never null.
     */
    private List<NoahNewsNode> toNodeList(List<NoahNewsEntity> originList) {
        List<NoahNewsNode> list = new ArrayList<>();
        if (originList != null && originList.size() > 0) {
            for (NoahNewsEntity news : originList) {
                list.add(new NoahNewsNode(news));
            }
        }
        return list;
    }

    /**
     * columnNode.getPosition() is the header's index in displayList, set while building the list.
     * The adapter's header count is added because adapter positions count header views first, and
     * the offset 0 puts that row at the top.
     */
    private void onColumnItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        NoahNewsNode columnNode = (NoahNewsNode) adapter.getItem(position);
        ((ThemeColumnAdapter) adapter).setSelectedPosition(position);
        // The main list must use a LinearLayoutManager for this cast and
        // scrollToPositionWithOffset.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(columnNode.getPosition() + ThemeListFragment.this.adapter.getHeaderLayoutCount(), 0);
    }

    /**
     * The empty view doubles as a retry button and reloads the whole detail.
     */
    private void onEmptyRetryClick(View v) {
        onRefresh(refreshLayout);
    }


    public static ThemeListFragment newInstance(String themeId) {
        ThemeListFragment fragment = new ThemeListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_THEMES_ID, themeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * themeId is set before super runs; null arguments leave it null.
     */
    @Override
    protected void readArguments(Bundle args) {
        if (args != null) {
            themeId = args.getString(KEY_THEMES_ID);
        }
        super.readArguments(args);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts with pull-to-refresh only; showThemesList switches to BOTH when single-column
        // paging is needed.
        setRefreshMode(RefreshMode.TOP);
        descriptionView = (ExpandableTextView) findView(R.id.tv_detail);
        topRecyclerView = (RecyclerView) findView(R.id.rv_theme_top);
        // Puts a 12 dp gap in the main colour between column tabs, drawn inside each item.
        topRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .size((int) ScreenUtils.dp2px(context, 12))
                .colorResId(R.color.main_color)
                .positionInsideItem()
                .build());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topRecyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll of more than 10 px in one callback collapses the
                // description; scrolling up or small moves leave it as it is.
                if (dy > 10) {
                    descriptionView.collapse();
                }
            }
        });

        recyclerView.addOnScrollListener(new ColumnScrollListener() {
            @Override
            public void onColumnSelected(String selectedColumn) {
                // columnTitles is filled in the same loop and order as the nodes given to
                // columnAdapter, so the index matches the tab. After the single-column case clears
                // the titles, indexOf returns -1 and nothing moves.
                int selectPosition = columnTitles.indexOf(selectedColumn);
                if (selectPosition >= 0) {
                    columnAdapter.setSelectedPosition(selectPosition);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) topRecyclerView.getLayoutManager();
                    // Places the chosen tab one third of the screen from the left edge, for
                    // example 360 px on a screen 1080 px wide.
                    layoutManager.scrollToPositionWithOffset(selectPosition, (int) ScreenUtils.getScreenWidth(context) / 3);
                }
            }
        });


    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Draws a 1 dp divider between rows, inset 14 dp on the left and right.
        return new HorizontalDividerItemDecoration.Builder(context)
                .size((int) ScreenUtils.dp2px(context, 1))
                .margin((int) ScreenUtils.dp2px(context, 14), (int) ScreenUtils.dp2px(context, 14))
                .drawable(R.color.divide_color)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        BaseNewsAdapter adapter = new ThemeNewsAdapter(context);
        adapter.setNewsItemListener(this);
        adapter.setVideoPlayListener(this);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setPlaybackControlsVisible(true);
        // topRecyclerView and adapter are dereferenced here, so they must already exist.
        // columnAdapter has to be set before loadThemeDetail because showThemesList fills it.
        columnAdapter = new ThemeColumnAdapter();
        columnAdapter.setOnItemClickListener((adapter, view, position) -> onColumnItemClick(adapter, view, position));
        topRecyclerView.setAdapter(columnAdapter);
        adapter.setEmptyView(R.layout.layout_empty_subscribe_list);
        adapter.getEmptyLayout().setOnClickListener(v -> onEmptyRetryClick(v));
        presenter.loadThemeDetail(themeId);
    }


    /**
     * 订阅、退订
     *
     * @param event
     */
    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // The event's content is not read; any subscription change while paused reloads the whole
        // detail.
        if (!resumed) {
            //隐藏时才刷新
            onRefresh(refreshLayout);
        }
    }



    @Override
    public void onInnerItemClick(INoahNewsEntity entity) {
        super.onInnerItemClick(entity);
        // Click statistics are tagged "topic" and skipped for a null entity.
        if (entity != null) {
            StatisticsManager.getInstance().clickNews(entity.getIdW(), "topic");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NoahNewsNode newsNode = (NoahNewsNode) adapter.getItem(position);
        // Nodes without data are not counted as news clicks.
        if (newsNode != null && newsNode.getData() != null) {
            StatisticsManager.getInstance().clickNews(newsNode.getId(), "topic");
        }
    }

    @Override
    public void onSubscribeHeadClick(String mediaId) {
        SubscribeMainActivity.newInstance(mediaId);
    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // The timed event started here ends with the value recorded in onPause.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // String.valueOf turns a null themeId into the text "null" rather than throwing.
        StatisticsManager.getInstance().recordEventWithValue("project", String.valueOf(themeId));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Paging always uses firstColumnId, which is only set in the single-column case.
        presenter.loadThemeNews(firstColumnId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh reloads the whole detail, not one page of news, so the list is rebuilt from the
        // start.
        presenter.loadThemeDetail(themeId);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no rows, the empty state is shown, then replaced by an error state when there is a
        // message. With rows, the content stays and the message shows as a toast.
        if (adapter.getItemCount() == 0) {
            statusLayout.showEmpty();
            if (!TextUtils.isEmpty(message)) {
                statusLayout.showError(message);
            }
        } else {
            statusLayout.showContent();
            HToast.show(message);
        }


    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_theme_news_list;
    }

    @Override
    public void showThemesList(SpecialDetailEntity specialDetail) {
        // A null detail shows the empty state and sends no statistics.
        if (specialDetail == null) {
            statusLayout.showEmpty();
            return;
        }
        // The three id builders are emptied so that each detail load reports only its own ids.
        newsIdsBuilder.setLength(0);
        adIdsBuilder.setLength(0);
        extraIdsBuilder.setLength(0);
        themeDetail = specialDetail;
        // The title goes to the host only when it is a ThemeListActivity.
        if (context instanceof ThemeListActivity) {
            ((ThemeListActivity) context).setTitle(specialDetail.getTitle());
        }
        if (themeDetail != null) {
            descriptionView.setText(TextUtils.isEmpty(themeDetail.getDescription()) ? "" : themeDetail.getDescription());
            columnTitles.clear();
            boolean hasMultiColumn = false;
            List<NoahNewsNode> displayList = new ArrayList<>();
            List<SpecialColumnNode> columnNodeList = new ArrayList<>();
            List<SpecialColumnEntity> columnList = themeDetail.getSpecialColumn();
            if (columnList != null && !columnList.isEmpty()) {
                // More than one column means each gets a header, a strip tab and possibly a "more"
                // row.
                hasMultiColumn = columnList.size() > 1;
                for (int index = 0; index < columnList.size(); index++) {
                    SpecialColumnEntity column = columnList.get(index);
                    List<NoahNewsNode> nodeList = toNodeList(column.getNews());
                    int totalNumber = column.getNewsNum();
                    SpecialColumnNode columnNode = new SpecialColumnNode();
                    NoahNewsEntity noahNewsEntity = new NoahNewsEntity();
                    noahNewsEntity.setShowType(AppFunctionItemType.LISTITEM_THEME_SECTION);
                    columnNode.setNoahNewEntity(noahNewsEntity);
                    columnNode.setSpecialColumnEntity(column);
                    // Records where this column's header will sit. For example, if column A has 3
                    // news items, its header is at 0 and its items at 1 to 3. Column B's header is
                    // then at 4, or at 5 when A also gets a "more" row.
                    columnNode.setPosition(displayList.size());
                    columnNodeList.add(columnNode);
                    // Every column gets a title and a tab, even one with no news, so tab indexes
                    // follow column order.
                    columnTitles.add(columnNode.getSpecialColumnTitle());
                    // Columns without news add no header or rows; their tab then scrolls to where
                    // the next column starts.
                    if (!nodeList.isEmpty()) {
                        //添加专栏标题
                        displayList.add(columnNode);
                        displayList.addAll(nodeList);
                    }
                    // A "more" row is added only for several columns and only when the column
                    // reports over 10 news items, for example a newsNum of 25.
                    if (hasMultiColumn && totalNumber > 10) {
                        //添加下一页
                        SpecialColumnNode nextPage = new SpecialColumnNode();
                        NoahNewsEntity nextNewsEntity = new NoahNewsEntity();
                        nextNewsEntity.setShowType(AppFunctionItemType.LISTITEM_THEME_MORE);
                        nextPage.setNoahNewEntity(nextNewsEntity);
                        nextPage.setSpecialColumnEntity(column);
                        displayList.add(nextPage);
                    }
                    // With a single column, its id is kept for paging requests.
                    if (!hasMultiColumn && index == 0) {
                        firstColumnId = column.getId();
                    }
                    // Columns titled "广告" have their ids added to extraIdsBuilder and reported as
                    // list ads. All other column ids go to newsIdsBuilder. Both lists are
                    // comma-separated and hold column ids, not news ids.
                    if ("广告".equals(column.getTitle())) {
                        //广告新闻ID记录
                        if (extraIdsBuilder.length() != 0) {
                            extraIdsBuilder.append(",");
                        }
                        extraIdsBuilder.append(column.getId());
                    } else {
                        //新闻ID记录
                        if (newsIdsBuilder.length() != 0) {
                            newsIdsBuilder.append(",");
                        }
                        newsIdsBuilder.append(column.getId());
                    }

                }
                // With one column, its header is taken out of the rows and the strip is hidden, so
                // the list shows only news.
                if (columnNodeList.size() == 1) {
                    //只有一个大专栏,过滤条目
                    displayList.remove(columnNodeList.get(0));
                    columnNodeList.remove(0);
                    columnTitles.clear();
                    topRecyclerView.setVisibility(View.GONE);
                }
            }
            // Reached also when there are no columns. Then displayList is empty and the else
            // branch shows content with no rows. In the paging branch, displayList is not shown;
            // the rows come later through showThemesSonList.
            if (!hasMultiColumn && displayList.size() >= 10) {
                //只有一个小专栏,请求新闻数据
                setRefreshMode(RefreshMode.BOTH);
                presenter.loadThemeNews(firstColumnId, page);
            } else {
                statusLayout.showContent();
                setRefreshMode(RefreshMode.TOP);
                columnAdapter.replaceData(columnNodeList);
                adapter.replaceData(displayList);
            }

            // Exposure is reported from displayList even when the paging branch did not display
            // it; nodes without data are skipped.
            if (displayList.size() > 0) {
                //记录第一次条目的曝光
                StringBuilder idBuilder = new StringBuilder();
                for (NoahNewsNode newsNode : displayList) {
                    if (newsNode.getData() == null) {
                        continue;
                    }
                    if (idBuilder.length() > 0) {
                        idBuilder.append(',');
                    }
                    idBuilder.append(newsNode.getId());
                }
                StatisticsManager.getInstance().showNews(idBuilder.toString(), "topic");
            }

        } else {
            statusLayout.showEmpty();
        }
        // The news report receives the builder itself, while the ad reports receive strings.
        if (newsIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIdsBuilder, 0);
        }
        if (extraIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIdsBuilder.toString(), "list");
        }
        if (adIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIdsBuilder.toString(), "scroll");
        }
    }

    /**
     * Handles the news pages requested for firstColumnId. The id builders are not cleared here, so
     * the reports below send whatever showThemesList or the base class left in them.
     */
    @Override
    public void showThemesSonList(List<NoahNewsEntity> list) {
        super.showThemesSonList(list);
        loadNewsList(list, null);
        if (list != null && list.size() > 0) {
            //记录第一次条目的曝光
            StringBuilder idBuilder = new StringBuilder();
            // Joins the ids of this page only, for example "a,b,c" for three entities.
            for (NoahNewsEntity news : list) {
                if (idBuilder.length() > 0) {
                    idBuilder.append(',');
                }
                idBuilder.append(news.getIdW());
            }
            StatisticsManager.getInstance().showNews(idBuilder.toString(), "topic");
        }
        if (newsIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIdsBuilder, 0);
        }
        if (extraIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIdsBuilder.toString(), "list");
        }
        if (adIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIdsBuilder.toString(), "scroll");
        }
    }

    /**
     * 专题分享
     *
     * @param event 事件
     */
    @Subscribe
    public void onThemeShare(ThemeListShareEvent event) {
        // Sharing is ignored until a detail with a non-empty share URL has loaded.
        if (themeDetail == null || TextUtils.isEmpty(themeDetail.getShareUrl())) {
            return;
        }
        ShareUtil.showShare(getActivity(), themeDetail.getTitle(),
                themeDetail.getDescription(), themeDetail.getShareUrl(),
                themeDetail.getShareImage(), NewsSkipUtils.DOC_TYPE_THEME_LIST, themeDetail.getId(), 2);
    }
}
