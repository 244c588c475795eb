/*
 * Hosts the app's main screen: five tab pages in a pager, a bottom tab bar, a pop-up ad window and
 * a month calendar overlay that trades dates with other screens over EventBus. The tab bar's icons
 * and colours, and the system bars, are restyled from the selected tab and the AppPreferences
 * theme flags. Incoming intents (push payloads, deep links and advertisement launches) are handled
 * only once loggedIn is true, which comes from the cached label. Until then the intent waits in
 * pendingIntent and handleInitEvent replays it. currentTab drives handleNavigationBar and
 * handleSystemBarMode, while resumed, newsChannelName and the homePageTracked fields keep at most
 * one page-tracking session open. SDK setup runs 800 ms after initData, and on API 33 and later it
 * then asks for the notification permission.
 */
package com.zalbera.jjrb.mvp.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.app.util.DeeplinkResolver;
import com.zalbera.jjrb.app.util.MainActivityIntentSanitizer;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PushJumpResolver;
import com.zalbera.jjrb.app.util.PushPayloadParser;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.track.TrackUtils;
import com.zalbera.jjrb.app.util.update.UpdateAppHttpUtil;
import com.zalbera.jjrb.di.component.main.DaggerMainActivityComponent;
import com.zalbera.jjrb.di.module.main.MainActivityModule;
import com.zalbera.jjrb.event.CalendarEvent;
import com.zalbera.jjrb.event.ChooseCalendarEvent;
import com.zalbera.jjrb.event.GrayEffectEvent;
import com.zalbera.jjrb.event.InitEvent;
import com.zalbera.jjrb.event.PointsBuryEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.voice.VoiceItem;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.zalbera.jjrb.mvp.presenter.main.AppInitPresenter;
import com.zalbera.jjrb.mvp.push.HuaWeiItem;
import com.zalbera.jjrb.mvp.push.JPushItem;
import com.zalbera.jjrb.mvp.ui.economic.fragment.EconomicMediaTabFragment;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeNewsFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.VideoLiveTabFragment;
import com.zalbera.jjrb.mvp.ui.news.activity.ThemeListActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.WebviewFragment;
import com.prirovel.push.widget.NoScrollViewPager;
import com.umeng.socialize.UMShareAPI;
import com.vector.update_app.UpdateAppManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import tabs.TitledItem;

import app.contract2.JumpContract;

import com.prirovel.base.utils.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Routable activity at /main/mainActivity that also implements JumpContract.JumpView, so the
 * presenter hands resolved news entities back through getJumpNewsDetailSuccess.
 */
