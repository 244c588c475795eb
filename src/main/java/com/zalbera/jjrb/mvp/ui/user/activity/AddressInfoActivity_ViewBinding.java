/*
 * Uses ButterKnife to bind the name, phone, address and postal code inputs and the province text
 * of AddressInfoActivity, and routes clicks on the province text to onViewClick through a
 * debounced listener. The province view is also kept in this class, so unbind can remove its
 * listener after nulling the activity fields.
 */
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
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.etName, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'phoneEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'addressEdit'", EditText.class);
    target.postCodeEdit = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'postCodeEdit'", EditText.class);
    // Lookup and cast are split so the same view can be stored in the activity field and also
    // receive the listener. The description only appears in the exception text when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'onViewClick'");
    target.provinceView = Utils.castView(view, R.id.tvProvince, "field 'provinceView'", TextView.class);
    tvProvinceView = view;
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
    AddressInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.phoneEdit = null;
    target.addressEdit = null;
    target.postCodeEdit = null;
    target.provinceView = null;

    // Removing the listener drops the anonymous listener's hold on target, so the view no longer
    // refers to the activity after unbind.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
  }
}
