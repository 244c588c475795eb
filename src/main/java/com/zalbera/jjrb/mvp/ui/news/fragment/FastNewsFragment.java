/*
 * Shows a refreshable news feed built on NoahNewsListFragment. Every load asks the presenter for
 * loadRecommendList with the inherited pageIndex. The first load comes from lazyLoad after a 100
 * ms post. Pull-to-refresh, load-more and a matching subscription event all reload through the
 * same presenter call. Loaded pages come back through showMoreNews and go to loadNewsPage. Rows
 * are drawn by a RecommendRefreshAdapter that marks already-read ids and sends clicks, buttons and
 * video state back to this fragment.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class FastNewsFragment extends NoahNewsListFragment {


    public static FastNewsFragment newInstance() {
        FastNewsFragment fragment = new FastNewsFragment();
        return fragment;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Both casts require the inherited adapter field to already hold an adapter that
        // implements SizeProvider and MarginProvider, otherwise this throws ClassCastException;
        // the adapter from createAdapter supplies per-row sizes and margins.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        RecommendRefreshAdapter adapter = new RecommendRefreshAdapter(context);
        // Passes the application's read-state list so the adapter can highlight items the user has
        // already opened.
        adapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.setButtonClickListener(this);
        adapter.setVideoPlayerStatusListener(this);
        adapter.setClickListener(this);
        return adapter;
    }

    @Override
    protected String getTrackPageName() {
        return "fast_news_pg";
    }

    @Override
    protected String getTrackTabName() {
        return "\u5feb\u8baf\u9875";
    }

    @org.greenrobot.eventbus.Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // The list is reloaded only when the event's subscribe id is non-empty and is a key of the
        // inherited subscribeEnableMap; other subscription changes are ignored.
        if (event != null && !TextUtils.isEmpty(event.getSubscribeId())) {
            if (subscribeEnableMap != null && subscribeEnableMap.containsKey(event.getSubscribeId())) {
                onRefresh(refreshLayout);
            }
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The request is posted with a 100 ms delay and re-checks presenter inside the Runnable,
        // because the presenter may be null by the time it runs.
        postDelayedIfReady(new Runnable() {
            @Override
            public void run() {
                if(presenter!=null){
                    presenter.loadRecommendList(pageIndex);
                }
            }
        },100);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Unlike lazyLoad, these two calls use presenter without a null check, so presenter must
        // be set before the user can refresh or page.
        presenter.loadRecommendList(pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadRecommendList(pageIndex);
    }

    @Override
    public void showMoreNews(List<NoahNewsEntity> newsEntities) {
        // More pages are appended through loadNewsPage with a null second argument.
        loadNewsPage(newsEntities, null);

    }
}
