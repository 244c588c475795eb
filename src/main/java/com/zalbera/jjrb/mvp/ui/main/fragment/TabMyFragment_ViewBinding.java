/*
 * Connects TabMyFragment's view fields to views in its inflated layout and sends taps on five of
 * those views to the fragment's myClick. The constructor looks up each view by resource id and
 * casts it to the field's type. For each clickable view it keeps the view in a private field so
 * that unbind can detach the listener later. unbind nulls everything the constructor set and may
 * run only once; a second call throws IllegalStateException.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.user.widget.ContinuousSignInView;

/**
 * my站点
 */
public class TabMyFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared.
     */
    private TabMyFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners; iv_back has no
     * fragment field, so viewBack is the only reference to it.
     */
    private View viewLogin;
    private View viewUserHead;
    private View viewTextMode;
    private View viewMessage;
    private View viewBack;

    @UiThread
    public TabMyFragment_ViewBinding(final TabMyFragment fragment, View source) {
        this.target = fragment;

        View view;
        // ButterKnife's findRequiredView throws if the id is missing from source, and the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_center_user_login, "field 'mBtnLogin' and method 'myClick'");
        fragment.mBtnLogin = Utils.castView(view, R.id.btn_center_user_login, "field 'mBtnLogin'", TextView.class);
        viewLogin = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has posted
        // a re-enable, so a fast double tap calls myClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler, so myClick has to tell the views apart
                // by v's id.
                fragment.myClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_center_user_head, "field 'mIvUserHead' and method 'myClick'");
        fragment.mIvUserHead = Utils.castView(view, R.id.iv_center_user_head, "field 'mIvUserHead'", ImageView.class);
        viewUserHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.myClick(v);
            }
        });

        // These views have no click handler, so they are only found and cast in one step.
        fragment.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_center_user_nick, "field 'mTvNickName'", TextView.class);
        fragment.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_center_user_description, "field 'mTvDescription'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_center_text_mode, "field 'mIvUserTextMode' and method 'myClick'");
        fragment.mIvUserTextMode = Utils.castView(view, R.id.iv_center_text_mode, "field 'mIvUserTextMode'", ImageView.class);
        viewTextMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.myClick(v);
            }
        });

        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_center_user_info, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevelTv'", TextView.class);
        fragment.signInView = Utils.findRequiredViewAsType(source, R.id.view_sign, "field 'signInView'", ContinuousSignInView.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted.
        fragment.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");

        view = Utils.findRequiredView(source, R.id.iv_myself_message, "field 'mMessageIv' and method 'myClick'");
        fragment.mMessageIv = Utils.castView(view, R.id.iv_myself_message, "field 'mMessageIv'", ImageView.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.myClick(v);
            }
        });

        fragment.mUserHeadBgIv = Utils.findRequiredViewAsType(source, R.id.iv_center_user_head_bg, "field 'mUserHeadBgIv'", ImageView.class);

        // Only a listener is attached here; the fragment gets no field for the back icon.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'myClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.myClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabMyFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest marks the binding as used, so any later unbind call
        // fails the null check above.
        this.target = null;

        // Dropping these references stops the fragment from holding views of a layout that has
        // been torn down.
        fragment.mBtnLogin = null;
        fragment.mIvUserHead = null;
        fragment.mTvNickName = null;
        fragment.mTvDescription = null;
        fragment.signInView = null;
        fragment.viewBackground = null;
        fragment.mIvUserTextMode = null;
        fragment.mRecyclerView = null;
        fragment.mLevelTv = null;

        fragment.mMessageIv = null;
        fragment.mUserHeadBgIv = null;

        // Each listener captures the fragment, so it is removed as well; otherwise the view would
        // keep the fragment reachable.
        viewLogin.setOnClickListener(null);
        viewLogin = null;

        viewUserHead.setOnClickListener(null);
        viewUserHead = null;
        viewTextMode.setOnClickListener(null);
        viewTextMode = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
