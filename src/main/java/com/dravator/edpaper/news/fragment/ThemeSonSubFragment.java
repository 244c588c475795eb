/*
 * Lists the content of one sub-theme using the paging list inherited from BaseSubFragment. The
 * theme id comes from the arguments. The first lazy load, a pull-down and a load-more each call
 * the base method and then request page mPage for that id. The result goes to requestSuccess,
 * followed by a view statistic.
 */
package com.dravator.edpaper.news.fragment;

import android.os.Bundle;

import com.dravator.edpaper.main.subscription.BaseSubFragment;
import com.dravator.edpaper.util.statistics.StatisticsHelper;

import net.dravator.mobile.model.core.themes.ThemesSonDetailResult;

public class ThemeSonSubFragment extends BaseSubFragment {

    public static final String KEY_THEMES_SON_ID = "KEY_THEMES_SON_ID";
    private long mThemeId;

    public ThemeSonSubFragment() {
    }

    public static ThemeSonSubFragment initialize(long cid) {
        ThemeSonSubFragment cultivaFragment = new ThemeSonSubFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_THEMES_SON_ID, cid);
        cultivaFragment.setArguments(bundle);
        return cultivaFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // A missing id reads as 0.
        mThemeId = bundle.getLong(KEY_THEMES_SON_ID);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void initData() {
        super.initData();
        showQuickControl(true);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The request uses mPage as it stands after the base call.
        mPresenter.getMoreThemeContent(mThemeId, mPage);
    }

    @Override
    public void handleThemeSonDetail(ThemesSonDetailResult ret) {
        // ret.data is passed for both arguments, and ret is dereferenced without a check, so it
        // must not be null.
        requestSuccess(ret.data, ret.data);
        // Statistics are sent only when the inherited mStringBuilder holds text.
        if (mStringBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(mContext, mStringBuilder, 0);
        }
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        mPresenter.getMoreThemeContent(mThemeId, mPage);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getMoreThemeContent(mThemeId, mPage);
    }

}
