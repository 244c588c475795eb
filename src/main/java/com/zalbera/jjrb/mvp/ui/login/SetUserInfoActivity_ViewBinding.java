/*
 * Looks up SetUserInfoActivity's seven bound views in its layout and nulls them on unbind,
 * attaching no click listeners, so the activity must set up its own handlers. The one-argument
 * constructor searches the window's decor view. Each lookup throws if the id is missing or, for
 * typed fields, if the view has a different class.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class SetUserInfoActivity_ViewBinding implements Unbinder {
    private SetUserInfoActivity target;

    @UiThread
    public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target, View source) {
        this.target = target;

        target.ivUploadUserHead = Utils.findRequiredViewAsType(source, R.id.ivUploadUserHead, "field 'ivUploadUserHead'", ImageView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btnComplete, "field 'btnComplete'", Button.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
        // The two bottom lines are bound as plain View, so no class check is made for them.
        target.phoneBottomLine = Utils.findRequiredView(source, R.id.phoneBottomLine, "field 'phoneBottomLine'");
        target.pwdBottomLine = Utils.findRequiredView(source, R.id.pwdBottomLine, "field 'pwdBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SetUserInfoActivity target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivUploadUserHead = null;
        target.etUserName = null;
        target.etPwd = null;
        target.btnComplete = null;
        target.tvSkip = null;
        target.phoneBottomLine = null;
        target.pwdBottomLine = null;
    }
}
