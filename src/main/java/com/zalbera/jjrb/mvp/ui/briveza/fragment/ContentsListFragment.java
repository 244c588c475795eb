/*
 * Builds a newspaper issue's table of contents as one flat list from the page list carried by a
 * BriveZaEvent. Each page adds a header node followed by one node per article, and the finished
 * list replaces the adapter contents in a single call. The first page's label is also written into
 * the sticky title view. Tapping an article opens the newspaper detail screen with its id and
 * publish time, while header rows ignore taps. Showing and hiding the fragment start and record
 * statistics timed events, and each event's article ids are reported as one comma-joined string.
 */
package com.zalbera.jjrb.mvp.ui.briveza.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.BriveZaEvent;
import com.zalbera.jjrb.mvp.model.entity.briveza.AreaItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.zalbera.jjrb.mvp.ui.briveza.adapter.PaperContentsAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.ui.adapter.NoahNewsListAdapter;

import refreshmode.RefreshMode;
import sticky.StickyTitleScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Newspaper table of contents as one flat list: each page adds a header row (show type 3102),
 * followed by that page's articles. Content comes only from BriveZaEvent.
 */
public class ContentsListFragment extends BaseSubFragment {

    /**
     * Holds the first page's label; onBriveZaEvent writes it and the sticky scroll listener
     * receives it.
     */
    private TextView titleView;
    private RelativeLayout stickyContainer;
    /**
     * Rebuilt from scratch on every event by clear and add, then handed to replaceData.
     */
    private List<NoahNewsNode> newsNodes = new ArrayList<>();

    public static ContentsListFragment newInstance() {
        return new ContentsListFragment();
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);

        // Refresh is off because this fragment issues no loads of its own; the list is filled only
        // by onBriveZaEvent, so the content view is shown at once instead of a loading state.
        setRefreshMode(RefreshMode.NONE);
        emptyViewHelper.showContent();
        // Both views are looked up here because setupViews hands them to the scroll listener and
        // onBriveZaEvent writes to titleView.
        stickyContainer = findView(R.id.sticky_container);
        titleView = findView(R.id.tv_title);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        setPlaybackControlsVisible(true);
        // The listener gets the sticky container and the title view; the override adds no
        // behaviour when the title changes.
        recyclerView.addOnScrollListener(new StickyTitleScrollListener(stickyContainer, titleView) {
            @Override
            public void onTitleChanged(String titleString) {

            }
        });
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Hiding records the "newspaper_directory" timed event, while showing starts a different
        // one, "consume_page".
        com.dravator.statistics.StatisticsManager.getInstance().recordTimedEvent("newspaper_directory");
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        com.dravator.statistics.StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Insets are 10 dp on each side. listAdapter must already exist and implement
        // FlexibleDividerDecoration.SizeProvider, or the cast throws.
        return new HorizontalDividerItemDecoration.Builder(context)
                .margin((int) DisplayUtils.dpToPx(context, 10), (int) DisplayUtils.dpToPx(context, 10))
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) listAdapter)
                .dividerRes(R.color.divide_color)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter is registered as both item-click and subscribe-head listener, and it must
        // also implement SizeProvider for the cast in getItemDecoration.
        NoahNewsListAdapter adapter = new PaperContentsAdapter(context);
        adapter.setItemClickListener(this);
        adapter.setSubscribeHeadClickListener(this);
        return adapter;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_paper_news_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, such as for a position with no data, is ignored.
        NoahNewsNode entity = (NoahNewsNode) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        // page group headers are not clickable
        if (entity.getItemType() == AppFunctionItemType.LISTITEM_PAPER_SECTION) {
            return;
        }
        // The publish time comes from the article's period, which onBriveZaEvent copied into
        // publishTime.
        NewsSkipUtils.skipNewspaperDetail(getActivity(), entity.getId(), entity.getPublishTime());
    }

    @Subscribe
    public void onBriveZaEvent(BriveZaEvent event) {
        // Both the node list and the inherited id builder are reset, so a new event replaces the
        // previous issue instead of appending to it.
        newsNodes.clear();
        newsIdsBuilder.setLength(0);
        // get(0) throws on an empty page list. The label joins the page number and name, so page
        // number 1 with name "Front" gives "1版：Front".
        ReadDataListItemData data = event.getPaperList().get(0);// 首页版面，置顶
        String firstTitle = data.getPageNumber() + "版：" + data.getPageName();
        titleView.setText(firstTitle);
        for (ReadDataListItemData readDataListItemData : event.getPaperList()) {

            String groupTitle = readDataListItemData.getPageNumber() + "版：" + readDataListItemData.getPageName();

            // The header node has the section show type, carries its label in summary and uses the
            // page's own id.
            NoahNewsNode groupTitleNewEntity = new NoahNewsNode();
            NoahNewsEntity groupTitleNoahNewsEntity = new NoahNewsEntity();
            groupTitleNoahNewsEntity.setShowType(AppFunctionItemType.LISTITEM_PAPER_SECTION);
            groupTitleNoahNewsEntity.setSummary(groupTitle);
            groupTitleNoahNewsEntity.setId(readDataListItemData.getId());
            groupTitleNewEntity.setNoahNewEntity(groupTitleNoahNewsEntity);
            newsNodes.add(groupTitleNewEntity);

            // Each article of the page follows its header in the same flat list, keeping page
            // order.
            for (AreaItemData areaItemData : readDataListItemData.getNewsList()) {
                NoahNewsNode newsNode = new NoahNewsNode();
                NoahNewsEntity newsEntity = new NoahNewsEntity();
                newsEntity.setId(areaItemData.getId());

                newsEntity.setTitle(areaItemData.getTitle());
                newsEntity.setDocType(areaItemData.getDocType());
                newsEntity.setPublishTime(areaItemData.getPeriod());
                newsEntity.setNewsType(1001);
                newsEntity.setDetailUrl(areaItemData.getDetailUrl());

                newsEntity.setShareUrl(areaItemData.getShareUrl());
                newsEntity.setCanComment(areaItemData.getCanComment());
                newsEntity.setCommentNum(areaItemData.getCommentNum());

                newsEntity.setVoiceBroadcast(areaItemData.getVoiceBroadcast());

                // An article with a thumbnail gets the left-image layout and uses the thumbnail as
                // both share image and its single list image. Without a thumbnail, it gets the
                // text-only layout.
                if (!TextUtils.isEmpty(areaItemData.getThumbnail())) {
                    newsEntity.setShareImg(areaItemData.getThumbnail());
                    List<String> listImgs = new ArrayList<>();
                    listImgs.add(areaItemData.getThumbnail());
                    newsEntity.setListImgs(listImgs);
                    newsEntity.setShowType(NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT);
                } else {
                    newsEntity.setShowType(NoahLayoutShowType.NOAH_112_ALL_TEXT);
                }
                newsNode.setNoahNewEntity(newsEntity);
                newsNodes.add(newsNode);

                // Builds a comma-joined id string: articles "a", "b" and "c" give "a,b,c". Header
                // ids are never added.
                if (newsIdsBuilder.length() != 0) {
                    newsIdsBuilder.append(",");
                }
                newsIdsBuilder.append(newsNode.getId());
            }

        }
        // Nodes are still built when the adapter does not exist yet; only the display step is
        // skipped.
        if (listAdapter != null) {
            listAdapter.replaceData(newsNodes);
        }

        // Statistics are reported only when at least one article was added, so an issue whose
        // pages have no articles reports nothing.
        if (newsIdsBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIdsBuilder, 2);
        }
    }

}
