/*
 * Hosts a live-task list fragment under a white title bar, with a search box above it and a
 * push-setting action. initWidget styles the bar, wires the search box and adds the list fragment
 * when none is registered under its class-name tag. The search box and the push-setting button
 * both reach that fragment through mFragment: one hands it a keyword, the other reads its reporter
 * id.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.user.fragment.LiveTaskListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/user/MyLiveTaskActivity")
public class MyLiveTaskActivity extends JBaseTitleActivity {

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.applyTitleBarPadding(mTitleBar, this);
        StatusBarUtils.setLightStatusBar(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        initSearchListener();
        // The class name doubles as the fragment tag, so the lookup and the add below must use the
        // same string; a fragment already registered under it is reused rather than added twice.
        mFragment = findFragment(LiveTaskListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.contentLayout, LiveTaskListFragment.newInstance(), LiveTaskListFragment.class.getName());
        }
    }

    @QtDataInstrumented
    private void onPushSettingClick(View v) {
        // Navigation happens only when ClickUtils.isFastClick returns true, while the click
        // tracking below runs either way.
        if (ClickUtils.isFastClick()) {
            // SKIP_ID stays empty when mFragment is null or another fragment type, so the
            // push-setting page then gets an empty id; SKIP_TYPE is always 1.
            String personId = "";
            if (mFragment != null && mFragment instanceof LiveTaskListFragment) {
                personId = ((LiveTaskListFragment) mFragment).getReporterId();
            }
            Bundle bundle = new Bundle();
            bundle.putString("SKIP_ID", personId);
            bundle.putInt("SKIP_TYPE", 1);
            ActivityRouter.navigate(this, "/push/push_setting", bundle);
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.live_task);
    }


    public void setTitleBarRightBtn() {
        // Binds the right title-bar button to onPushSettingClick; initWidget does not add this
        // button, so it appears only once this method runs.
        mTitleBar.setRightBtnTextRes(R.string.push_string_push_live, 0, this::onPushSettingClick);
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_color));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_live_task;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * 设置搜索事件监听
     */
    private void initSearchListener() {
        EditText searchEdt = findViewById(R.id.searchEdt);
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled: the keyboard is hidden, the current text
                // (possibly empty) goes to the list fragment, and true consumes the event; any
                // other action returns false so default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    ((LiveTaskListFragment) mFragment).setSearchKeyword(searchEdt.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }
}
