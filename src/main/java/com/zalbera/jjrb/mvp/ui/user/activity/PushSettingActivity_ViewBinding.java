/*
 * Finds the push setting and push state TextViews in a PushSettingActivity's layout and stores
 * them in its fields; unbind clears both and may be called once.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
    private PushSettingActivity target;

    @UiThread
    public PushSettingActivity_ViewBinding(PushSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
        this.target = target;

        // Both ids must be in the layout that is already set, or construction throws.
        target.settingText = Utils.findRequiredViewAsType(source, R.id.tv_push_setting, "field 'settingText'", TextView.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.tv_push_state, "field 'stateText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushSettingActivity target = this.target;
        // Any unbind after the first throws, since that first call set the bound target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingText = null;
        target.stateText = null;
    }
}
