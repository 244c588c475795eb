/*
 * Base screen for the live-push overlay. initViews pads a barrier view to the status bar height,
 * finds the anchor-info, follow, close, share and settings views, and registers this fragment as
 * the click listener. Clicks are sent by view id to onCloseClick, onShareClick or the abstract
 * onSettingClick. Every click, whichever view it came from, is then reported to ClickTracker.
 */
package com.prirovel.push.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener.ShareListener;

import com.prirovel.base.utils.StatusBarUtils;
import com.prirovel.push.mvp.ui.activity.BaseLivePushActivity;
import com.prirovel.pushlibrary.R;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;

public abstract class InteractFragment extends BaseFragment implements View.OnClickListener {
    protected View anchorInfoContainer;
    protected TextView nameView,introView,followButton;
    protected ImageView avatarView,verifiedView,closeButton,shareButton,settingButton;
    protected ShareListener listener;

    private BaseLivePushActivity getBaseActivity(){
        return ((BaseLivePushActivity) getActivity());
    }

    /**
     * Returns true for a null activity, one that is finishing, or one that is already destroyed.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return (activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.push_fragment_interact;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // This local shadows the rootView field. The barrier's height is set to the status bar
        // height so the layout below it starts under the status bar.
        View rootView=findView(R.id.push_id_barrier);
        // The barrier's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams= (ViewGroup.MarginLayoutParams)rootView.getLayoutParams();
        //状态栏头部
        marginLayoutParams.height = StatusBarUtils.getStatusBarHeight(context);
        rootView.setLayoutParams(marginLayoutParams);
        anchorInfoContainer=findView(R.id.live_id_anchor_info_container);
        followButton=findView(R.id.live_id_tv_follow);
        //主播信息
        nameView=findView(R.id.live_id_tv_name);
        introView=findView(R.id.live_id_tv_intro);
        avatarView=findView(R.id.live_id_iv_avatar);
        verifiedView=findView(R.id.live_id_iv_v);
        closeButton=findView(R.id.push_id_iv_close);
        shareButton=findView(R.id.live_id_iv_share);
        settingButton=findView(R.id.live_id_iv_setting);

        // The follow button is registered, but onClick has no branch for its id, so a click on it
        // only reaches the tracker.
        followButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }


    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        if(v.getId()==R.id.push_id_iv_close){
            onCloseClick();
        }else if(v.getId()==R.id.live_id_iv_share){
            onShareClick();
        }else if(v.getId()==R.id.live_id_iv_setting){
            onSettingClick();
        }

        ClickTracker.trackViewOnClick(v);
    }

    /**
     * By default, close finishes the host activity at once; the context must be an Activity.
     */
    protected void onCloseClick() {
        ((Activity)context).finish();
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Without a share listener, the share click does nothing.
     */
    protected void onShareClick() {
        if (listener!=null){
            listener.onShare();
        }
    }

    protected abstract void onSettingClick();
}
