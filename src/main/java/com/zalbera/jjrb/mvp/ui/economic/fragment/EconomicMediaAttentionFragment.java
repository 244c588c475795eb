/*
 * Shows news from the media a user follows, with a horizontal strip of those media as the list
 * header, and falls back to a recommended-media picker when nothing is followed or the user is not
 * logged in. Each refresh branches on the loggedIn flag: logged-in users go through
 * getAttentionMediaList to handleMediaList, which either requests the followed news or, if the
 * list is empty, requests recommendations. Guests go straight to getRecommendListV4.
 * Recommendations arrive in handleRecommendListV4, which fills the EmptyFollowLayout overlay.
 * Login, logout, follow events and a completed follow-all all re-run onRefresh, so the loggedIn
 * flag must be updated before that call.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import refresh.RefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.event.FollowEvent;
import com.zalbera.jjrb.event.LogOutEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.economic.MediaData;
import com.zalbera.jjrb.mvp.ui.economic.adapter.MediaAttentionAdapter;
import com.zalbera.jjrb.mvp.ui.economic.widget.EmptyFollowLayout;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsNode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EconomicMediaAttentionFragment extends BaseSubFragment implements EmptyFollowLayout.OnChooseListener {

    private EmptyFollowLayout emptyFollowLayout;
    private MediaAttentionAdapter mediaAdapter;
    /**
     * Cached login state. It is read once in initView and then changed only by the login and
     * logout events. It decides which request onRefresh and onLoadMore make.
     */
    private boolean loggedIn;

    public static EconomicMediaAttentionFragment newInstance() {
        EconomicMediaAttentionFragment fragment = new EconomicMediaAttentionFragment();
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Read before autoRefresh at the end of this method so that the first load takes the right
        // branch.
        loggedIn = UserManager.isLogin(getContext());
        RecyclerView recyclerView = new RecyclerView(context);
        mediaAdapter = new MediaAttentionAdapter(context);
        // A static method reference, so the click handler reads only the adapter it is given and
        // no fragment state.
        mediaAdapter.setOnItemClickListener(EconomicMediaAttentionFragment::handleItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mediaAdapter);
        // A transparent divider that also draws at the edges, so it only adds spacing around and
        // between the strip items.
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).sizeResId(R.dimen.size_10)
                .colorResId(R.color.trans).showEdgeDivider().build());
        // The fixed entry at strip position 0, which handleItemClick treats as "open the full
        // follow list". handleMediaList rebuilds it after clearing the strip, so real media always
        // start at position 1.
        MediaData mediaData = new MediaData();
        mediaData.setName("全部关注");
        mediaData.setLogo(R.mipmap.ic_all_attention);
        mediaAdapter.addData(mediaData);
        // The strip is a header of the main news adapter. setHeaderWithEmptyEnable keeps it
        // visible while the news list shows its empty view.
        adapter.addHeaderView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty_subscribe_list);
        adapter.setHeaderWithEmptyEnable(true);
        // A full-size overlay in contentLayout, hidden until recommendations arrive. This fragment
        // receives its allChoose and changeGroup callbacks.
        emptyFollowLayout = new EmptyFollowLayout(getContext());
        emptyFollowLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(emptyFollowLayout, layoutParams);
        emptyFollowLayout.setOnChooseListener(this);
        autoRefresh();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The casts require the adapter from createAdapter to implement both provider interfaces;
        // otherwise building the decoration throws ClassCastException.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter).showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(context);
        // Hands the adapter the application-wide read-state list, so read marks are shared with
        // other lists using the same list.
        adapter.setReadStateList(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.setNewsItemListener(this);
        adapter.setNewsChildListener(this);
        adapter.setSubscribeListener(this);
        adapter.setSkipType(true);
        return adapter;
    }

    // The first item opens the full follow list, the others open the media detail page.
    private static void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Navigation happens only when ClickUtils.isFastClick returns true.
        if (ClickUtils.isFastClick()) {
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_FOLLOW_LIST", 1);
                ARouter.getInstance().build("/economic/FollowActivity").with(bundle).navigation();
            } else {
                // Positions after 0 are cast to MediaData, and their id is passed as KEY_MEDIA_ID.
                MediaData mediaData = (MediaData) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MEDIA_ID", mediaData.getId());
                ARouter.getInstance().build("/economic/MediaDetailActivity").with(bundle).navigation();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent loginEvent) {
        // Setting the flag before refreshing makes the reload take the followed-media branch
        // instead of recommendations.
        loggedIn = true;
        onRefresh(refreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogoutEvent(LogOutEvent loginEvent) {
        loggedIn = false;
        onRefresh(refreshLayout);
    }

    @Override
    public void handleEconomicNewsList(List<NoahNewsNode> nodes) {
        // Non-empty results replace the list on refresh and are appended on load-more. An empty
        // refresh clears the list and sets error type 3 when getItemCount is 1. An empty load-more
        // only shows the "no more data" toast.
        emptyViewHelper.showContent();
        if (nodes != null && !nodes.isEmpty()) {
            if (isRefresh) {
                adapter.setList(nodes);
            } else {
                adapter.addData(nodes);
            }
        } else if (isRefresh) {
            adapter.setList(new ArrayList<>());
            if (adapter.getItemCount() == 1) {
                emptyLayout.setErrorType(3);
            }
        } else {
            HToast.showResText(R.string.no_more_data);
        }
    }

    @Override
    public void handleMediaList(List<MediaData> list) {
        // The list must not be null, because isEmpty is called on it directly. An empty list means
        // nothing is followed, so the recommendation picker is loaded for the current page.
        if (list.isEmpty()) {
            presenter.getRecommendListV4(page);
        } else {
            emptyFollowLayout.setVisibility(View.GONE);
            presenter.getAttentionNewsList(page);
            // Clears the strip and adds the flagged "all follows" entry before appending the
            // media. Strip position i therefore holds list item i-1, which matches the index rule
            // in handleItemClick.
            mediaAdapter.setList(null);
            MediaData mediaData = new MediaData();
            mediaData.setName("全部关注");
            mediaData.setLogo(R.mipmap.ic_all_attention);
            mediaData.setAttentionEntry(true);
            mediaAdapter.addData(mediaData);
            if (!list.isEmpty()) {
                mediaAdapter.addData(list);
            }
        }
    }

    @Override
    public void handleRecommendListV4(List<FamousListData> recommendModel, boolean firstPage) {
        // An empty first page hides the picker and shows the empty state. An empty later page
        // re-runs onRefresh only when firstPage is false. A non-empty batch that is not the first
        // page resets page to 0, so the next changeGroup requests ++page = 1.
        if (recommendModel.isEmpty()) {
            if (page == 1) {
                emptyFollowLayout.setVisibility(View.GONE);
                emptyViewHelper.showEmpty();
            } else {
                if (!firstPage) {
                    onRefresh(refreshLayout);
                }
            }
        } else {
            if (!firstPage) {
                page = 0;
            }
            emptyViewHelper.showContent();
            emptyFollowLayout.setVisibility(View.VISIBLE);
            emptyFollowLayout.setData(recommendModel);
        }
    }

    @Override
    public void allChoose(String ids) {
        // Forwards the ids chosen in the picker. When following succeeds, handleFollowAll hides
        // and resets the picker and refreshes.
        presenter.followAll(ids);
    }

    @Override
    public void handleFollowAll() {
        emptyFollowLayout.setVisibility(View.GONE);
        emptyFollowLayout.reset();
        onRefresh(refreshLayout);
    }

    @Override
    public void changeGroup() {
        // The pre-increment both sends the next page number and stores it in page, so repeated
        // taps step through the batches 2, 3, and so on.
        presenter.getRecommendListV4(++page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeMedia(FollowEvent event) {
        onRefresh(refreshLayout);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // When offline, only the network-error state is shown and no request is made.
        if (DeviceUtils.isNetworkConnected(context)) {
            if (loggedIn) {
                presenter.getAttentionMediaList();
            } else {
                presenter.getRecommendListV4(page);
            }
        } else {
            emptyViewHelper.showNetworkError();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Guests get no further pages, because the recommendation picker is not paged through
        // load-more.
        if (loggedIn) {
            presenter.getAttentionNewsList(page);
        }
    }
}
