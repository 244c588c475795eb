/*
 * Shows a paged news list whose pages come from presenter.loadQuickFlash, called with the page
 * counter inherited from BaseSubFragment. The first request runs 100 ms after loadData. Refresh
 * and load-more first let the base class update its state, then request the same page value. Each
 * result arrives in getQuickListSuccess and goes straight to loadNewsList. A subscription event
 * triggers a full refresh only when its id is already a key in subscribeEnableMap.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.ixbero.noah.entity.NoahNewsEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 快闪
 */
public class QuickFlashFragment extends BaseSubFragment {

    public static QuickFlashFragment newInstance() {
        return new QuickFlashFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request is posted on a Handler for the current thread's looper and runs 100 ms
        // later, after loadData has returned, so the runnable checks presenter again before using
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.loadQuickFlash(page);
                }
            }
        }, 100);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Both providers come from casting the adapter, so createAdapter must return an adapter
        // that implements SizeProvider and MarginProvider, or this throws
        // ClassCastException.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter).showLastDivider()
                .build();
    }

    /**
     * Presenter callback for a loaded page; loadNewsList receives the entities with no second
     * list.
     */
    @Override
    public void getQuickListSuccess(List<NoahNewsEntity> data) {
        loadNewsList(data, null);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(context);
        // The cast needs the application instance to be an EDApp; the read-state list lets the
        // adapter mark items already opened.
        adapter.setReadStateList(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.setNewsItemListener(this);
        adapter.setVideoPlayListener(this);
        adapter.setMainNewsViewListener(this);
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setPlaybackControlsVisible(true);
    }

    /**
     * Ignores the passed data; list content arrives only through getQuickListSuccess.
     */
    @Override
    public void setData(Object data) {

    }

    /**
     * 订阅、退订
     *
     * @param event
     */
    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // Events without a subscribe id are dropped before the map lookup.
        if (event == null || TextUtils.isEmpty(event.getSubscribeId())) {
            return;
        }
        // Only ids already tracked in subscribeEnableMap cause a refresh; a null map means no
        // refresh.
        if (subscribeEnableMap != null && subscribeEnableMap.containsKey(event.getSubscribeId())) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // super.onLoadMore runs first, so the request uses page as the base method leaves it.
        presenter.loadQuickFlash(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh uses the same presenter call as load-more; only the page value set by
        // super.onRefresh differs.
        presenter.loadQuickFlash(page);
    }
}
