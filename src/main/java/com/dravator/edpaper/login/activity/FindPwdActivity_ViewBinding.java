/*
 * Fills FindPwdActivity's five @BindView fields. The constructor finds each required view by id
 * and type, throwing with the field name if one is missing or of the wrong type. unbind nulls the
 * fields and the target, so calling it a second time throws IllegalStateException.
 */
package com.dravator.edpaper.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.edpaper.R;

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder
{
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public FindPwdActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtnBack, "field 'ibtnBack'", ImageButton.class);
    target.ibtnClose = Utils.findRequiredViewAsType(source, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.ibtnBack = null;
    target.ibtnClose = null;
    target.etPhoneNum = null;
    target.btnNext = null;
    target.rlContainer = null;

    // Dropping the target marks the binding as cleared.
    this.target = null;
  }
}
