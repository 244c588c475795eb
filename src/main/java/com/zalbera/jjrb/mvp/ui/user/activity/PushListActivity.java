/*
 * Shows the message center as three swipeable tabs: pushed news, lottery notifications and system
 * notices, each backed by its own list fragment. initWidget builds a FragmentStatePagerAdapter
 * over the pager and binds the tab strip to it. An EventBus subscriber toggles an unread dot on
 * the lottery tab, and resume and pause start and record timed statistics events.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.event.HasNoReadNotificationEvent;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.user.fragment.NotificationFragment;
import com.zalbera.jjrb.mvp.ui.user.fragment.PushListFragment;
import com.zalbera.jjrb.mvp.ui.user.fragment.SystemNoticeFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/PushListActivity")
public class PushListActivity extends JBaseTitleActivity {

    private SlidingTabLayout tabLayout;
    private FixedViewPager viewPager;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        tabLayout = findViewById(R.id.tab_message);
        viewPager = findViewById(R.id.pager_message);
        mTitleBar.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        showBackButton(true);
        StatusBarUtils.applyTitleBarPadding(mTitleBar, this);
        StatusBarUtils.setLightStatusBar(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        // Positions 0, 1 and any other index map to the three fragments in the same order as the
        // titles below, and getCount fixes the pages at 3, so index 2 is the last. Each getItem
        // call returns a new fragment, so the state adapter can recreate pages it has dropped.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    return new PushListFragment();
                } else if (i == 1) {
                    return new NotificationFragment();
                } else {
                    return new SystemNoticeFragment();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getResources().getString(R.string.news_push);
                } else if (position == 1) {
                    return getResources().getString(R.string.lottery_notification);
                } else {
                    return getResources().getString(R.string.system_notification);
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // Binding after the adapter is set lets the tab strip read the three page titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.information_center);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_push_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoReadEvent(HasNoReadNotificationEvent event) {
        // Tab index 1 is the lottery-notification page. When unread notifications exist it gets a
        // dot offset by 13 and -3; otherwise its message marker is hidden. Delivery runs on the
        // main thread, where the tab views must be touched.
        if (event.isHasNoReadNotification()) {
            tabLayout.showDot(1);
            tabLayout.setMsgMargin(1, 13.0F, -3.0F);

        } else {
            tabLayout.hideMsg(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the message_center timed event with StatisticsManager each time the page is
        // paused.
        StatisticsManager.getInstance().recordTimedEvent("message_center");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the consume_page timed event each time the page comes to the foreground.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }
}
