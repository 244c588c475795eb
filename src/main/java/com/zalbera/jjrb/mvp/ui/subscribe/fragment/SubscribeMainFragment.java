/*
 * Shows the news list of one subscription inside the shared sub-list fragment base. newInstance
 * packs channel, news type, subscription id and type into arguments, and initBundle reads them
 * back. initData, onRefresh and onLoadmore each ask the presenter for page mPage. Results come
 * back through showSubscribeMainList, which replaces the list on a refresh and appends otherwise.
 * The empty-load helper switches between content, empty and error views.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyActionCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.ixbero.noah.entity.NoahNewsEntity;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLayout;

/**
 * @des 订阅号内容列表
 */
public class SubscribeMainFragment extends BaseSubFragment {

    /**
     * Bundle keys written by newInstance and read by initBundle; both sides must use the same
     * constants.
     */
    public static final String KEY_NEWS_TYPE = "KEY_NEWS_TYPE";
    public static final String KEY_SUBSCRIBE_ID = "KEY_SUBSCRIBE_ID";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";

    private int newsType;
    private int type;
    private long subscribeId;
    private int channelId;

    public static SubscribeMainFragment newInstance(int channelId, int newsType,
                                                    long subscribeId, int type) {
        SubscribeMainFragment fragment = new SubscribeMainFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_NEWS_TYPE, newsType);
        args.putLong(KEY_SUBSCRIBE_ID, subscribeId);
        args.putInt(KEY_TYPE, type);
        args.putInt(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle savedState) {
        // A null bundle leaves all four fields at 0, so later requests go out with subscription id
        // 0.
        if (savedState == null)
            return;
        newsType = savedState.getInt(KEY_NEWS_TYPE);
        type = savedState.getInt(KEY_TYPE);
        subscribeId = savedState.getLong(KEY_SUBSCRIBE_ID);
        channelId = savedState.getInt(KEY_CHANNEL_ID);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uses subscribeId, newsType and type as initBundle left them; the list arrives later in
        // showSubscribeMainList.
        mPresenter.getSubscribeMainList(mPage, subscribeId, newsType, type);
    }

    @Override
    protected EmptyViewHelper createEmptyLoadHelper() {
        return EmptyViewHelper
                .builder()
                .target(mRecyclerView)
                .loadingCallback(new EmptyLoadingView())
                .errorCallback(new ErrorCallback())
                .emptyCallback(new EmptyActionCallback())
                .retryListener(view -> onEmptyRetry(view))
                .build();
    }

    /**
     * A retry from the empty or error view reloads through the base class's reload.
     */
    private void onEmptyRetry(View view) {
        reload();
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        NewsListAdapter newsListAdapter = new NewsListAdapter(mContext);
        // The application instance is cast to EDApp to share its read-state list with the adapter.
        // The fragment itself receives the news, action and video-play callbacks.
        newsListAdapter.setReadStateList(((EDApp) com.dravator.xinhuasdk.base.HBaseApplication.getInstance()).getReadStateList());
        newsListAdapter.setNewsClickListener(this);
        newsListAdapter.setNewsActionListener(this);
        newsListAdapter.setVideoPlayListener(this);
        return newsListAdapter;
    }

    @Override
    public void showSubscribeMainList(List<NoahNewsEntity> noahNewsEntities) {
        super.showSubscribeMainList(noahNewsEntities);

        // loadedIds is cleared only on a refresh, so paged loads keep earlier ids while a refresh
        // starts over.
        if (mIsRefresh) { // 是否是刷新
            loadedIds.clear();
        }
        // Content is shown first, so whatever state view was up is replaced even when the branch
        // below returns early.
        mEmptyLoadHelper.showContent();
        if (noahNewsEntities == null || noahNewsEntities.size() == 0) {
            // On an empty result, a refresh clears the adapter and shows the empty view if nothing
            // remains. A load-more keeps the list and only shows a toast saying there is no more
            // data. For example, 10 items on screen plus an empty load-more page leaves those 10
            // items in place.
            if (mIsRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoadHelper.showEmpty();
                }
            } else {
                HToast.showToastRes(R.string.no_more_data);
            }
            return;
        }
        if (mIsRefresh) {
            // Both paths pass the page through getReloadListData before it reaches the adapter; a
            // refresh replaces everything and a load-more appends.
            mAdapter.replaceData(getReloadListData(noahNewsEntities));
        } else {
            mAdapter.addData(getReloadListData(noahNewsEntities));
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The adapter must implement both SizeProvider and MarginProvider or these casts
        // throw. A divider is also drawn after the last item.
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(mContext)
                .sizeProvider((com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration.SizeProvider) mAdapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.MarginProvider) mAdapter)
                .showLastDivider().build();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_channel_news_list;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The request is made after super returns and passes mPage as it stands at that point.
        mPresenter.getSubscribeMainList(mPage, subscribeId, newsType , type);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        mPresenter.getSubscribeMainList(mPage, subscribeId, newsType, type);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // An empty list always shows the empty view, whatever the message. Otherwise a non-empty
        // message shows the error view, and a null or empty one keeps the content and shows a
        // toast, using net_error when the message is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLoadHelper.showEmpty();
        } else {
            if (!TextUtils.isEmpty(message)) {
                mEmptyLoadHelper.showError(message);
            } else {
                mEmptyLoadHelper.showContent();
                HToast.showToast(message == null ? mContext.getString(R.string.net_error) : message);
            }
        }
    }

    @Override
    public String getGsyPlayTag() {
        // The channel id, as a string, serves as this list's video play tag.
        return String.valueOf(channelId);
    }
}
