/*
 * Shows the paper edition as a two-tab pager, with a page view and a contents view. lazyLoad and
 * refreshData ask the presenter to load currentPeriod, and a ChooseCalendarEvent asks it to load
 * the chosen date. The presenter answers through showReadDataList or showMessage, which switch the
 * empty view between loading, empty, error and content, and a successful list is posted as a
 * BriveZaEvent. Timed statistics start on resume, lazy load and visible-again, and are recorded
 * for the current tab on pause and on becoming invisible.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.contract2.BriveZaContract;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.main.DaggerHomeFragmentComponent;
import com.zalbera.jjrb.di.module.main.HomeFragmentModule;
import com.zalbera.jjrb.event.CalendarEvent;
import com.zalbera.jjrb.event.ChooseCalendarEvent;
import com.zalbera.jjrb.event.BriveZaEvent;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.presenter.main.BriveZaPresenter;
import com.zalbera.jjrb.mvp.ui.briveza.fragment.BriveZaNewsFragment;
import com.zalbera.jjrb.mvp.ui.briveza.fragment.BriveZaPagerFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子版
 */
public class HomeFragment extends BaseTitleFragment<BriveZaPresenter> implements BriveZaContract.BriveZaView {
    private ImageView calendarIcon;
    private FixedViewPager viewPager;
    private RelativeLayout topBar;
    private SlidingTabLayout tabLayout;
    /**
     * Last non-empty list received. Its emptiness decides whether a failure or an empty result
     * replaces the whole screen or only shows a toast.
     */
    private List<ReadDataListItemData> readDataList;
    private List<String> pageIds;
    /**
     * Empty until a load returns news. It is passed as-is to loadReadList and CalendarEvent, so
     * the first load requests an empty period.
     */
    private String currentPeriod = "";

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void findViews() {
        calendarIcon = (ImageView) findView(R.id.iv_epaper_calendar);
        calendarIcon.setOnClickListener(this);
        viewPager = (FixedViewPager) findView(R.id.pager_read_paper);
        topBar = (RelativeLayout) findView(R.id.rl_top_bar);
        tabLayout = (SlidingTabLayout) findView(R.id.tab_epaper);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.iv_epaper_calendar) {
            // Sends the period currently shown, which is empty before any load has returned news.
            EventBus.getDefault().post(new CalendarEvent(currentPeriod));
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHomeFragmentComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .homeFragmentModule(new HomeFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        titleBar.setVisibility(View.GONE);
        // The loading state stays until the presenter answers through showReadDataList or
        // showMessage.
        emptyViewHelper.showLoading();
        // The two-sessions theme wins when both flags are true because it is checked first. When
        // neither flag is set, the styling from the layout stays unchanged.
        if (AppPreferences.isTwoSessions(context)) {
            topBar.setBackgroundResource(R.drawable.ic_tab_video_head_two_sessions);
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.percent80translucentWhite));
            tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.white));
            calendarIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
        } else if (AppPreferences.isNewYear(context)) {
            topBar.setBackgroundResource(R.mipmap.background_newyear_tab_head);
            calendarIcon.setImageResource(R.mipmap.icon_newyear_calendar);
            tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.new_year_unselected_head_tab));
            tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.new_year_head_tab_select_bottom_line));
        }
        // Applied in every theme case, after the background is chosen.
        StatusBarUtils.setStatusBarPadding(topBar, getActivity());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_epaper;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        readDataList = new ArrayList<>();
        pageIds = new ArrayList<>();
        // The count is fixed at 2: position 0 is the page fragment titled R.string.page, and
        // position 1 is the news fragment titled R.string.contents. getItem returns null only
        // outside that range, which a count of 2 never asks for.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (0 == position) {
                    return BriveZaPagerFragment.newInstance();
                } else if (1 == position) {
                    return BriveZaNewsFragment.newInstance();
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public String getPageTitle(int position) {
                if (0 == position) {
                    return getResources().getString(R.string.page);
                }
                return getResources().getString(R.string.contents);
            }
        });
        tabLayout.setViewPager(viewPager);
        // Both callbacks do nothing. The selected tab is read later through getCurrentTab to pick
        // the statistics event.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        emptyViewHelper.showLoading();
        // Reloads the last period that came back with news, not necessarily the date last picked,
        // because only showReadDataList updates currentPeriod.
        presenter.loadReadList(currentPeriod);
    }

    @Subscribe
    public void onChooseCalendarEvent(ChooseCalendarEvent event) {
        // Ignores null events and blank dates. The chosen date is not stored here, and unlike
        // refreshData, no loading state is shown.
        if (event == null || TextUtils.isEmpty(event.getChooseDate())) {
            return;
        }
        presenter.loadReadList(event.getChooseDate());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // With nothing shown yet, it switches to the error page and keeps the default error text
        // when the message is empty. With content already shown, the content stays and a toast
        // appears, falling back to net_error only when the message is null.
        if (readDataList.isEmpty()) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorText(message);
            }
        } else {
            emptyViewHelper.showContent();
            HToast.showToast(message == null ? context.getString(R.string.net_error) : message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        IntentUtils2.prepareIntent(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Records only when the stored navigation position equals 2. Tab 0 records
        // newspaper_layout and any other tab records newspaper_directory. onInvisible records the
        // same events without the position check.
        if (AppPreferences.getNavigationPosition(context) == 2) {
            if (tabLayout.getCurrentTab() == 0) {
                StatisticsManager.getInstance().recordTimedEvent("newspaper_layout");
            } else {
                StatisticsManager.getInstance().recordTimedEvent("newspaper_directory");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the records made in onPause and onInvisible. It also starts in lazyLoad and
        // onVisibleAgain.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // The first lazy load uses currentPeriod, which is still empty unless an earlier load
        // returned news.
        presenter.loadReadList(currentPeriod);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (tabLayout.getCurrentTab() == 0) {
            StatisticsManager.getInstance().recordTimedEvent("newspaper_layout");
        } else {
            StatisticsManager.getInstance().recordTimedEvent("newspaper_directory");
        }
    }

    @Override
    public void showReadDataList(List<ReadDataListItemData> list) {
        // Example: an empty result on the first load shows the empty page. An empty result after
        // an edition was shown keeps the old content and toasts no_paper_for_this_date.
        if (list == null || list.isEmpty()) {
            if (readDataList.isEmpty()) {
                emptyViewHelper.showEmpty();
            } else {
                emptyViewHelper.showContent();
                HToast.showToast(R.string.no_paper_for_this_date);
            }
        } else {
            emptyViewHelper.showContent();
            // Replaces the shown items rather than appending, while pageIds below keeps adding to
            // its earlier entries.
            readDataList.clear();
            readDataList.addAll(list);
            for (ReadDataListItemData item : readDataList) {
                pageIds.add(item.getId());
            }
            // The period comes from the first news of the first item. If that item has no news,
            // currentPeriod keeps its old value even though the list changed.
            if (list.get(0).getNewsList() != null && !list.get(0).getNewsList().isEmpty()) {
                currentPeriod = list.get(0).getNewsList().get(0).getPeriod();
                StatisticsManager.getInstance().showNewspaper(currentPeriod);
            }
            // Posts the readDataList field, not the incoming list, so the event carries the items
            // just copied in.
            EventBus.getDefault().post(new BriveZaEvent(readDataList));
        }
    }
}
