/*
 * Shows a tabbed pager of columnist channels. initData asks the presenter for channels, and
 * handleGroupList prepends two fixed tabs, recommended (type 1) and my follows (type 2), before
 * binding the adapter and tab strip. A load failure reaches showMessage, which builds the same
 * pager with only those two tabs. The starting tab comes from the launch bundle.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.economic.FollowActivityComponent;
import com.zalbera.jjrb.di.module.economic.FamousChannelModule;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;
import com.zalbera.jjrb.mvp.presenter.economic.ChannelPresenter;
import com.zalbera.jjrb.mvp.ui.economic.adapter.ChannelPagerAdapter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import economic.contract.FamousChannelContract;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/economic/FollowActivity")
public class FollowActivity extends JBaseActivity<ChannelPresenter> implements FamousChannelContract.View2 {

    /**
     * 导航栏
     */
    private SlidingTabLayout tabLayout;
    /**
     * 内容容器
     */
    private ViewPager viewPager;
    /**
     * 容器
     */
    private LinearLayout containerLayout;


    /**
     * 默认展示的页面
     */
    private int initialPage;

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // Expects a non-null bundle. Without the key the first tab opens, while 1 opens my follows
        // once the pager is built.
        initialPage = savedInstanceState.getInt("KEY_FOLLOW_LIST", 0);
        return super.initBundle(savedInstanceState);
    }

    @Override
    protected void onPostInit() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.view_pager);
        containerLayout = findViewById(R.id.ll_container);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        //动态添加状态栏高度
        StatusBarUtils.addStatusBarPadding(containerLayout, this);
        //状态栏黑色字体
        StatusBarUtils.setLightStatusBar(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        FollowActivityComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new FamousChannelModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_follow;
    }

    @Override
    public void showMessage(String message) {
        // The message is dropped; passing null still gives the user the two fixed tabs instead of
        // an empty pager.
        handleGroupList(null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //加载推荐名记
        mPresenter.loadChannels();
    }

    @Override
    public void handleGroupList(List<FamousChannelData> data) {
        // A null list becomes a new empty list so the fixed tabs can be inserted; a non-null list
        // from the presenter is changed in place.
        data = data != null ? data : new ArrayList<FamousChannelData>();
        FamousChannelData item = new FamousChannelData();
        item.setName("推荐关注");
        item.setType(1);
        data.add(0, item);
        //构造tab数据
        FamousChannelData follow = new FamousChannelData();
        follow.setName("我的关注");
        follow.setType(2);
        // With three server channels the order becomes recommended, my follows, then those
        // channels at indexes 2 to 4.
        data.add(1, follow);
        //数据传递给适配器
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(getSupportFragmentManager(), data);
        // setCurrentItem runs after the adapter and tabs are bound, so initialPage applies to the
        // full tab list.
        viewPager.setAdapter(adapter);
        //关联刷新
        tabLayout.setViewPager(viewPager);
        //指定展示的页面
        viewPager.setCurrentItem(initialPage);
    }
}
