/*
 * Lists media accounts in one of three modes chosen by followType: recommended media, the user's
 * own follow list, or the list for one media id. loadData picks the presenter call from
 * followType, login state and the shared pageIndex. Results return through handleListData, which
 * swaps in the EmptyFollowLayout chooser when items arrive, and through handleMoreList, which
 * fills or extends the recycler list. Follow changes are posted as a FollowEvent, and
 * subscribeMedia applies any FollowEvent it receives to this list.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.di.component.economic.EconomicFragmentComponent;
import com.zalbera.jjrb.di.module.economic.FamousListModule;
import com.zalbera.jjrb.event.FollowEvent;
import com.zalbera.jjrb.mvp.model.entity.economic.BaseFamousInfoData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.presenter.economic.FamousPresenter;
import com.zalbera.jjrb.mvp.ui.economic.adapter.FollowMediaAdapter;
import com.zalbera.jjrb.mvp.ui.economic.widget.EmptyFollowLayout;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import economic.contract.FamousListContract;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListFragment extends BaseRecyclerFragment<FamousPresenter> implements FamousListContract.View2, EmptyFollowLayout.FollowChooseListener, OnItemChildClickListener {

    private EmptyFollowLayout emptyFollowLayout;

    /**
     * Used only by the fallback branch of loadData, when followType is neither 1 nor 2.
     */
    private String mediaId;

    /**
     * 1 means recommended, 2 means the follow list, and any other value means one media's list. It
     * defaults to 0 when the argument is absent.
     */
    private int followType;

    public static FollowListFragment newInstance(int followType, String mId) {
        Bundle args = new Bundle();
        args.putInt("KEY_FOLLOW_TYPE", followType);
        args.putString("KEY_ID", mId);
        FollowListFragment fragment = new FollowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // With null arguments, mediaId stays null and followType stays 0, so loadData takes the
        // mediaId branch.
        if (arguments != null) {
            mediaId = arguments.getString("KEY_ID");
            followType = arguments.getInt("KEY_FOLLOW_TYPE", 0);
        }
        super.readArguments(arguments);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        adapter.setOnItemChildClickListener(this);
        emptyFollowLayout.setOnChooseListener(this);
        // The loading state is cleared by handleMoreList on any result, but by handleListData only
        // when its list is non-empty.
        emptyViewHelper.showLoading();
    }


    private void loadData() {
        if (followType == 1) {
            presenter.loadRecommendFamous(pageIndex);
        } else if (followType == 2) {
            // In follow-list mode, a logged-in user loads by category; otherwise the general
            // loadMoreFamous feed is requested for the same page.
            if (AppPreferences.isLoggedIn(context))
                presenter.loadFamousListByCategory(pageIndex);
            else
                presenter.loadMoreFamous(pageIndex);
        } else {
            presenter.loadFamousList(mediaId, pageIndex);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadData();
    }

    @Override
    protected void findViews() {
        emptyFollowLayout = (EmptyFollowLayout) findView(R.id.empty_follow_layout);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_follow_list;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FollowMediaAdapter();
    }


    @Override
    public void setData(Object data) {

    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        EconomicFragmentComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new FamousListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Falls back to the net_error string when no message text is given.
        HToast.showToast(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleListData(List<FamousListData> list, boolean isRefresh) {
        // An empty first page shows the plain empty view with the chooser hidden. An empty later
        // page that is not a refresh resets to page 1 and asks for loadMoreFamous instead.
        if (list == null || list.isEmpty()) {
            if (pageIndex == 1) {
                showEmptyView(false);
                emptyViewHelper.showEmpty();
            } else if (!isRefresh) {
                pageIndex = 1;
                presenter.loadMoreFamous(1);
            }
            return;
        }
        // Setting pageIndex to 0 here means the first onChooseReset pre-increments it to 1. For
        // example, after this delivery, two resets request pages 1 and then 2.
        if (!isRefresh) {
            pageIndex = 0;
        }
        emptyViewHelper.hideLoading();
        showEmptyView(true);
        emptyFollowLayout.setData(list);
    }

    /**
     * When show is true, the chooser is shown, the recycler is made invisible, load-more is
     * disabled and the adapter is emptied. When false, the chooser is hidden and the recycler is
     * shown, but its data is not restored. The method returns early if the views are not yet
     * found.
     */
    private void showEmptyView(boolean show) {
        if (emptyFollowLayout == null) return;
        if (refreshLayout == null) return;
        emptyFollowLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        refreshLayout.setEnableLoadMore(!show);
        if (show) {
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void finishLoading() {
        // Hides the chooser, lets it submit the chosen follows, and then reloads the list through
        // onRefresh.
        showEmptyView(false);
        emptyFollowLayout.submitFollow();
        onRefresh(refreshLayout);
    }


    @Override
    public void onChooseReset() {
        // Pre-increments the shared page index, so each reset asks for the next page of
        // suggestions.
        presenter.loadMoreFamous(++pageIndex);
    }

    @Override
    public void onIdsChosen(String ids) {
        presenter.unfollow(ids);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadData();
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadData();
    }

    @Override
    public void handleItemFollow(FamousListData data, int index) {
        FollowEvent followEvent = new FollowEvent();
        HashMap<String, Boolean> map = new HashMap<>(1);
        // Index 0 means a follow and any other index means an unfollow. The event carries this
        // single id mapped to the new state, so other lists can react.
        map.put(data.getId(), index == 0);
        followEvent.setFollowMap(map);
        EventBus.getDefault().post(followEvent);
        data.setIsSubscribe(index == 0 ? 1 : 0);
        // Redraws the local row directly, because this instance's own subscribeMedia may also
        // receive the event.
        adapter.notifyItemChanged(adapter.getData().indexOf(data));
        if (index == 0) {
            PointBuryUtils.focusSubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeMedia(FollowEvent event) {
        if (event == null) return;
        HashMap<String, Boolean> followMap = event.getFollowMap();
        if (followMap == null || followMap.isEmpty()) {
            return;
        }
        List<FamousListData> data = adapter.getData();
        // In follow-list mode, any newly followed id forces a full refresh. Otherwise the
        // unfollowed rows are removed, and an emptied list falls back to page 1 of loadMoreFamous.
        if (followType == 2) {

            for (Boolean value : followMap.values()) {
                if (value) {
                    onRefresh(refreshLayout);
                    return;
                }
            }
            for (int i = 0; i < data.size(); i++) {
                if (followMap.containsKey(data.get(i).getId())) {
                    // data is the same list object as adapter.getData(), so each removal shrinks
                    // data.size() and moves the later items down one index.
                    adapter.getData().remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
            if (data.isEmpty()) {
                pageIndex = 1;
                presenter.loadMoreFamous(pageIndex);
            }
        } else {
            if (data.isEmpty()) {
                return;
            }

            for (int i = 0; i < data.size(); i++) {
                FamousListData item = data.get(i);
                if (followMap.containsKey(item.getId())) {
                    // In the other modes, only the subscribe flag changes. The 111 payload lets
                    // the adapter do a partial bind instead of a full rebind.
                    item.setIsSubscribe(followMap.get(item.getId()) ? 1 : 0);
                    adapter.notifyItemChanged(i, 111);
                }
            }
        }
    }

    @Override
    public void handleMoreList(List<FamousListData> list) {
        emptyViewHelper.hideLoading();

        // An empty refresh in follow-list mode asks loadMoreFamous for the current page. In other
        // modes it clears the list and shows the empty view. An empty load-more only shows a
        // no-more-data toast.
        if (list == null || list.isEmpty()) {
            if (isRefreshing) {
                if (followType == 2) {
                    presenter.loadMoreFamous(pageIndex);
                } else {
                    adapter.setList(new ArrayList<>());
                    if (adapter.getItemCount() == 0) {
                        emptyViewHelper.showEmpty();
                    }
                }
            } else {
                HToast.showToast(R.string.no_more_data);
            }
            return;
        }
        showEmptyView(false);
        // A refresh replaces the rows, while a load-more appends to them.
        if (isRefreshing) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The method continues only when ClickUtils.isFastClick returns true. It opens the media
        // detail screen with the row's id under KEY_MEDIA_ID.
        if (!ClickUtils.isFastClick()) return;
        BaseFamousInfoData data = (FamousListData) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_MEDIA_ID", data.getId());
        ARouter.getInstance().build("/economic/MediaDetailActivity").with(bundle).navigation();
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.btn_follow) {
            // Acts only when requireLogin returns true. It passes the item with its current
            // subscribe flag to the presenter.
            if (AppPreferences.requireLogin(context)) {
                FamousListData data = (FamousListData) adapter.getItem(position);
                presenter.follow(data, data.getIsSubscribe());
            }
        }
    }
}
