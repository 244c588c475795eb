/*
 * Shows subscription categories as a vertical list next to a pager with swiping disabled that
 * holds one SubscribeListFragment per category. initData asks the presenter for the categories,
 * and getSubscribeTypeListSuccess fills the list adapter and builds the pager adapter over the
 * same data, so list row i and page i always match. Tapping a row selects the matching page, and
 * the search header opens the subscription search screen through ARouter. The leftList and
 * contentPager fields are assigned in onPostInit and are used without null checks in initData and
 * initWidget, so they must be set before those methods run.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.subscribe.MoreSubscribeComponentImpl;
import com.zalbera.jjrb.di.module.subscribe.SubscribeModule;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeTypePresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.adapter.SubscribeTypeAdapter;
import com.zalbera.jjrb.mvp.ui.subscribe.fragment.SubscribeListFragment;
import com.zalbera.jjrb.mvp.ui.widget.NoScrollViewPager;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.subscribe.SubscribeTypeContract;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

@Route(path = "/subscribe/MoreSubscribeActivity")
public class MoreSubscribeActivity extends JBaseTitleActivity<SubscribeTypePresenter> implements SubscribeTypeContract.SubscribeTypeView {

    private static final int SPAN_COUNT = 4;
    private RecyclerView leftList;
    private NoScrollViewPager contentPager;
    private SubscribeTypeAdapter leftAdapter;
    private FragmentStatePagerAdapter pagerAdapter;


    public static void newInstance() {
        ARouter.getInstance().build("/subscribe/MoreSubscribeActivity").navigation();
    }

    @Override
    public void getSubscribeTypeListSuccess(List<SubscribeTypeEntity> subscribeTypes) {
        // Only a null list shows the empty view; an empty but non-null list falls through, shows
        // success and builds a pager with zero pages.
        if (subscribeTypes == null) {
            //返回数据为空 暂无新闻
            emptyViewHelper.showEmpty();
            return;
        }

        leftAdapter.replaceData(subscribeTypes);
        emptyViewHelper.showSuccess();

        //设置订阅内容列表适配器
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A category whose sort is 0 passes -1 instead of its id; for example, categories
                // with sorts 0 and 2 yield fragments for -1 and for the second category's id.
                return SubscribeListFragment
                        .newInstance(subscribeTypes.get(position).getSort() == 0 ? -1 : subscribeTypes.get(position).getId());
            }

            @Override
            public int getCount() {
                // The count comes from the list adapter's data, which was just replaced with the
                // same categories used by getItem.
                return leftAdapter.getData().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A null or empty category name becomes an empty title.
                return TextUtils.isEmpty(leftAdapter.getData().get(position).getName()) ? "" : leftAdapter.getData().get(position).getName();
            }
        };
        contentPager.setAdapter(pagerAdapter);
        // Each new result set starts on the first category's page.
        contentPager.setCurrentItem(0);
    }


    @Override
    protected void onPostInit() {
        leftList = findViewById(R.id.rv_left);
        contentPager = findViewById(R.id.noScrollViewPager);
        findViewById(R.id.ll_search_head).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // getSubscribeTypeListSuccess dereferences leftAdapter, so the adapter below must exist
        // before the presenter reports back.
        mPresenter.loadSubscribeTypes();

        //新闻内容分类列表
        leftAdapter = new SubscribeTypeAdapter(this);
        leftList.setLayoutManager(new LinearLayoutManager(this));
        leftList.setAdapter(leftAdapter);
        // Because swiping is disabled, row taps are how the user moves between pages.
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                contentPager.setCurrentItem(i);
            }
        });
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
// 绑定标题栏
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        // A light status bar gives dark status-bar icons to match the white title bar set next.
        StatusBarUtils.setLightStatusBar(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        //禁用ViewPager的滑动功能
        contentPager.setNoScroll(true);

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                contentPager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onViewClick(View v) {
        // The search header is the only view this activity registers with this click handler.
        if (v.getId() == R.id.ll_search_head) {
            ARouter.getInstance().build("/search/SearchSubscribeActivity").navigation();
        }
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.more_subscribe);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter, building SubscribeModule with this activity as the view.
        MoreSubscribeComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .setMoreSubscribeModule(new SubscribeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more_subscribe;
    }

    /**
     * The contract's navigation, message and loading callbacks are left empty here.
     */
    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
