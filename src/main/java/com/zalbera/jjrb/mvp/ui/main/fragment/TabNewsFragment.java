/*
 * Runs the home news tab: a header with logo, search and user shortcuts, a sliding tab strip bound
 * to a pager of channel pages, an editable channel picker, a bottom playback-controls child
 * fragment, and a corner ad that slides half off screen. The presenter drives it through showNav,
 * which builds the picker manager and pager from server channel lists or two cached JSON files,
 * and through handleAds, which adds the ad to the root layout. Edits in the picker are written
 * back to those files and sent to the presenter as an id order, and location changes rename the
 * local channel in memory and on disk. A weakly held handler collapses the ad when message 0
 * arrives; resume and visibility callbacks queue that message, while stop, close and ad clicks
 * remove it. Skin colors from cached init data, or a festive skin, recolor the header in initData.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.core.type.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.prirovel.base.utils.StatusBarUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.JSonUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.di.component.main.DaggerTabNewsComponent;
import com.zalbera.jjrb.di.module.main.TabNewsModule;
import com.zalbera.jjrb.event.InitEvent;
import com.zalbera.jjrb.event.LocationEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItemData;
import com.zalbera.jjrb.mvp.presenter.main.TabNewsPresenter;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.local.fragment.LocalNewsListFragment;
import com.zalbera.jjrb.mvp.ui.local.util.LocationUtils;
import com.zalbera.jjrb.mvp.ui.main.adapter.ChannelPagerAdapter;
import com.zalbera.jjrb.mvp.ui.main.widget.TabPickerView;
import com.zalbera.jjrb.mvp.ui.speek.fragment.PlaybackControlsFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.FileUtils2;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;
import com.ixbero.noah.entity.NoahNewsEntity;

import contract.TabNewsContract;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页主要分类频道
 */
