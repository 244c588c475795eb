/*
 * Shows search results through the list handling of BaseSubFragment, querying its mPresenter with
 * a text, a page and a category code. initialize packs text and category into the arguments that
 * initBundle reads back, and initData requests only when that text is non-empty. setSearchContent
 * restarts a search from page 1, pull-down and load-more reissue the request from the stored
 * fields, and results go to requestSuccess.
 */
package com.dravator.edpaper.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.dravator.edpaper.main.model.BaseNewsNode;
import com.dravator.edpaper.main.subscription.BaseSubFragment;
import com.dravator.edpaper.util.statistics.StatisticsHelper;

import net.dravator.mobile.model.search.SearchListResult;

public class SearchSubFragment extends BaseSubFragment {

    public static final String KEY_SERCH_ITEMS = "KEY_SERCH_TEXT";
    public static final String KEY_SEARCH_DOC_TYPE = "KEY_SEARCH_DOC_TYPE";
    private String mSearchContent;
    private int mDocType;

    public static SearchSubFragment initialize(String searchText, int docType) {
        SearchSubFragment fragment = new SearchSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SERCH_ITEMS, searchText);
        bundle.putInt(KEY_SEARCH_DOC_TYPE, docType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle argument) {
        mSearchContent = argument.getString(KEY_SERCH_ITEMS);
        mDocType = argument.getInt(KEY_SEARCH_DOC_TYPE);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void initData() {
        super.initData();
        showQuickControl(true);
        isSearchView = true;
        if (!TextUtils.isEmpty(mSearchContent)) {
            mPresenter.getSearchList(mSearchContent, mPage, mDocType);
        }
    }

    public void setSearchContent(String searchText, int docType) {
        // Empty text is ignored, so the previous query and list stay; otherwise the page resets to
        // 1 and the list is cleared before the new request.
        if (!TextUtils.isEmpty(searchText)) {
            isFromPullDown = true;
            mPage = 1;
            mSearchContent = searchText;
            mDocType = docType;
            mEmptyLayout.setErrorType(2);
            mAdapter.clear();
            mPresenter.getSearchList(mSearchContent, mPage, mDocType);
        }
    }

    public void clearData() {
        mAdapter.clear();
    }

    @Override
    public void handleSearchListResult(SearchListResult ret) {
        // Only ret.data is handed on, with null as the second argument.
        requestSuccess(ret.data, null);
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        // The request reuses the stored text and category with whatever mPage holds after
        // super.onPullDown().
        mPresenter.getSearchList(mSearchContent, mPage, mDocType);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Same request as pull-down, sent after super.onLoadMore() has run.
        mPresenter.getSearchList(mSearchContent, mPage, mDocType);
    }

    @Override
    public void onItemClick(int position, BaseNewsNode node) {
        super.onItemClick(position, node);
        // Each result tap is logged with the node's data and the current query text.
        StatisticsHelper.jjrbNewsSearchClick(mContext,node.data,mSearchContent);

    }
}
