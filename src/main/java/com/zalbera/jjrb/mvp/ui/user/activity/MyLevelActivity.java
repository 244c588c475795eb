/*
 * Shows the user's level screen: a header with the current level, score and an animated progress
 * bar, then a paged list of point history rows. initData adds the two header views and asks the
 * presenter for the user and the first page. The presenter answers through getUserInfo, which
 * fills the header and schedules the bar animation, and through getPointOperateList, which
 * replaces or appends rows depending on isRefresh. The mHeadView, view_level_progress, user and
 * scaleAnimation fields are shared between the header setup and the delayed animation handler.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.di.component.user.DaggerMyLevelComponent;
import com.zalbera.jjrb.di.module.user.MyLevelModule;
import com.zalbera.jjrb.mvp.contract.user.MyLevelContract;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointInfoData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.user.MyLevelPresenter;
import com.zalbera.jjrb.mvp.ui.user.adapter.PointOperateAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：我的等级视图类</p>
 */
@Route(path = "/user/MyLevelActivity")
public class MyLevelActivity extends HBaseRecyclerViewActivity<MyLevelPresenter> implements MyLevelContract.View {


    private View mHeadView;
    /**
     * Set only in initHeadView once point data is found, so it stays null when no data was
     * available.
     */
    private View view_level_progress;
    private User user;

    /**
     * Created together with view_level_progress in initHeadView; the handler's null check on that
     * view also keeps this from being used before it exists.
     */
    private ScaleAnimation scaleAnimation;

