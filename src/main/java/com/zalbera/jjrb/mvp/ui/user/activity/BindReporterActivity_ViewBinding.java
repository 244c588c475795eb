/*
 * Uses ButterKnife to bind the account, password and verification-code inputs of
 * BindReporterActivity, plus three clickable views: the verification-code image, the back icon and
 * the confirm text. All three forward to the same onViewClick with the clicked view as the only
 * argument, which is what tells them apart. Each clickable view is also stored in this class so
 * unbind can detach its listener, and unbind throws if called a second time.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class BindReporterActivity_ViewBinding implements Unbinder {
  private BindReporterActivity target;

  private View ivVerifyCodeView;

  private View ivBackView;

  private View tvConfirmView;

  @UiThread
  public BindReporterActivity_ViewBinding(BindReporterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindReporterActivity_ViewBinding(final BindReporterActivity target, View source) {
    this.target = target;

    View view;
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'accountInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'passwordInput'", EditText.class);
    target.verifyCodeInput = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'verifyCodeInput'", EditText.class);
    // The description string is used only in the exception message when the id is missing under
    // source.
    view = Utils.findRequiredView(source, R.id.ivVerifyCode, "field 'ivVerifyCode' and method 'onClick'");
    target.verifyCodeImage = Utils.castView(view, R.id.ivVerifyCode, "field 'verifyCodeImage'", ImageView.class);
    ivVerifyCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a rapid double tap triggers one onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The local view is reused for each clickable view. Storing it in its own field first is what
    // keeps each one reachable for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.ivBack, "field 'backButton'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.tvConfirm, "field 'confirmButton'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindReporterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountInput = null;
    target.passwordInput = null;
    target.verifyCodeInput = null;
    target.verifyCodeImage = null;
    target.backButton = null;
    target.confirmButton = null;

    // Listeners are removed through this class's own references, because the matching activity
    // fields were already nulled above.
    ivVerifyCodeView.setOnClickListener(null);
    ivVerifyCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
