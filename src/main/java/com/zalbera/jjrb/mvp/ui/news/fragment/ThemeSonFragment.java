/*
 * Shows one topic column, identified by sonId, as a paged news list. lazyLoad, refresh and
 * load-more all call loadColumnNews(sonId, pageIndex) with the inherited pageIndex. Results come
 * back through showRefreshedNews, which shows them through loadNewsPage and reports their ids.
 * Item clicks and inner-item clicks are reported as topic clicks. resumed and onPause track
 * whether the page is in the foreground and record sonId.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendFocusAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.noah.NoahNewsAdapter;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 *  专题子页面
 */
public class ThemeSonFragment extends NoahNewsListFragment {

    /**
     * Argument keys written by newInstance and read back in readArguments.
     */
    public static final String THEME_SON_ID_KEY = "KEY_THEMES_SON_ID";
    public static final String THEME_NAME_KEY = "KEY_THEMES_NAME";

    private long sonId;
    private String themeName;


    public static ThemeSonFragment newInstance(long themesSonId, String themsName) {
        ThemeSonFragment fragment = new ThemeSonFragment();
        Bundle args = new Bundle();
        args.putLong(THEME_SON_ID_KEY, themesSonId);
        args.putString(THEME_NAME_KEY, themsName);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void readArguments(Bundle args) {
        // args must be non-null or this throws. A missing id reads as 0 through getLong.
        // super.readArguments is not called here.
        sonId = args.getLong(THEME_SON_ID_KEY);
        themeName = args.getString(THEME_NAME_KEY);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first page is requested directly, without the delay or presenter null check that the
        // other list fragments use.
        this.presenter.loadColumnNews(sonId, pageIndex);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Transparent dividers sized by the adapter, with one above the first row as well.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter).colorResId(R.color.trans).showFirstDivider().build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NoahNewsAdapter adapter = new RecommendFocusAdapter(context);
        adapter.setButtonClickListener(this);
        adapter.setVideoPlayerStatusListener(this);
        return adapter;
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
        // Pages go straight to loadNewsPage without calling super.showRefreshedNews. Their ids are
        // joined with commas, for example "5,7", and reported as shown topic news.
        loadNewsPage(newsEntities, null);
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
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // Fetches the next page of the same column; the current pageIndex is passed as the
        // inherited field holds it after super returns.
        super.onLoadmore(refreshLayout);
        presenter.loadColumnNews(sonId, pageIndex);
    }

    @Override
    public void onSubscribeHeadClick(String subscribeId) {
        SubscribeMainActivity.newInstance(subscribeId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh asks for the same column with the current pageIndex, as the base class leaves it
        // after super.onRefresh.
        presenter.loadColumnNews(sonId, pageIndex);
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity node) {
        super.onInnerItemClick(node);
        // node must be non-null here; unlike ThemeDetailFragment there is no null check before
        // getIdW.
        StatisticsManager.getInstance().clickNews(node.getIdW(), "topic");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The click is reported after super handles it. getItem must return a node at this
        // position, or node.getId() throws.
        NoahNewsNode node = (NoahNewsNode) adapter.getItem(position);
        StatisticsManager.getInstance().clickNews(node.getId(), "topic");
    }

    @org.greenrobot.eventbus.Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // As in ThemeDetailFragment, any subscription change reloads the column only while the
        // fragment is not in the foreground.
        if (!resumed)
            onRefresh(refreshLayout);
    }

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
        // Records the viewed column under "project_more" with sonId, which is 0 if no id was
        // passed.
        StatisticsManager.getInstance().recordEventWithValue("project_more", String.valueOf(sonId));
    }
}
