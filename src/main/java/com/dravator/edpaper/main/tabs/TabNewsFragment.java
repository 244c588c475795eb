/*
 * Shows the news section as a scrollable tab strip over a pager, with a tab picker panel for
 * choosing and ordering tabs. The tab list starts from the picker's active set, which the data
 * manager reads from private JSON files. When the picker closes after any remove, insert or move,
 * both the active and inactive sets are written back to those files, the shared tabs list is
 * refilled, the adapter is notified and the joined tab ids go to the navigation presenter. The
 * arrow icon's rotation doubles as the picker's open flag for clicks. The presenter is created in
 * initData, which must have run before an edited picker is closed.
 */
package com.dravator.edpaper.main.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valriria.dac.JSonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.NewsSkipUtils;
import com.dravator.edpaper.R;
import com.dravator.edpaper.main.MainActivity;
import com.dravator.edpaper.main.adapter.TabFragmentStatePagerAdapter;
import com.dravator.edpaper.main.subscription.PlaybackControlsFragment;
import com.dravator.edpaper.main.widget.TabPickerView;
import com.dravator.edpaper.search.SearchActivity;
import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.util.HLog;

import veltanor.baidu.com.dumichat.DumiChatActivity;
import veltanor.baidu.com.dumichat.DumiChatAdapter;
import veltanor.baidu.com.dumichat.DumiResultMessage;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mobile.xinhuamm.common.util.FileUtils;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.config.init.InitData;
import net.dravator.mobile.model.config.init.InitDataHelper;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.core.nav.NavItem;
import net.dravator.mobile.model.core.nav.NavResult;
import net.dravator.mobile.presenter.navigation.NavigationPresenter;
import net.dravator.mobile.presenter.navigation.NavigationWrapper;

/**
 *
 * 新闻vewpager切换页面
 */
