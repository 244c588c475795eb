/*
 * Binds a ReporterInfoActivity by looking up the back image, avatar, nickname, real name, change
 * account text and unbind account text by id into the activity's fields. The back, change account
 * and unbind account views get debounced listeners that all call the activity's onViewClick with
 * the clicked view. Unbind nulls the six fields, then detaches the three listeners through the
 * binding's own references, and throws if repeated.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class ReporterInfoActivity_ViewBinding implements Unbinder {
    private ReporterInfoActivity target;

    /**
     * These are held so unbind can remove the listeners even after the activity's fields have been
     * nulled.
     */
    private View backButton;
    private View changeAccountView;
    private View unbindAccountView;

    @UiThread
    public ReporterInfoActivity_ViewBinding(ReporterInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReporterInfoActivity_ViewBinding(ReporterInfoActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up as a plain View, then cast to ImageView for the field; the same
        // instance receives the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The avatar must be an RCImageView, not just any ImageView, or the lookup throws.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RCImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvChangeAccount, "field 'tvChangeAccount' and method 'onClick'");
        target.tvChangeAccount = Utils.castView(view, R.id.tvChangeAccount, "field 'tvChangeAccount'", TextView.class);
        changeAccountView = view;
        // Each listener forwards to the same handler; the view passed in is what separates back,
        // change account and unbind account.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUnbindAccount, "field 'tvUnbindAccount' and method 'onClick'");
        target.tvUnbindAccount = Utils.castView(view, R.id.tvUnbindAccount, "field 'tvUnbindAccount'", TextView.class);
        unbindAccountView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReporterInfoActivity target = this.target;
        // A null target here means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvRealName = null;
        target.tvChangeAccount = null;
        target.tvUnbindAccount = null;

        // Listeners go only after the fields are cleared, and each reference is nulled afterwards,
        // so the binding keeps no views.
        backButton.setOnClickListener(null);
        backButton = null;
        changeAccountView.setOnClickListener(null);
        changeAccountView = null;
        unbindAccountView.setOnClickListener(null);
        unbindAccountView = null;
    }
}
