/*
 * Hosts a single QuickFlashFragment under a white title bar with a dark back icon. The title comes
 * from the launch bundle and falls back to a string resource. show() starts the screen through its
 * router path.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.news.fragment.QuickFlashFragment;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * @Describe 快讯
 */
@Route(path = "/news/QuickFlashActivity")
public class QuickFlashActivity extends HBaseTitleActivity {

    public static final String KEY_QUICK_TITLE = "KEY_QUICK_TITLE";

    private String quickTitle;

    /**
     * Navigates by route path, passing the title under KEY_QUICK_TITLE, which initBundle reads
     * back.
     */
    public static void show(String title) {

        ARouter.getInstance().build("/news/QuickFlashActivity")
                .withString(KEY_QUICK_TITLE, title)
                .navigation();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleLine.setVisibility(View.GONE);
        StatusBarUtils.setTitleBarPadding(mTitleBar, this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setLightStatusBar(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looks the fragment up by its class-name tag and adds one only if none is found, so a
        // restored fragment is not added twice.
        mFragment = findFragment(QuickFlashFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, QuickFlashFragment.newInstance(),
                    QuickFlashFragment.class.getName());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_fragment_container;
    }

    @Override
    protected String getTitleText() {
        // A null or empty title from the bundle falls back to the default quick-flash string.
        return TextUtils.isEmpty(quickTitle) ? getString(R.string.quick_flash_message) : quickTitle;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing bundle just leaves the title null, and the result is still delegated to the
        // base class.
        if (bundle != null) {
            quickTitle = bundle.getString(KEY_QUICK_TITLE);
        }
        return super.initBundle(bundle);
    }

}
