/*
 * Fills the ten @BindView fields of an AccountLoginActivity from a root view, and clears them
 * again with unbind. The constructor looks up each id with findRequiredViewAsType, which throws if
 * the view is missing or of the wrong type and names the field in the message. unbind nulls every
 * field and drops the target, so a second call throws IllegalStateException.
 */
package com.dravator.edpaper.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.edpaper.R;

public class AccountLoginActivity_ViewBinding<T extends AccountLoginActivity> implements Unbinder
{
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public AccountLoginActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // The quoted field text is the description used in the error if the lookup fails.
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

    @CallSuper
    @Override
    public void unbind()
    {
        // A local copy is checked, so a cleared binding fails before any field is touched.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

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

        // Dropping the target makes any later unbind throw.
        this.target = null;
    }
}
