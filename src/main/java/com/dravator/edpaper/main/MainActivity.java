/*
 * Hosts the main screen: a bottom tab bar built from footer items that UITemplateMatcher returns
 * for fixed codes, and a container where each tab's fragment is swapped in. initWidget builds the
 * tabs and selects the current one. selectTab swaps fragments and records the position, which
 * onSaveInstanceState stores and onRestartInstance reads back. TabNewsFragment's nav callback
 * slides the bar in or out. On destroy up to 50 read-state entries are written to ACache, and
 * exiting takes two back presses within 3 seconds.
 */
package com.dravator.edpaper.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import butterknife.BindView;

import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.UITemplateMatcher;
import com.dravator.edpaper.main.tabs.TabNewsFragment;
import com.dravator.edpaper.util.update.UpdateDelegator;
import com.zalbera.jjrb.app.util.ACache;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.model.FooterTabItem;
import com.dravator.xinhuasdk.widget.tab.SingleTabWidget;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MainActivity extends HBaseActivity implements TabNewsFragment.NavStateListener {

    /**
     * Bundle key under which mCurrentPosition survives recreation.
     */
    private static final String KEY_CURRENT_POSITION = "KEY_CURRENT_POSITION";
    @BindView(R.id.home_bottom_tab)
    SingleTabWidget mFooterTabWidget;
    private List<SingleTabWidget.Tab> mTabData;
    /**
     * Index into mTabData of the selected tab; the default 0 opens the first tab built.
     */
    private int mCurrentPosition = 0;
    private int mContainerId;
    /**
     * Set by onRestartInstance, which the base class runs before initWidget; when true, initWidget
     * only highlights the saved tab and reuses fragments restored with the saved state.
     */
    private boolean isSaveInstance = false;
    /**
     * Uptime of the last back press that showed the exit toast; 0 until then.
     */
    private long mBackPressedTime;
    /**
     * Cap on how many read-state entries onDestroy persists.
     */
    private static final int MAX_READ_STATE = 50;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void onRestartInstance(Bundle bundle) {
        super.onRestartInstance(bundle);
        // A null bundle means a fresh start, so the first tab is built through selectTab.
        if (bundle != null) {
            mCurrentPosition = bundle.getInt(KEY_CURRENT_POSITION);
            isSaveInstance = true;
        } else {
            isSaveInstance = false;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setBackEnable(false);

        final UpdateDelegator updateDelegator = new UpdateDelegator(this, false);
        updateDelegator.checkUpdate();

        mContainerId = R.id.home_main_container;

        mFooterTabWidget.setOnTabChangedListener(new SingleTabWidget.OnTabChangedListener() {
            @Override
            public void onTabChanged(int oldIndex, int tabIndex) {
                MainActivity.this.selectTab(oldIndex, tabIndex);
            }
        });
        mTabData = new ArrayList<>();

        // The order of these codes sets the tab indices, but a code with no footer item is
        // skipped; if "TSEA001" had none, index 1 would be the "TCOM001" tab.
        String[] footerItemCodes = new String[]{"TIND001", "TSEA001", "TCOM001", "TMIN001"};
        for (int i = 0; i < footerItemCodes.length; i++) {
            FooterTabItem item = UITemplateMatcher.getInstance().getFooterItem(footerItemCodes[i]);
            if (item != null) {
                SingleTabWidget.Tab tab = new SingleTabWidget.Tab(item.mClx,
                        item.defaultTextResId,
                        item.selectedDrawableId,
                        item.focusDrawableIconId,
                        item.normalTextColorId,
                        item.focusTextColorId);
                mTabData.add(tab);
                mFooterTabWidget.addTab(tab);
            }
        }

        // An oldIndex of -1 makes selectTab skip the detach step, since no tab was shown yet.
        if (!isSaveInstance)
            selectTab(-1, mCurrentPosition);
        else
            mFooterTabWidget.selectTab(mCurrentPosition);
        EDApp.getInstance().setHasOpenApp(true);
    }

    /**
     * Detaches the old tab's fragment, then attaches the new one, reusing a fragment found by its
     * class-name tag or instantiating and adding one under that tag. A negative index skips that
     * side, and both indices must lie within mTabData. The tab widget's listener calls it on every
     * change.
     */
    public void selectTab(int oldIndex, int index) {
        FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
        if (oldIndex >= 0) {
            SingleTabWidget.Tab oldTabMessage = mTabData.get(oldIndex);
            // Looked up by tag instead of trusting the Tab's stored fragment, so a fragment
            // rebuilt after recreation is found and reused.
            mFragment = findFragment(oldTabMessage.getClx().getName());
            oldTabMessage.setFragment(mFragment);
            if (oldTabMessage.getFragment() != null) {
                trasaction.detach(oldTabMessage.getFragment());
            }
        }
        if (index >= 0) {
            SingleTabWidget.Tab indexTabMessage = mTabData.get(index);
            mFragment = findFragment(indexTabMessage.getClx().getName());
            indexTabMessage.setFragment(mFragment);
            if (indexTabMessage.getFragment() == null) {
                mFragment = Fragment.instantiate(
                        this,
                        indexTabMessage.getClx().getName(),
                        null);
                trasaction.add(mContainerId, mFragment, indexTabMessage.getClx()
                        .getName());
                indexTabMessage.setFragment(mFragment);
            } else {
                trasaction.attach(indexTabMessage.getFragment());
            }
        }

        // Allowing state loss lets a switch commit even after the state was saved, but that switch
        // is not kept if the activity is restored.
        trasaction.commitAllowingStateLoss();

        // Keeps the bar's highlight in step when the switch did not come from the bar itself.
        if (mFooterTabWidget != null)
            mFooterTabWidget.selectTab(index);
        mCurrentPosition = index;
    }

    @Override
    public void showOrHideNav(boolean isShowOrHide) {
        // Made visible first so that showing a bar left GONE by a hide can animate back in.
        mFooterTabWidget.setVisibility(View.VISIBLE);
        if (!isShowOrHide){
            // Hiding slides the bar down by its own height over 180 ms, then sets it GONE so it no
            // longer takes touches.
            mFooterTabWidget.animate().translationY(mFooterTabWidget.getHeight()).setDuration(180).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mFooterTabWidget.setTranslationY(mFooterTabWidget.getHeight());
                    mFooterTabWidget.setVisibility(View.GONE);
                }
            });
        }
        else
            mFooterTabWidget.animate().translationY(0).setDuration(180).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mFooterTabWidget.setVisibility(View.VISIBLE);
                    mFooterTabWidget.setTranslationY(0);
                }
            });
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_POSITION, mCurrentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the first MAX_READ_STATE entries are kept; with 70 entries, indices 0 to 49 are
        // stored.
        ArrayList<Long> readStateList = ((EDApp) EDApp.getInstance()).getReadStateList();
        List<Long> records = readStateList;
        try {
            if (records.size() > MAX_READ_STATE) {
                records = readStateList.subList(0, MAX_READ_STATE);
            }
            // Saved as a JSON array under "NEWS_STATE"; a failure is printed and does not stop the
            // flag reset below.
            ACache.get(this).put("NEWS_STATE",new JSONArray(records));
        }catch (Exception e){
            e.printStackTrace();
        }
        EDApp.getInstance().setHasOpenApp(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isBackPressed() {
        // When the video player handles the press, the activity does not exit.
        if (!JCVideoPlayerStandard2.backPress()) {
            long curTime = SystemClock.uptimeMillis();
            // a second back press within 3 seconds exits
            if (curTime - mBackPressedTime < 3000L) {
                return true;
            } else {
                mBackPressedTime = curTime;
                Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }
}
