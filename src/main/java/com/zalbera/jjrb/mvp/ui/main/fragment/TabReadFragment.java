/*
 * Runs the newspaper tab. Each time the tab is shown it asks the presenter for paper data for
 * currentDate, and the presenter answers through showReadDataList or showMessage. A non-empty list
 * replaces readDataList, the period of its first news item becomes currentDate, and the list is
 * posted on the default EventBus as a BriveZaEvent. The calendar icon posts a CalanderEvent
 * carrying currentDate, and a ChooseCalendarEvent with a non-empty date starts a load for that
 * date. Show, hide, resume and pause also start and record timed statistics events, which are
 * named after the selected child tab.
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

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prirovel.base.utils.ViewUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.event.CalanderEvent;
import com.zalbera.jjrb.event.ChooseCalendarEvent;
import com.zalbera.jjrb.event.BriveZaEvent;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.presenter.main.BriveZaPresenter;
import com.zalbera.jjrb.mvp.ui.briveza.fragment.ContentsListFragment;
import com.zalbera.jjrb.mvp.ui.briveza.fragment.PageFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import contract.ReadPaperContract;

/**
 * Newspaper tab: loads the paper list for a date through BriveZaPresenter and shows it in two
 * child pages, page view (position 0) and contents list (position 1).
 */
public class TabReadFragment extends HBaseTitleFragment<BriveZaPresenter> implements ReadPaperContract.View, View.OnClickListener {

    /**
     * Holds the latest non-empty list; whether it is empty decides between the full-screen error
     * or empty states and a toast.
     */
    private List<ReadDataListItemData> readDataList;
    private List<String> dataIds;
    /**
     * This date is sent with each load and with the calendar event. It changes only when a
     * received list has a period on its first news item.
     */
    private String currentDate = "";

