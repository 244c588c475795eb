/*
 * Binds ChooseLocationFragment's location button and re-locate text view from a root view, and
 * sends debounced clicks on the text view to the fragment's myClick; unbind undoes both.
 */
package com.zalbera.jjrb.mvp.ui.local.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.zalbera.jjrb.R;

public class ChooseLocationFragment_ViewBinding implements Unbinder {
    private ChooseLocationFragment target;

    private View clickView;

    @UiThread
    public ChooseLocationFragment_ViewBinding(final ChooseLocationFragment target, View source) {
        this.target = target;

        target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", MaterialButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_re_locate, "field 'tvReLocate' and method 'myClick'");
        target.tvReLocate = Utils.castView(view, R.id.tv_re_locate, "field 'tvReLocate'", TextView.class);
        // Kept so unbind can still remove the click listener after the target reference is
        // dropped.
        clickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.myClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseLocationFragment target = this.target;
        // A second unbind throws, because the first call nulls target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLocation = null;
        target.tvReLocate = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
