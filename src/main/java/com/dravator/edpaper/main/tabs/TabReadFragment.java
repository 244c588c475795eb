/*
 * Shows one e-paper issue in a two-page pager, one page for the page view and one for the
 * contents, loading the issue's items for a date through the presenter. A calendar capped at today
 * lets the user pick another date. chooseDate starts empty, is used for the first load from
 * onResume and is then set from each result. The error and no-data callbacks show the full-screen
 * empty layout while nothing has loaded; otherwise they keep the current issue and show a toast.
 */
package com.dravator.edpaper.main.tabs;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.dravator.edpaper.R;
import com.dravator.edpaper.epaper.fragment.ContentsSubFragment;
import com.dravator.edpaper.epaper.fragment.PageFragment;
import com.dravator.edpaper.widget.FixedViewPager;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.briveza.GetReadDateListResult;
import net.dravator.mobile.model.briveza.ReadDataListItemData;
import net.dravator.mobile.presenter.briveza.BriveZaPresenter;
import net.dravator.mobile.presenter.briveza.BriveZaWrapper;

/**
 *
 * 阅读
 */
public class TabReadFragment extends HBaseFragment implements BriveZaWrapper.ViewModel, View.OnClickListener {
    private BriveZaWrapper.Presenter briveZaPresenter;
    private EmptyLayout mEmptyLayout;
    private List<ReadDataListItemData> mPaperList;
    @BindView(R.id.pager_read_paper)
    FixedViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private PageFragment pageFragment;
    private ContentsSubFragment contentsFragment;
    /**
     * Date of the loaded issue in yyyy-MM-dd form, matching the calendar's format. It starts empty
     * and is updated from each result whose first item has areas.
     */
    private String chooseDate = "";
    @BindView(R.id.ivCloseCalendar)
    ImageView ivCloseCalendar;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.llCalendarContainer)
    LinearLayout llCalendarContainer;
    @BindView(R.id.iv_epaper_calendar)
    ImageView ivEpaperPrevious;
    /**
     * Only onResume calls made before the first result trigger a load; after a result arrives,
     * resuming doesn't reload.
     */
    private boolean isFirst = true;

    public void onDestroy() {
        super.onDestroy();
        if (null != briveZaPresenter) {
            briveZaPresenter.stop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epaper;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEmptyLayout = (EmptyLayout) findViewById(R.id.error_empty_layout);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_epaper);
        // Caps the calendar at today, so future dates can't be selected.
        calendarView.state().edit().setMaximumDate(new Date()).commit();
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Picking a date formats it as yyyy-MM-dd, requests that date's issue and closes
                // the calendar.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = simpleDateFormat.format(date.getDate());
                briveZaPresenter.getReadDataList(dateString);
                llCalendarContainer.setVisibility(View.GONE);
            }
        });
        ivCloseCalendar.setOnClickListener(this);
        ivEpaperPrevious.setOnClickListener(this);
        llCalendarContainer.setOnClickListener(this);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty layout switches its state and asks again for the last
                // known date.
                mEmptyLayout.setErrorType(2);
                briveZaPresenter.getReadDataList(chooseDate);
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCloseCalendar) {
            llCalendarContainer.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_epaper_calendar) {
            llCalendarContainer.setVisibility(View.VISIBLE);
            // Opening the calendar preselects chooseDate. If it doesn't parse, the exception is
            // only printed and the selection stays as it was.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                calendarView.setSelectedDate(simpleDateFormat.parse(chooseDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPaperList = new ArrayList<>();
        // Reuses the child fragments that FragmentPagerAdapter registered under its generated tags
        // for items 0 and 1. After recreation, updatePage and updateContents then reach the
        // fragments actually shown, not new unattached instances.
        pageFragment = (PageFragment) findFragment(makeFragmentName(mViewPager.getId(), (long) 0));
        pageFragment = null == pageFragment ? new PageFragment() : pageFragment;
        contentsFragment = (ContentsSubFragment) findFragment(makeFragmentName(mViewPager.getId(), (long) 1));
        contentsFragment = null == contentsFragment ? new ContentsSubFragment() : contentsFragment;
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Exactly two pages: position 0 is the page view and position 1 the contents.
                return position == 0 ? pageFragment : position == 1 ? contentsFragment : null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? getResources().getString(R.string.page) : getResources().getString(R.string.contents);
            }
        });
        mTabLayout.setViewPager(mViewPager);
        briveZaPresenter = new BriveZaPresenter(mContext, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            briveZaPresenter.getReadDataList(chooseDate);
        }
    }

    @Override
    public void handleReadDataListResult(GetReadDateListResult ret) {
        // A result clears isFirst, hides the empty layout, replaces mPaperList with the returned
        // items and passes the same list to both child fragments. chooseDate takes the first
        // item's first area date; if that item has no areas, chooseDate keeps its previous value.
        isFirst = false;
        mEmptyLayout.setVisibility(View.GONE);
        mPaperList.clear();
        mPaperList.addAll(Arrays.asList(ret.data));
        pageFragment.updatePage(mPaperList);
        contentsFragment.updateContents(mPaperList);

        if (null != ret.data[0].areas && ret.data[0].areas.length > 0) {
            chooseDate = ret.data[0].areas[0].datadate;
        }
    }

    @Override
    public boolean showNetError(BaseResult ret) {
        // A successful result is not an error, so this returns false. Otherwise it returns true:
        // with nothing loaded the empty layout shows the error state; with an issue loaded, that
        // issue stays and the server message or a generic network error is shown as a toast.
        if (null != ret && ret.isSuccState()) {
            return false;
        }

        if (mPaperList.size() == 0) {
            mEmptyLayout.setErrorType(1);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.showShort(null == ret ? mContext.getString(R.string.net_error) : ret
                    .getMessage());
        }
        return true;
    }

    @Override
    public boolean showNoData(int recordNum) {
        // Zero records with nothing loaded shows the empty layout's no-data state. With an issue
        // already loaded, that issue stays and a toast says the date has no paper. Any other count
        // returns false.
        if (recordNum == 0) {
            if (mPaperList.size() == 0) {
                mEmptyLayout.setErrorType(5);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                HToast.showShort(R.string.no_paper_for_this_date);
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean showNoData(int headLineNum, int picNewsNum) {
        return false;
    }

    public void finishRefresh(BaseResult obj) {

    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open calendar and consumes the press.
        if (llCalendarContainer.getVisibility() == View.VISIBLE) {
            llCalendarContainer.setVisibility(View.GONE);
            return true;
        }
        return super.onBackPressed();
    }
}
