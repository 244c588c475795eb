/*
 * A paged news list for one famous person and channel, configured through the arguments that
 * newInstance writes. readArguments copies the three values into fields, and every load then uses
 * them: initData, onRefresh and onLoadMore each issue the same getEconomicNewsList call with the
 * current page. handleEconomicNewsList replaces or appends rows. The visibility hooks pause or
 * resume the shared video player when its play tag equals this fragment's channelId, and they
 * record statistics events.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import refresh.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsNode;

import java.util.ArrayList;
import java.util.List;

public class EconomicNewsListFragment extends BaseSubFragment {

    private String famousId;
    private String channelId;
    private boolean skipType;

    /**
     * The bundle keys must match those read in readArguments.
     */
    public static EconomicNewsListFragment newInstance(String famousId, String channelId, boolean skipType) {
        EconomicNewsListFragment fragment = new EconomicNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FAMOUS_ID", famousId);
        bundle.putString("KEY_ID", channelId);
        bundle.putBoolean("SKIP_TYPE", skipType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // With a null bundle the fields stay null and false, but the superclass still reads the
        // bundle.
        if (bundle != null) {
            famousId = bundle.getString("KEY_FAMOUS_ID");
            channelId = bundle.getString("KEY_ID");
            skipType = bundle.getBoolean("SKIP_TYPE");
        }
        super.readArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        emptyLayout.setDrawableNoData(R.drawable.background_subscrbie_list);
        emptyLayout.setNoDataContent(context.getResources().getString(R.string.no_data));
        // A view can have only one parent. Adding an attached view elsewhere throws
        // IllegalStateException, so emptyLayout is detached before the adapter takes it as its
        // empty view.
        ViewGroup parent = (ViewGroup) emptyLayout.getParent();
        if (parent != null) {
            parent.removeView(emptyLayout);
        }
        adapter.setEmptyView(emptyLayout);
    }

    @Override
    public String getGsyPlayTag() {
        return channelId;
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onPause();
        }
        // The "info" event, valued with the channel id, is recorded whenever the fragment becomes
        // invisible.
        StatisticsManager.getInstance().recordEventWithValue("info", channelId);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onResume();
        }
        // The timed "consume_page" event starts each time the fragment becomes visible.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter).showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(context);
        adapter.setReadStateList(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.setNewsItemListener(this);
        adapter.setNewsChildListener(this);
        adapter.setSubscribeListener(this);
        // Unlike the other economic lists, the skip type here comes from the arguments rather than
        // being fixed at true.
        adapter.setSkipType(skipType);
        return adapter;
    }

    @Override
    public void setData(Object o) {
    }

    @Override
    public void handleEconomicNewsList(List<NoahNewsNode> nodes) {
        emptyViewHelper.showContent();
        if (nodes != null && !nodes.isEmpty()) {
            if (isRefresh) {
                adapter.setList(nodes);
            } else {
                adapter.addData(nodes);
            }
        } else if (isRefresh) {
            adapter.setList(new ArrayList<>());
            // After an empty refresh, error type 3 is set only when getItemCount is 1. An empty
            // load-more just shows the "no more data" toast.
            if (adapter.getItemCount() == 1) {
                emptyLayout.setErrorType(3);
            }
        } else {
            HToast.showResText(R.string.no_more_data);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first request, using the arguments read in readArguments.
        presenter.getEconomicNewsList(famousId, channelId, page, skipType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // super runs first, so any change it makes to page or isRefresh is seen by the request and
        // by handleEconomicNewsList.
        presenter.getEconomicNewsList(famousId, channelId, page, skipType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The same call as refresh. The only difference between the two is the state the
        // superclass sets before it.
        presenter.getEconomicNewsList(famousId, channelId, page, skipType);
    }

}
