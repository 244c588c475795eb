/*
 * Connects each annotated view field of PhoneLoginActivity to its view in the layout and later
 * releases them. The constructor looks up all eleven views by id under source, casts each to its
 * declared widget type and stores it on the target. unbind nulls the same fields and drops the
 * target reference.
 */
package com.dravator.edpaper.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.edpaper.R;

/**
 * The type parameter T lets a subclass of PhoneLoginActivity use this binding for the same fields.
 */
public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is not found
    // under source or the view has another type, so a mismatch between layout and fields shows up
    // while binding.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.tvSendVerficationCode = Utils.findRequiredViewAsType(source, R.id.tvSendVerficationCode, "field 'tvSendVerficationCode'", TextView.class);
    target.etVerficationCode = Utils.findRequiredViewAsType(source, R.id.etVerficationCode, "field 'etVerficationCode'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
    target.ibtnWXLogin = Utils.findRequiredViewAsType(source, R.id.ibtnWXLogin, "field 'ibtnWXLogin'", ImageButton.class);
    target.ibtnWBLogin = Utils.findRequiredViewAsType(source, R.id.ibtnWBLogin, "field 'ibtnWBLogin'", ImageButton.class);
    target.ibtnQQLogin = Utils.findRequiredViewAsType(source, R.id.ibtnQQLogin, "field 'ibtnQQLogin'", ImageButton.class);
    target.ibtnClose = Utils.findRequiredViewAsType(source, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
    target.ibtnClear = Utils.findRequiredViewAsType(source, R.id.ibtnClear, "field 'ibtnClear'", ImageButton.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNum = null;
    target.tvSendVerficationCode = null;
    target.etVerficationCode = null;
    target.btnLogin = null;
    target.tvAccountLogin = null;
    target.ibtnWXLogin = null;
    target.ibtnWBLogin = null;
    target.ibtnQQLogin = null;
    target.ibtnClose = null;
    target.ibtnClear = null;
    target.rlContainer = null;

    // Clearing the reference marks this binding as used and keeps it from holding the activity.
    this.target = null;
  }
}
