/*
 * Shows a paged, pull-to-refresh list of live items. Each page comes from a LiveListPresenter and
 * is rendered in handleGetLiveList. The first lazy load, pull-down and load-more all call the
 * presenter with mPage; the last two call super first. The presenter reports back through
 * handleGetLiveList, which adds the rows, shows the empty layout as a list header, or shows a
 * toast. When the result reports reviews, a blank Live is appended as an extra row and the adapter
 * is told through setHasHistory. The presenter is built in initData and stopped in onDestroy.
 */
package com.dravator.edpaper.live.fragment;

import android.content.Intent;
import android.view.View;

import com.dravator.edpaper.R;
import com.dravator.edpaper.base.BaseGeneralRecyclerFragment;
import com.dravator.edpaper.live.SenseLiveDetailActivity;
import com.dravator.edpaper.live.adapter.LiveListAdapter;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.DividerItemDecoration;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mobile.model.sense.live.Live;
import net.dravator.mobile.model.sense.live.LiveListResult;
import net.dravator.mobile.presenter.sense.live.LiveListPresenter;
import net.dravator.mobile.presenter.sense.live.LiveListWrapper;

/**
 * Acts as the LiveListWrapper view model, so the presenter built in initData hands each result
 * back through handleGetLiveList.
 */
public class SenseLiveFragment extends BaseGeneralRecyclerFragment<Live> implements LiveListWrapper.ViewModel
{
    /**
     * Passed when opening the detail screen; onActivityResult here only forwards to super and does
     * not check it.
     */
    protected final int REQUEST_CODE_LIVEDETAIL = 100;

    protected LiveListWrapper.Presenter mPresenter;

    /**
     * Index of the last clicked row, set in onItemClick before the detail screen opens.
     */
    protected int position;

    @Override
    protected BaseRecyclerAdapter<Live> getRecyclerAdapter()
    {
        return new LiveListAdapter(mContext);
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
        // The empty layout starts visible, so a placeholder shows until the first result arrives.
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has built the presenter.
        if (mPresenter != null)
        {
            mPresenter.stop();
        }
    }

    @Override
    public void initData()
    {
        super.initData();
        mPresenter = new LiveListPresenter(mContext, this);
    }

    @Override
    protected void onLazyLoad()
    {
        // Dereferences mPresenter with no check, so initData must already have run.
        mPresenter.getLiveList(mPage);
    }

    @Override
    public void onPullDown()
    {
        // super runs before the request, so any paging state the base class changes is in place
        // when mPage is read.
        super.onPullDown();
        mPresenter.getLiveList(mPage);
    }

    @Override
    public void onLoadMore()
    {
        super.onLoadMore();
        mPresenter.getLiveList(mPage);
    }

    @Override
    protected DividerItemDecoration getDividerItemDecoration()
    {
        // The divider colour comes from the listitem_sense_line resource.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, 1, mContext.getResources().getColor(R.color.listitem_sense_line), 5);
        return itemDecoration;
    }

    @Override
    public void handleGetLiveList(LiveListResult ret)
    {
        // The refresh indicator is stopped first, whatever the outcome, including a null or failed
        // result.
        mRefreshView.onRefreshCompleted();
        // There are three outcomes: success with rows, success with no rows, and a null or failed
        // result.
        if (ret != null && ret.isSucc())
        {
            if (ret.data != null && ret.data.size() != 0)
            {
                // A non-empty page removes and hides the empty layout before any rows are added,
                // so it never sits above real data.
                mAdapterMgr.removeHeaderView(mEmptyLayout);
                mEmptyLayout.setVisibility(View.GONE);
                // With reviews, a blank Live is appended as the last row, so 3 live items become 4
                // rows.
                if (ret.hasReview())
                {
                    ((LiveListAdapter) mAdapter).setHasHistory(true);
                    ret.data.add(new Live());//加一个查看直播
                } else
                {
                    ((LiveListAdapter) mAdapter).setHasHistory(false);
                }
                // isFromPullDown is passed along so the adapter can tell a refresh from a
                // following page.
                mAdapter.addList(isFromPullDown, ret.data);
            } else
            {
                // An empty page is handled differently for a refresh and for load-more.
                if (isFromPullDown)
                {
                    // On a refresh with reviews, the list holds only the blank history row, and
                    // the empty layout (error type 5) is added above it as a header.
                    if (ret.hasReview())
                    {
                        ((LiveListAdapter) mAdapter).setHasHistory(true);
                        List<Live> liveList = new ArrayList<>();
                        liveList.add(new Live());
                        mAdapter.addList(isFromPullDown, liveList);
                        mEmptyLayout.setErrorType(5);
                        mAdapterMgr.addHeaderView(mEmptyLayout);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    } else
                    {
                        ((LiveListAdapter) mAdapter).setHasHistory(false);
                        // On a refresh with no reviews, the adapter is cleared and the empty
                        // layout is set to error type 5.
                        mEmptyLayout.setErrorType(5);
                        mAdapter.clear();
                    }

                } else
                {
                    // An empty load-more page only means the end was reached; the existing rows
                    // stay.
                    HToast.showShort(R.string.no_more_data);
                }
            }
        } else
        {
            // With no rows, a failure sets error type 1 on the empty layout. Otherwise the rows
            // stay, the layout is hidden, and a toast shows the network-error text for a null
            // result or the server's errMsg.
            if (mAdapter.getDataList().size() == 0)
            {
                mEmptyLayout.setErrorType(1);
            } else
            {
                mEmptyLayout.setVisibility(View.GONE);
                HToast.showShort(ret == null ? getString(R.string.net_error) : ret.errMsg);
            }
        }
    }

    @Override
    public void onItemClick(int position, Live item)
    {
        this.position = position;
        // Only item.id goes to the detail screen; the position is kept in a field instead.
        SenseLiveDetailActivity.showForResult(mContext, item.id, REQUEST_CODE_LIVEDETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
