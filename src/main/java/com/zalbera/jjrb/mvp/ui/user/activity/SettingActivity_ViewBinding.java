/*
 * Looks up twelve views of a SettingActivity's layout by id and stores them in the activity's
 * fields. Eight are relative layouts: text size, cache clearing, update, password, reporter
 * binding, privacy protocol, push setting and privacy setting. Four are texts: font size, app
 * version, cache size and reporter bind status. No listeners are attached here, so unbind only
 * resets those fields and throws when called again.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The search root defaults to the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Every id is required; one that is missing from the layout, or is not the stated
        // RelativeLayout or TextView class, makes the constructor throw with the field name in its
        // message.
        target.textSizeLayout = Utils.findRequiredViewAsType(source, R.id.llTextSizeSetting, "field 'textSizeLayout'", RelativeLayout.class);
        target.clearCacheLayout = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'clearCacheLayout'", RelativeLayout.class);
        target.updateLayout = Utils.findRequiredViewAsType(source, R.id.llUpdateLayout, "field 'updateLayout'", RelativeLayout.class);
        target.setPwdLayout = Utils.findRequiredViewAsType(source, R.id.llSetPwdLayout, "field 'setPwdLayout'", RelativeLayout.class);
        target.bindReporterLayout = Utils.findRequiredViewAsType(source, R.id.llBindReporterLayout, "field 'bindReporterLayout'", RelativeLayout.class);
        target.privateProtocolLayout = Utils.findRequiredViewAsType(source, R.id.llPrivateProtocol, "field 'privateProtocolLayout'", RelativeLayout.class);
        target.fontSizeText = Utils.findRequiredViewAsType(source, R.id.tvFontSize, "field 'fontSizeText'", TextView.class);
        target.appVersionText = Utils.findRequiredViewAsType(source, R.id.tvAppVer, "field 'appVersionText'", TextView.class);
        target.cacheSizeText = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'cacheSizeText'", TextView.class);
        target.reporterStatusText = Utils.findRequiredViewAsType(source, R.id.tvReporterBindStatus, "field 'reporterStatusText'", TextView.class);
        target.pushSettingLayout = Utils.findRequiredViewAsType(source, R.id.rlPushSetting, "field 'pushSettingLayout'", RelativeLayout.class);
        target.privateSettingLayout = Utils.findRequiredViewAsType(source, R.id.rlPrivateSetting, "field 'privateSettingLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Because the next line clears target, only the first unbind passes this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views of the old layout from the activity.
        target.textSizeLayout = null;
        target.clearCacheLayout = null;
        target.updateLayout = null;
        target.setPwdLayout = null;
        target.bindReporterLayout = null;
        target.privateProtocolLayout = null;
        target.fontSizeText = null;
        target.appVersionText = null;
        target.cacheSizeText = null;
        target.reporterStatusText = null;
        target.pushSettingLayout = null;
        target.privateSettingLayout = null;
    }
}
