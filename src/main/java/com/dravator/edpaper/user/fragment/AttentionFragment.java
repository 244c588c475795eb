/*
 * Shows AttentionData in the pull-to-refresh list of BaseGeneralRecyclerFragment and fetches pages
 * through AttentionListPresenter. initData creates the presenter and requests mPage. Pull-down and
 * load-more first let the base class handle the gesture, then request mPage again. Results arrive
 * in handleMyAttentionListResult, which hides the empty layout and hands the array to the adapter
 * together with isFromPullDown. onDestroy stops the presenter.
 */
package com.dravator.edpaper.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravator.edpaper.R;
import com.dravator.edpaper.base.BaseGeneralRecyclerFragment;
import com.dravator.edpaper.user.adapter.AttentionListAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.DividerItemDecoration;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

import java.util.Arrays;

import net.dravator.mobile.model.user.attention.AttentionData;
import net.dravator.mobile.model.user.attention.AttentionListResult;
import net.dravator.mobile.presenter.usercenter.attention.AttentionListPresenter;
import net.dravator.mobile.presenter.usercenter.attention.AttentionListWrapper;

public class AttentionFragment extends BaseGeneralRecyclerFragment<AttentionData>
        implements AttentionListWrapper.ViewModel, AttentionListAdapter.OnClickAttentionListener {
    private AttentionListWrapper.Presenter mPresenter;

    /**
     * The factory attaches an empty argument bundle.
     */
    public static Fragment initialize() {
        Bundle args = new Bundle();
        Fragment mFragment = new AttentionFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new AttentionListAdapter(mContext);
    }

    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(mContext, 1,
                getResources().getColor(R.color.line_person_info), 1);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The empty layout is visible from the start and stays until the first result arrives.
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter only exists from here on, so onPullDown, onLoadMore and onDestroy rely on
        // initData having run first.
        mPresenter = new AttentionListPresenter(mContext, this);
        mPresenter.getMyAttentionList(mPage);
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        mPresenter.getMyAttentionList(mPage);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getMyAttentionList(mPage);
    }

    @Override
    public void onClickAttent(AttentionData item, int position) {

    }

    @Override
    public void handleMyAttentionListResult(AttentionListResult ret) {
        mEmptyLayout.setVisibility(View.GONE);
        // ret.data is an array wrapped with Arrays.asList; isFromPullDown tells addList whether
        // this page came from a pull-down.
        mAdapter.addList(isFromPullDown, Arrays.asList(ret.data));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the base class teardown.
        mPresenter.stop();
    }
}