@Route(path = "/main/mainActivity")
public class MainActivity extends JBaseActivity<AppInitPresenter> implements JumpContract.JumpView {
    /**
     * Tag for the Timber warnings about ignored or malformed push and deep-link input.
     */
    private static final String LOG_TAG = "MainActivity";
    /**
     * Tab titles. Index i here is tab i in every parallel array below and also the pager position,
     * and the length of 5 sets both the adapter count and the tab count.
     */
    private final int[] tabTitleRes = {R.string.home_tab_news, R.string.home_tab_essay, R.string.home_tab_sense,
            R.string.home_tab_read, R.string.home_tab_economic_media};
    /**
     * Unselected icons for the plain theme when tab 2 is not full-screen; handleNavigationBar
     * pairs index i with tabIconCheckedRes[i].
     */
    private final int[] tabIconRes = {R.drawable.tab_news, R.drawable.tab_essay, R.drawable.tab_video,
            R.drawable.tab_read, R.drawable.tab_economic_media};
    /**
     * Unselected icons for the plain theme while tab 2 is shown full-screen on the dark bar.
     */
    private final int[] tabIconDarkRes = {R.drawable.tab_news_dark, R.drawable.tab_essay_dark, R.drawable.tab_video,
            R.drawable.tab_read_dark,
            R.drawable.tab_economic_media_dark};
    /**
     * Selected icons for the plain theme, used on both the light and the dark bar.
     */
    private final int[] tabIconCheckedRes = {R.drawable.tab_news_checked, R.drawable.tab_essay_checked, R.drawable.tab_video_checked,
            R.drawable.tab_read_checked,
            R.drawable.tab_economic_media_checked};
    /**
     * New-year theme icons, used whenever AppPreferences.isNewYear is true and isTwoSessions is
     * false, on either bar.
     */
    private final int[] tabIconNewYearRes = {R.mipmap.tab_newyear_icon_home, R.mipmap.tab_newyear_icon_video,
            R.mipmap.tab_newyear_icon_economic, R.mipmap.tab_newyear_icon_read, R.mipmap.tab_newyear_icon_my};
    private final int[] tabIconNewYearCheckedRes = {R.mipmap.tab_newyear_icon_home_checked, R.mipmap.tab_newyear_icon_video_checked,
            R.mipmap.tab_newyear_icon_economic_checked, R.mipmap.tab_newyear_icon_read_checked, R.mipmap.tab_newyear_icon_my_checked};
    /**
     * Two-sessions theme icons. This theme wins over the new-year one when both flags are set.
     */
    private final int[] tabTwoSessionsIconRes = {R.drawable.ic_tab_home_two_sessions, R.drawable.ic_tab_economic_two_sessions,
            R.drawable.ic_tab_video_two_sessions, R.drawable.ic_tab_read_two_sessions, R.drawable.ic_tab_economic_media_two_sessions};
    private final int[] tabTwoSessionsCheckedRes = {R.drawable.ic_tab_home_two_sessions_checked,
            R.drawable.ic_tab_economic_two_sessions_checked,
            R.drawable.ic_tab_video_two_sessions_checked, R.drawable.ic_tab_read_two_sessions_checked,
            R.drawable.ic_tab_economic_media_two_sessions_checked};
    /**
     * Page classes instantiated by the adapter. Entry 1 is never instantiated from here, because
     * getItem builds position 1 from a URL instead.
     */
    private final Class[] fragmentClasses = {HomeNewsFragment.class, WebviewFragment.class, VideoLiveTabFragment.class, HomeFragment.class,
            EconomicMediaTabFragment.class};
    /**
     * Bundle key under which onSaveInstanceState stores the pager position for
     * onRestoreInstanceState.
     */
    private static final String KEY_POSITION_STATE = "KEY_CURRENT_POSITION";
    NoScrollViewPager viewPager;
    CommonTabLayout tabLayout;
    LinearLayout windowContainer;
    ImageView windowInfoImage;
    ImageView closeWindowImage;
    MaterialCalendarView calendarView;
    LinearLayout calendarContainer;
    TextView closeCalendarView;
    private TextView calendarYearText;
    private TextView calendarMonthText;
    private ImageView yearPreviousArrow;
    private ImageView yearNextArrow;
    private ImageView monthPreviousArrow;
    private ImageView monthNextArrow;
    /**
     * First day of the month the calendar header shows. selectDate and onCalendarMonthChanged
     * always store it on day 1.
     */
    private LocalDate selectedMonth;
    /**
     * Last day of the current month, set in initWidget. selectDate and shiftYear never move the
     * calendar past its month.
     */
    private LocalDate maxMonth;
    /**
     * Reused list that handleNavigationBar clears and refills on every rebuild of the tab bar.
     */
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Doc type of the last resolved deep link, read by getJumpNewsDetailSuccess. It stays -1 until
     * a handled link arrives.
     */
    private int pendingDocType = -1;
    /**
     * Uptime of the last back press that showed the exit toast, used for the 3-second double-press
     * window.
     */
    private long lastBackPressTime;
    /**
     * Channel name reported as the page name of tab 0. Tab 0 is not tracked while this is empty.
     */
    private String newsChannelName;
    /**
     * True between onResume and onPause. trackPageForTab ends tracking whenever it is false.
     */
    private boolean resumed;
    private boolean homePageTracked;
    private String lastTrackedPage;
    RelativeLayout bottomNavBar;
    /**
     * Only the tab-select listener assigns this, so bar styling follows taps on the tab bar.
     */
    private int currentTab = 0;
    /**
     * Intent waiting for loggedIn to become true. It is set to null once handled in initBundle or
     * onNewIntent.
     */
    private Intent pendingIntent;
    /**
     * Set once the cached label is non-empty. It gates intent handling, the update check and the
     * voice list request.
     */
    private boolean loggedIn;
    /**
     * Whether the bar currently has the dark full-screen style. handleNavigationBar compares
     * against it to skip rebuilds that would change nothing.
     */
    private boolean homeFullScreen = false;
    /**
     * When false, the next handleNavigationBar call rebuilds even if homeFullScreen is unchanged.
     */
    private boolean navBarInitialized = false;
    /**
     * Tab index of the open tracking session, or -1 when none is open.
     */
    private int trackedTabIndex = -1;

