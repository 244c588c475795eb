/*
 * Shows the points explanation page: one list of point levels and one of point tasks, each with
 * its own inflated header row and dividers. onPostInit looks up the two RecyclerViews, initWidget
 * builds their adapters, and initData asks the injected PointsPresenter for both data sets. The
 * presenter answers through getPointsLevelList and getPointsTaskList, each feeding its own
 * adapter. The view callbacks for messages, loading and navigation are empty, so none of those
 * presenter signals show anything on screen.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.user.DaggerPointsDetailComponent;
import com.zalbera.jjrb.di.module.user.UserSecondModule;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;
import com.zalbera.jjrb.mvp.presenter.user.PointsPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.user.adapter.PointsLevelAdapter;
import com.zalbera.jjrb.mvp.ui.user.adapter.PointsTaskAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.contract.PointsTaskContract;

import java.util.List;

@Route(path = "/user/PointsDetailActivity")
public class PointsDetailActivity extends JBaseTitleActivity<PointsPresenter> implements PointsTaskContract.PointsTaskView {

    /**
     * Both lists are assigned in onPostInit and dereferenced in initWidget, so onPostInit has to
     * run first or setup fails with a NullPointerException.
     */
    RecyclerView taskRecyclerView;
    RecyclerView levelRecyclerView;
    private PointsLevelAdapter levelAdapter;
    private PointsTaskAdapter taskAdapter;


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.applyTitleBarPadding(mTitleBar, this);
        StatusBarUtils.setLightStatusBar(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setVisibility(View.VISIBLE);
        setBackEnable(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        mTitleBar.setLeftBtnOnClickListen(this::onBackClick);

        levelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        levelRecyclerView.setFocusableInTouchMode(false);
        // Inflating with the list as parent but without attaching gives the header layout params
        // suited to the RecyclerView while leaving its placement to the adapter.
        View headLevelView = LayoutInflater.from(this).inflate(R.layout.layout_head_level, levelRecyclerView, false);
        levelAdapter = new PointsLevelAdapter(this);
        levelAdapter.addHeaderView(headLevelView);
        levelRecyclerView.setAdapter(levelAdapter);
        // The adapter serves as both size and margin provider, so each row's divider thickness and
        // inset come from the adapter, while the colour comes from divide_color.
        levelRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeProvider(levelAdapter)
                .marginProvider(levelAdapter)
                .drawable(R.color.divide_color).build());

        taskRecyclerView.setFocusableInTouchMode(false);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new PointsTaskAdapter(this);
        View headTaskView = LayoutInflater.from(this).inflate(R.layout.layout_head_task, taskRecyclerView, false);
        taskAdapter.addHeaderView(headTaskView);
        taskRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeProvider(taskAdapter)
                .marginProvider(taskAdapter)
                .drawable(R.color.divide_color).build());
        taskRecyclerView.setAdapter(taskAdapter);

    }

    @QtDataInstrumented
    private void onBackClick(final View view) {
        // scrollToFinishActivity closes the page, and the click is tracked after it.
        PointsDetailActivity.this.scrollToFinishActivity();
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Levels are requested before tasks, but each result comes back through its own callback
        // and fills only its own list, whatever order the two arrive in.
        mPresenter.loadPointLevels();
        mPresenter.loadPointTasks();
    }

    @Override
    protected String getTitleText() {
        return "积分说明";
    }

    @Override
    protected void onPostInit() {
        taskRecyclerView = findViewById(R.id.rv_task);
        levelRecyclerView = findViewById(R.id.rv_level);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_points_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the component from the app component and a UserSecondModule holding this
        // activity as the view, then injects this activity.
        DaggerPointsDetailComponent
                .builder()
                .initialize(appComponent)
                .userSecondModule(new UserSecondModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getPointsLevelList(List<PointLevelItem> pointsLevelList) {
        levelAdapter.addData(pointsLevelList);
    }

    @Override
    public void getPointsTaskList(List<PointTaskItem> pointTaskItemList) {
        taskAdapter.addData(pointTaskItemList);
    }
}
