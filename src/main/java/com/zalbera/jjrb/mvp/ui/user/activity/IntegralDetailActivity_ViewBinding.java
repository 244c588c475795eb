/*
 * Uses ButterKnife to bind the views of IntegralDetailActivity to its fields: the task list, head
 * image, integral and level texts, sign-in widget, scroll view with its two background views, and
 * the title texts. It also wires the back icon and the rule text to onViewClick through debounced
 * listeners. Everything is bound in one constructor pass. unbind nulls the same set of activity
 * fields, then detaches both listeners through the views stored in this class.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.user.widget.ContinuousSignInView;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  private View ivBackView;

  private View tvRuleView;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'taskRecyclerView'", RecyclerView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.iv_center_user_head, "field 'headImage'", ImageView.class);
    target.integralText = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'integralText'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'levelText'", TextView.class);
    target.signInView = Utils.findRequiredViewAsType(source, R.id.view_sign, "field 'signInView'", ContinuousSignInView.class);
    // findRequiredView returns a plain View without a cast, so these two fields are filled with
    // whatever view type the layout has at that id.
    target.scrollBgView = Utils.findRequiredView(source, R.id.view_scroll_bg, "field 'scrollBgView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.topBgView = Utils.findRequiredView(source, R.id.view_top_bg, "field 'topBgView'");
    // Storing the view in ivBackView before the local is reused for the rule text is what lets
    // unbind reach this listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.backIcon = Utils.castView(view, R.id.iv_back, "field 'backIcon'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClick'");
    target.ruleText = Utils.castView(view, R.id.tv_rule, "field 'ruleText'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These are ordinary field bindings placed after the click wiring. Each lookup is independent,
    // and all that matters is that every id exists under source.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.integralDetailText = Utils.findRequiredViewAsType(source, R.id.tv_integral_detail, "field 'integralDetailText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRecyclerView = null;
    target.headImage = null;
    target.integralText = null;
    target.levelText = null;
    target.signInView = null;
    target.scrollBgView = null;
    target.scrollView = null;
    target.topBgView = null;
    target.backIcon = null;
    target.ruleText = null;
    target.titleText = null;
    target.integralDetailText = null;

    // This runs after the activity fields are nulled and relies on the binding's own view
    // references, which are still set at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
