/*
 * Shows the points detail screen: a header with avatar, score and level, a sign-in view, a daily
 * task list, and a paged point history inside a pull-to-refresh layout. initData and onRefresh
 * issue the same three presenter requests. Their results come back through handleIntegralDetail
 * (sign-in state and tasks), getUserInfo (header) and getPointOperateList (history pages). The
 * signedInToday flag from the latest detail response decides whether tapping the sign-in view
 * sends a request, and a successful sign-in triggers a full refresh. Scrolling fades in the top
 * bar and flips the status bar and icon colours when the fade crosses 0.7.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.IntegralDetailDateFormatter;
import com.zalbera.jjrb.app.util.MainActivityIntentSanitizer;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.di.component.user.DaggerIntegralDetailComponent;
import com.zalbera.jjrb.di.module.user.UserModule2;
import com.zalbera.jjrb.mvp.model.entity.user.DailyTaskItemData;
import com.zalbera.jjrb.mvp.model.entity.user.IntegralDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointInfoData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.SignInDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.user.UserCenterPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseRecyclerViewActivity;
import com.zalbera.jjrb.mvp.ui.user.adapter.DailyTaskAdapter;
import com.zalbera.jjrb.mvp.ui.user.adapter.IntegralDetailAdapter;
import com.zalbera.jjrb.mvp.ui.user.widget.ContinuousSignInView;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.IntegralContract;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 积分明细
 */

