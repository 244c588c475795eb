/*
 * Hosts a DiscoveryFragment under a title bar with a back button and the recommend-applications
 * title. initData reuses a fragment already registered under the class-name tag, so a recreated
 * activity does not stack a second copy, and then configures the title bar.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.main.fragment.DiscoveryFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/user/RecommendApplicationActivity")
public class RecommendApplicationActivity extends JBaseTitleActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The lookup result is also stored in mFragment; a new fragment is added only when none is
        // found under the tag.
        if ((mFragment = findFragment(DiscoveryFragment.class.getName()))==null) {
            addFragment(R.id.fragment_container, DiscoveryFragment.newInstance(), DiscoveryFragment.class.getName());
        }

        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.recommend_application);
        showBackButton(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recommend_application;
    }

    /**
     * No injection is done here, and this screen declares no presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
