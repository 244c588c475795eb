/*
 * Fills UpdatePhoneActivity's seven view fields from its layout and nulls them on unbind, without
 * attaching listeners. A missing id or a mismatched view class throws while binding, and a second
 * unbind throws because target is already cleared.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    private UpdatePhoneActivity target;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
        this.target = target;

        // Several field names differ from the ids they read: etPhone from etPhoneNum, tvSendCode
        // from tvSendVerficationCode, etCode from etVerficationCode and codeBottomLine from
        // vierifyCodeBottomLine. Renaming a layout id therefore means editing the id here, not the
        // field name.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhone'", EditText.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendVerficationCode, "field 'tvSendCode'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etVerficationCode, "field 'etCode'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.ibtnClose = Utils.findRequiredViewAsType(source, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
        target.phoneBottomLine = Utils.findRequiredView(source, R.id.phoneBottomLine, "field 'phoneBottomLine'");
        target.codeBottomLine = Utils.findRequiredView(source, R.id.vierifyCodeBottomLine, "field 'codeBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePhoneActivity target = this.target;
        // target is copied first so its fields can still be cleared after the binding's own
        // reference is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.tvSendCode = null;
        target.etCode = null;
        target.btnLogin = null;
        target.ibtnClose = null;
        target.phoneBottomLine = null;
        target.codeBottomLine = null;
    }
}
