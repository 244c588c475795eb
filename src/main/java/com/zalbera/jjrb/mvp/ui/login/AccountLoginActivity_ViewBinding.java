/*
 * Connects AccountLoginActivity's annotated view fields to the views in its layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches the given root. Every lookup is required and typed, so a missing id or
 * a view of another class fails at bind time rather than leaving a null field. No listeners are
 * attached here; the activity registers its own in initWidget.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
    private AccountLoginActivity target;

    @UiThread
    public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
        this.target = target;

        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        target.tvFindPwd = Utils.findRequiredViewAsType(source, R.id.tvFindPwd, "field 'tvFindPwd'", TextView.class);
        target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
        target.ibtnClose = Utils.findRequiredViewAsType(source, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.ibtnWXLogin = Utils.findRequiredViewAsType(source, R.id.ibtnWXLogin, "field 'ibtnWXLogin'", ImageButton.class);
        target.ibtnWBLogin = Utils.findRequiredViewAsType(source, R.id.ibtnWBLogin, "field 'ibtnWBLogin'", ImageButton.class);
        target.ibtnQQLogin = Utils.findRequiredViewAsType(source, R.id.ibtnQQLogin, "field 'ibtnQQLogin'", ImageButton.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountLoginActivity target = this.target;
        // A second unbind throws, because the first set target to null; the local copy lets the
        // fields still be cleared after that reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; using any of them after
        // this throws NullPointerException.
        target.etAccount = null;
        target.etPwd = null;
        target.tvFindPwd = null;
        target.tvPhoneLogin = null;
        target.ibtnClose = null;
        target.btnLogin = null;
        target.ibtnWXLogin = null;
        target.ibtnWBLogin = null;
        target.ibtnQQLogin = null;
        target.rlContainer = null;
    }

}
