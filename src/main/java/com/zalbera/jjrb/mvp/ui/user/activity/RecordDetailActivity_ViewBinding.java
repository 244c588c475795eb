package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

/**
 * Binds only fields; none of these views get click handlers. The prize image is bound as
 * RCImageView, so the layout's view at ivPrize must be that type.
 */
public class RecordDetailActivity_ViewBinding implements Unbinder {
    private RecordDetailActivity target;

    @UiThread
    public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
        this.target = target;

        // Every class argument below must match both the field's declared type and the view type
        // in the layout.
        target.ivPrize = Utils.f(source, R.id.ivPrize, "field 'ivPrize'", RCImageView.class);
        target.tvPrizeName = Utils.f(source, R.id.tvPrizeName, "field 'tvPrizeName'", TextView.class);
        target.tvPoints = Utils.f(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
        target.tvOrderNum = Utils.f(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.tvReceiveDate = Utils.f(source, R.id.tvReceiveDate, "field 'tvReceiveDate'", TextView.class);
        target.llReceiveInfo = Utils.f(source, R.id.llReceiveInfo, "field 'llReceiveInfo'", LinearLayout.class);
        target.tvAddress = Utils.f(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvUserName = Utils.f(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvPhone = Utils.f(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvPostCode = Utils.f(source, R.id.tvPostCode, "field 'tvPostCode'", TextView.class);
        target.llVirtualInfo = Utils.f(source, R.id.llVirtualInfo, "field 'llVirtualInfo'", LinearLayout.class);
        target.tvAccountHint = Utils.f(source, R.id.tvAccountHint, "field 'tvAccountHint'", TextView.class);
        target.tvAccount = Utils.f(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        // dividerView is the only field here bound without a view class argument.
        target.dividerView = Utils.e(source, R.id.divider_view, "field 'dividerView'");
        target.llPassword = Utils.f(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
        target.tvPassword = Utils.f(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
        target.llSuccessReceive = Utils.f(source, R.id.llSuccessReceive, "field 'llSuccessReceive'", LinearLayout.class);
        target.rlProductDetail = Utils.f(source, R.id.rlProductDetail, "field 'rlProductDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw instead of repeating the
        // work.
        this.target = null;

        // After this the activity holds no view references, and any code reading these fields sees
        // null.
        target.ivPrize = null;
        target.tvPrizeName = null;
        target.tvPoints = null;
        target.tvOrderNum = null;
        target.tvReceiveDate = null;
        target.llReceiveInfo = null;
        target.tvAddress = null;
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvPostCode = null;
        target.llVirtualInfo = null;
        target.tvAccountHint = null;
        target.tvAccount = null;
        target.dividerView = null;
        target.llPassword = null;
        target.tvPassword = null;
        target.llSuccessReceive = null;
        target.rlProductDetail = null;
    }
}
