/*
 * Shows the newspaper directory as a flat list: for each printed page, a section header row
 * followed by that page's articles. It is built from the same BriveZaEvent that feeds the page
 * image pager. The event handler rebuilds the node list, the comma-separated id string used for
 * view statistics, and the header title, then hands fresh rows to BriveZaListAdapter, which also
 * sizes the dividers. Tapping an article marks it read, highlights its row, calls
 * enqueueVoiceBroadcast and opens the detail page; taps on section headers do nothing.
 */
package com.zalbera.jjrb.mvp.ui.briveza.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.ReadNewsCacheManager;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.BriveZaEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.briveza.AreaItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.noah.NoahNewsAdapter;
import com.zalbera.jjrb.mvp.ui.briveza.adapter.BriveZaListAdapter;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BriveZaNewsFragment extends NoahNewsListFragment {

    /**
     * Holds the raw nodes from the last event; it is cleared at the start of each event.
     */
    private List<NoahNewsNode> nodes = new ArrayList<>();
    private TextView titleView;

    /**
     * Turns pages into rows in list order: one header per non-null page, then one row per non-null
     * area, so a page with a null newsList still gets its header. Example: page number 3 named X
     * with a null id gives summary "3版：X" and id "section_3_". When newsIds is given, each article
     * id is appended with commas between, so a then b gives "a,b"; a non-empty builder is
     * continued after a comma.
     */
    public static List<NoahNewsNode> buildNodes(List<ReadDataListItemData> paperList, final StringBuilder newsIds) {
        List<NoahNewsNode> nodes = new ArrayList<>();
        // Null or empty input returns an empty list and leaves newsIds untouched.
        if (paperList == null || paperList.isEmpty()) {
            return nodes;
        }
        for (ReadDataListItemData pageData : paperList) {
            if (pageData == null) {
                continue;
            }
            String sticky = pageData.getPageNumber() + "版：" + pageData.getPageName();
            NoahNewsNode stickyNode = new NoahNewsNode();
            NoahNewsEntity stickyEntity = new NoahNewsEntity();
            stickyEntity.setShowType(AppFunctionItemType.LISTITEM_PAPER_SECTION);
            stickyEntity.setSummary(sticky);
            stickyEntity.setId("section_" + pageData.getPageNumber() + "_" + (pageData.getId() == null ? "" : pageData.getId()));
            stickyNode.setNoahNewEntity(stickyEntity);
            nodes.add(stickyNode);
            if (pageData.getNewsList() == null) {
                continue;
            }
            for (AreaItemData item : pageData.getNewsList()) {
                if (item == null) {
                    continue;
                }
                NoahNewsNode node = new NoahNewsNode();
                NoahNewsEntity entity = new NoahNewsEntity();
                entity.setId(item.getId());
                entity.setTitle(item.getTitle());
                entity.setDocType(item.getDocType());
                entity.setPublishTime(item.getPeriod());
                entity.setPublishTimestamp(item.getPublishTimestamp());
                entity.setAuthor(item.getAuthor());
                entity.setOriginality(item.getOriginality());
                entity.setSpecialTopicName(item.getSpecialTopicName());
                // This field mapping and showType rule match NewspaperPagerAdapter.toNoahNode,
                // which copies fewer fields.
                entity.setNewsType(1001);
                entity.setDetailUrl(item.getDetailUrl());
                entity.setShareUrl(item.getShareUrl());
                entity.setCanComment(item.getCanComment());
                entity.setCommentNum(item.getCommentNum());
                entity.setVoiceBroadcast(item.getVoiceBroadcast());
                if (!TextUtils.isEmpty(item.getThumbnail())) {
                    entity.setShareImg(item.getThumbnail());
                    List<String> images = new ArrayList<>();
                    images.add(item.getThumbnail());
                    entity.setListImgs(images);
                    entity.setShowType(NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT);
                } else {
                    entity.setShowType(NoahLayoutShowType.NOAH_112_ALL_TEXT);
                }
                node.setNoahNewEntity(entity);
                nodes.add(node);
                if (newsIds != null) {
                    if (newsIds.length() != 0) {
                        newsIds.append(",");
                    }
                    newsIds.append(node.getId());
                }
            }
        }
        return nodes;
    }

    public static BriveZaNewsFragment newInstance() {
        return new BriveZaNewsFragment();
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        // Starts the timed consume_page event each time the directory becomes visible again.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }


    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The cast only holds while createAdapter returns BriveZaListAdapter, which implements
        // SizeProvider.
        return new HorizontalDividerItemDecoration.Builder(
                context
        ).sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .colorResId(R.color.trans)
                .showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The declared NoahNewsAdapter type is what onItemClick checks before highlighting read
        // rows.
        NoahNewsAdapter adapter = new BriveZaListAdapter(context);
        adapter.setButtonClickListener(this);
        adapter.setVideoPlayerStatusListener(this);
        return adapter;
    }

    @Override
    protected String getTrackPageName() {
        return "newspaper_guide_pg";
    }

    @Override
    protected String getTrackTabName() {
        return "读报目录页";
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoahNewsNode item = (NoahNewsNode) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getItemType() == AppFunctionItemType.LISTITEM_PAPER_SECTION) {
            return;
        }
        // Only ids not yet in the app's read-state list are marked; the list that markRead returns
        // becomes the highlighted ids before the row is redrawn.
        if (!((EDApp) HBaseApplication.getInstance()).getReadStateList().contains(item.getId())) {
            java.util.ArrayList<String> readIds = ReadNewsCacheManager.markRead(context, item.getId());
            // The position passed in is relative to the data list, so notifyItemChanged adds the
            // header count back to reach the adapter position.
            if (this.adapter instanceof NoahNewsAdapter) {
                ((NoahNewsAdapter) this.adapter).setHighlightedIds(readIds)
                        .notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
            }
        }
        // enqueueVoiceBroadcast runs before the jump on every article tap, whether the article was
        // already read or not.
        enqueueVoiceBroadcast();
        NewsSkipUtils.skipNewspaperDetail(item.getId());
    }


    @Subscribe
    public void onBriveZaEvent(BriveZaEvent event) {
        // State is reset first, so an empty or missing event clears the title and shows an empty
        // list instead of keeping the previous edition.
        nodes.clear();
        newsIds.setLength(0);
        if (event == null || event.getPaperList() == null || event.getPaperList().isEmpty()) {
            if (titleView != null) {
                titleView.setText("");
            }
            if (adapter != null) {
                shownIds.clear();
                adapter.setList(new java.util.ArrayList<>());
            }
            return;
        }
        // The title shows the first page's caption in the same number-and-name form as the section
        // headers.
        ReadDataListItemData firstPage = event.getPaperList().get(0);
        if (titleView != null && firstPage != null) {
            titleView.setText(firstPage.getPageNumber() + "版：" + firstPage.getPageName());
        }
        List<NoahNewsNode> data = buildNodes(event.getPaperList(), newsIds);
        nodes.addAll(data);
        if (adapter != null) {
            shownIds.clear();
            // The adapter gets rows rebuilt through extractNewsEntities and the buildNodes
            // overload, not the nodes list itself; shownIds is cleared beforehand, as on the empty
            // path.
            adapter.setList(buildNodes(extractNewsEntities(nodes)));
        }
        // View statistics are sent only when at least one article id was collected.
        if (newsIds.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIds, 2);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The load mode is set to NONE and the empty view is hidden. titleView stays null if the
        // layout has no tv_title, which the event handler checks for.
        setLoadMode(com.dravator.xinhuasdk.smartrefresh.RecyclerMode.NONE);
        emptyViewHelper.hide();
        titleView = (TextView) findView(R.id.tv_title);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Records a timed event under newspaper_directory when the directory is hidden.
        StatisticsManager.getInstance().recordTimedEvent("newspaper_directory");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_paper_news_list;
    }
}
