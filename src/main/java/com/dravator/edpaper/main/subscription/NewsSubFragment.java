/*
 * Shows one subscription tab's news list, built by initialize with a NavItem stored in the
 * arguments. initWidget creates the carousel header, and initData, pull-down and load-more each
 * request the tab's list for the current mPage. Each result goes through requestSuccess, and the
 * ids it collected are then passed to the statistics helper.
 */
package com.dravator.edpaper.main.subscription;

import android.os.Bundle;

import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.edpaper.widget.refresh.RecyclerViewHeader;

import net.dravator.mobile.model.core.indexlist.NewsListResult;
import net.dravator.mobile.model.core.nav.NavItem;

public class NewsSubFragment extends BaseSubFragment {
    public static final String KEY_TAB_ITEMS = "KEY_TAB_ITEMS";

    private NavItem mTab;

    public static NewsSubFragment initialize(NavItem subTab) {
        NewsSubFragment newsSubFragment = new NewsSubFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TAB_ITEMS, subTab);
        newsSubFragment.setArguments(bundle);
        return newsSubFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Replaces the base initBundle without calling super; mTab must be set here before
        // initData uses it.
        mTab = bundle.getParcelable(KEY_TAB_ITEMS);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Must exist before the first result, because requestSuccess only manages the carousel
        // when mHeader is non-null.
        mHeader = new RecyclerViewHeader(mContext);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getNewsList(mTab.getId(), mTab.getColumntype(), mPage);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void handleNewsListResult(NewsListResult ret) {
        requestSuccess(ret.data.data, ret.data.data_scroll);

        // Nothing is reported when the page yielded no ids.
        if(mStringBuilder.length() > 0){
            StatisticsHelper.jjrbNewsView(mContext,mStringBuilder,0);
        }
    }



    @Override
    public void onPullDown() {
        super.onPullDown();
        mPresenter.getNewsList(mTab.getId(), mTab.getColumntype(), mPage);
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getNewsList(mTab.getId(), mTab.getColumntype(), mPage);
    }
}
