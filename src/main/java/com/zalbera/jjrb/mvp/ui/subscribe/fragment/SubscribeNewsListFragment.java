/*
 * Lists the news of one subscribed account in pages, using four values that newInstance puts into
 * the arguments and readArguments reads. initData makes the first request. onRefresh and
 * onLoadmore repeat loadTaggedNews with the same values and the current pageIndex. The results
 * arrive in showChannelNews. The empty view's retry calls refreshData.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SubscribeNewsListFragment extends NoahNewsListFragment {
    public static final String SUBSCRIBE_ID_KEY = "KEY_SUBSCRIBE_ID";
    public static final String CHANNEL_ID_KEY = "KEY_CHANNEL_ID";
    public static final String TYPE_KEY = "KEY_TYPE";
    public static final String NEWS_TYPE_KEY = "KEY_NEWS_TYPE";

    /**
     * These four fields are set only in readArguments and stay 0 when there are no arguments.
     */
    private long subscribeId;
    private int channelId;
    private int type;
    private int newsType;

    private void onEmptyRefresh(View view) {
        refreshData();
    }

    /**
     * In this class channelId is used only as the play tag. The other three values go to
     * loadTaggedNews.
     */
    public static SubscribeNewsListFragment newInstance(int channelId, int newsType, long subscribeId, int type) {
        SubscribeNewsListFragment contentFragment = new SubscribeNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(NEWS_TYPE_KEY, newsType);
        bundle.putLong(SUBSCRIBE_ID_KEY, subscribeId);
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt(CHANNEL_ID_KEY, channelId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Loading, error and empty states cover contentView. Retry calls refreshData.
     */
    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.newBuilder()
                .target(contentView)
                .loadingCallback(new NewsLoadingCallback())
                .errorCallback(new ErrorCallback())
                .emptyCallback(new SubscribeListEmptyCallback())
                .retryListener(this::onEmptyRefresh)
                .build();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }

    /**
     * Divider sizes and margins come from the adapter, and noah_ui_list_divide_view is the
     * drawable.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter)
                .build();
    }

    /**
     * Like ChannelNewsFragment's adapter, but subscribe mode is not switched on.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        RecommendRefreshAdapter recommendRefreshAdapter;
        recommendRefreshAdapter = new RecommendRefreshAdapter(context);
        recommendRefreshAdapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        recommendRefreshAdapter.setButtonClickListener(this);
        recommendRefreshAdapter.setVideoPlayerStatusListener(this);
        recommendRefreshAdapter.setClickListener(this);
        return recommendRefreshAdapter;
    }

    @Override
    public String getPlayTag() {
        return String.valueOf(channelId);
    }

    /**
     * Calls super first. A refresh clears shownIds and then replaces the list. An empty result on
     * refresh clears the list and shows the empty view if the adapter still counts no items. An
     * empty result on load-more only shows the "no more data" toast.
     */
    @Override
    public void showChannelNews(List<NoahNewsEntity> entities) {
        super.showChannelNews(entities);
        if (isRefreshing) {
            shownIds.clear();
        }
        emptyViewHelper.showContent();
        if (entities == null || entities.size() == 0) {
            if (isRefreshing) {
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showRes(R.string.no_more_data);
            }
        } else if (isRefreshing) {
            adapter.setList(buildNodes(entities));
        } else {
            adapter.addData(buildNodes(entities));
        }
    }

    /**
     * The first load runs as soon as initData runs, not in lazyLoad, using the values
     * readArguments stored.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter.loadTaggedNews(newsType, subscribeId, type, pageIndex);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        presenter.loadTaggedNews(newsType, subscribeId, type, pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadTaggedNews(newsType, subscribeId, type, pageIndex);
    }

    @Override
    protected void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        newsType = args.getInt(NEWS_TYPE_KEY);
        type = args.getInt(TYPE_KEY);
        subscribeId = args.getLong(SUBSCRIBE_ID_KEY);
        channelId = args.getInt(CHANNEL_ID_KEY);
    }


    /**
     * With no rows, the empty view is shown. With rows and a non-empty message, only the error
     * text is set. With rows and a null or empty message, the content stays and a toast is shown,
     * using net_error when the message is null.
     */
    @Override
    public void showMessage(@Nullable String message) {
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showEmpty();
        } else if (!TextUtils.isEmpty(message)) {
            emptyViewHelper.setErrorText(message);
        } else {
            emptyViewHelper.showContent();
            if (message == null) {
                message = context.getString(R.string.net_error);
            }
            HToast.showText(message);
        }
    }
}