    /**
     * Runs 300 ms after getUserInfo. The scale animation has no pivot, so it scales from the left
     * edge and the bar appears to grow rightwards over 400 ms.
     */
    protected Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (user != null && view_level_progress != null) {
                view_level_progress.startAnimation(scaleAnimation);
                view_level_progress.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Also stores the adapter in mAdapter, which initData and the list callbacks use directly.
        return mAdapter = new PointOperateAdapter(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_level;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBackEnable(true);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleLine.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToFinishActivity();
            }
        });
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder().target(contentView).build();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        user = JJUtils.getUser(this);
        // Both headers are added before the requests go out, so history rows always appear below
        // them.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_my_level_head, mRecyclerView, false);
        View mTitleHeader = LayoutInflater.from(this).inflate(R.layout.layout_my_point_history_header, mRecyclerView, false);
        mAdapter.addHeaderView(mHeadView);
        mAdapter.addHeaderView(mTitleHeader);
        mPresenter.getPointOperateList(mPage);
        mPresenter.getUserInfo();
        emptyViewHelper.showLoading();
    }

    private void initHeadView(User user) {
        if (user != null) {
            PointInfoData data = user.getPointInfoData();
            // Falls back to the locally stored user when the fetched one carries no point data.
            if (data == null) {
                data = JJUtils.getUser(this).getPointInfoData();
            }
            if (data == null) {
                return;
            }
            TextView tv_title = mHeadView.findViewById(R.id.tv_title);
            TextView tv_points_num = mHeadView.findViewById(R.id.tv_points_num);
            TextView tv_points_detail = mHeadView.findViewById(R.id.tv_points_detail);
            TextView tv_current_level = mHeadView.findViewById(R.id.tv_current_level);
            TextView tv_max_level = mHeadView.findViewById(R.id.tv_max_level);
            TextView tv_next_level = mHeadView.findViewById(R.id.tv_next_level);
            TextView tv_next_level_points_num = mHeadView.findViewById(R.id.tv_next_level_points_num);
            view_level_progress = mHeadView.findViewById(R.id.view_level_progress);
            View view_next_level_ball = mHeadView.findViewById(R.id.view_next_level_ball);
            View view_right_ball = mHeadView.findViewById(R.id.view_right_ball);


            tv_points_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/user/PointsDetailActivity").navigation();
                }
            });

            // At the top level there is no next level and no level beyond the current one, so the
            // next-level ball and label, the right ball and the max label are hidden.
            if (data.getRange() == data.getMaxRange()) {
                view_next_level_ball.setVisibility(View.GONE);
                view_right_ball.setVisibility(View.GONE);
                tv_next_level.setVisibility(View.GONE);
                tv_max_level.setVisibility(View.GONE);
            }
            // One below the top, the next level is the max level, so only the next-level ball and
            // label are hidden; the max label already shows that level.
            if (data.getRange() == data.getMaxRange() - 1) {
                view_next_level_ball.setVisibility(View.GONE);
                tv_next_level.setVisibility(View.GONE);
            }


            tv_title.setText(data.getRangeName());
            tv_points_num.setText(data.getScore() + "积分");
            tv_next_level_points_num.setText("升级还需" + data.getNeedScore() + "积分");
            tv_max_level.setText("V" + data.getMaxRange());
            tv_current_level.setText("V" + data.getRange());
            tv_next_level.setText("V" + (data.getRange() + 1));

            // The bar width is the track width times the share of the current level's score band
            // already reached. For example, a 900 px track, score 150, lower bound 100 and top 200
            // give 900 * 50 / 100 = 450 px.
            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) view_level_progress.getLayoutParams();
            if (data.getRange() == data.getMaxRange()) {
                //最高等级
                progressParams.width = (int) (DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPixel(this, 92));
                tv_next_level_points_num.setText("恭喜您已经达到最高等级！");
            } else if (data.getRange() == data.getMaxRange() - 1) {
                progressParams.width = (int)
                        ((int) (DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPixel(this, 92))
                                * (data.getScore() - data.getCurrentLowerScore())
                                / (data.getCurrentTopScore() - data.getCurrentLowerScore()));
            } else {
                // Below the last two levels the track leaves 136 dp instead of 92, so the bar is
                // shorter than in the two cases above.
                progressParams.width = (int)
                        ((int) (DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPixel(this, 136))
                                * (data.getScore() - data.getCurrentLowerScore())
                                / (data.getCurrentTopScore() - data.getCurrentLowerScore()));
            }
            scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
            scaleAnimation.setDuration(400);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // mPage is read here after super.onLoadMore, so the request uses whatever page the base
        // class leaves in it.
        mPresenter.getPointOperateList(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        mPresenter.getPointOperateList(mPage);
        // Load more is turned back on because an empty page in getPointOperateList turns it off.
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected String getTitleText() {
        return "我的等级";
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this view and injects mPresenter, which
        // initData and the refresh callbacks call.
        DaggerMyLevelComponent.builder()
                .appComponent(appComponent)
                .myLevelModule(new MyLevelModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).size(0).build();
    }

    @Override
    public void getPointOperateList(List<PointHistoryItem> dataList) {
        emptyViewHelper.showSuccess();
        // An empty or null page means different things: on refresh the list is cleared, and when
        // loading more it means there are no further pages.
        if (dataList == null || dataList.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                // The header views stay in the adapter, so the count is not zero after clearing; a
                // count of one is treated as having no history rows.
                if (mAdapter.getItemCount() == 1) {
                    emptyViewHelper.showDataEmpty();
                }
            } else {
                mRefreshLayout.setEnableLoadMore(false);
                HToast.showShort(R.string.no_more_data);
            }
            return;
        }
        if (isRefresh) {
            mAdapter.replaceData(changeDataFormat(dataList));
        } else {
            mAdapter.addData(changeDataFormat(dataList));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getUserInfo(User user) {
        this.user = user;
        initHeadView(user);
        // The delay gives the new layout width time to take effect before the bar is shown and
        // animated.
        mHandle.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Changes the items in place and returns the same list. Each non-empty time must have at least
     * ten characters, because substring(0, 10) throws otherwise.
     */
    private List<PointHistoryItem> changeDataFormat(List<PointHistoryItem> dataList) {
        for (PointHistoryItem item : dataList) {
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                item.setCreateTime(item.getCreateTime().substring(0, 10));
            }
        }
        return dataList;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops only the gesture that started the request, which isRefresh identifies.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        emptyViewHelper.showSuccess();
        // With no history rows the empty state takes the place of the error toast; otherwise a
        // null message falls back to the generic network error text.
        if (mAdapter.getItemCount() == 1) {
            emptyViewHelper.showDataEmpty();
        } else {
            HToast.showShort(message == null ? getString(R.string.net_error) : message);
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
    }
}
