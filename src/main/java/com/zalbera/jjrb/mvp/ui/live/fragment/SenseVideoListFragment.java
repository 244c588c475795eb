/*
 * Shows a paged feed of videos in a view pager page, reusing the list, refresh and empty-view
 * handling of BaseSubFragment. Loading starts lazily through the presenter, and its reply arrives
 * in showVideoList, which logs the shown ids before passing the data to requestSuccess. Refresh
 * and load-more reuse the same presenter call with mPage. Leaving the page stops playback only if
 * this fragment owns it. The adapter sends comment, like and player events back to this fragment.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.mvp.ui.main.adapter.JHomeBaseNewsListAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.dravator.statistics.XyStatisticUtils;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;

import java.util.List;

public class SenseVideoListFragment extends BaseSubFragment {

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // With no login token, inits is called with -1 for both id arguments. Otherwise
        // getVideoList is requested directly for the current page.
        if(TextUtils.isEmpty(JJUtils.getToken())){

            mPresenter.inits(-1L,-1,mPage);
        }else{

            mPresenter.getVideoList(mPage);
        }
    }


    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        // Starts timing here so that the consumePage call in onPauseWithViewPager can measure time
        // spent on the page.
        XyStatisticUtils.build().timeEvent("consume_page");

    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        // Playback is released only when the player's tag matches this fragment's tag, so a video
        // started by another page keeps playing.
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        XyStatisticUtils.build().consumePage("visual_video");

    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The cast assumes the base class builds a JHomeBaseNewsListAdapter. This fragment
        // registers itself so that bottom-button and player-status callbacks reach the overrides
        // below.
        JHomeBaseNewsListAdapter homeBaseNewsListAdapter = (JHomeBaseNewsListAdapter) super.getRecyclerAdapter();
        homeBaseNewsListAdapter.setNoahUiBottomButtonClickListener(this);
        homeBaseNewsListAdapter.setNoahVideoPlayerStatusListener(this);
        return homeBaseNewsListAdapter;
    }

    @Override
    public void showMessage(@NonNull String message) {
        // An empty list means nothing can be shown, so the no-network view replaces it. The view
        // uses the message when one is given and its default text when the message is empty.
        if(mAdapter.getItemCount() == 0){
            mEmptyLoad.showNoNetWork();
            if(!TextUtils.isEmpty(message)){
                mEmptyLoad.showNoNetWork(message);
            }
        }else{
            // When items are already showing, the list stays visible and the error appears as a
            // toast, with net_error text if the message is null.
            mEmptyLoad.showSuccess();
            HToast.showShort(message==null? mContext.getString(R.string.net_error):message);

        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_10).showFirstDivider().colorResId(R.color.main_bg_color).build();
    }

    @Override
    public void showVideoList(List<NoahNewsEntity> data) {
        //埋点
        if (data != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Builds a comma-joined id string without a trailing comma. For example, entities with
            // ids 5 and 9 give "5,9".
            for (NoahNewsEntity entity : data) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(',');
                }
                stringBuilder.append(entity.getIdW());
            }
            XyStatisticUtils.build().showVideo(stringBuilder.toString());
        }
        // Called even when data is null, so requestSuccess must handle a missing list.
        requestSuccess(data,null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // The base handler runs first, then the next page is requested with mPage.
        mPresenter.getVideoList(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        mPresenter.getVideoList(mPage);

    }

    @Override
    public void onClickCommentButton(View view, NoahNewsNode noahNewsNode) {
        CommentListActivity.show(mContext, (NoahNewsEntity) noahNewsNode.getData());
    }

    @Override
    public void onClickLikeButton(View view, NoahNewsNode noahNewsNode) {
        // The base class handles the like itself. This override only adds the statistics event
        // with the node's id and doc type.
        super.onClickLikeButton(view, noahNewsNode);
        //埋点
        XyStatisticUtils.build().likeVideo(noahNewsNode.getId(),noahNewsNode.getDocType());
    }

    @Override
    public void onSubscribeHeadClick(long subscribeId) {

    }
}
