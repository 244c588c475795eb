/*
 * News list for one channel, received as a serialized ChanelItem argument. Every page request goes
 * through presenter.loadIndexList with the channel id, the channel type, pageIndex and
 * currentDate. The first load is delayed from lazyLoad; later loads come from refresh, load-more
 * and a refresh event. showIndexList stores the server time as currentDate for the next page. For
 * the recommend channel it merges the rows itself; for other channels it passes them to
 * loadNewsPage. It then reports viewed news and ads from the inherited newsIds, extraIds and adIds
 * buffers to two statistics services.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.RefreshQuickNewsListEvent;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.adapter.QuickFlashAdapter;
import com.zalbera.jjrb.mvp.ui.main.widget.MySmartRefreshLayout;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 资讯频道列表
 */

public class ChannelNewsFragment extends NoahNewsListFragment implements QuickFlashAdapter.OnLikeListener {

    //从各频道的tab传进来的值
    public static final String TAB_ITEMS_KEY = "KEY_TAB_ITEMS";
    /**
     * Set in initData from the channel type and passed to the refresh layout before each first
     * load.
     */
    protected boolean isRecommend;
    /**
     * Set to the device date as yyyy-MM-dd on init and refresh, then replaced by the server's
     * current time from each response; it is sent with every page request.
     */
    private String currentDate;
    /**
     * 频道信息
     */
    private ChanelItem channel;
    /**
     * One marker row of type LISTITEM_RECOMMEND_REFRESH, reused across refreshes. It is built only
     * for the recommend channel.
     */
    private NoahNewsNode recommendNode;
    private NoahNewsEntity recommendEntity;

    /**
     * The channel is stored under TAB_ITEMS_KEY and read back in readArguments, so ChanelItem must
     * be Serializable.
     */
    public static ChannelNewsFragment newInstance(final ChanelItem channel) {
        final ChannelNewsFragment fragment = new ChannelNewsFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable(TAB_ITEMS_KEY, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Splits the ids into comma-joined news and ad lists. For example, ids 11 (news), 12 (ad) and
     * 13 (news) give news "11,13" and ads "12". News is reported with the channel id and ads with
     * the position label. A null or empty list reports nothing.
     */
    private void reportNewsViews(final List<NoahNewsEntity> entities, final String position) {
        if (entities != null && !entities.isEmpty()) {
            final StringBuilder newsId = new StringBuilder();
            final StringBuilder adsId = new StringBuilder();
            for (final NoahNewsEntity entity : entities) {
                // 条目类型3按广告统计
                if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                    if (adsId.length() > 0) {
                        adsId.append(',');
                    }
                    adsId.append(entity.getIdW());
                } else {
                    if (newsId.length() > 0) {
                        newsId.append(',');
                    }
                    newsId.append(entity.getIdW());
                }
            }
            if (newsId.length() > 0) {
                StatisticsManager.getInstance().showNews(newsId.toString(), String.valueOf(channel.getChannelId()));
            }
            if (adsId.length() > 0) {
                StatisticsManager.getInstance().showAds(adsId.toString(), position);
            }
        }
    }

    /**
     * A new formatter is built on every call, using the device clock and the default locale.
     */
    private void updateCurrentDate() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Date date = new Date();
        currentDate = dateFormat.format(date);
    }

