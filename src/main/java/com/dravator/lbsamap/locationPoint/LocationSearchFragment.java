/*
 * Shows keyword search results as a paged list but runs no search itself: searchKeyword, refresh
 * and load-more set the page, then ask the SearchListener, and the host answers by calling
 * showResults. isFirstPage tells showResults whether a reply replaces the list or is appended.
 * Tapping a row hands the entity and the current keyword back to the listener.
 */
package com.dravator.lbsamap.locationPoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dravator.lbsamap.R;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;
import com.dravator.lbsamap.locationPoint.adapter.LocationPointAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;


/**
 * 地点搜索结果展示页
 */
public class LocationSearchFragment extends Fragment implements OnRefreshLoadMoreListener, OnItemClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @ColorRes
    private int headerLayoutRes;
    @LayoutRes
    private int emptyLayoutRes;
    private LocationPageConfig pageConfig;
    private LocationPointAdapter adapter;
    /**
     * Pages here count from 1; onRefresh resets to 1 and onLoadMore adds 1.
     */
    private int pageIndex = 1;
    private String keyword;
    /**
     * Set by onRefresh and onLoadMore, then read by showResults to choose between replacing the
     * list and appending to it.
     */
    private boolean isFirstPage=true;
    private boolean selectionEnabled;
    private SearchListener listener;

    /**
     * Starts a new search from page 1. The view must already exist, since refreshLayout is passed
     * on; the adapter also uses the keyword for highlighting.
     */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        if(adapter!=null)adapter.setKeyword(keyword);
        onRefresh(refreshLayout);
    }

    private void loadData() {
        // With no listener set, nothing is requested and the list stays as it is.
        if (listener != null) {
            listener.onSearchRequested(this.keyword, this.pageIndex);
        }
    }

    private void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        pageConfig = bundle.getParcelable("BUNDLE_CONFIG_KEY");
        if (pageConfig == null) {
            return;
        }
        headerLayoutRes = pageConfig.getThemeColor();
        // Here the highlight flag is applied directly at adapter creation, so changing the config
        // later has no effect on an existing view.
        selectionEnabled = pageConfig.isNeedKeyWordHightLight();
        emptyLayoutRes = pageConfig.getKeySearchPoiEmptyLayoutRes();
    }

    private void initViews() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new LocationPointAdapter();
        adapter.setHighlightKeyword(selectionEnabled);
        if (headerLayoutRes != 0) {
            adapter.setHighlightColorRes(headerLayoutRes);
        }
        // -1 marks no row as selected, so result rows show no selected state.
        adapter.setSelectedPosition(-1);
        adapter.setOnItemClickListener(this);
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        if (emptyLayoutRes != 0) {
            adapter.setEmptyView(emptyLayoutRes);
        } else {
            adapter.setEmptyView(R.layout.search_no_result);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        isFirstPage=true;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageIndex++;
        isFirstPage=false;
        loadData();
    }
    public SearchListener getListener() {
        return listener;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Stops both refresh indicators. Example: an empty page 1 clears the list so the empty view
     * shows, while an empty page 3 keeps the rows and shows a toast.
     */
    public void showResults(List<LocationPointEntity> entities) {
        refreshLayout.finishRefresh();// 停止加载
        refreshLayout.finishLoadMore();
        if(entities != null && !entities.isEmpty()){
            if(isFirstPage) {
                adapter.replaceData(entities);
            }else {
                adapter.addData(entities);
            }
        }else {
            if(isFirstPage){
                adapter.replaceData(new ArrayList<LocationPointEntity>());
            }else {
                Toast.makeText(getContext(), R.string.no_more_search_result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loaction_search, container, false);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout_search);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_search);
        readArguments(getArguments());
        initViews();
        return rootView;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The keyword passed back is the one from the most recent searchKeyword call.
        LocationPointEntity entity = (LocationPointEntity) adapter.getItem(position);
        if (this.listener != null) {
            this.listener.onItemSelected(entity, this.keyword);
        }
    }

    @Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @QtDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    @QtDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    @QtDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @QtDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Contract with the host: onSearchRequested asks for a page of results for a keyword, to be
     * answered through showResults, and onItemSelected reports a tapped row together with that
     * keyword.
     */
    public interface SearchListener {
        void onSearchRequested(String keyword, int pageIndex);
        void onItemSelected(LocationPointEntity entity, String keyword);
    }
}
