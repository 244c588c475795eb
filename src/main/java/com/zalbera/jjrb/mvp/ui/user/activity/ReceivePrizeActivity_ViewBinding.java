package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

/**
 * Four views get click handlers routed to onMyClick. The binding keeps its own reference to each
 * so unbind can detach the listeners.
 */
public class ReceivePrizeActivity_ViewBinding implements Unbinder {
    private ReceivePrizeActivity target;

    /**
     * Set in the constructor and non-null until unbind, which calls setOnClickListener on each of
     * them without a null check.
     */
    private View receivePrizeButton;
    private View changeAddressView;
    private View addAddressView;
    private View convertButton;

    @UiThread
    public ReceivePrizeActivity_ViewBinding(ReceivePrizeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceivePrizeActivity_ViewBinding(ReceivePrizeActivity target, View source) {
        this.target = target;

        target.ivPrize = Utils.f(source, R.id.ivPrize, "field 'ivPrize'", ImageView.class);
        target.tvPrizeName = Utils.f(source, R.id.tvPrizeName, "field 'tvPrizeName'", TextView.class);
        target.rlEmptyInfo = Utils.f(source, R.id.rlEmptyInfo, "field 'rlEmptyInfo'", RelativeLayout.class);
        target.rlUserInfo = Utils.f(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
        target.tvName = Utils.f(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTelphone = Utils.f(source, R.id.tvTelphone, "field 'tvTelphone'", TextView.class);
        target.tvAddress = Utils.f(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvPostCode = Utils.f(source, R.id.tvPostCode, "field 'tvPostCode'", TextView.class);
        // One local is reused for each clickable view. Each result is saved into its binding field
        // before the next lookup overwrites it.
        View view;
        view = Utils.e(source, R.id.btnReceivePrize, "field 'btnReceivePrize' and method 'onMyClick'");
        target.btnReceivePrize = Utils.c(view, R.id.btnReceivePrize, "field 'btnReceivePrize'", Button.class);
        receivePrizeButton = view;
        // The listener captures target, so the view keeps the activity reachable until unbind
        // removes it.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
        view = Utils.e(source, R.id.tvChangeAddress, "field 'tvChangeAddress' and method 'onMyClick'");
        target.tvChangeAddress = Utils.c(view, R.id.tvChangeAddress, "field 'tvChangeAddress'", TextView.class);
        changeAddressView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
        target.flConvert = Utils.f(source, R.id.flConvert, "field 'flConvert'", FrameLayout.class);
        target.llConvert = Utils.f(source, R.id.llConvert, "field 'llConvert'", LinearLayout.class);
        target.tvConvertName = Utils.f(source, R.id.tvConvertName, "field 'tvConvertName'", TextView.class);
        target.tvConvertPoints = Utils.f(source, R.id.tvConvertPoints, "field 'tvConvertPoints'", TextView.class);
        // tvAddAddress and btnConvert have no field on the activity. Only this binding holds them,
        // for listener removal.
        view = Utils.e(source, R.id.tvAddAddress, "method 'onMyClick'");
        addAddressView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
        view = Utils.e(source, R.id.btnConvert, "method 'onMyClick'");
        convertButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceivePrizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind throws here rather than dereferencing the listener
        // views, which are already null by then.
        this.target = null;

        target.ivPrize = null;
        target.tvPrizeName = null;
        target.rlEmptyInfo = null;
        target.rlUserInfo = null;
        target.tvName = null;
        target.tvTelphone = null;
        target.tvAddress = null;
        target.tvPostCode = null;
        target.btnReceivePrize = null;
        target.tvChangeAddress = null;
        target.flConvert = null;
        target.llConvert = null;
        target.tvConvertName = null;
        target.tvConvertPoints = null;

        // The listeners are removed because they still reference the activity through the captured
        // target.
        receivePrizeButton.setOnClickListener(null);
        receivePrizeButton = null;
        changeAddressView.setOnClickListener(null);
        changeAddressView = null;
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        convertButton.setOnClickListener(null);
        convertButton = null;
    }
}
