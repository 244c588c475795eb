/*
 * Connects a ReceivePrizeActivity to its layout by looking up its prize, recipient and conversion
 * views by id and storing them in the activity's fields. Four clickable views get listeners that
 * all forward to the activity's onViewClick: the receive button, the change address text, the add
 * address text and the convert button. The binding keeps its own references to those four views so
 * unbind can detach their listeners. Unbind first nulls the activity's fields, then removes each
 * listener, and throws if called a second time.
 */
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

public class ReceivePrizeActivity_ViewBinding implements Unbinder {
    private ReceivePrizeActivity target;

    /**
     * These are kept apart from the activity's fields because the add address and convert views
     * are not stored on the activity at all, and unbind needs every clicked view to remove its
     * listener.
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

        target.prizeImage = Utils.findRequiredViewAsType(source, R.id.ivPrize, "field 'prizeImage'", ImageView.class);
        target.prizeNameText = Utils.findRequiredViewAsType(source, R.id.tvPrizeName, "field 'prizeNameText'", TextView.class);
        target.emptyInfoLayout = Utils.findRequiredViewAsType(source, R.id.rlEmptyInfo, "field 'emptyInfoLayout'", RelativeLayout.class);
        target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'userInfoLayout'", RelativeLayout.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'userNameText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.tvTelphone, "field 'phoneText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'addressText'", TextView.class);
        target.postCodeText = Utils.findRequiredViewAsType(source, R.id.tvPostCode, "field 'postCodeText'", TextView.class);
        View view;
        // The view is found as a plain View first so the same instance can be cast into the
        // activity's field and also receive the listener; castView throws if it is not a Button.
        view = Utils.findRequiredView(source, R.id.btnReceivePrize, "field 'btnReceivePrize' and method 'onViewClick'");
        target.receivePrizeButton = Utils.castView(view, R.id.btnReceivePrize, "field 'receivePrizeButton'", Button.class);
        receivePrizeButton = view;
        // DebouncingOnClickListener drops a click that follows too quickly on an earlier one. All
        // four listeners call the same onViewClick and pass in the clicked view.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangeAddress, "field 'tvChangeAddress' and method 'onViewClick'");
        target.changeAddressText = Utils.castView(view, R.id.tvChangeAddress, "field 'changeAddressText'", TextView.class);
        changeAddressView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.convertHintLayout = Utils.findRequiredViewAsType(source, R.id.flConvert, "field 'convertHintLayout'", FrameLayout.class);
        target.convertInfoLayout = Utils.findRequiredViewAsType(source, R.id.llConvert, "field 'convertInfoLayout'", LinearLayout.class);
        target.convertNameText = Utils.findRequiredViewAsType(source, R.id.tvConvertName, "field 'convertNameText'", TextView.class);
        target.convertPointsText = Utils.findRequiredViewAsType(source, R.id.tvConvertPoints, "field 'convertPointsText'", TextView.class);
        // Only a listener is bound here; the activity gets no field for this view, so the
        // binding's reference is its only handle.
        view = Utils.findRequiredView(source, R.id.tvAddAddress, "method 'onViewClick'");
        addAddressView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConvert, "method 'onViewClick'");
        convertButton = view;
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
        ReceivePrizeActivity target = this.target;
        // Reaching here with a null target means unbind already ran, so each later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prizeImage = null;
        target.prizeNameText = null;
        target.emptyInfoLayout = null;
        target.userInfoLayout = null;
        target.userNameText = null;
        target.phoneText = null;
        target.addressText = null;
        target.postCodeText = null;
        target.receivePrizeButton = null;
        target.changeAddressText = null;
        target.convertHintLayout = null;
        target.convertInfoLayout = null;
        target.convertNameText = null;
        target.convertPointsText = null;

        // Listeners are removed after the fields are nulled, using the binding's own references,
        // so the views no longer call back into the activity.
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
