/*
 * Screen that hosts FastNewsFragment under a white title bar. show() routes here with an optional
 * title, initBundle stores it, and getTitleText uses it, falling back to the quick_flash_message
 * string when it is null or empty.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.FastNewsFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/news/QuickFlashActivity")
public class QuickFlashActivity extends JBaseTitleActivity {
    public static final String KEY_QUICK_TITLE = "KEY_QUICK_TITLE";
    private String title;

    public static void show(String title) {
        ARouter.getInstance().build("/news/QuickFlashActivity")
                .withString(KEY_QUICK_TITLE, title)
                .navigation();
    }

    @Override
    protected boolean initBundle(Bundle extras) {
        if(extras!=null)
            title = extras.getString(KEY_QUICK_TITLE);
        return super.initBundle(extras);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String classFragmentName = FastNewsFragment.class.getName();
        // If a fragment is already registered under the class-name tag, it is reused instead of
        // adding a second copy.
        mFragment = findFragment(classFragmentName);
        if (mFragment == null) {
            addFragment(R.id.fragment_container, FastNewsFragment.newInstance(), classFragmentName);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.GONE);
        // Fits the title bar to the status bar and uses dark status bar icons, to match the white
        // bar and the black back icon.
        StatusBarUtils.adaptTitleBar(mTitleBar,this);
        StatusBarUtils.applyLightStatusBar(this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        showBackButton(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
    }

    @Override
    protected String getTitleText() {
        return TextUtils.isEmpty(title) ? getString(R.string.quick_flash_message) : title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_fragment_container;
    }
}
