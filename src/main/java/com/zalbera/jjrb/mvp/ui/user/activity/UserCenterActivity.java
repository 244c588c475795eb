/*
 * Hosts MyFragment in the base fragment container layout and gives the screen a translucent status
 * bar. The fragment is looked up by its class-name tag and added only when absent.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.main.fragment.MyFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * desc   :个人中心主Activity
 */
@Route(path = "/user/UserCenterActivity")
public class UserCenterActivity extends JBaseActivity {



    @Override
    protected boolean isRegisterEventBus(Bundle savedInstanceState) {
        return super.isRegisterEventBus(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A fragment already restored under the class-name tag, for example after recreation, is
        // reused rather than added a second time.
        mFragment = this.findFragment(MyFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container,
                    MyFragment.newInstance(),
                    MyFragment.class.getName());
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
    }

}
