/*
 * Shows a video list on top of BaseSubFragment, fetching pages with getVideoList on the mPresenter
 * the base class provides. Lazy load, pull-down and load-more each call super before requesting
 * mPage. handleVideoListResult hands ret.data to the base class's requestSuccess. Pausing this
 * page inside the pager releases every video player.
 */
package com.dravator.edpaper.live.fragment;

import android.os.Bundle;

import com.dravator.edpaper.main.model.BaseNewsNode;
import com.dravator.edpaper.main.subscription.BaseSubFragment;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

import net.dravator.mobile.model.sense.video.VideoListResult;

public class SenseVideoSubFragment extends BaseSubFragment
{
    @Override
    protected void initBundle(Bundle bundle)
    {
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
    }

    @Override
    public void initData()
    {
        super.initData();
    }

    @Override
    protected void onPauseWithViewPager()
    {
        super.onPauseWithViewPager();
        // Players are released whenever this page pauses in the pager, so none keeps playing
        // off-screen.
        JCVideoPlayerStandard2.releaseAllVideos();
    }

    @Override
    protected void onLazyLoad()
    {
        super.onLazyLoad();
        mPresenter.getVideoList(mPage);
    }

    @Override
    public void handleVideoListResult(VideoListResult ret)
    {
        // Hands the result rows to the base class with a null second argument, and reads ret
        // without a null check.
        requestSuccess(ret.data, null);
    }

    @Override
    public void onPullDown()
    {
        super.onPullDown();
        mPresenter.getVideoList(mPage);
    }

    @Override
    public void onLoadMore()
    {
        super.onLoadMore();
        mPresenter.getVideoList(mPage);
    }

    @Override
    public void onItemClick(int position, BaseNewsNode item)
    {

    }
}
