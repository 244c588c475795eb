/*
 * Hosts a LiveDetailFragment for one live session, built from the live id, detail JSON path and
 * reporter id found in the launch bundle.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveDetailFragment;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/live/LiveTaskDetailActivity")
public class LiveTaskDetailActivity extends JBaseActivity {


    private String liveId;
    private String liveDetailJsonPath;
    private String reporterId;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if(bundle != null) {
            liveId = bundle.getString("liveId");
            liveDetailJsonPath = bundle.getString("liveDetailJsonPath");
            reporterId = bundle.getString("reporterId");
            return super.initBundle(bundle);
        }
        // A null bundle returns false without calling the base initBundle; otherwise the three
        // values are read, any of which may be null, and the base result is returned.
        return false;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // A fragment found by its class-name tag is reused, so a restored one is not added again.
        mFragment = findFragment(LiveDetailFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, LiveDetailFragment.newInstance(liveId, liveDetailJsonPath,reporterId), LiveDetailFragment.class.getName());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.base_fragment_container;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}
