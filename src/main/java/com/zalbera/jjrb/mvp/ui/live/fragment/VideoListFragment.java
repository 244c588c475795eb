/*
 * Shows video news in a two-column grid under a carousel header, and loads each page through the
 * presenter. Every request carries recommendList and an offset: 0 on first show and on refresh,
 * and the current item count on load-more. Results arrive in handleVideoEntity, and the base
 * class's isRefresh flag decides whether the carousel, the recommendations and the list are
 * replaced or appended to. A tap goes through checkPayment, then videoPaySuccess (the network
 * check), then playVideo, which starts the player for result 104. onActivityResult then merges the
 * changed entities back into all three lists and reports the plays.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import callback.LikeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.prirovel.base.utils.ActivityNavigator;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.live.LiveComponent;
import com.zalbera.jjrb.di.module.live.VideoListModule;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;
import com.zalbera.jjrb.mvp.presenter.live.VideoGridPresenter;
import com.zalbera.jjrb.mvp.ui.live.adapter.VideoListAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.VideoCarouselHeaderView;
import com.zalbera.jjrb.mvp.ui.noah.widget.GridSpaceItemDecoration;
import com.dravator.edpaper.vrplay.PlayerFragmentAcivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.gsyplayer.PlayerSettings;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.WifiDialog;

import contract.VideoListContract;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the contract's view and as the listener for like, carousel and child-view events, so the
 * presenter and the header call straight back into this fragment.
 */