public class TabNewsFragment extends HBaseFragment implements NavigationWrapper.ViewModel,
        ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_home_news_sliding)
    TabLayout mTagLayout;

    @BindView(R.id.view_tab_picker)
    TabPickerView mViewTabPicker;

    @BindView(R.id.pager_home_news)
    ViewPager mViewPager;

    @BindView(R.id.iv_arrow_down)
    ImageView mViewArrowDown;

    @BindView(R.id.iv_gold_reporter)
    ImageView mIvGoldReport;

    /**
     * Built over the tabs list and refreshed through notifyDataSetChanged after the picker's edits
     * are applied.
     */
    private TabFragmentStatePagerAdapter mViewPageAdapter;
    private NavigationWrapper.Presenter mPresenter;
    private MainActivity activity;
    private PlaybackControlsFragment mPlayFragment;
    private NavStateListener mNavListener;

    @SuppressWarnings("unchecked")
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        activity = (MainActivity) mContext;
        initTitleBar();
        mViewTabPicker.setTabPickerManager(initTabPickerManager());
        mViewTabPicker.setOnTabPickingListener(new TabPickerView.OnTabPickingListener() {
            // Set by any remove, insert or move. onRestore persists and submits only when it is
            // set, then clears it, so closing the picker without edits writes nothing.
            private boolean isChangeIndex = false;

            @Override
            public void onSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onRemove(int position, NavItem tab) {
                isChangeIndex = true;
            }

            @Override
            public void onInsert(NavItem tab) {
                isChangeIndex = true;
            }

            @Override
            public void onMove(int op, int np) {
                isChangeIndex = true;
            }

            @Override
            public void onRestore(List<NavItem> mActiveDataSet, List<NavItem> mUnActiveDataSet) {
                if (isChangeIndex) {
                    //同步顺序到本地文件
                    FileOutputStream out = null;
                    try {
                        // The active and inactive sets go to separate private files, each in its
                        // own try block, so a failure on the first still lets the second be
                        // written. Errors are only printed, and each stream is passed to
                        // closeStream in finally even when openFileOutput failed and it is still
                        // null.
                        out = EDApp.getInstance().openFileOutput("sub_tab_active.json",
                                Context.MODE_PRIVATE);
                        JSonUtils.toJson(out, mActiveDataSet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        FileUtils.closeStream(out);
                    }
                    FileOutputStream outUn = null;
                    try {
                        outUn = EDApp.getInstance().openFileOutput("sub_tab_un_active.json",
                                Context.MODE_PRIVATE);
                        JSonUtils.toJson(outUn, mUnActiveDataSet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        FileUtils.closeStream(outUn);
                    }
                    isChangeIndex = false;
                    // Refills the same list the adapter was built with, rather than replacing the
                    // field, then notifies the adapter so the pager and tab strip follow the new
                    // order.
                    tabs.clear();
                    tabs.addAll(mActiveDataSet);
                    mViewPageAdapter.notifyDataSetChanged();
                    //提交到服务器
                    String cloumnsId="";
                    // Joins tab ids with commas and no leading or trailing separator: ids 3, 7 and
                    // 9 give "3,7,9".
                    for(int i=0;i<tabs.size();i++){
                        if(i!=0){
                            cloumnsId+=","+tabs.get(i).getId();
                        }else{
                            cloumnsId+=""+tabs.get(i).getId();
                        }
                    }
                    mPresenter.subscribeNavigation(cloumnsId);

                }

            }
        });
        mViewTabPicker.setOnShowAnimation(new TabPickerView.Action1<ViewPropertyAnimator>() {
            @Override
            public void call(ViewPropertyAnimator animator) {
                // The arrow is disabled while it turns, so onClickArrow can't fire mid-animation.
                // The activity's navigation is hidden while the picker is open.
                mViewArrowDown.setEnabled(false);
                activity.showOrHideNav(false);
                mViewArrowDown.animate().rotation(45.0f + 180.0f)
                        .setDuration(380).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // Ends at 45 degrees. onClickArrow reads any non-zero rotation as the
                        // picker being open.
                        mViewArrowDown.setRotation(45.0f);
                        mViewArrowDown.setEnabled(true);
                    }
                }).start();
            }
        });
        mViewTabPicker.setOnHideAnimator(new TabPickerView.Action1<ViewPropertyAnimator>() {
            @Override
            public void call(ViewPropertyAnimator animator) {
                // Mirrors the show path: the navigation comes back, and on completion the rotation
                // returns to 0, so the next arrow click opens the picker again.
                mViewArrowDown.setEnabled(false);
                activity.showOrHideNav(true);
                mViewArrowDown.animate()
                        .rotation(-180.0f).setDuration(380)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                mViewArrowDown.setRotation(0);
                                mViewArrowDown.setEnabled(true);
                            }
                        });
            }
        });
        // Seeded from the picker's active set. When the picker reports no active set, the list
        // stays empty.
        tabs = new ArrayList<>();
        if (mViewTabPicker.getTabPickerManager().getActiveDataSet() != null) {
            tabs.addAll(mViewTabPicker.getTabPickerManager().getActiveDataSet());
        }
        // Clears any child views left in the pager before a fresh adapter is attached.
        mViewPager.removeAllViewsInLayout();
        mViewPageAdapter = new TabFragmentStatePagerAdapter(
                getChildFragmentManager(), tabs);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mViewPageAdapter);

        mTagLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Must follow setAdapter, because the tabs are created from the adapter's page titles and
        // onSelectedPage below needs them to exist.
        mTagLayout.setupWithViewPager(mViewPager);
        mTagLayout.setSmoothScrollingEnabled(true);

        // The page-change listener is not called for the initial page, so the first tab is
        // enlarged here directly.
        onSelectedPage(0);

    }

    private void initTitleBar() {
        TextView tvSearch = (TextView) findViewById(R.id.tv_news_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.show(mContext);
            }
        });
        // A click first installs a static item-click callback on the chat adapter, then opens the
        // chat screen with the user's head image URL.
        mIvGoldReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DumiChatAdapter.setMyClick(new DumiChatAdapter.MyClick() {
                    @Override
                    public void onMyClick(DumiResultMessage.DumiResource.DumiResourceData.DumiResoureDataList data) {

                        // Converts a chat result item into a NewsData so the normal news
                        // navigation can open it. The item id must be a decimal string, since
                        // Long.parseLong throws NumberFormatException otherwise.
                        NewsData newsData = new NewsData();
                        newsData.id = Long.parseLong(data.getId());
                        newsData.newstype = data.getNewstype();
                        newsData.relid = data.getRelid();
                        newsData.linkurl = data.getLinkurl();
                        NewsSkipUtils.skipNews(mContext, newsData);

                    }
                });

                Intent intent = new Intent(mContext, DumiChatActivity.class);
                intent.putExtra("USER_HEAD_URL", HAccountHelper.getInstance(mContext).getUser().getHeadimage());
                startActivity(intent);
            }
        });
        InitData initData = InitDataHelper.getInstance(mContext).getInitData();
        // The robot entry appears only when init data is loaded and its flag is positive. Missing
        // init data hides it.
        if (initData != null && initData.App_ElableRobot>0) {
            mIvGoldReport.setVisibility(View.VISIBLE);
        } else {
            mIvGoldReport.setVisibility(View.GONE);
        }

    }

    /**
     * 切换tablayout 选中tab大小
     */
    private void onSelectedPage(int position) {
        // Restyles every tab on each page change: the selected title gets a 19 dp size span and
        // the others 16 dp. With four tabs and position 2, tab 2 becomes 19 dp and tabs 0, 1 and 3
        // become 16 dp. Each pass wraps the current text in a new span covering its full length.
        int size = mTagLayout.getTabCount();
        TabLayout.Tab tab;
        CharSequence text;
        SpannableString sp;
        for (int i = 0; i < size; i++) {
            tab = mTagLayout.getTabAt(i);
            text = tab.getText();
            sp = new SpannableString(text);
            if (i == position) {
                sp.setSpan(new AbsoluteSizeSpan(19, true), 0, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sp.setSpan(new AbsoluteSizeSpan(16, true), 0, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tab.setText(sp);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        super.initData();
        // The presenter created below is the one that onRestore later sends the joined tab ids to.
        showQuickControl(true);
        StatisticsHelper.jjrbHomeShow(mContext);
        mPresenter = new NavigationPresenter(mContext, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The check covers a fragment destroyed before initData created the presenter.
            mPresenter.stop();
        }
    }

    @OnClick(R.id.iv_arrow_down)
    void onClickArrow() {
        // Non-zero rotation means the picker is open, since the show animation leaves the arrow at
        // 45 degrees and the hide animation leaves it at 0. In that case the click closes the
        // picker; otherwise it opens the picker on the currently selected tab.
        if (mViewArrowDown.getRotation() != 0.0f) {
            mViewTabPicker.onTurnBack();
        } else {
            mViewTabPicker.show(mTagLayout.getSelectedTabPosition());
        }
    }

    public void setNavStateListener(NavStateListener listener) {
        this.mNavListener = listener;
    }

    public interface NavStateListener {
        void showOrHideNav(boolean isShow);
    }

    @Override
    public void handleNavigatorResult(NavResult ret) {
        // Only logs on success; a failed or null result is ignored.
        if (null != ret && ret.isSuccState()) {

            HLog.log("order columns success!!!!!!!!!!!!!!!!!!!!!!!!!");

        }

    }

    @Override
    public void handleSubscribeNavigation(BaseResult ret) {

    }

    private TabPickerView.TabPickerDataManager mTabPickerDataManager;
    private List<NavItem> tabs;

    public TabPickerView.TabPickerDataManager initTabPickerManager() {
        // Created once and cached, so repeated calls return the same manager.
        if (null == mTabPickerDataManager) {
            mTabPickerDataManager = new TabPickerView.TabPickerDataManager() {
                @Override
                public List<NavItem> setupActiveDataSet() {
                    // Reads the file that onRestore writes. Returns null when that file doesn't
                    // exist yet, for example before any picker edit.
                    File f = EDApp.getInstance().getFileStreamPath("sub_tab_active.json");
                    if (f.exists()) {
                        List<NavItem> tabs = JSonUtils.getObjectFromJson(f, new
                                com.fasterxml.jackson.core.type.TypeReference<List<NavItem>>() {
                                });
                        return tabs;
                    }
                    return null;
                }

                @Override
                public List<NavItem> setupUnActiveDataSet() {
                    // Same pattern as the active set, using the inactive-tabs file.
                    File f = EDApp.getInstance().getFileStreamPath
                            ("sub_tab_un_active.json");
                    if (f.exists()) {
                        List<NavItem> tabs = JSonUtils.getObjectFromJson(f, new
                                com.fasterxml.jackson.core.type.TypeReference<List<NavItem>>() {
                                });
                        return tabs;
                    }
                    return null;
                }
            };
        }
        return mTabPickerDataManager;
    }

    @Override
    public boolean onBackPressed() {
        // The picker gets the back press first. Only when onTurnBack returns false does it fall
        // through to the base handling.
        return (null != mViewTabPicker && mViewTabPicker.onTurnBack()) || super
                .onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onSelectedPage(position);
        // Switching pages also releases all video players, so playback from the page left behind
        // does not continue.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * 展示或隐藏电台快捷栏
     */
    protected void showQuickControl(boolean show) {
        // The first show adds the playback fragment to bottom_container and keeps it in
        // mPlayFragment. Later calls only show or hide that instance, and hide does nothing if it
        // was never added. commitAllowingStateLoss lets the transaction commit even after the
        // state has been saved.
        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();
        if (show) {
            if (mPlayFragment == null) {
                mPlayFragment = PlaybackControlsFragment.initialize();
                ft.add(R.id.bottom_container, mPlayFragment).commitAllowingStateLoss();
            } else {
                // If it was already added, we can just show it.
                ft.show(mPlayFragment).commitAllowingStateLoss();
            }
        } else if (mPlayFragment != null) {
            // Hide the quick actions fragment
            ft.hide(mPlayFragment).commitAllowingStateLoss();
        }

    }

}