@Route(path = "/user/IntegralDetailActivity")
public class IntegralDetailActivity extends JBaseRecyclerViewActivity<UserCenterPresenter> implements IntegralContract.IntegralView,
        OnItemChildClickListener {
    RecyclerView taskRecyclerView;
    ImageView headImage;
    TextView integralText, levelText;
    ContinuousSignInView signInView;
    View scrollBgView;
    /**
     * 280dp in pixels, set in initScrollListeners and used as the divisor for the fade ratio.
     */
    private float headerHeight;
    NestedScrollView scrollView;
    View topBgView;
    ImageView backIcon;
    TextView ruleText, titleText,integralDetailText;
    /**
     * The point at which the top bar counts as opaque enough to switch to dark icons on a light
     * status bar.
     */
    private final float alphaThreshold = 0.7f;
    /**
     * Ratio from the previous scroll event, so colours change only when the threshold is crossed.
     * It starts at 0, so the first state is treated as below the threshold.
     */
    private float lastAlphaRatio;
    private DailyTaskAdapter taskAdapter;
    /**
     * False until the first detail response arrives, so a tap before then still sends a sign-in
     * request.
     */
    private boolean signedInToday;

    @Override
    protected void onPostInit() {
        taskRecyclerView = (RecyclerView) findViewById(R.id.recycler_task);
        headImage = (ImageView) findViewById(R.id.iv_center_user_head);
        integralText = (TextView) findViewById(R.id.tv_integral);
        levelText = (TextView) findViewById(R.id.tv_level);
        signInView = (ContinuousSignInView) findViewById(R.id.view_sign);
        scrollBgView = findViewById(R.id.view_scroll_bg);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        topBgView = findViewById(R.id.view_top_bg);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        ruleText = (TextView) findViewById(R.id.tv_rule);
        titleText = (TextView) findViewById(R.id.tv_title);
        integralDetailText=findViewById(R.id.tv_integral_detail);
        // The activity itself is the listener for both views; onViewClick tells them apart by id.
        backIcon.setOnClickListener(this);
        ruleText.setOnClickListener(this);
    }


    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No decoration is supplied for the history list.
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new IntegralDetailAdapter();
    }

    @Override
    public void handleIntegralDetail(IntegralDetailData data) {
        if (data == null) return;
        SignInDetailData sign = data.getSignInDetailVo();
        // Kept so onSignInClick can skip the request once today's sign-in is done.
        signedInToday = sign.isSignInToday();
        signInView.setData(sign);
        List<DailyTaskItemData> taskList = data.getDailyTaskList();
        // A null or empty task list leaves whatever tasks were shown before.
        if (taskList != null && !taskList.isEmpty()) {
            taskAdapter.setList(taskList);
        }
    }

    @Override
    public void handleSignInSuccess(SignInData data) {
        if (data == null) {
            return;
        }
        // A full refresh reloads detail, history and user info, so the new score and today's
        // sign-in state appear. The reward is then reported to PointBuryUtils.
        onRefresh(refreshLayout);
        PointBuryUtils.signIn(data.getRewardIntegers());
    }

    @Override
    public void getUserInfo(User user) {
        if (user == null) return;
        PointInfoData point = user.getPointInfoData();
        // Falls back to the point info of the stored current user. The avatar loads either way.
        if (point == null) {
            point = AppPreferences.getCurrentUser(this).getPointInfoData();
        }
        ImageLoader.with(this)
                .load(user.getHeadimage())
                .circle(true)
                .placeholder(R.mipmap.ic_center_user_head)
                .centerCrop()
                .into(headImage);
        // With no point info from either source, the score and level keep their previous text.
        if (point == null) {
            return;
        }
        integralText.setText(String.valueOf(point.getScore()));
        // For example, range 3 is shown as "Lv3".
        levelText.setText("Lv" + point.getRange());
    }

    @Override
    public void getPointOperateList(List<PointHistoryItem> dataList) {
        emptyViewHelper.hideLoading();
        // On an empty page, a refresh clears the list, shows the empty state and hides the detail
        // heading. A load-more instead disables further loading and shows a toast.
        if (dataList == null || dataList.size() == 0) {
            if (refreshing) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                    integralDetailText.setVisibility(View.GONE);
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
                HToast.show(R.string.no_more_data);
            }

        } else {
            if (refreshing) {
                // A refresh replaces the list and shows the heading; a load-more appends. Both
                // normalise create times first.
                adapter.setList(formatCreateTimes(dataList));
                integralDetailText.setVisibility(View.VISIBLE);
            } else {
                adapter.addData(formatCreateTimes(dataList));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rewrites each item's createTime in place and returns the same list instance.
     */
    private List<PointHistoryItem> formatCreateTimes(List<PointHistoryItem> dataList) {
        for (PointHistoryItem item : dataList) {
            item.setCreateTime(IntegralDetailDateFormatter.normalize(item.getCreateTime()));
        }
        return dataList;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The empty-view loading indicator, shown in initWidget, is also dismissed here.
        emptyViewHelper.hideLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load uses the page number held by the base class.
        mPresenter.loadIntegralDetail();
        mPresenter.loadPointHistory(page);
        mPresenter.phoneLogin();
    }

    @QtDataInstrumented
    private void onSignInClick(View view) {
        // Tracking runs whether or not a request is sent.
        if (!signedInToday) {
            mPresenter.signIn();
        }
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        mTitleBar.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        signInView.setOnClickListener(this::onSignInClick);
        initScrollListeners();
        initTaskList();
        // The loading state stays until the first history response calls hideLoading on the
        // helper.
        emptyViewHelper.showLoading();
    }

    private void initScrollListeners() {
        headerHeight = DensityUtils.dpToPx(this, 280f);
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
                                       int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // Integer division moves the background at half the pull distance. For example, an
                // offset of 101 gives a translation of 50.
                scrollBgView.setTranslationY(offset / 2);
            }
        });
        // The cast selects View's listener overload rather than NestedScrollView's own listener
        // type.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, sx, sy, oldsx, oldsy) -> {
            onScrollChanged(v, sx, sy, oldsx, oldsy);
        });
    }

    private void initTaskList() {
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskRecyclerView.addItemDecoration(new ItemDivider.Builder(this)
                .sizeRes(R.dimen.size_0_5)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginRes(R.dimen.size_12)
                .build());
        taskAdapter = new DailyTaskAdapter();
        // Child clicks inside task rows go to onItemChildClick.
        taskAdapter.setOnItemChildClickListener(this);
        taskRecyclerView.setAdapter(taskAdapter);
    }

    private void onScrollChanged(View v, int sx, int sy, int oldsx, int oldsy) {
        Log.d("setOnScroll", String.valueOf(sy));
        // Below the header height the bar fades in. For example, with headerHeight 840px, sy 600
        // gives a ratio of about 0.714. If the last ratio was under 0.7, the status bar switches
        // to light mode and the back icon turns black.
        if (sy <= headerHeight) {
            float alphaRatio = ((float) sy / headerHeight);
            topBgView.setAlpha((float) sy / headerHeight);
            titleText.setAlpha(alphaRatio);
            if (alphaRatio >= alphaThreshold && lastAlphaRatio < alphaThreshold) {
                StatusBarUtils.setLightMode(this);
                backIcon.setImageResource(R.drawable.icon_back_black);
                ruleText.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            } else if (alphaRatio < alphaThreshold && lastAlphaRatio >= alphaThreshold) {
                StatusBarUtils.setDarkMode(IntegralDetailActivity.this);
                backIcon.setImageResource(R.drawable.icon_back_white);
                ruleText.setTextColor(Color.WHITE);
            }
            lastAlphaRatio = alphaRatio;

        } else {
            topBgView.setAlpha(1);
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests the page value as left by super.onLoadMore.
        mPresenter.loadPointHistory(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Same three requests as initData, so every pull reloads the header and tasks as well as
        // the history.
        mPresenter.loadIntegralDetail();
        mPresenter.loadPointHistory(page);
        mPresenter.phoneLogin();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, built with UserModule2, which takes this activity as its view.
        DaggerIntegralDetailComponent.newBuilder()
                .initialize(appComponent)
                .module(new UserModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the network error string.
        HToast.show(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            scrollToFinishActivity();
        } else if (view.getId() == R.id.tv_rule) {
            ARouter.getInstance().build("/user/PointsDetailActivity").navigation();
        }
    }

    @Override
    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        DailyTaskItemData item = (DailyTaskItemData) adapter.getItem(position);
        // Only jump types 1 and 2 start a screen; any other value does nothing on tap.
        switch (item.getJumpType()) {
            case 1:
                startActivity(MainActivityIntentSanitizer.integralTask(this, 1001));
                break;
            case 2:
                startActivity(MainActivityIntentSanitizer.integralTask(this, 1002));
                break;
        }
    }
}
