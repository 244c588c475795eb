/*
 * Lists a live room's related news by loading JSON pages through the presenter and turning each
 * item into a plain news entity for the inherited news list. The first page address comes from the
 * arguments. Lazy load and pull-to-refresh always start from that address, while load-more uses
 * the address remembered from the latest response. showLiveRelativeNews is the presenter's
 * callback for every page and replaces that remembered address each time.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.live.LiveRelativeNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间"推荐"页: the news listed at the menu's menuUrl (a JSON page), shown as a news list.
 * Each page names the next one in nextJsonUrl; load-more follows it until it is empty.
 */
public class LiveRelatedNewsFragment extends NoahNewsListFragment {

    private static final String KEY_JSON_URL = "KEY_JSON_URL";

    private String jsonUrl;
    private String nextJsonUrl;

    public static LiveRelatedNewsFragment newInstance(String jsonUrl) {
        LiveRelatedNewsFragment fragment = new LiveRelatedNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JSON_URL, jsonUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            jsonUrl = bundle.getString(KEY_JSON_URL);
        }
        super.readArguments(bundle);
    }

    @Override
    protected String getTrackPageName() {
        return "live_pg";
    }

    @Override
    protected String getTrackTabName() {
        return "直播页";
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The null check lets lazyLoad run before a presenter exists without throwing; onRefresh
        // below has no such check.
        if (presenter != null) {
            presenter.loadLiveRelatedNews(jsonUrl);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadLiveRelatedNews(jsonUrl);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // An empty or null next address means the last page has been reached, so load-more ends in
        // the no-more-data state without a request.
        if (TextUtils.isEmpty(nextJsonUrl)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        presenter.loadLiveRelatedNews(nextJsonUrl);
    }

    /**
     * A null result (the request failed) shows as an empty page.
     */
    @Override
    public void showLiveRelativeNews(JBaseJsonPageResult<LiveRelativeNewsEntity> result) {
        List<NoahNewsEntity> newsList = new ArrayList<>();
        if (result != null && result.getData() != null) {
            for (LiveRelativeNewsEntity item : result.getData()) {
                // Only the id and title are copied, so every other field of the news entity keeps
                // its default.
                NoahNewsEntity entity = new NoahNewsEntity();
                entity.setId(item.getId());
                entity.setTitle(item.getTitle());
                newsList.add(entity);
            }
        }
        // A failed request clears nextJsonUrl, so a later load-more reports no more data until a
        // refresh succeeds.
        nextJsonUrl = result == null ? null : result.getNextJsonUrl();
        loadNewsPage(newsList, null);
    }
}
