/*
 * Looks up the push-setting screen's address field, three definition buttons, two orientation
 * image views and the start button inside a root view. It stores them on the activity and routes a
 * click on any of the six clickable views to the activity's single onViewClicked handler. The
 * constructor does all binding at once. unbind must then be called once to clear the activity's
 * fields and detach the listeners, and a second call throws.
 */
package com.prirovel.push.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.prirovel.pushlibrary.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private PushSettingActivity target;
    /**
     * Each of these keeps the clicked view so unbind can still remove its listener after the
     * activity's own field has been cleared.
     */
    private View viewStandardDefinition;
    private View viewHighDefinition;
    private View viewSuperDefinition;
    private View viewHorizontalScreen;
    private View viewVerticalScreen;
    private View viewStartPush;

    @UiThread
    public PushSettingActivity_ViewBinding(PushSettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from the layout, so a missing view fails here
        // at bind time rather than later as a null field.
        target.etPushAddress = Utils.findRequiredViewAsType(source, R.id.et_push_address, "field 'etPushAddress'", EditText.class);
        // Each clickable view is fetched once as a plain View and then cast to the field's type,
        // so the same instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_standard_definition, "field 'btnStandardDefinition' and method 'onViewClicked'");
        target.btnStandardDefinition = Utils.castView(view, R.id.btn_standard_definition, "field 'btnStandardDefinition'", MaterialButton.class);
        viewStandardDefinition = view;
        // Debouncing listeners drop rapid repeat clicks. Every one forwards the view to
        // onViewClicked, which must tell the six views apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_high_definition, "field 'btnHighDefinition' and method 'onViewClicked'");
        target.btnHighDefinition = Utils.castView(view, R.id.btn_high_definition, "field 'btnHighDefinition'", MaterialButton.class);
        viewHighDefinition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_super_definition, "field 'btnSuperDefinition' and method 'onViewClicked'");
        target.btnSuperDefinition = Utils.castView(view, R.id.btn_super_definition, "field 'btnSuperDefinition'", MaterialButton.class);
        viewSuperDefinition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_horizontal_screen, "field 'ivHorizontalScreen' and method 'onViewClicked'");
        target.ivHorizontalScreen = Utils.castView(view, R.id.iv_horizontal_screen, "field 'ivHorizontalScreen'", ImageView.class);
        viewHorizontalScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vertical_screen, "field 'ivVerticalScreen' and method 'onViewClicked'");
        target.ivVerticalScreen = Utils.castView(view, R.id.iv_vertical_screen, "field 'ivVerticalScreen'", ImageView.class);
        viewVerticalScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start_push, "field 'btnStartPush' and method 'onViewClicked'");
        target.btnStartPush = Utils.castView(view, R.id.btn_start_push, "field 'btnStartPush'", MaterialButton.class);
        viewStartPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushSettingActivity target = this.target;
        // Reading and then nulling the target makes a second unbind throw instead of running again
        // on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPushAddress = null;
        target.btnStandardDefinition = null;
        target.btnHighDefinition = null;
        target.btnSuperDefinition = null;
        target.ivHorizontalScreen = null;
        target.ivVerticalScreen = null;
        target.btnStartPush = null;

        // The listeners capture the activity, so removing them stops the views from keeping it
        // reachable after unbinding.
        viewStandardDefinition.setOnClickListener(null);
        viewStandardDefinition = null;
        viewHighDefinition.setOnClickListener(null);
        viewHighDefinition = null;
        viewSuperDefinition.setOnClickListener(null);
        viewSuperDefinition = null;
        viewHorizontalScreen.setOnClickListener(null);
        viewHorizontalScreen = null;
        viewVerticalScreen.setOnClickListener(null);
        viewVerticalScreen = null;
        viewStartPush.setOnClickListener(null);
        viewStartPush = null;
    }
}
