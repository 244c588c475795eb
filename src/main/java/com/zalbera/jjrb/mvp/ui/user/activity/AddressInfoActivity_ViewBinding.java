package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

/**
 * Binds the four input fields and the province text of AddressInfoActivity. Clicks on the province
 * text go to myClicked.
 */
public class AddressInfoActivity_ViewBinding implements Unbinder {
  private AddressInfoActivity target;

  private View tvProvinceView;

  @UiThread
  public AddressInfoActivity_ViewBinding(AddressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressInfoActivity_ViewBinding(final AddressInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    // The province view is looked up once, then cast, so the same view gets the listener and is
    // kept in tvProvinceView for unbind.
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'myClicked'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    // DebouncingOnClickListener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhoneNum = null;
    target.etAddress = null;
    target.etPostCode = null;
    target.tvProvince = null;

    // Removing the listener stops the view from holding the activity after unbind.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
  }
}