    /**
     * Tab bar listener. Video sessions are finished and all players released before the page
     * changes. The position is then saved, the pager follows, and both bars are restyled for the
     * new tab.
     */
    private final OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            currentTab = position;
            TrackingHelper.finishVideoPlaybackSessions();
            GSYVideoManager.releaseAllVideos();
            AppPreferences.setNavigationPosition(MainActivity.this, position);
            viewPager.setCurrentItem(position);
            handleSystemBarMode();
            handleNavigationBar();
        }

        // Reselecting the current tab does nothing.
        @Override
        public void onTabReselect(int position) {

        }
    };

    /**
     * Enables the year-forward arrow. It is true while either month is unknown or the selected
     * year is before the max year. Only years are compared, so any month in the max year disables
     * the arrow.
     */
    private boolean canMoveNextMonth() {
        return maxMonth == null || selectedMonth == null || selectedMonth.getYear() < maxMonth.getYear();
    }

    /**
     * plusMonths rolls across years, so month 12 plus 1 becomes month 1 of the next year.
     * selectDate then clamps the result to maxMonth.
     */
    private void shiftMonth(int monthOffset) {
        selectDate(getSelectedMonth().plusMonths(monthOffset));
    }

    /**
     * Moves by whole years and keeps the month. A target year beyond maxMonth's year is ignored.
     * In maxMonth's own year a later month is clamped: with maxMonth in month 5, moving forward
     * from month 8 of the previous year lands on month 5.
     */
    private void shiftYear(int yearOffset) {
        LocalDate baseDate = getSelectedMonth();
        int targetYear = baseDate.getYear() + yearOffset;
        int targetMonth = baseDate.getMonthValue();
        if (maxMonth != null && targetYear > maxMonth.getYear()) {
            return;
        }
        if (maxMonth != null && targetYear == maxMonth.getYear() && targetMonth > maxMonth.getMonthValue()) {
            targetMonth = maxMonth.getMonthValue();
        }
        selectDate(LocalDate.of(targetYear, targetMonth, 1));
    }

    /**
     * Lazily seeds selectedMonth from the calendar's current page, normalised to day 1, when
     * nothing has been selected yet.
     */
    private LocalDate getSelectedMonth() {
        if (selectedMonth != null) {
            return selectedMonth;
        }
        LocalDate currentMonth = calendarView.getCurrentDate().getDate().withDayOfMonth(1);
        selectedMonth = currentMonth;
        return selectedMonth;
    }

    /**
     * A launch from the splash reads loggedIn from the cached label and, if set, handles the
     * launch intent at once; otherwise the intent waits in pendingIntent for handleInitEvent. Any
     * other launch starts app init through the presenter and also keeps the intent pending.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        boolean isFromSplash = bundle != null && bundle.getBoolean("KEY_FROM_SPLASH");
        pendingIntent = getIntent();
        if (isFromSplash) {
            loggedIn = !TextUtils.isEmpty(AppPreferences.getCachedLabel());
            if (loggedIn && pendingIntent != null) {
                handleIntentExtras(pendingIntent);
                pendingIntent = null;
            }
        } else {
            mPresenter.initApp();
        }
        return super.initBundle(bundle);
    }

    @Override
    public void getJumpNewsDetailSuccess(NoahNewsEntity newsEntity) {
        if (pendingDocType == 2) {
            newsEntity.setNewsType(NewsSkipUtils.NEWS_TYPE_NEWS);
        }
        NewsSkipUtils.skipNews(this, newsEntity);
    }

    @Override
    protected void onPostInit() {
        viewPager = findViewById(R.id.viewpager_content_view);
        tabLayout = findViewById(R.id.tab_layout);
        bottomNavBar = findViewById(R.id.rl_tab_bottom);
        windowContainer = findViewById(R.id.llWindowContainer);
        windowInfoImage = findViewById(R.id.ivWindowInfo);
        closeWindowImage = findViewById(R.id.ivCloseWindow);
        calendarView = findViewById(R.id.calendarView);
        calendarContainer = findViewById(R.id.llCalendarContainer);
        closeCalendarView = findViewById(R.id.tvCloseCalendar);
        calendarYearText = findViewById(R.id.tvCalendarYear);
        calendarMonthText = findViewById(R.id.tvCalendarMonth);
        yearPreviousArrow = findViewById(R.id.ivCalendarYearPrevious);
        yearNextArrow = findViewById(R.id.ivCalendarYearNext);
        monthPreviousArrow = findViewById(R.id.ivCalendarMonthPrevious);
        monthNextArrow = findViewById(R.id.ivCalendarMonthNext);
        closeCalendarView.setOnClickListener(this);
        calendarContainer.setOnClickListener(this);
        closeWindowImage.setOnClickListener(this);
        yearPreviousArrow.setOnClickListener(this);
        yearNextArrow.setOnClickListener(this);
        monthPreviousArrow.setOnClickListener(this);
        monthNextArrow.setOnClickListener(this);
    }

    /**
     * Shows the pop-up ad for each entry with show style 2 and an image. All such entries target
     * the same image view, so the last one wins both the image and the click handler. The
     * container becomes visible only after the image loads, and is hidden if loading fails.
     */
    public void handleAds(List<NoahNewsEntity> adEntities) {
        if (adEntities != null) {
            for (int i = 0; i < adEntities.size(); i++) {
                // Entries with any other show style, or with an empty image URL, are skipped.
                if (adEntities.get(i).getShowStyleW() == 2 && !TextUtils.isEmpty(adEntities.get(i).getImageW())) {
                    // The side padding is 30/375 of the screen width in dp, converted back to
                    // pixels.
                    int uiPadding = (int) DensityUtils.dp2px(this, (DensityUtils.getScreenWidth(this) / DensityUtils.getDensity(this) *
                            30f) / 375f);
                    int adWidth = (int) (DensityUtils.getScreenWidth(this) - uiPadding * 2);
                    // Keeps a 315:382 aspect ratio. Multiplying first means integer division
                    // rounds only once: a width of 908 gives 908 * 382 / 315 = 1101.
                    int adHeight = adWidth * 382 / 315;
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(adWidth, adHeight);
                    // The top margin is 106 dp plus the status bar height. The right and bottom
                    // margins are a fixed 30 dp, while the left margin uses the computed padding.
                    params.setMargins(uiPadding, (int) DensityUtils.dp2px(this, 106f) + StatusBarUtils.getStatusBarHeight(this), (int) DensityUtils.dp2px(this, 30f), (int) DensityUtils.dp2px(this, 30f));
                    windowInfoImage.setLayoutParams(params);
                    ImageLoader.with(this).load(adEntities.get(i).getImageW()).listener(new ImageLoader.LoadCallback() {
                        @Override
                        public void onFail() {
                            windowContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess() {
                            windowContainer.setVisibility(View.VISIBLE);
                        }
                    }).into(windowInfoImage);
                    // Effectively final copy of i for use in the lambda.
                    int adIndex = i;
                    windowInfoImage.setOnClickListener(view -> onAdClick(adEntities, adIndex, view));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInitEvent(InitEvent initEvent) {
        if (initEvent == null) {
            return;
        }
        if (!loggedIn && initEvent.isSuccess() && !TextUtils.isEmpty(AppPreferences.getCachedLabel())) {
            loggedIn = true;
            navBarInitialized = false;
            handleNavigationBar();
            if (pendingIntent != null) {
                handleIntentExtras(pendingIntent);
            }
            checkForUpdate();
            requestVoiceList();
        }
    }

    /**
     * Restyles the tab bar only when the full-screen state (tab 2 with cached code 0) has changed
     * or a rebuild is forced. Full-screen uses the dark background and dark system bar; otherwise
     * the bars are white. Within each branch, the two-sessions theme wins over new-year, which
     * wins over the plain theme with zero icon width.
     */
    public void handleNavigationBar() {
        boolean shouldHomeBeFullScreen = currentTab == 2 && AppPreferences.getCachedCode() == 0;
        if (shouldHomeBeFullScreen == homeFullScreen && navBarInitialized) {
            return;
        }
        homeFullScreen = shouldHomeBeFullScreen;
        navBarInitialized = true;
        boolean isTwoSessions = AppPreferences.isTwoSessions(this);
        boolean isNewYear = AppPreferences.isNewYear(this);
        if (currentTab == 2 && AppPreferences.getCachedCode() == 0) {
            if (isTwoSessions) {
                tabLayout.setIconWidth(28.0f);
                tabLayout.setIconHeight(27.0f);
                tabLayout.setIconMargin(-2.0f);
                tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.red_E0070D));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.red_E0070D));
                tabLayout.setTextBold(1);
            } else if (isNewYear) {
                tabLayout.setIconWidth(28.0f);
                tabLayout.setIconHeight(27.0f);
                tabLayout.setIconMargin(-2.0f);
                tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.red_E0070D));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.red_E0070D));
                tabLayout.setTextBold(1);
            } else {
                tabLayout.setIconWidth(0f);
                tabLayout.setIconHeight(20f);
                tabLayout.setIconMargin(3f);
                tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.blue_007EE0));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.percent60translucentWhite));
                tabLayout.setTextBold(0);
            }
            tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black_1F1F1F));
            applySystemBarColor(ContextCompat.getColor(this, R.color.black_1F1F1F), false);
        } else {
            if (isTwoSessions) {
                tabLayout.setIconWidth(28.0f);
                tabLayout.setIconHeight(27.0f);
                tabLayout.setIconMargin(-2.0f);
                tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_F0F9F9F9));
                tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.red_E0070D));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.text_black));
                tabLayout.setTextBold(1);
            } else if (isNewYear) {
                tabLayout.setIconWidth(28.0f);
                tabLayout.setIconHeight(27.0f);
                tabLayout.setIconMargin(-2.0f);
                tabLayout.setBackgroundResource(R.drawable.background_main_tab);
                tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.new_year_red_checked));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.new_year_red));
                tabLayout.setTextBold(1);
            } else {
                tabLayout.setIconWidth(0f);
                tabLayout.setIconHeight(20f);
                tabLayout.setIconMargin(3f);
                tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.tab_text_focus));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.tab_text_normal));
                tabLayout.setTextBold(0);
            }
            applySystemBarColor(ContextCompat.getColor(this, R.color.white), true);
        }
        // Rebuilds the tab entries from the parallel arrays for the chosen theme and bar style.
        tabEntities.clear();
        for (int i = 0; i < tabTitleRes.length; i++) {
            if (currentTab == 2 && AppPreferences.getCachedCode() == 0) {
                if (isTwoSessions) {
                    tabEntities.add(new TitledItem(getString(tabTitleRes[i]), tabTwoSessionsCheckedRes[i], tabTwoSessionsIconRes[i]));
                } else if (isNewYear) {
                    tabEntities.add(new TitledItem(getString(tabTitleRes[i]), tabIconNewYearCheckedRes[i], tabIconNewYearRes[i]));
                } else {
                    tabEntities.add(new TitledItem(getString(tabTitleRes[i]), tabIconCheckedRes[i], tabIconDarkRes[i]));
                }
            } else {
                if (isTwoSessions) {
                    tabEntities.add(new TitledItem(getString(tabTitleRes[i]), tabTwoSessionsCheckedRes[i], tabTwoSessionsIconRes[i]));
                } else if (isNewYear) {
                    tabEntities.add(new TitledItem(getString(tabTitleRes[i]), tabIconNewYearCheckedRes[i], tabIconNewYearRes[i]));
                } else {
                    tabEntities.add(new TitledItem(getString(tabTitleRes[i]), tabIconCheckedRes[i], tabIconRes[i]));
                }
            }
            // Tab data is set on every loop pass, so the bar ends up with all five entries.
            tabLayout.setTabData(tabEntities);
        }
        // The live fragment is refreshed only when tab 2 is in the full-screen state.
        refreshHomeFragment(shouldHomeBeFullScreen);
    }

    /**
     * Status icon style per tab: tabs 0 and 1 pass false, tab 2 passes true only when the cached
     * code is non-zero, and every other tab passes true.
     */
    public void handleSystemBarMode() {
        switch (currentTab) {
            case 0:
            case 1:
                applySystemBarTheme(false);
                break;
            case 2:
                applySystemBarTheme(AppPreferences.getCachedCode() != 0);
                break;
            default:
                applySystemBarTheme(true);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        checkForUpdate();
        requestVoiceList();
        scheduleStartupTasks();
    }

    /**
     * Runs initSdks on the main thread 800 ms later rather than during this call.
     */
    private void scheduleStartupTasks() {
        getWindow().getDecorView().postDelayed(this::initSdks, 800);
    }

    /**
     * Reports the process kill to tracking, then finishes and calls System.exit. The exit ends the
     * process, so the report has to come first.
     */
    private void quitApp() {
        TrackingHelper.onKillProcess(this);
        finish();
        System.exit(0);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        setBackEnable(false);
        StatusBarUtils.initStatusBar(this);
        handleSystemBarMode();
        handleNavigationBar();
        tabLayout.setOnTabSelectListener(tabSelectListener);
        viewPager.setOffscreenPageLimit(tabIconRes.length);
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page change from any source re-syncs page tracking and the tab indicator.
                trackPageForTab(position);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pages come from fragmentClasses, except position 1. That page is a web page for the
        // solicit path, carrying the theme id from init data, or an empty id when there is no init
        // data.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 1) {
                    InitData initData = AppPreferences.getInitData(MainActivity.this);
                    String themeId = initData != null ? initData.getThemeId() : "";
                    // With base URL B and theme id 7, this gives B +
                    // "jjrb-client/index.html#/solicit?specialId=7".
                    String url = AppPreferences.getApiBaseUrl() + "jjrb-client/index.html#/solicit?specialId=" + themeId;
                    return WebviewFragment.newInstance(url);
                }
                Class clazz = fragmentClasses[position];
                Fragment fragment = Fragment.instantiate(MainActivity.this, clazz.getName(), null);
                return fragment;
            }

            @Override
            public int getCount() {
                return tabTitleRes.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(tabTitleRes[position]);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // 可选的最晚日期：本月最后一天
        LocalDate today = LocalDate.now();
        // Because the maximum is the last day of the month rather than today, the remaining days
        // of this month stay selectable as well.
        maxMonth = today.withDayOfMonth(today.lengthOfMonth());
        calendarView.state().edit()
                .setFirstDayOfWeek(DayOfWeek.MONDAY)
                .setMaximumDate(maxMonth)
                .commit();
        calendarView.setTopbarVisible(false);
        calendarView.setWeekDayTextAppearance(R.style.CalendarWeekDayTextAppearance);
        calendarView.setDateTextAppearance(R.style.CalendarDateTextAppearance);
        // Weekday labels run Monday to Sunday, matching the Monday first day set above.
        calendarView.setWeekDayLabels(new CharSequence[]{"一", "二", "三", "四", "五", "六", "日"});
        calendarView.setLeftArrow(R.drawable.icon_calander_left_arrow);
        calendarView.setRightArrow(R.drawable.icon_calander_right_arrow);
        // Paging by swipe updates the header; tapping a day posts the date and closes the overlay.
        calendarView.setOnMonthChangedListener((widget, date) -> onCalendarMonthChanged(widget, date));
        calendarView.setOnDateChangedListener((widget, date, selected) -> onCalendarDateChanged(widget, date, selected));
        // Seeds selectedMonth and the header arrows for the calendar's initial page.
        selectedMonth = calendarView.getCurrentDate().getDate().withDayOfMonth(1);
        refreshCalendarHeader();
    }

    /**
     * Deferred SDK setup. The notification permission prompt runs only on API 33 and later, and
     * only if the activity is neither finishing nor destroyed when the delay ends.
     */
    private void initSdks() {
        EDApp app = (EDApp) HBaseApplication.getInstance();
        app.initAnalytics();
        app.initX5WebView();
        app.initUMConfig();
        app.initJGConfig();
        app.initXunFei();
        app.initBugly();
        TrackUtils.INSTANCE.init();
        if (Build.VERSION.SDK_INT >= 33 && !isFinishing() && !isDestroyed()) {
            new RxPermissions(this).request("android.permission.POST_NOTIFICATIONS")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MainActivity::onNotificationPermissionResult);
        }
    }

    @Override
    public boolean isBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) return false;
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - lastBackPressTime < 3000) {
            return true;
        }
        lastBackPressTime = currentTime;
        Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setIntent(MainActivityIntentSanitizer.sanitize(getIntent()));
        applyGrayEffect();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        endHomePageTracking();
        super.onDestroy();
        AppPreferences.setCachedLabel("");
    }

    @Override
    public void onBackPressed() {
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            calendarContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Subscribe
    public void onCalendarEvent(CalendarEvent calendarEvent) {
        if (calendarEvent == null) return;
        String chooseDate = calendarEvent.getChooseDate();
        if (TextUtils.isEmpty(chooseDate)) {
            chooseDate = DateUtils.dateFormat(new Date(), "yyyy-MM-dd");
        }
        try {
            LocalDate date = LocalDate.parse(chooseDate);
            calendarContainer.setVisibility(View.VISIBLE);
            calendarView.setSelectedDate(date);
            selectDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleGrayEvent(GrayEffectEvent event) {
        if (event == null) return;
        applyGrayEffect();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intent safeIntent = MainActivityIntentSanitizer.sanitize(intent);
        super.onNewIntent(safeIntent);
        setIntent(safeIntent);
        if (safeIntent != null) {
            Bundle bundle = safeIntent.getExtras();
            if (bundle != null) {
                if (safeIntent.getBooleanExtra("KEY_QUIT_APP", false)) {
                    quitApp();
                    return;
                }
                int taskId = bundle.getInt("INTEGRAL_TASK_KEY", 0);
                if (taskId == 1001) {
                    viewPager.setCurrentItem(0);
                    return;
                }
                if (taskId == 1002) {
                    viewPager.setCurrentItem(0);
                    List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
                    // Returns quietly when no fragments exist yet. Only the first HomeNewsFragment
                    // found is told.
                    if (currentFragments == null || currentFragments.isEmpty()) return;
                    for (Fragment fragment : currentFragments) {
                        if (fragment instanceof HomeNewsFragment) {
                            ((HomeNewsFragment) fragment).selectTargetChannel();
                            return;
                        }
                    }
                    return;
                }
            }
        }
        this.pendingIntent = safeIntent;
        if (loggedIn && safeIntent != null) {
            handleIntentExtras(safeIntent);
            this.pendingIntent = null;
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        endHomePageTracking();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointsBuryEvent(PointsBuryEvent bury) {
        if (bury == null || TextUtils.isEmpty(bury.getMessage())) return;
        String[] result = bury.getMessage().split(" ");
        if (result.length == 2) {
            result[1] = "<span style=\"color:#FBB11B\">" + result[1] + "</span>" + "  ";
            HToast.showWithIcon(R.drawable.ic_roundintegral, Gravity.END, result[0] + " " + result[1] + " ", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            int currentPosition = savedInstanceState.getInt(KEY_POSITION_STATE);
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        trackPageForTab(viewPager.getCurrentItem());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION_STATE, viewPager.getCurrentItem());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivCloseWindow:
                windowContainer.setVisibility(View.GONE);
                break;
            case R.id.tvCloseCalendar:
            case R.id.llCalendarContainer:
                calendarContainer.setVisibility(View.GONE);
                break;
            case R.id.ivCalendarYearPrevious:
                shiftYear(-1);
                break;
            case R.id.ivCalendarYearNext:
                shiftYear(1);
                break;
            case R.id.ivCalendarMonthPrevious:
                shiftMonth(-1);
                break;
            case R.id.ivCalendarMonthNext:
                shiftMonth(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainActivityComponent.builder()
                .appComponent(appComponent)
                .mainActivityModule(new MainActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Slides the bottom bar out by its height, or back to zero, over 180 ms. It is made visible
     * first so the slide-in can be seen. After hiding, it is left offset by the tab bar's height
     * and set to GONE. Each call replaces the animator's previous listener.
     */
    public void showOrHideNav(boolean show) {
        bottomNavBar.setVisibility(View.VISIBLE);
        if (!show) {
            bottomNavBar.animate()
                    .translationY(bottomNavBar.getHeight())
                    .setDuration(180)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomNavBar.setTranslationY(tabLayout.getHeight());
                            bottomNavBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            bottomNavBar.animate()
                    .translationY(0)
                    .setDuration(180)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomNavBar.setVisibility(View.VISIBLE);
                            bottomNavBar.setTranslationY(0);
                        }
                    });
        }
    }

    /**
     * Records the channel and re-tracks when tab 0 is showing. trackPageForTab compares page
     * names, so a new channel ends the old session.
     */
    public void switchNewsChannelTracking(String channelName) {
        if (TextUtils.isEmpty(channelName)) {
            return;
        }
        newsChannelName = channelName;
        if (viewPager.getCurrentItem() == 0) {
            trackPageForTab(0);
        }
    }

    /**
     * A reject reason is only logged; the switch still acts on result.type, and unlisted types do
     * nothing. Each handled type stores the doc type for getJumpNewsDetailSuccess.
     */
    private void handleDeepLink(android.net.Uri uri) {
        DeeplinkResolver.Result result = DeeplinkResolver.resolve(uri);
        if (result.rejectReason != null) {
            Timber.tag(LOG_TAG).w("Ignore %s", result.rejectReason);
        }
        switch (result.type) {
            case NEWS_DETAIL:
                pendingDocType = result.docType;
                mPresenter.jumpToNewsDetail(result.id, result.docType);
                break;
            case THEME_LIST:
                pendingDocType = result.docType;
                ThemeListActivity.show(result.id, null);
                break;
            case LIVE_DETAIL:
                pendingDocType = result.docType;
                NewsSkipUtils.skipLiveDetail(result.id, "", result.liveStyle, 0L);
                break;
            default:
                break;
        }
    }

    /**
     * Codes other than 3 are news pushes. Multi pushes open the push list, while single ones load
     * the detail with doc type 1, and only when logged in. Code 3 is resolved as a live notice,
     * and a task notice opens only when requireLogin returns true.
     */
    private void handlePushItem(JPushItem pushItem) {
        if (pushItem == null) {
            return;
        }
        if (pushItem.code != 3) {
            NoahNewsEntity newsEntity = new NoahNewsEntity();
            newsEntity.setId(pushItem.id);
            newsEntity.setNewsType(pushItem.getNewsType());
            if (pushItem.isMulti()) {
                ARouter.getInstance().build("/user/PushListActivity")
                        .navigation(this);
            } else {
                if (loggedIn) {
                    mPresenter.jumpToNewsDetail(newsEntity.getId(), 1);
                }
            }
            return;
        }
        PushJumpResolver.Result result = PushJumpResolver.resolveLiveNotice(pushItem.jumpData, pushItem.jumpType);
        if (result.warnReason != null) {
            Timber.tag(LOG_TAG).w("%s", result.warnReason);
        }
        switch (result.type) {
            case LIVE_TASK:
                if (AppPreferences.requireLogin(this)) {
                    ARouter.getInstance().build("/live/LiveTaskDetailActivity")
                            .withString("liveId", result.liveNotice.getLiveId())
                            .withString("liveDetailJsonPath", result.liveNotice.getDetailJsonPath())
                            .withString("reporterId", result.liveNotice.getReporterId())
                            .navigation();
                }
                break;
            case LIVE_SUBSCRIBE:
                NewsSkipUtils.skipLiveDetail(result.liveNotice.getLiveId(), result.liveNotice.getDetailJsonPath(), result.liveStyle, 0L);
                break;
            default:
                break;
        }
    }

    /**
     * Takes one route, in this priority order: the JMessageExtra string, then ACTION_VIEW, then
     * the push-opened action, then the advertisement action. A VIEW URI with no host is passed
     * whole as a vendor payload; one with a host is treated as a deep link.
     */
    private void handleIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String msgExtra = bundle == null ? null : bundle.getString("JMessageExtra");
        if (!TextUtils.isEmpty(msgExtra)) {
            handleVendorPush(msgExtra);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            android.net.Uri uri = intent.getData();
            if (uri != null) {
                if (TextUtils.isEmpty(uri.getHost())) {
                    String data = uri.toString();
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    handleVendorPush(data);
                } else {
                    handleDeepLink(uri);
                }
            }
        } else if ("com.zalbera.jjrb.action.MAIN_PUSH_OPENED".equals(intent.getAction())) {
            String extra = bundle == null ? null : bundle.getString("cn.jpush.android.EXTRA");
            // Parsing may return null. A null item is still passed on, and handlePushItem returns
            // at once.
            JPushItem pushItem = PushPayloadParser.parseJPushItem(extra);
            if (pushItem == null && !TextUtils.isEmpty(extra)) {
                Timber.tag(LOG_TAG).w("Ignore malformed JPush payload");
            }
            handlePushItem(pushItem);
        } else if ("com.zalbera.jjrb.action.MAIN_START_ADVERTISEMENT".equals(intent.getAction())) {
            AdvertisementEntity advertisementEntity = MainActivityIntentSanitizer.getAdvertisement(intent);
            if (advertisementEntity != null) {
                // Dump type 1 navigates straight from the ad entity; any other type loads the news
                // detail by id first.
                if (advertisementEntity.getDumpType() == 1) {
                    NewsSkipUtils.skipNews(this, advertisementEntity);
                } else {
                    mPresenter.jumpToNewsDetail(advertisementEntity.getNewsId(), 1);
                }
            }
        }
    }

    /**
     * Saturation 0 turns the whole window gray, and 1 leaves colors unchanged. A hardware layer
     * with this paint on the decor view filters everything drawn beneath it.
     */
    private void applyGrayEffect() {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(AppPreferences.isGrayMode(this) ? 0f : 1f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        getWindow().getDecorView().setLayerType(android.view.View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Compares year and month only, ignoring the day. Month 3 of year Y is after month 2 of Y and
     * after month 12 of Y-1, but not after another day in month 3 of Y.
     */
    private boolean isAfterMonth(LocalDate value, LocalDate criterion) {
        return value.getYear() > criterion.getYear() || (value.getYear() == criterion.getYear() && value.getMonthValue() > criterion.getMonthValue());
    }

    /**
     * Jump type 4 skips navigation, but the content fetch, closing the window and click tracking
     * still happen.
     */
    @QtDataInstrumented
    private void onAdClick(List<NoahNewsEntity> adEntities, int index, View view) {
        NoahNewsEntity ad = adEntities.get(index);
        if (ad.getJumpTypeW() != 4) {
            NewsSkipUtils.skipNews(this, ad);
        }
        mPresenter.fetchContentByKey(ad.getPopUpWindowId());
        windowContainer.setVisibility(View.GONE);
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Posts the tapped day as an ISO yyyy-MM-dd string and closes the overlay whatever the
     * selected flag says.
     */
    private void onCalendarDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        try {
            EventBus.getDefault().post(new ChooseCalendarEvent(date.getDate().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        calendarContainer.setVisibility(View.GONE);
    }

    /**
     * Keeps the header in step with paging by swipe.
     */
    private void onCalendarMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        selectedMonth = date.getDate().withDayOfMonth(1);
        refreshCalendarHeader();
    }

    private static void onNotificationPermissionResult(Boolean granted) throws Exception {
    }

    /**
     * Parses a vendor push payload; a null result is logged and dropped. A RuntimeException from
     * handling or reporting is logged instead of thrown. If handlePushItem throws, the open is not
     * reported.
     */
    private void handleVendorPush(String payload) {
        HuaWeiItem huaweiItem = PushPayloadParser.parseHuaweiItem(payload);
        if (huaweiItem == null) {
            Timber.tag(LOG_TAG).w("Ignore malformed vendor push payload");
            return;
        }
        try {
            handlePushItem(huaweiItem.getN_extras());
            JPushInterface.reportNotificationOpened(this, huaweiItem.getMsg_id(), huaweiItem.getRom_type());
        } catch (RuntimeException e) {
            Timber.tag(LOG_TAG).w(e, "Ignore invalid vendor push payload");
        }
    }

    /**
     * True only when both the voice value and the model equal the default pair that
     * saveVoiceConfig stores.
     */
    private boolean isDefaultVoice(String value, String model) {
        return android.text.TextUtils.equals("longshuo_v3", value)
                && android.text.TextUtils.equals("cosyvoice-v3-flash", model);
    }

    /**
     * Does nothing when passed false. Otherwise it refreshes the first VideoLiveTabFragment found
     * in the fragment manager.
     */
    private void refreshHomeFragment(boolean shouldRefresh) {
        if (!shouldRefresh) return;
        List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
        if (currentFragments == null || currentFragments.isEmpty()) return;
        for (Fragment fragment : currentFragments) {
            if (fragment instanceof VideoLiveTabFragment) {
                ((VideoLiveTabFragment) fragment).refreshLiveFragment();
                return;
            }
        }
    }

    /**
     * Stores the default voice pair that isDefaultVoice recognizes.
     */
    private void saveVoiceConfig() {
        AppPreferences.setVoiceValue(this, "longshuo_v3");
        AppPreferences.setVoiceModel(this, "cosyvoice-v3-flash");
    }

    /**
     * Skipped until logged in, or when the stored voice is already the default. Otherwise it
     * fetches the voice list: the stored pair is kept if listed and reset to the default if not,
     * while errors and failed results change nothing. The pair is read before the request, so the
     * check uses the values from call time.
     */
    private void requestVoiceList() {
        if (!loggedIn) return;
        final String voiceValue = AppPreferences.getVoiceValue(this);
        final String voiceModel = AppPreferences.getVoiceModel(this);
        if (isDefaultVoice(voiceValue, voiceModel)) {
            return;
        }
        HBaseApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NewsService.class)
                .getVoiceList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<VoiceItem>>>(HBaseApplication.getInstance()
                        .getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(@NonNull JBaseResult<List<VoiceItem>> listJBaseResult) {
                        if (listJBaseResult == null || !listJBaseResult.isSuccess()) {
                            return;
                        }
                        if (containsVoice(listJBaseResult.getData(), voiceValue, voiceModel)) {
                            return;
                        }
                        saveVoiceConfig();
                    }
                });
    }

    /**
     * Runs only when logged in. Both initData and handleInitEvent call it.
     */
    private void checkForUpdate() {
        if (!loggedIn) return;
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl("xxx")
                .setThemeColor(getResources().getColor(R.color.tab_text_focus))
                .build()
                .update();
    }

    /**
     * A null list, an empty list or no match returns false. Null items are skipped, and
     * TextUtils.equals treats two nulls as equal.
     */
    private boolean containsVoice(List<VoiceItem> voiceItems, String voiceValue, String voiceModel) {
        if (voiceItems == null || voiceItems.isEmpty()) return false;
        for (VoiceItem voiceItem : voiceItems) {
            if (voiceItem == null) {
                continue;
            }
            if (android.text.TextUtils.equals(voiceValue, voiceItem.getParamValue())
                    && android.text.TextUtils.equals(voiceModel, voiceItem.getModel())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A disabled arrow does not fire its click listener and is faded to 20% opacity.
     */
    private void setArrowEnabled(ImageView imageView, boolean enabled) {
        imageView.setEnabled(enabled);
        imageView.setAlpha(enabled ? 1f : 0.2f);
    }

    /**
     * Null is ignored. The date is moved to day 1 and clamped to maxMonth's month, then the
     * calendar page changes without animation and the header refreshes.
     */
    private void selectDate(LocalDate date) {
        if (date == null) {
            return;
        }
        LocalDate target = date.withDayOfMonth(1);
        if (maxMonth != null && isAfterMonth(target, maxMonth)) {
            target = maxMonth.withDayOfMonth(1);
        }
        selectedMonth = target;
        calendarView.setCurrentDate(CalendarDay.from(target), false);
        refreshCalendarHeader();
    }

    /**
     * Colors the bars and sets the navigation icon style. On API 30 and later, the mask limits the
     * change to the light-navigation flag, setting it for light and clearing it otherwise. On API
     * 35 and later, the bottom bar view gets the same color.
     */
    private void applySystemBarColor(int colorInt, boolean lightNavigationBar) {
        StatusBarUtils.setBarColor(this, colorInt);
        if (lightNavigationBar) {
            StatusBarUtils.setLightNavIcons(this);
        } else {
            StatusBarUtils.setDarkNavIcons(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && getWindow().getInsetsController() != null) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    lightNavigationBar ? android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            );
        }
        if (Build.VERSION.SDK_INT >= 35 && bottomNavBar != null) {
            bottomNavBar.setBackgroundColor(colorInt);
        }
    }

    /**
     * Status icons follow the same pattern; the mask touches only APPEARANCE_LIGHT_STATUS_BARS.
     */
    private void applySystemBarTheme(boolean lightStatusBar) {
        if (lightStatusBar) {
            StatusBarUtils.setLightStatusIcons(this);
        } else {
            StatusBarUtils.setDarkStatusIcons(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && getWindow().getInsetsController() != null) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    lightStatusBar ? android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        }
    }

    /**
     * Does nothing unless a session is open. Otherwise it ends the session and clears its state,
     * so the next trackPageForTab starts fresh.
     */
    private void endHomePageTracking() {
        if (!homePageTracked) {
            return;
        }
        TrackingHelper.onPageEnd("home_pg");
        homePageTracked = false;
        trackedTabIndex = -1;
        lastTrackedPage = null;
    }

    /**
     * Tabs 0 to 3 are tracked. Tab 4, any out-of-range position and a paused activity end tracking
     * instead. Tab 0 uses the channel name and the others use the tab title. If the tab and name
     * match the open session, nothing happens; otherwise the old session ends, and the new one is
     * recorded only if trackHomePage returns true.
     */
    private void trackPageForTab(int position) {
        if (!resumed || position < 0 || position >= tabTitleRes.length - 1) {
            endHomePageTracking();
            return;
        }
        String pageName = position == 0
                ? newsChannelName
                : getString(tabTitleRes[position]);
        // Tab 0 with no channel name is not tracked, so tracking on tab 0 waits for
        // switchNewsChannelTracking.
        if (position == 0 && TextUtils.isEmpty(pageName)) {
            endHomePageTracking();
            return;
        }
        if (homePageTracked
                && trackedTabIndex == position
                && TextUtils.equals(lastTrackedPage, pageName)) {
            return;
        }
        endHomePageTracking();
        if (TrackingHelper.trackHomePage(this, pageName)) {
            homePageTracked = true;
            trackedTabIndex = position;
            lastTrackedPage = pageName;
        }
    }

    /**
     * Shows the year number with its suffix and the month zero-padded, so month 3 appears as 03
     * plus its suffix. Year-back and month-back follow calendarView.canGoBack, year-forward uses
     * canMoveNextMonth, and month-forward uses canGoForward.
     */
    private void refreshCalendarHeader() {
        if (selectedMonth == null) {
            return;
        }
        calendarYearText.setText(String.format(Locale.CHINA, "%d年", selectedMonth.getYear()));
        calendarMonthText.setText(String.format(Locale.CHINA, "%02d月", selectedMonth.getMonthValue()));
        setArrowEnabled(yearPreviousArrow, calendarView.canGoBack());
        setArrowEnabled(yearNextArrow, canMoveNextMonth());
        setArrowEnabled(monthPreviousArrow, calendarView.canGoBack());
        setArrowEnabled(monthNextArrow, calendarView.canGoForward());
    }
}
