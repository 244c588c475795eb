package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

/**
 * Binds only fields, with no click handlers. Each class argument must match both the field type on
 * SettingActivity and the view type in the layout.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.llTextSizeSetting = Utils.f(source, R.id.llTextSizeSetting, "field 'llTextSizeSetting'", RelativeLayout.class);
        target.llClearCache = Utils.f(source, R.id.llClearCache, "field 'llClearCache'", RelativeLayout.class);
        target.llUpdateLayout = Utils.f(source, R.id.llUpdateLayout, "field 'llUpdateLayout'", RelativeLayout.class);
        target.llSetPwdLayout = Utils.f(source, R.id.llSetPwdLayout, "field 'llSetPwdLayout'", RelativeLayout.class);
        target.llBindReporterLayout = Utils.f(source, R.id.llBindReporterLayout, "field 'llBindReporterLayout'", RelativeLayout.class);
        target.llPrivateProtocol = Utils.f(source, R.id.llPrivateProtocol, "field 'llPrivateProtocol'", RelativeLayout.class);
        target.tvFontSize = Utils.f(source, R.id.tvFontSize, "field 'tvFontSize'", TextView.class);
        target.tvAppVer = Utils.f(source, R.id.tvAppVer, "field 'tvAppVer'", TextView.class);
        target.tvCacheSize = Utils.f(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
        target.tvReporterBindStatus = Utils.f(source, R.id.tvReporterBindStatus, "field 'tvReporterBindStatus'", TextView.class);
        target.rlPushSetting = Utils.f(source, R.id.rlPushSetting, "field 'rlPushSetting'", RelativeLayout.class);
        target.rlPrivateSetting = Utils.f(source, R.id.rlPrivateSetting, "field 'rlPrivateSetting'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields, so a repeated unbind throws instead of running
        // twice.
        this.target = null;

        // After this the activity keeps no view references; reads of these fields after unbind
        // return null.
        target.llTextSizeSetting = null;
        target.llClearCache = null;
        target.llUpdateLayout = null;
        target.llSetPwdLayout = null;
        target.llBindReporterLayout = null;
        target.llPrivateProtocol = null;
        target.tvFontSize = null;
        target.tvAppVer = null;
        target.tvCacheSize = null;
        target.tvReporterBindStatus = null;
        target.rlPushSetting = null;
        target.rlPrivateSetting = null;
    }
}
