/*
 * Pages through the news of one topic column, identified by sonId. presenter.loadThemeNews serves
 * the first load, refresh and load-more. Each page goes to loadNewsList in showThemesSonList,
 * which then sends exposure reports for the page and for the id builders. newInstance writes the
 * column id and name into the arguments, and readArguments reads them back. Clicks are tagged
 * "topic", and pausing records "project_more" with the column id.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.ui.main.adapter.MainNewsAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.dravator.statistics.StatisticsManager;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.ixbero.noah.ui.adapter.BaseNewsAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 专题子列表
 */
public class ThemeSonListFragment extends BaseSubFragment {

    /**
     * Argument key for the column id passed to newInstance.
     */
    public static final String KEY_THEMES_SON_ID = "KEY_THEMES_SON_ID";
    public static final String KEY_THEMES_NAME = "KEY_THEMES_NAME";

    /**
     * Column whose news is requested on every load, refresh and load-more.
     */
    private long sonId;
    private String themeName;

    /**
     * True between onResume and onPause; subscription events reload the list only while it is
     * false.
     */
    private boolean resumed = false;

    public static ThemeSonListFragment newInstance(long sonId, String themeName) {
        ThemeSonListFragment fragment = new ThemeSonListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_THEMES_SON_ID, sonId);
        args.putString(KEY_THEMES_NAME, themeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        // args is dereferenced without a null check, so the fragment must be created with the
        // Bundle that newInstance sets. The base readArguments is not called here.
        sonId = args.getLong(KEY_THEMES_SON_ID);
        themeName = args.getString(KEY_THEMES_NAME);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // super.loadData runs first, so the request uses page as the base method leaves it.
        presenter.loadThemeNews(sonId, page);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        BaseNewsAdapter adapter = new MainNewsAdapter(context);
        adapter.setNewsItemListener(this);
        adapter.setVideoPlayListener(this);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setPlaybackControlsVisible(true);
    }

    /**
     * 订阅、退订
     *
     * @param event
     */
    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // Any subscription change while paused reloads the list from the start; the event's fields
        // are not read.
        if (!resumed) {
            //隐藏时才刷新
            onRefresh(refreshLayout);
        }
    }


    @Override
    public void onInnerItemClick(INoahNewsEntity entity) {
        super.onInnerItemClick(entity);
        // entity is dereferenced directly, so callers must pass a non-null value.
        StatisticsManager.getInstance().clickNews(entity.getIdW(), "topic");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NoahNewsNode newsNode = (NoahNewsNode) adapter.getItem(position);
        // The item at position must be a non-null NoahNewsNode for the cast and getId.
        StatisticsManager.getInstance().clickNews(newsNode.getId(), "topic");
    }

    @Override
    public void onSubscribeHeadClick(String mediaId) {
        SubscribeMainActivity.newInstance(mediaId);
    }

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
        // Closes the timed event from onResume, using the column id as its value.
        StatisticsManager.getInstance().recordEventWithValue("project_more", String.valueOf(sonId));

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The base method runs first and sets page; the same column is then requested again.
        super.onLoadmore(refreshLayout);
        presenter.loadThemeNews(sonId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadThemeNews(sonId, page);
    }

    @Override
    public void showThemesSonList(List<NoahNewsEntity> list) {
        // Each page of results is added through loadNewsList; a null or empty list sends no page
        // exposure.
        loadNewsList(list, null);
        if (list != null && list.size() > 0) {
            //记录第一次条目的曝光
            StringBuilder idBuilder = new StringBuilder();
            for (NoahNewsEntity news : list) {
                if (idBuilder.length() > 0) {
                    idBuilder.append(',');
                }
                idBuilder.append(news.getIdW());
            }
            StatisticsManager.getInstance().showNews(idBuilder.toString(), "topic");
        }
        // The builders are read here but not cleared, so their contents come from the base class.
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
}
