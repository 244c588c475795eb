/*
 * Binds PhoneLoginActivity's view fields, wires ten of its views to the activity's onViewClick,
 * and undoes both in unbind. Each clickable view is looked up once with findRequiredView, cast to
 * the field's type with castView, and kept in a private field. Each is also given a
 * DebouncingOnClickListener that forwards the clicked view to onViewClick. The edit texts, the two
 * bottom-line views and the agreement checkbox are bound without listeners. unbind clears the
 * activity's fields and then detaches every listener through the kept references, so it can run
 * only once.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.widget.button.ReplaceButton;

/**
 * 手机号登录
 */
public class PhoneLoginActivity_ViewBinding implements Unbinder {
    private PhoneLoginActivity target;

    /**
     * Kept only so that unbind can remove each listener; once the activity's fields are nulled,
     * these are the only handles left.
     */
    private View sendVerificationCodeView;
    private View loginButtonView;
    private View accountLoginView;
    private View wxLoginView;
    private View wbLoginView;
    private View qqLoginView;
    private View closeView;
    private View containerView;
    private View findPwdView;
    private View privacyView;

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // content view must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
        this.target = target;

        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        // The description names both the field and onViewClick, so a failed lookup reports which
        // binding broke; findRequiredView throws when the id is absent.
        View sendCodeView = Utils.findRequiredView(source, R.id.tvSendVerficationCode, "field 'tvSendVerficationCode' and method 'onViewClick'");
        target.tvSendVerficationCode = Utils.castView(sendCodeView, R.id.tvSendVerficationCode, "field 'tvSendVerficationCode'", TextView.class);
        sendVerificationCodeView = sendCodeView;
        // Every listener calls the same onViewClick with the clicked view, so the activity must
        // branch on the view's id. The debouncing base class drops repeat clicks that arrive
        // before it re-enables.
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the constructor parameter captured by the listener, not the field
                // that unbind resets. The listener therefore keeps a reference to the activity
                // until unbind removes it.
                target.onViewClick(p0);
            }
        });
        target.etVerficationCode = Utils.findRequiredViewAsType(source, R.id.etVerficationCode, "field 'etVerficationCode'", EditText.class);
        View loginView = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClick'");
        // btnLogin is cast to the app's ReplaceButton, so the layout must use that class for this
        // id.
        target.btnLogin = Utils.castView(loginView, R.id.btnLogin, "field 'btnLogin'", ReplaceButton.class);
        loginButtonView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View accountView = Utils.findRequiredView(source, R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onViewClick'");
        target.tvAccountLogin = Utils.castView(accountView, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
        accountLoginView = accountView;
        accountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View wxView = Utils.findRequiredView(source, R.id.ibtnWXLogin, "field 'ibtnWXLogin' and method 'onViewClick'");
        target.ibtnWXLogin = Utils.castView(wxView, R.id.ibtnWXLogin, "field 'ibtnWXLogin'", ImageButton.class);
        wxLoginView = wxView;
        wxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View wbView = Utils.findRequiredView(source, R.id.ibtnWBLogin, "field 'ibtnWBLogin' and method 'onViewClick'");
        target.ibtnWBLogin = Utils.castView(wbView, R.id.ibtnWBLogin, "field 'ibtnWBLogin'", ImageButton.class);
        wbLoginView = wbView;
        wbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View qqView = Utils.findRequiredView(source, R.id.ibtnQQLogin, "field 'ibtnQQLogin' and method 'onViewClick'");
        target.ibtnQQLogin = Utils.castView(qqView, R.id.ibtnQQLogin, "field 'ibtnQQLogin'", ImageButton.class);
        qqLoginView = qqView;
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View closeButtonView = Utils.findRequiredView(source, R.id.ibtnClose, "field 'ibtnClose' and method 'onViewClick'");
        target.ibtnClose = Utils.castView(closeButtonView, R.id.ibtnClose, "field 'ibtnClose'", ImageButton.class);
        closeView = closeButtonView;
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The background container is clickable too and goes through the same onViewClick path as
        // the buttons.
        View containerLayoutView = Utils.findRequiredView(source, R.id.rlContainer, "field 'rlContainer' and method 'onViewClick'");
        target.rlContainer = Utils.castView(containerLayoutView, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        containerView = containerLayoutView;
        containerLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The two bottom lines are bound as plain View with no cast, so any view class is accepted
        // for them.
        target.phoneBottomLine = Utils.findRequiredView(source, R.id.phoneBottomLine, "field 'phoneBottomLine'");
        target.vierifyCodeBottomLine = Utils.findRequiredView(source, R.id.vierifyCodeBottomLine, "field 'vierifyCodeBottomLine'");
        View findPwdButtonView = Utils.findRequiredView(source, R.id.tvFindPwd, "field 'tvFindPwd' and method 'onViewClick'");
        target.tvFindPwd = Utils.castView(findPwdButtonView, R.id.tvFindPwd, "field 'tvFindPwd'", TextView.class);
        findPwdView = findPwdButtonView;
        findPwdButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // cbAgree gets no listener here; only the privacy text below it is routed to onViewClick.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", AppCompatCheckBox.class);
        View privacyButtonView = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClick'");
        target.tvPrivacy = Utils.castView(privacyButtonView, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        privacyView = privacyButtonView;
        privacyButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginActivity target = this.target;
        // A second call throws, since the first set target to null before clearing anything else.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhoneNum = null;
        target.tvSendVerficationCode = null;
        target.etVerficationCode = null;
        target.btnLogin = null;
        target.tvAccountLogin = null;
        target.ibtnWXLogin = null;
        target.ibtnWBLogin = null;
        target.ibtnQQLogin = null;
        target.ibtnClose = null;
        target.rlContainer = null;
        target.phoneBottomLine = null;
        target.vierifyCodeBottomLine = null;
        target.tvFindPwd = null;
        target.cbAgree = null;
        target.tvPrivacy = null;

        // Detaching each listener drops the anonymous classes' hold on the activity. The
        // constructor set all ten references, so none is null on the first call.
        sendVerificationCodeView.setOnClickListener(null);
        sendVerificationCodeView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        accountLoginView.setOnClickListener(null);
        accountLoginView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        wbLoginView.setOnClickListener(null);
        wbLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        containerView.setOnClickListener(null);
        containerView = null;
        findPwdView.setOnClickListener(null);
        findPwdView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
