/*
 * Hosts a CommentListFragment that lists all comments for one item, under a white title bar with a
 * back button. initBundle reads the item's id and initial data JSON from the bundle. initData
 * relies on those fields already being filled when it builds the fragment.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.fragment.CommentListFragment;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/live/LiveReportAllCommentActivity")
public class LiveReportAllCommentActivity extends JBaseTitleActivity {

    private String keyId;

    private String initDataJson;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a null bundle both fields stay null and reach the fragment as null.
        if(bundle != null) {
            keyId = bundle.getString("KEY_ID");
            initDataJson = bundle.getString("KEY_INIT_DATA");
        }
        return super.initBundle(bundle);
    }


    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The fragment is first looked up by its class-name tag, so one kept by the fragment
        // manager is reused instead of a second being added.
        mFragment = findFragment(CommentListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, CommentListFragment.newInstanceWithIds(keyId, initDataJson,true), CommentListFragment.class.getName());
        }

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The back icon gets its own handler, which finishes the activity and then records the
        // click.
        mTitleBar.setLeftBtn(null, R.drawable.icon_back_black, this::onBackClick);
        mTitleBar.setTitle(R.string.all_comment);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_report_all_comment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {}

    @QtDataInstrumented
    private void onBackClick(View view) {
        finish();
        ClickTracker.trackViewOnClick(view);
    }
}
