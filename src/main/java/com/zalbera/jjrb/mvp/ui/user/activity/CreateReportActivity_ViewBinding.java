/*
 * Binds the report text field to CreateReportActivity.inputTextChanged, using a TextWatcher that
 * forwards only onTextChanged, and undoes that binding in unbind. The one-argument constructor
 * binds against the activity's decor view. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class CreateReportActivity_ViewBinding implements Unbinder {
  private CreateReportActivity target;

  private View sourceView;

  private TextWatcher textWatcher;

  @UiThread
  public CreateReportActivity_ViewBinding(CreateReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateReportActivity_ViewBinding(final CreateReportActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout has no contentEdt, because the bound method needs it.
    view = Utils.findRequiredView(source, R.id.contentEdt, "method 'inputTextChanged'");
    sourceView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((TextView) sourceView).removeTextChangedListener(textWatcher);
    textWatcher = null;

    sourceView = null;
  }
}
