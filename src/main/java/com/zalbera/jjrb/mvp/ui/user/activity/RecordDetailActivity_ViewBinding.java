/*
 * Fills the view fields of a RecordDetailActivity from its layout: the prize image and name, and
 * texts for points, order number, receive date, address, user name, phone, post code, account
 * hint, account and password. It also binds a divider view and layouts for receive info, virtual
 * info, password, success and product detail. No click listeners are set here, so unbind only
 * checks that it has not run before and resets the eighteen fields to null.
 */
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

public class RecordDetailActivity_ViewBinding implements Unbinder {
    private RecordDetailActivity target;

    @UiThread
    public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
        // The window's decor view is the root, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
        this.target = target;

        // The prize image must be an RCImageView from the imported widget package; a plain
        // ImageView under this id fails the type check.
        target.prizeImage = Utils.findRequiredViewAsType(source, R.id.ivPrize, "field 'prizeImage'", RCImageView.class);
        target.prizeNameText = Utils.findRequiredViewAsType(source, R.id.tvPrizeName, "field 'prizeNameText'", TextView.class);
        target.pointsText = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'pointsText'", TextView.class);
        target.orderNumText = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'orderNumText'", TextView.class);
        target.receiveDateText = Utils.findRequiredViewAsType(source, R.id.tvReceiveDate, "field 'receiveDateText'", TextView.class);
        // All lookups are required: a layout lacking any of these ids makes construction throw,
        // naming the field in the message.
        target.receiveInfoLayout = Utils.findRequiredViewAsType(source, R.id.llReceiveInfo, "field 'receiveInfoLayout'", LinearLayout.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'addressText'", TextView.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'userNameText'", TextView.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'phoneText'", TextView.class);
        target.postCodeText = Utils.findRequiredViewAsType(source, R.id.tvPostCode, "field 'postCodeText'", TextView.class);
        target.virtualInfoLayout = Utils.findRequiredViewAsType(source, R.id.llVirtualInfo, "field 'virtualInfoLayout'", LinearLayout.class);
        target.accountHintText = Utils.findRequiredViewAsType(source, R.id.tvAccountHint, "field 'accountHintText'", TextView.class);
        target.accountText = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'accountText'", TextView.class);
        // dividerView2 is the only field here bound without a view class argument.
        target.dividerView2 = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView2'");
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'passwordLayout'", LinearLayout.class);
        target.passwordText = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'passwordText'", TextView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.llSuccessReceive, "field 'successLayout'", LinearLayout.class);
        target.productDetailLayout = Utils.findRequiredViewAsType(source, R.id.rlProductDetail, "field 'productDetailLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDetailActivity target = this.target;
        // Clearing target below turns any second unbind into this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references into the layout, so a field used after
        // unbind is null.
        target.prizeImage = null;
        target.prizeNameText = null;
        target.pointsText = null;
        target.orderNumText = null;
        target.receiveDateText = null;
        target.receiveInfoLayout = null;
        target.addressText = null;
        target.userNameText = null;
        target.phoneText = null;
        target.postCodeText = null;
        target.virtualInfoLayout = null;
        target.accountHintText = null;
        target.accountText = null;
        target.dividerView2 = null;
        target.passwordLayout = null;
        target.passwordText = null;
        target.successLayout = null;
        target.productDetailLayout = null;
    }
}