public class VideoListFragment extends HBaseRecyclerViewFragment<VideoGridPresenter> implements VideoListContract.VideoListView,
        LikeView, VideoCarouselHeaderView.OnCarouselItemListener, OnItemChildClickListener {

    /**
     * Bound by VideoListFragment_ViewBinding. Its carousel positions index carouselList directly
     * in onPositionSelected.
     */
    @BindView(R.id.header_view)
    VideoCarouselHeaderView headerView;

    /**
     * Swapped for the response's list on every refresh, and also sent to the player and patched by
     * updateChangedNews.
     */
    private List<NoahNewsEntity> carouselList = new ArrayList<>();
    /**
     * Sent with every list request. It is replaced only on a refresh whose response carries a
     * non-null recommend list.
     */
    private List<NoahNewsEntity> recommendList = new ArrayList<>();
    /**
     * End-of-list marker: added when a load-more returns nothing, and removed again at the next
     * refresh.
     */
    private View footerView;

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // With no item animator, the partial like update and the setData replacements redraw
        // without the default change animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setOnItemChildClickListener(this);
        headerView.setListener(this);

        //footer
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_list_foot, mRecyclerView, false);
        // The end-of-list footer is full width and 77dp tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(mContext, 77));
        footerView.setLayoutParams(params);

        // The loading state stays up until handleVideoEntity or showMessage switches it.
        emptyViewHelper.showLoading();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Calls onUserVisible here so that the first appearance also sends the page-start report.
        onUserVisible();
        //获取首页数据
        mPresenter.requestVideoList(mPage, recommendList, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        StatisticsManager.getInstance().reportPageStart("visual_video", null);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        StatisticsManager.getInstance().reportPageEnd("consume_page");
    }

    @Override
    protected void onRetry() {
        // Reload reuses the refresh path (super.onRetry), so it also resets the offset to 0.
        emptyViewHelper.showLoading();
        super.onRetry();
    }

    @Override
    public void onPositionSelected(int position) {
        // The carousel position is used as an index into carouselList. Video entries go through
        // the payment check, and all other types open through skipNews.
        NoahNewsEntity newsEntity = carouselList.get(position);
        if (newsEntity.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_VIDEO) {
            checkPayment(newsEntity);
        } else {
            NewsSkipUtils.skipNews(mContext, newsEntity);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(
                (int) DensityUtils.dp2px(mContext, 8), false);
        // Header count 0, so the spacing is computed from the first adapter position with no
        // header offset.
        decoration.setHeaderCount(0);

        return decoration;
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder().target(contentView).build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //推荐视频占满一行
                return ((NoahNewsEntity) mAdapter.getItem(position - mAdapter.getHeaderLayoutCount())).isRecommendVideo() ? 2 : 1;
            }
        });

        return layoutManager;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new VideoListAdapter();
    }

    @Override
    public void handleVideoEntity(VideoEntity entity) {
        // Success is shown first, so a null entity ends on the no-data page and a non-null one
        // leaves the content visible.
        emptyViewHelper.showSuccess();
        if (entity == null) {
            emptyViewHelper.showNoDataLayout();
        } else {
            // The carousel is replaced and pushed to the header only on refresh. A load-more keeps
            // the current carousel.
            if (isRefresh) {
                //轮播数据
                carouselList = entity.getCarouselList();
                headerView.setData(carouselList);
            }
            // A missing recommend list in a refresh response keeps the previous one, so later
            // requests still send it.
            if (isRefresh) {
                if (entity.getRecommendList() != null) {
                    //推荐数据
                    recommendList = entity.getRecommendList();
                }
            }
            //视频列表数据
            showVideoList(entity.getVideoList());
        }
    }

    @Override
    public void operateAddSupportSuccess(String message, int pos) {
        // pos is a data index, the one onItemChildClick passed to addSupport. The header count is
        // added to reach the adapter position, and the payload 333 is passed to notifyItemChanged
        // with the change.
        HToast.showText(message);
        NoahNewsEntity newsEntity = (NoahNewsEntity) mAdapter.getItem(pos);
        newsEntity.setIsLike(1);
        newsEntity.setLikeNum(newsEntity.getLikeNumW() + 1);
        mAdapter.notifyItemChanged(pos + mAdapter.getHeaderLayoutCount(), 333);

        PointBuryUtils.likeNews(newsEntity.getId(), newsEntity.getSupportType());
        StatisticsManager.getInstance().likeNews(newsEntity.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //播放返回的数据
        if (requestCode == 104 && resultCode == 1) {
            if (data == null) {
                return;
            }

            //变更的新闻数据
            Serializable dataExtra = data.getSerializableExtra("KEY_CHANGED_NEWS_MAP");
            if (dataExtra != null)
                updateChangedNews((HashMap) dataExtra);

            //点播记录
            dataExtra = data.getSerializableExtra("KEY_PLAY_VIDEO_MAP");
            if (dataExtra != null)
                reportPlayedVideos((HashMap) dataExtra);
        }
    }

    @Override
    public void onItemChildClick(@NonNull final BaseQuickAdapter adapter, @NonNull View view, final int position) {
        // position is the index that flows through addSupport and back to
        // operateAddSupportSuccess.
        NoahNewsEntity newsEntity = (NoahNewsEntity) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_share_small:
            case R.id.iv_share_big:
                newsEntity.setSourceType(1);
                ShareUtil.showShare(getActivity(), newsEntity);
                break;
            case R.id.iv_like:
                // An already-liked item only shows a toast, and support type 2 picks a different
                // message. Otherwise the presenter sends the like.
                if (newsEntity.isLikeW() == 1) {
                    //已点赞
                    HToast.show(newsEntity.getSupportType() == 2 ? R.string.is_like_qifu : R.string.is_like_clicked);
                } else {
                    mPresenter.addSupport(newsEntity.getId(), newsEntity.getDocTypeW(), newsEntity.getSupportType(), position);
                }

                // The like statistic is sent whether or not a new like request went out.
                StatisticsManager.getInstance().likeVideo(newsEntity.getId(), newsEntity.getDocTypeW());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NoahNewsEntity newsEntity = (NoahNewsEntity) mAdapter.getItem(position);
        if (newsEntity.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_VIDEO) {
            //视频
            checkPayment(newsEntity);
        } else {
            NewsSkipUtils.skipNews(mContext, newsEntity);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The offset is the number of items already loaded. For example, after 20 items the next
        // request starts at 20.
        mPresenter.requestVideoList(mPage, recommendList, mAdapter.getData().size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh always restarts from offset 0, and handleVideoEntity then replaces the data.
        mPresenter.requestVideoList(mPage, recommendList, 0);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects mPresenter, with this fragment as its view, so setup has to run before any
        // request method is called.
        LiveComponent.builder().appComponent(appComponent)
                .videoListModule(new VideoListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // With nothing in the adapter, a full-page error is shown, with the message if it is
        // non-empty. Otherwise the list stays and a toast appears, using the net_error string when
        // the message is null.
        if (mAdapter.getItemCount() == 0) {
            emptyViewHelper.showErrorLayout();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.showError(message);
            }
        } else {
            emptyViewHelper.showSuccess();
            HToast.showError(message == null ? mContext.getString(R.string.net_error) : message);
        }
    }

    @Override
    public void videoPaySuccess(final NoahNewsEntity newsEntity) {
        //播放点播视频
        if (CommonUtil.isWifiConnected(mContext) || PlayerSettings.isMobilePlayAllowed()) {
            playVideo(newsEntity);
        } else {
            //非WiFi环境提示
            final WifiDialog dialog = new WifiDialog(getContext());
            dialog.setCallback(new WifiDialog.WifiDialogListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void confirm() {
                    // Confirming saves the permission, so later plays on mobile data skip the
                    // dialog.
                    PlayerSettings.setMobilePlayAllowed(true);
                    dialog.dismiss();
                    playVideo(newsEntity);
                }
            });
            dialog.show();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_video_list;
    }

    /**
     * 视频点播付费检查
     */
    private void checkPayment(final NoahNewsEntity newsEntity) {
        // The pay dialog appears only for items with credits above 0 that are not recorded as
        // paid. Free or already-paid items go straight to videoPaySuccess.
        if (newsEntity.getCreditsW() > 0 && !UserManager.hasPaidVideo(mContext, newsEntity.getIdW())) {
            final CommonDialog dialog = new CommonDialog(mContext);
            // The prompt text depends on the login state, and the credit count is formatted into
            // it.
            String msg = String.format(getString(
                    UserManager.isLogin(mContext) ? R.string.video_pay_login :
                            R.string.video_pay_unlogin), newsEntity.getCreditsW());
            dialog.setContent(null, msg, null, null);
            dialog.setListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onSure() {
                    // payForVideo is called only when checkLogin returns true.
                    if (UserManager.checkLogin(mContext)) {
                        mPresenter.payForVideo(newsEntity);
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            videoPaySuccess(newsEntity);
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(NoahNewsEntity newsEntity) {
        // Video type 2 opens PlayerFragmentAcivity with only the URL. All other types get the full
        // lists and return their changes through onActivityResult.
        if (newsEntity.getVideoTypeW() == 2) {
            PlayerFragmentAcivity.show(mContext, newsEntity.getVideoUrlW());
        } else {
            Bundle bundle = new Bundle();
            // These casts require each list to be an ArrayList of Parcelable entities.
            bundle.putParcelableArrayList("KEY_REAL_VIDEO_LIST", (ArrayList<? extends Parcelable>) mAdapter.getData());
            bundle.putParcelableArrayList("KEY_CAROUSEL_VIDEO_LIST", (ArrayList<? extends Parcelable>) carouselList);
            bundle.putParcelableArrayList("KEY_RECOMMEND_VIDEO_LIST", (ArrayList<? extends Parcelable>) recommendList);
            bundle.putParcelable("KEY_PLAY_VIDEO_DATA", newsEntity);
            bundle.putInt("SKIP_PAGE_NUM", mPage);

            // The activity starts only when ClickUtils.isFastClick() returns true, and it uses
            // request code 104.
            if (ClickUtils.isFastClick()) {
                ActivityNavigator.startForResult(this, "/live/SenseVideoPlayActivity", bundle, 104);
            }
        }
    }

    /**
     * 视频列表数据
     */
    private void showVideoList(List<NoahNewsEntity> data) {
        if (data != null) {
            // Builds a comma-joined id string for the shown-videos report. For example, ids 5 and
            // 9 give "5,9", and an empty list gives "".
            StringBuilder stringBuilder = new StringBuilder();
            for (NoahNewsEntity newsEntity : data) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(',');
                }
                stringBuilder.append(newsEntity.getIdW());
            }
            StatisticsManager.getInstance().showVideo(stringBuilder.toString());
        }

        // A refresh clears the end marker and turns load-more back on before the new data is
        // applied.
        if (isRefresh) {
            mAdapter.removeFooterView(footerView);
            mRefreshLayout.setEnableLoadMore(true);
        }
        // An empty refresh clears the list. An empty load-more disables further loading and adds
        // the end footer.
        if (data == null || data.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<NoahNewsEntity>());
                //只剩头部或没有条目时显示空页面
                if (mAdapter.getItemCount() == 1 || mAdapter.getItemCount() == 0) {
                    emptyViewHelper.showNoDataLayout();
                }
            } else {
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.addFooterView(footerView);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(data);
            } else {
                mAdapter.addData(data);
            }
        }
    }

    /**
     * 更新变更的新闻数据
     */
    private void updateChangedNews(HashMap<Integer, NoahNewsEntity> map) {
        // For each changed entity, replaces the item with the same id in the carousel, the
        // recommendations and the adapter.
        if (map.isEmpty())
            return;

        for (Integer key : map.keySet()) {
            NoahNewsEntity newsEntity = map.get(key);
            if (newsEntity == null)
                continue;

            boolean isHave = false;
            if (carouselList != null && !carouselList.isEmpty()) {
                for (int i = 0; i < carouselList.size(); i++) {
                    if (carouselList.get(i).getId().equals(newsEntity.getId())) {
                        carouselList.set(i, newsEntity);
                        isHave = true;
                        break;
                    }
                }
            }

            if (recommendList != null && !recommendList.isEmpty()) {
                for (int i = 0; i < recommendList.size(); i++) {
                    if (recommendList.get(i).getId().equals(newsEntity.getId())) {
                        recommendList.set(i, newsEntity);
                        isHave = true;
                        break;
                    }
                }
            }

            // The bound subtracts the header and footer counts to get the data size, because
            // getItem takes a data index.
            for (int i = 0; i < mAdapter.getItemCount() - mAdapter.getHeaderLayoutCount() - mAdapter.getFooterLayoutCount(); i++) {
                if (((NoahNewsEntity) mAdapter.getItem(i)).getId().equals(newsEntity.getId())) {
                    isHave = true;
                    // setData replaces the entry and refreshes that row.
                    mAdapter.setData(i, newsEntity);
                    break;
                }
            }
            // When an id is not found in any list, the fragment refreshes, scrolls to the top and
            // stops processing the remaining entries.
            if (!isHave) {
                //列表中找不到该条目时重新刷新并回到顶部
                mRefreshLayout.autoRefresh();
                mRecyclerView.scrollToPosition(0);
                break;
            }
        }
    }

    /**
     * 点播上报
     */
    private void reportPlayedVideos(HashMap<Long, Long> map) {
        // Empty maps send no report request.
        if (!map.isEmpty())
            mPresenter.reportVideoPlays(map);
    }

}
