/*
 * Routed activity that only hosts ChooseLocationFragment inside a generic fragment container
 * layout. It injects nothing, and initData adds the fragment unless one with the same tag already
 * exists.
 */
package com.zalbera.jjrb.mvp.ui.local.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.local.fragment.ChooseLocationFragment;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/local/ChooseLocationActivity")
public class ChooseLocationActivity extends JBaseActivity {

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        return super.initBundle(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fragment is tagged with its class name, so after the activity is recreated the
        // restored instance is found here and reused instead of a second copy being added.
        mFragment = findFragment(ChooseLocationFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, ChooseLocationFragment.newInstance(), ChooseLocationFragment.class.getName());
        }
    }

    @Override
    public int getContentView() {
        return R.layout.base_fragment_container;
    }
}