public class TabNewsFragment extends HBaseFragment<TabNewsPresenter>
        implements TabNewsContract.IView, ViewPager.OnPageChangeListener {

    /**
     * Header views bound by ButterKnife; they are only usable after the view is bound, so every
     * method that touches them runs from widget/data setup or later callbacks.
     */
    @BindView(R.id.iv_jjrb_logo)
    ImageView mJJRBLogo;
    @BindView(R.id.view_news_head)
    ConstraintLayout mTitleBar;
    @BindView(R.id.iv_arrow_down)
    ImageView mViewArrowDown;
    @BindView(R.id.tab_home_news_sliding)
    SlidingTabLayout mTagLayout;
    @BindView(R.id.viewShapeGradient)
    View mViewShapeGradient;
    @BindView(R.id.pager_home_news)
    FixedViewPager mViewPager;
    @BindView(R.id.view_tab_picker)
    TabPickerView mViewTabPicker;

    @BindView(R.id.iv_user_center)
    ImageView ivUserCenter;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Adapter and list are created in setupTabPicker; the adapter keeps the same channelList
     * instance, so later in-place edits to channelList followed by notifyDataSetChanged update the
     * pages.
     */
    private ChannelPagerAdapter pagerAdapter;
    private List<ChanelItem> channelList;

    /**
     * Child fragment added once into bottom_container by setPlaybackControlsVisible and afterwards
     * only shown or hidden.
     */
    private PlaybackControlsFragment playbackFragment;

    /**
     * 有广告时在首页展示角标广告
     */
    RelativeLayout adContainer;
    /**
     * Image and close button come from the inflated list_adv_layout in handleAds; they stay null
     * until ads have been handled.
     */
    ImageView adImage;
    ImageView adCloseButton;
    /**
     * Root of the inflated ad layout; its right margin is what AdSlideAnimation changes, so a null
     * adView makes both slide methods do nothing.
     */
    private View adView;
    /*是否固定展示广告（不自动收起）*/
    private boolean adPinned = false;
    /**
     * Pager index of the first channel whose type is CHANNEL_TYPE_SUBSCRIBE; -1 means none was
     * found, and scrollToSubscribe then does nothing.
     */
    private int subscribeTabIndex = -1;
    private MainActivity mainActivity;
    /**
     * Created once by initTabPickerManager and reused on every later call.
     */
    private TabPickerView.TabPickerManager tabPickerManager;

    /*广告*/
    private boolean adVisible = true;
    /**
     * Cleared while the ad is collapsed so that a tap only re-expands it; set again when the
     * expand animation ends.
     */
    private boolean adClickable = true;
    /**
     * Distance in pixels the ad moves right when collapsed, computed in handleAds as half of
     * 135dp.
     */
    private int adWidthOffset = 0;
    private WeakFragmentHandler handler;
    /**
     * Milliseconds between queuing message 0 and the ad collapsing.
     */
    private final int autoHideDelay = 5000;

    /*营销变色*/
    @ColorInt
    private int backgroundColor = 0;
    @ColorInt
    private int logoColor = 0;
    @ColorInt
    private int navigationColor = 0;

    /**
     * Handler holding the fragment weakly so queued collapse messages do not keep a destroyed
     * fragment alive; any message collapses the ad over 500 ms unless the ad is pinned or the
     * fragment is gone.
     */
    private static class WeakFragmentHandler extends Handler {

        WeakReference<TabNewsFragment> fragmentRef;

        public WeakFragmentHandler(TabNewsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() is called several times; the null check guards the first call and the fragment
            // is still strongly held by the following expression chain on the main thread.
            if (fragmentRef.get() != null && !fragmentRef.get().adPinned) {
                fragmentRef.get().hideAdAnimated(500);
            }
        }
    }

    /**
     * Translate animation used only as a frame clock: the visible movement comes from rewriting
     * the ad view's right margin on each frame, not from the translation matrix.
     */
    class AdSlideAnimation extends TranslateAnimation {

        boolean showing = false;

        /**
         * The flag picks the direction: true moves the margin from 0 to -adWidthOffset, false
         * moves it from -adWidthOffset back to 0.
         */
        public AdSlideAnimation(boolean showing) {
            this(mContext, null);
            this.showing = showing;
        }

        public AdSlideAnimation(Context context, AttributeSet attrs) {
            super(mContext, attrs);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            if (showing) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView
                        .getLayoutParams();
                // Example: with adWidthOffset 135 and interpolatedTime 0.5 the margin becomes -67,
                // so the ad is halfway into its collapsed position; at 1.0 it reaches -135.
                layoutParams.rightMargin = (int) (-adWidthOffset * interpolatedTime);
                adView.setLayoutParams(layoutParams);

            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView
                        .getLayoutParams();
                // Reverse of the branch above: at time 0 the margin is -adWidthOffset and at 1.0
                // it is 0, so the ad slides fully back into view.
                layoutParams.rightMargin = (int) (-adWidthOffset * (1 - interpolatedTime));
                adView.setLayoutParams(layoutParams);

            }
        }

    }

    /**
     * Collapses the ad by sliding it right over the given milliseconds; the adVisible guard stops
     * a second collapse from restarting the animation while already collapsed.
     */
    private void hideAdAnimated(int time) {
        if (adVisible && adView != null) {
            adVisible = false;
            // Clicks are disabled immediately, before the slide finishes, so a tap during or after
            // collapse only triggers the expand path in onAdClicked.
            adClickable = false;
            try {
                AdSlideAnimation animation = new AdSlideAnimation(true);
                animation.setRepeatCount(0);
                animation.setDuration(time);
                // fillAfter keeps the final frame; the margin written on the last frame also
                // persists, so clearing the animation at the end leaves the ad collapsed.
                animation.setFillAfter(true);
                adView.setAnimation(animation);
                adView.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Clearing the finished animation leaves layout control with the margin
                        // already written in applyTransformation.
                        adView.clearAnimation();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Expands a collapsed ad over a fixed 500 ms; it returns at once when adVisible is already
     * true, which includes the initial state.
     */
    private void showAdAnimated() {
        if (!adVisible && adView != null) {
            adVisible = true;
            try {
                AdSlideAnimation animation = new AdSlideAnimation(false);
                animation.setRepeatCount(0);
                animation.setDuration(500);
                animation.setFillAfter(true);
                adView.setAnimation(animation);
                adView.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Clickability returns only after the slide completes, so a tap
                        // mid-expansion still does not open the ad target.
                        adClickable = true;
                        adView.clearAnimation();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Assumes the host is MainActivity; onTabPickerShown and onTabPickerHidden rely on this
        // reference.
        mainActivity = (MainActivity) mContext;
        // Pads the header and the picker by the status bar height so both start below it.
        StatusBarUtil.setTitleBarPadding(mTitleBar, getActivity());
        mViewTabPicker.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();

        StatisticsManager.getInstance()
                .startTimedEvent("consume_page");
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Records the "info" timed event whenever the tab stops being visible to the user, and
        // onUserVisible restarts "consume_page".
        StatisticsManager.getInstance().recordTimedEvent("info");
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Requeues the collapse each time the tab becomes visible while the ad is expanded;
        // handler stays null until handleAds has run.
        if (adVisible) {
            // 稍后自动收起广告
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }

        StatisticsManager.getInstance()
                .startTimedEvent("consume_page");
    }

    /**
     * Forwards the ads to MainActivity, then builds the corner ad only when the root view is a
     * RelativeLayout; a new handler is made on every call.
     */
    @SuppressLint("InflateParams")
    @Override
    public void handleAds(List<NoahNewsEntity> ads) {
        if (mContext != null && mContext instanceof MainActivity) {
            ((MainActivity) mContext).handleAds(ads);
        }
        handler = new WeakFragmentHandler(TabNewsFragment.this);
        if (mRootView != null && mRootView instanceof RelativeLayout) {
            adContainer = (RelativeLayout) mRootView;
            adView = LayoutInflater.from(mContext).inflate(R.layout.list_adv_layout, null);
            adCloseButton = adView.findViewById(R.id.ivAdvClose);
            adImage = adView.findViewById(R.id.ivAdvImg);

            // An empty or null list leaves the inflated view hidden but still adds it to the
            // container below.
            if (ads == null || ads.size() == 0) {
                adView.setVisibility(View.GONE);
            } else {
                // Takes the first ad with show style 1 and a non-empty corner image; earlier
                // non-matching ads hide the view, and the break stops later ones from changing it.
                // Example: styles [2, 1] show the second ad.
                for (int i = 0; i < ads.size(); i++) {
                    if (ads.get(i).getShowStyleW() == 1 && !TextUtils.isEmpty(ads.get(i).getCornerImageW())) {
                        adView.setVisibility(View.VISIBLE);
                        ImageLoader.with(mContext)
                                .load(ads.get(i).getCornerImageW())
                                .into(adImage);
                        // Show method 1 pins the ad, which stops the handler from collapsing it
                        // and makes onResume expand it.
                        adPinned = ads.get(i).getShowMethodW() == 1;
                        // Copies the loop index into a local so the click lambda captures the
                        // matched position.
                        int position = i;
                        adImage.setOnClickListener(v -> onAdClicked(ads, position, v));
                        break;
                    } else {
                        adView.setVisibility(View.GONE);
                    }
                }
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Anchors the ad to the bottom of the root with a 70dp gap, at its natural size.
            layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 70f);

            adContainer.addView(adView, layoutParams);
        }

        adCloseButton.setOnClickListener(this::closeAd);

        // 收起时移出屏幕的距离
        adWidthOffset = DensityUtils.dp2px(mContext, 135f);
        adWidthOffset /= 2;
        // Queues the first automatic collapse for autoHideDelay ms after the ad is shown.
        handler.sendEmptyMessageDelayed(0, autoHideDelay);
        if (!adPinned) {
            showAdAnimated();
        }
    }

    /**
     * Opens the ad target only when the ad is fully expanded and its jump type is not 4; either
     * way it cancels the pending collapse, expands the ad if collapsed, and restarts the delay.
     */
    private void onAdClicked(List<NoahNewsEntity> ads, int position, View v) {

        if (adClickable) {
            NoahNewsEntity noahNewsEntity = ads.get(position);
            if (noahNewsEntity.getJumpTypeW() != 4) {
                NewsSkipUtils.skipNews(mContext, noahNewsEntity);
            }
        }

        handler.removeMessages(0);
        showAdAnimated();
        handler.sendEmptyMessageDelayed(0, autoHideDelay);
    }

    /**
     * Cancels the pending collapse and removes the ad from the container for the rest of this
     * fragment's life, since handleAds is the only place it is added.
     */
    private void closeAd(View v) {
        handler.removeMessages(0);
        adContainer.removeView(adView);
        adContainer.requestLayout();
        adView.setVisibility(View.GONE);
    }

    /**
     * 获取初始化配置成功事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInitEvent(InitEvent event) {
        // User info is reloaded only when init succeeded and a token exists; home data is
        // requested for every init event, successful or not.
        if (event != null && event.isSuccess()) {
            if (!TextUtils.isEmpty(UserManager.getToken())) {
                mPresenter.loadUserInfo();
            }
        }
        mPresenter.loadHomeData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With a token present both loads start right away instead of waiting for an init event.
        if (!TextUtils.isEmpty(UserManager.getToken())) {
            mPresenter.loadUserInfo();
            mPresenter.loadHomeData();
        }

        // Adds the playback controls child fragment on first call.
        setPlaybackControlsVisible(true);

        StatisticsHelper.jjrbHomeShow(mContext);
        // Skin colors from cached init data; a zero color leaves the field at 0 so the matching
        // recolor step below is skipped.
        InitData initData = UserManager.getInitData(mContext);
        if (initData != null) {
            // Assumes getSkinConfigVo() is non-null whenever init data exists.
            if (initData.getSkinConfigVo().getBackgroundColor() != 0) {
                backgroundColor = initData.getSkinConfigVo().getBackgroundColor();
            }
            if (initData.getSkinConfigVo().getLogoColor() != 0) {
                logoColor = initData.getSkinConfigVo().getLogoColor();
            }
            if (initData.getSkinConfigVo().getNavigationColor() != 0) {
                navigationColor = initData.getSkinConfigVo().getNavigationColor();
            }

        }

        // Tab strip selected and unselected text both take the navigation color, so the two states
        // differ only by the indicator and the strip's own styling.
        if (logoColor != 0) {
            mJJRBLogo.setColorFilter(logoColor);
        }
        if (navigationColor != 0) {
            mViewArrowDown.setColorFilter(navigationColor);
            mTagLayout.setTextUnselectColor(navigationColor);
            mTagLayout.setTextSelectColor(navigationColor);
            mTagLayout.setIndicatorColor(navigationColor);
        }
        if (backgroundColor != 0) {
            mTitleBar.setBackgroundColor(backgroundColor);
            // Gradient from the background color on the right to transparent on the left, so the
            // header color fades out over the strip area.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{backgroundColor, ContextCompat.getColor(mContext, R.color.all_transparent)});
            mViewShapeGradient.setBackground(drawable);
        }

        // A festive skin is applied after and overrides the colors above; the two-sessions check
        // runs first, so it wins if both skins report true.
        if (UserManager.isTwoSessionsSkin(mContext)) {
            //双节配色
            mTitleBar.setBackgroundResource(R.drawable.ic_tab_home_head_two_sessions);

            mJJRBLogo.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
            ivUserCenter.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
            ivSearch.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
            mViewArrowDown.setColorFilter(ContextCompat.getColor(mContext, R.color.white));

            mTagLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
            mTagLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.percent76translucentWhite));
            mTagLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.white));

            tvSearch.setTextColor(ContextCompat.getColor(mContext, R.color.percent70translucentWhite));
            tvSearch.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_index_search_white_20_bg));

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewShapeGradient.getLayoutParams();
            // Enlarges the gradient strip to 16dp so the festive gradient drawable is visible
            // under the header.
            layoutParams.height = (int) DensityUtils.dpToPx(mContext, 16);
            mViewShapeGradient.setBackgroundResource(R.drawable.shape_two_sessions_gradient);
        } else if (UserManager.isNewYearSkin(mContext)) {
            //元旦节配色

            mTitleBar.setBackgroundResource(R.mipmap.background_newyear_tab_news_head);

            mJJRBLogo.setColorFilter(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));
            ivUserCenter.setColorFilter(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));
            ivSearch.setColorFilter(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));
            mViewArrowDown.setColorFilter(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));

            mTagLayout.setTextSelectColor(ContextCompat.getColor(mContext, R.color.white));
            mTagLayout.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.new_year_unselected_head_tab));
            mTagLayout.setIndicatorColor(ContextCompat.getColor(mContext, R.color.new_year_head_tab_select_bottom_line));

            tvSearch.setTextColor(ContextCompat.getColor(mContext, R.color.percent70translucentWhite));
            tvSearch.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_index_search_white_20_bg));

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewShapeGradient.getLayoutParams();
            layoutParams.height = (int) DensityUtils.dpToPx(mContext, 16);
            mViewShapeGradient.setBackgroundResource(R.drawable.shape_newyear_gradient);
        }
    }

    /**
     * Adds the child fragment on the first visible request and later only shows or hides it;
     * hiding before it exists does nothing.
     */
    protected void setPlaybackControlsVisible(boolean visible) {
        FragmentTransaction fmTransaction = getChildFragmentManager().beginTransaction();
        if (visible) {
            if (playbackFragment == null) {
                playbackFragment = PlaybackControlsFragment.initialize();
                fmTransaction.add(R.id.bottom_container, playbackFragment).commit();
            } else {
                fmTransaction.show(playbackFragment).commit();
            }
        } else {
            if (playbackFragment != null) {
                fmTransaction.hide(playbackFragment).commit();
            }
        }
    }

    /**
     * Dagger injection wiring this fragment as the view of the presenter through TabNewsModule.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerTabNewsComponent.builder()
                .appComponent(appComponent)
                .tabNewsModule(new TabNewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void noMoreData(boolean hasMore) {
        TabNewsContract.IView.super.noMoreData(hasMore);
    }

    @Override
    public void setData(Object data) {
        // DO nothing
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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


    /**
     * Builds the pager, tab strip and picker from the given channel data; called from showNav, and
     * each call creates a new channelList and adapter.
     */
    private void setupTabPicker(ChanelItemData tabs) {

        mViewTabPicker.setTabPickerManager(initTabPickerManager(tabs));
        mViewTabPicker.setOnTabPickingListener(new TabPickerView.OnTabPickingListener() {

            // Set by any move, remove or insert in the picker, so closing it without edits writes
            // nothing and keeps the pager as is.
            private boolean changed;

            @Override
            public void onPickFinished(List<ChanelItem> myChannelItem, List<ChanelItem> moreChannelItem) {
                // Persists the active list then the inactive list; a failure writing one file is
                // printed and does not stop the other or the pager update.
                if (!changed) return;
                FileOutputStream out = null;
                try {
                    out = HBaseApplication.getInstance().openFileOutput("sub_tab_active.json", Context.MODE_PRIVATE);
                    JSonUtils.toJson(out, myChannelItem);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtils2.closeQuietly(out);
                }

                try {
                    out = HBaseApplication.getInstance().openFileOutput("sub_tab_un_active.json", Context.MODE_PRIVATE);
                    JSonUtils.toJson(out, moreChannelItem);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtils2.closeQuietly(out);
                }

                changed = false;
                // Refills the existing list rather than replacing it, because the adapter holds
                // this same instance.
                channelList.clear();
                channelList.addAll(myChannelItem);

                if (channelList != null && channelList.size() != 0) {
                    // Picks the first subscribe-type channel; if none is present the previous
                    // index is kept.
                    for (int i = 0; i < channelList.size(); i++) {
                        if (channelList.get(i).getChannelType() == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {
                            subscribeTabIndex = i;
                            break;
                        }
                    }
                }

                pagerAdapter.notifyDataSetChanged();
                mTagLayout.notifyDataSetChanged();
                // Sends the new channel id order to the presenter in pager order.
                List<Long> channelIds = new ArrayList<>();
                for (ChanelItem item : channelList) {
                    channelIds.add(item.getChannelId());
                }
                mPresenter.saveChannelOrder(channelIds);
            }

            @Override
            public void onMove(int actionStatus, int position) {
                changed = true;
            }

            @Override
            public void onRemove(ChanelItem item) {
                changed = true;
            }

            @Override
            public void onInsert(int fromType, ChanelItem item) {
                changed = true;
            }

            @Override
            public void onSelect(int to) {
                // Selecting a tab in the picker jumps the pager straight to that index.
                mViewPager.setCurrentItem(to);
            }
        });

        // Hides the activity navigation while the picker is open and restores it when it closes.
        mViewTabPicker.setOnShowAnimation(animator -> onTabPickerShown(animator));
        mViewTabPicker.setOnHideAnimator(animator -> onTabPickerHidden(animator));

        channelList = new ArrayList<>();
        // Copies the manager's active data into a new list so picker edits later replace its
        // contents without touching the manager's list.
        if (mViewTabPicker.getTabPickerManager().getActiveData() != null) {
            channelList.addAll(mViewTabPicker.getTabPickerManager().getActiveData());
        }

        if (channelList != null && !channelList.isEmpty()) {
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getChannelType() == ChanelItem.CHANNEL_TYPE_SUBSCRIBE) {
                    subscribeTabIndex = i;
                    break;
                }
            }
        }
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channelList);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(pagerAdapter);
        mTagLayout.setSmoothScrollingEnabled(true);
        mTagLayout.setViewPager(mViewPager);
        // Opens the pager on the stored default channel index.
        mViewPager.setCurrentItem(UserManager.getDefaultChannelIndex(mContext));
    }

    /**
     * Renames the local channel in the cache files first, so data read from them already carries
     * the current city abbreviation.
     */
    public TabPickerView.TabPickerManager initTabPickerManager(final ChanelItemData tabs) {
        updateChannelAbbreviation();
        // The manager and its captured tabs are fixed by the first call; later calls with
        // different tabs return the same manager.
        if (tabPickerManager == null) {
            tabPickerManager = new TabPickerView.TabPickerManager(mContext) {

                @Override
                public List<ChanelItem> loadActiveData() {
                    // Server list wins when non-empty; otherwise the cached active JSON is read,
                    // and null is returned if neither exists.
                    List<ChanelItem> list = tabs == null ? null : tabs.getMyChannelList();
                    if (list != null && !list.isEmpty()) return list;
                    File file = HBaseApplication.getInstance().getFileStreamPath("sub_tab_active.json");
                    if (file.exists()) {
                        return JSonUtils.getObjectFromJson(file, new TypeReference<List<ChanelItem>>() {
                        });
                    }
                    return null;
                }

                @Override
                public List<ChanelItem> loadInactiveData() {
                    // Same fallback as the active list, using the inactive cache file.
                    List<ChanelItem> list = tabs == null ? null : tabs.getMoreChannelList();
                    if (list != null && !list.isEmpty()) return list;
                    File file = HBaseApplication.getInstance().getFileStreamPath("sub_tab_un_active.json");
                    if (file.exists()) {
                        return JSonUtils.getObjectFromJson(file, new TypeReference<List<ChanelItem>>() {
                        });
                    }
                    return null;

                }
            };
        }

        return tabPickerManager;
    }

    /**
     * 更新频道名称
     */
    private boolean updateChannelAbbreviation() {
        String abbreviation = LocationUtils.getSelectedCity(mContext).getAbbreviation();
        FileOutputStream out = null;
        boolean isChanged = false;
        // channelList is null before the first setupTabPicker, in which case only the files are
        // updated.
        if (channelList != null && !channelList.isEmpty()) {
            for (ChanelItem item : channelList) {
                if (item.getChannelType() == ChanelItem.CHANNEL_TYPE_LOCAL) {
                    item.setName(abbreviation);
                    isChanged = true;
                    break;
                }
            }
        }
        // Each file is read, renamed and written back whole, so the on-disk order of channels is
        // kept.
        File file = HBaseApplication.getInstance().getFileStreamPath("sub_tab_active.json");
        if (file.exists()) {
            List<ChanelItem> list = JSonUtils.getObjectFromJson(file, new TypeReference<List<ChanelItem>>() {
            });
            if (list != null && !list.isEmpty()) {
                for (ChanelItem item : list) {
                    if (item.getChannelType() == ChanelItem.CHANNEL_TYPE_LOCAL) {
                        item.setName(abbreviation);
                        isChanged = true;

                        try {
                            out = HBaseApplication.getInstance().openFileOutput("sub_tab_active.json", Context.MODE_PRIVATE);
                            JSonUtils.toJson(out, list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            FileUtils2.closeQuietly(out);
                        }

                        break;
                    }
                }
            }
        }

        file = HBaseApplication.getInstance().getFileStreamPath("sub_tab_un_active.json");
        if (file.exists()) {
            List<ChanelItem> list = JSonUtils.getObjectFromJson(file, new TypeReference<List<ChanelItem>>() {
            });
            if (list != null && !list.isEmpty()) {
                for (ChanelItem item : list) {
                    if (item.getChannelType() == ChanelItem.CHANNEL_TYPE_LOCAL) {
                        item.setName(abbreviation);
                        isChanged = true;

                        try {
                            out = HBaseApplication.getInstance().openFileOutput("sub_tab_un_active.json", Context.MODE_PRIVATE);
                            JSonUtils.toJson(out, list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            FileUtils2.closeQuietly(out);
                        }

                        break;
                    }
                }
            }

        }
        // Example: local channel present only in memory and the inactive file gives true after two
        // renames and one file write.
        return isChanged;
    }

    @Override
    public void showNav(ChanelItemData tabs) {
        setupTabPicker(tabs);
    }

    /**
     * The arrow toggles the picker: a non-zero rotation is treated as open and hides it, zero
     * opens it at the current tab.
     */
    @OnClick({R.id.iv_user_center, R.id.tv_search, R.id.iv_arrow_down})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_center:
                ARouter.getInstance().build("/user/UserCenterActivity").navigation();
                break;
            case R.id.tv_search:
                ARouter.getInstance().build("/search/SearchActivity").navigation();
                break;
            case R.id.iv_arrow_down:
                if (mViewArrowDown.getRotation() != 0) {
                    mViewTabPicker.hide();
                } else {
                    mViewTabPicker.show(mTagLayout.getCurrentTab());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(final LocationEvent event) {
        if (event == null) return;
        if (event.isChange()) {
            // Tab titles and picker are refreshed only when a local channel was renamed.
            final boolean isChanged = updateChannelAbbreviation();
            if (isChanged) {
                if (mTagLayout != null) {
                    mTagLayout.notifyDataSetChanged();
                }
                if (mViewTabPicker != null) {
                    mViewTabPicker.refresh();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Releases all playing videos on every page change; a column click is reported for each
     * selected channel except the one named "头条".
     */
    @Override
    public void onPageSelected(int position) {
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        // Assumes position is inside channelList, which holds the same items the adapter shows.
        if (channelList != null && channelList.size() != 0 && !channelList.get(position).getName().equals("头条")) {
            StatisticsManager.getInstance()
                    .clickColumn(String.valueOf(channelList.get(position).getChannelId()), channelList.get(position).getName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending collapse so it does not fire while the fragment is stopped; onResume
        // queues it again.
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    @Override
    public boolean onBackPressed() {
        // hide() returns true when it closed an open picker, which consumes the back press.
        if (mViewTabPicker != null && mViewTabPicker.hide()) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Jumps to the first subscribe-type channel found in setupTabPicker or the last picker edit.
     */
    public void scrollToSubscribe() {
        if (subscribeTabIndex >= 0) {
            mViewPager.setCurrentItem(subscribeTabIndex);
        }

    }

    private void onTabPickerShown(ViewPropertyAnimator animator) {
        mainActivity.showOrHideNav(false);
    }

    private void onTabPickerHidden(ViewPropertyAnimator animator) {
        mainActivity.showOrHideNav(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Records the "info" timed event on pause only while the main tab index is 0.
        if (UserManager.getMainTabIndex(mContext) == 0) {
            StatisticsManager.getInstance().recordTimedEvent("info");
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Requeues the collapse after resume, since onStop removed any pending message.
        if (adVisible) {
            // 稍后自动收起广告
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }

        // A pinned ad is expanded on resume; this does nothing unless an earlier hide left it
        // collapsed.
        if (adPinned) {
            showAdAnimated();
        }

        // Asks the first LocalNewsListFragment among the child fragments to check the selected
        // city again.
        List<Fragment> list = getChildFragmentManager().getFragments();
        for (Fragment item : list) {
            if (item instanceof LocalNewsListFragment) {
                ((LocalNewsListFragment) item).checkSelectCity();
                break;
            }
        }

        StatisticsManager.getInstance()
                .startTimedEvent("consume_page");
    }
}