    /**
     * Skips the request if no presenter is injected. The cast requires the content layout's
     * refresh view to be a MySmartRefreshLayout.
     */
    private void loadChannelData() {
        if (presenter != null) {
            ((MySmartRefreshLayout) refreshLayout).setRecommend(isRecommend);
            presenter.loadIndexList(channel.getChannelId(), channel.getChannelType(), pageIndex, currentDate);
        }
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * The adapter already exists here and must implement SizeProvider, or the cast fails.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter).drawable(R.color.main_bg_color)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Registers this fragment for likes so they reach onLike, and passes the tracking names
        // used when sharing.
        final QuickFlashAdapter adapter = new QuickFlashAdapter(context);
        adapter.setLikeListener(this);
        adapter.setShareInfo(getTrackPageName(), getTrackTabName());
        return adapter;
    }

    @Override
    public String getPlayTag() {
        return String.valueOf(channel.getChannelId());
    }

    @Override
    protected String getTrackPageName() {
        return "home_pg";
    }

    @Override
    protected String getTrackTabName() {
        return "首页";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        updateCurrentDate();
        final InitData initData = AppPreferences.getInitData(context);
        if (initData != null && initData.getSkinConfigVo() != null) {
            // Uses a 132 header height when the skin config has a drag-down image, and 60
            // otherwise. Without init data or skin config, the height is left unchanged.
            if (TextUtils.isEmpty(initData.getSkinConfigVo().getDragDownImg())) {
                refreshLayout.setHeaderHeight(60.0F);
            } else {
                refreshLayout.setHeaderHeight(132.0F);
            }
        }
        if (channel.getChannelType() == ChanelItem.CHANNEL_TYPE_RECOMMEND) {
            isRecommend = true;
            recommendEntity = new NoahNewsEntity();
            recommendEntity.setShowType(AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH);
            recommendNode = new NoahNewsNode(recommendEntity);
        } else {
            isRecommend = false;
        }
    }

    @Override
    public void onClickCarouselItemClick(final INoahNewsEntity entity) {
        super.onClickCarouselItemClick(entity);
        if (entity.getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
            StatisticsManager.getInstance().clickAds(entity.getIdW(), "scroll");
        } else {
            StatisticsManager.getInstance().clickBannerNews(entity.getIdW(), String.valueOf(channel.getChannelId()));
        }
    }

    @Override
    public void onInnerItemClick(final INoahNewsEntity entity) {
        super.onInnerItemClick(entity);
        StatisticsManager.getInstance().clickNews(entity.getIdW(), String.valueOf(channel.getChannelId()));
    }

    /**
     * The marker row does not open anything: it scrolls to the top and starts a refresh. Other
     * rows open through super, and the click is then reported as an ad or as news by entry type.
     */
    @Override
    public void onItemClick(final BaseQuickAdapter baseAdapter, final View view, final int position) {
        final NoahNewsNode item = (NoahNewsNode) baseAdapter.getItem(position);
        if (item.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
            refreshLayout.autoRefresh();
        } else {
            super.onItemClick(baseAdapter, view, position);
            if (item.getNoahNewEntity().getEntryTypeW() == NewsSkipUtils.ENTER_TYPE_AD) {
                StatisticsManager.getInstance().clickAds(item.getId(), "list");
            } else {
                StatisticsManager.getInstance().clickNews(item.getId(), String.valueOf(channel.getChannelId()));
            }
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // super advances pageIndex first, so the request asks for the next page.
        super.onLoadmore(refreshLayout);
        presenter.loadIndexList(channel.getChannelId(), channel.getChannelType(), pageIndex, currentDate);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // super resets the page to 1; the date is renewed so page 1 uses the device date instead
        // of the last server time.
        super.onRefresh(refreshLayout);
        updateCurrentDate();
        presenter.loadIndexList(channel.getChannelId(), channel.getChannelType(), pageIndex, currentDate);
    }

    /**
     * Acts only when the channel name matches the quick_flash string. It reloads the current
     * pageIndex without changing isRefreshing, so finishRefreshing ends whichever gesture was last
     * used.
     */
    @Subscribe
    public void onRefreshQuickNewsListEvent(final RefreshQuickNewsListEvent event) {
        if (channel != null && getString(R.string.quick_flash).equals(channel.getName())) {
            presenter.loadIndexList(channel.getChannelId(), channel.getChannelType(), pageIndex, currentDate);
        }
    }

    @Override
    public void onSubscribeHeadClick(final String subscribeId) {
    }

    @Override
    public void showIndexList(final IndexListResult indexListResult) {
        final List<NoahNewsEntity> dataResults = indexListResult.getNewsList();
        final List<NoahNewsEntity> carousel = indexListResult.getCarouselList();
        // The next load-more sends this server time back.
        currentDate = indexListResult.getCurrentTime();
        if (isRecommend) {
            emptyViewHelper.showContent();
            // Emptied so the view report below does not include ids from earlier responses.
            newsIds.setLength(0);
            if (isRefreshing) {
                setNewsList(carousel);
            }
            if (dataResults != null && !dataResults.isEmpty()) {
                if (isRefreshing) {
                    // On refresh, the old marker is removed and put back above the old rows if any
                    // remain, and the new rows go above it. Old [A,B] plus new [C,D] gives
                    // [C,D,marker,A,B] and a tip with count 2; with an empty old list the result
                    // is [C,D].
                    final List<NoahNewsNode> data = adapter.getData();
                    data.remove(recommendNode);
                    if (!data.isEmpty()) {
                        data.add(0, recommendNode);
                    }
                    final List<NoahNewsNode> newData = buildNodes(dataResults);
                    data.addAll(0, newData);
                    adapter.notifyDataSetChanged();
                    setTips(context.getString(R.string.recommend_tips, newData.size()));
                } else {
                    // Load-more appends at the end with no marker.
                    adapter.addData(buildNodes(dataResults));
                }
            } else {
                // Empty result: a refresh shows a tip in the header, while a load-more shows a
                // toast.
                if (isRefreshing) {
                    setTips(context.getString(R.string.recommend_nodata_tips));
                } else {
                    HToast.showShort(R.string.no_more_data);
                }
            }
        } else {
            // Other channels hand merging to the inherited loadNewsPage.
            loadNewsPage(dataResults, carousel);
        }
        if (newsIds.length() > 0) {
            StatisticsHelper.jjrbNewsView(context, newsIds, 0);
            reportNewsViews(dataResults, "list");
        }
        if (carousel != null && !carousel.isEmpty()) {
            reportNewsViews(carousel, "scroll");
        }
        if (extraIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, extraIds.toString(), "list");
        }
        if (adIds.length() > 0) {
            StatisticsHelper.jjrbAdsView(context, adIds.toString(), "scroll");
        }
    }

    @Override
    protected void readArguments(final Bundle savedInstanceState) {
        // Reads the channel that newInstance stored under TAB_ITEMS_KEY from the bundle it is
        // given.
        channel = (ChanelItem) savedInstanceState.getSerializable(TAB_ITEMS_KEY);
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Overrides the base default and turns auto load-more on; the drag rate is halved.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setDragRate(0.5F);
    }

    public void setTips(final String tips) {
        ((MySmartRefreshLayout) refreshLayout).setTips(tips);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load is posted after 100 ms rather than run at once.
        postDelayedIfReady(this::loadChannelData, 100L);
    }

    @Override
    public void onLike(final NoahNewsNode node) {
        trackLikeClick(node);
        // Stored before the addSupport request is sent, so it is already set when the result comes
        // back.
        selectedNode = node;
        presenter.addSupport(node.getId(), node.getDocType(), node.getSupportType());
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Records an "info" event carrying the channel id when the tab is hidden.
        StatisticsManager.getInstance().recordEventWithValue("info", String.valueOf(channel.getChannelId()));
    }
}