    @BindView(R.id.rl_top_bar)
    RelativeLayout mTopTitleRl;
    @BindView(R.id.tab_epaper)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.pager_read_paper)
    FixedViewPager mViewPager;
    /**
     * Bound to the calendar icon; its taps reach onClick through the listener set in initView.
     */
    @BindView(R.id.iv_epaper_calendar)
    ImageView ivEpaperPrevious;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_epaper;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The base title bar is hidden because this layout has its own top bar, rl_top_bar.
        mTitleLayout.setVisibility(View.GONE);
        // The loading state stays until the presenter calls showReadDataList or showMessage.
        mEmptyLayout.showLoading();
        // The two-sessions theme is checked first, and the new-year theme is applied only when
        // that check fails; otherwise the layout's own colours stay.
        if (UserManager.isTwoSessionsTheme(mContext)) {
            mTopTitleRl.setBackgroundResource(R.drawable.ic_tab_video_head_two_sessions);
            mTabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
            mTabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.percent80translucentWhite));
            mTabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.white));
            ivEpaperPrevious.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        } else {
            if (UserManager.isNewYearTheme(mContext)) {
                mTopTitleRl.setBackgroundResource(R.mipmap.background_newyear_tab_head);
                ivEpaperPrevious.setImageResource(R.mipmap.icon_newyear_calendar);
                mTabLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
                mTabLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.new_year_unselected_head_tab));
                mTabLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));
            }
        }
        ViewUtils.adjustTopBar(mTopTitleRl, getActivity());
        // The listener is set by hand because this class has no @OnClick binding.
        ivEpaperPrevious.setOnClickListener(this);
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        // The load runs on every show, so returning to the tab refetches the paper for the current
        // date.
        mPresenter.loadReadData(currentDate);
    }


    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();
        // Tab 0 is the page view and any other tab is the contents list, which decides the event
        // name recorded.
        if (mTabLayout.getCurrentTab() == 0) {
            StatisticsManager.getInstance().recordTimedEvent("newspaper_layout");
        } else {
            StatisticsManager.getInstance().recordTimedEvent("newspaper_directory");
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // The retry shows loading again and reloads the same date that failed.
        mEmptyLayout.showLoading();
        mPresenter.loadReadData(currentDate);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both lists are created here; showMessage and showReadDataList read readDataList, so they
        // depend on initData having run.
        readDataList = new ArrayList<>();
        dataIds = new ArrayList<>();
        // FragmentPagerAdapter calls getItem only when the child manager has no fragment for that
        // position, so each page is created once and then reused.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return PageFragment.newInstance();
                }
                if (position == 1) {
                    return ContentsListFragment.newInstance();
                }
                return null;
            }

            @Override
            public String getPageTitle(int position) {
                if (position == 0) {
                    return getResources().getString(R.string.page);
                }
                // Every position other than 0 gets the contents title.
                return getResources().getString(R.string.contents);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        // SlidingTabLayout reads its tab titles from the pager's adapter, so the adapter must be
        // set before this call.
        mTabLayout.setViewPager(mViewPager);
        // Both callbacks are empty; selecting a tab only switches the pager page.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {

            }
        });

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger builds the component with a module that wraps this fragment as the contract view,
        // then injects mPresenter.
        com.zalbera.jjrb.di.component.main.DaggerBriveZaComponent
                .builder()
                .appComponent(appComponent)
                .briveZaModule(new com.zalbera.jjrb.di.module.main.BriveZaModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent fails here before any activity is started.
        Preconditions.checkNotNull(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {
        // When no paper has been shown yet, the full-screen error appears, with the message text
        // if it is non-empty. Otherwise the shown paper stays and a toast appears, using net_error
        // when the message is null.
        if (readDataList.isEmpty()) {
            mEmptyLayout.showError();
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorText(message);
            }
        } else {
            mEmptyLayout.hide();
            HToast.show(message == null ? mContext.getString(R.string.net_error) : message);
        }
    }

    @Override
    public void showReadDataList(List<ReadDataListItemData> data) {
        // For example, a list of three items adds three ids; if the first item's first news has
        // period P, currentDate becomes P and a later calendar tap sends P.
        if (data != null && !data.isEmpty()) {
            mEmptyLayout.hide();
            // Clearing and refilling keeps the same list object, so the event posted below refers
            // to this shared list.
            readDataList.clear();
            readDataList.addAll(data);
            for (ReadDataListItemData itemData : readDataList) {
                dataIds.add(itemData.getId());
            }
            // If the first item has no news, currentDate keeps its previous value and the
            // showNewspaper statistic is skipped.
            if (data.get(0).getNewsList() != null && !data.get(0).getNewsList().isEmpty()) {
                currentDate = data.get(0).getNewsList().get(0).getPeriod();
                StatisticsManager.getInstance().showNewspaper(currentDate);
            }
            EventBus.getDefault().post(new BriveZaEvent(readDataList));
        } else {
            // A null or empty result shows the empty state only if nothing has been shown yet;
            // otherwise the old paper stays and a toast says there is no paper for this date.
            if (readDataList.isEmpty()) {
                mEmptyLayout.showEmpty();
            } else {
                mEmptyLayout.hide();
                HToast.showRes(R.string.no_paper_for_this_date);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void noMoreData(boolean noMoreData) {
        // Delegates to the contract interface's default method.
        ReadPaperContract.View.super.noMoreData(noMoreData);
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onChooseCalendarEvent(ChooseCalendarEvent event) {
        if (event != null) {
            // A null event or empty date is ignored. currentDate is not set here; it changes only
            // when the resulting list arrives with a period.
            if (!TextUtils.isEmpty(event.getChooseDate())) {
                mPresenter.loadReadData(event.getChooseDate());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_epaper_calendar) {
            // Before any list with a period has arrived, this sends the initial currentDate value.
            EventBus.getDefault().post(new CalanderEvent(currentDate));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records only when UserManager's current tab index is 2; the event is named after the
        // selected child tab, as in onFragmentHide.
        if (UserManager.getCurrentTabIndex(mContext) == 2) {
            if (mTabLayout.getCurrentTab() == 0) {
                StatisticsManager.getInstance().recordTimedEvent("newspaper_layout");
            } else {
                StatisticsManager.getInstance().recordTimedEvent("newspaper_directory");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The consume_page timer is restarted on every resume of the hosting screen.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }
}
