/*
 * A DialogFragment base that shows subclass content in a sheet. In portrait the sheet is pinned to
 * the bottom at full width; in landscape it sits at the end edge at full height. onAttach records
 * the context and orientation, onCreate picks the theme from that flag, and onCreateView inflates
 * a shell layout once and fills its ViewStub with getContentLayoutId, then calls onReadArguments
 * and onInitContent. onStart sizes and positions the window. Subclasses change dim, insets, themes
 * and background through protected getters, and lifecycle callbacks also report to an analytics
 * fragment tracker.
 */
package com.prirovel.push.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prirovel.pushlibrary.R;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.dravator.xinhuasdk.utils.DensityUtils;

public abstract class BaseBottomDialog extends DialogFragment {

    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * Set by the stub's inflate listener, and checked so the ViewStub is never inflated a second
     * time.
     */
    private boolean stubInflated;

    protected Context context;
    /**
     * Cached root view, kept across view recreation so content is built only once; later calls
     * only detach it from its old parent.
     */
    protected View view;
    /**
     * True only when the host is an Activity whose requested orientation is exactly
     * SCREEN_ORIENTATION_LANDSCAPE; any other requested value, including sensor landscape, is
     * treated as portrait.
     */
    protected boolean landscape;

    /**
     * ViewStub渲染完成后回调
     *
     * @param viewStub
     * @param view
     */
    private void onStubInflated(ViewStub viewStub, View view) {
        stubInflated = true;
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The tag is the concrete subclass's simple name, so instances of the same subclass share
        // one tag.
        show(fragmentManager,  getClass().getSimpleName());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Must be known before onCreate chooses the theme and onCreateView chooses the background,
        // and onAttach runs before both.
        landscape = context instanceof Activity && ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, landscape ? getLandscapeThemeId() : getPortraitThemeId());
    }

    /**
     * 创建系统弹窗内部的视图层级，在系统弹窗布局中插入ViewStub，将渲染交给业务代码
     * 如果有传入View，不重新渲染
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View 自定义弹窗视图
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_dialog_base_bottom, container);
            if (!landscape) {
                // In portrait the rounded background is wrapped in an InsetDrawable built from the
                // four inset getters, all 0 by default; in landscape the layout keeps its own
                // background.
                InsetDrawable inset =
                        new InsetDrawable(createBackground(), getLeftInset(), getRightInset(), getTopInset(), getBottomInset());
                view.setBackground(inset);
            }
            ViewStub viewStub = view.findViewById(R.id.dialog_stub);
            // Registered before inflate() so that stubInflated flips during the inflation itself.
            viewStub.setOnInflateListener((viewStub1, view1) -> BaseBottomDialog.this.onStubInflated(viewStub1, view1));
            viewStub.setLayoutResource(getContentLayoutId());
            if (!stubInflated) {
                viewStub.inflate();
            }

            // Arguments are read and content is set up only on first creation; a reused view skips
            // both hooks.
            onReadArguments(getArguments());
            onInitContent(savedInstanceState);

            if (getDialog() != null) {
                // The stored show listener is attached only here, so setOnShowListener has to be
                // called before the view is first created to take effect.
                getDialog().setOnShowListener(showListener);
            }
        } else if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 返回系统弹窗内容View的layout资源ID
     *
     * @return 自定义弹窗内容视图的layoutId
     */
    protected abstract int getContentLayoutId();

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener!=null) {
            // Forwarded after the fragment's own dismissal handling, and only when a listener was
            // set.
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attr = window.getAttributes();
                // Applied on every start, so values from overridden getters take effect each time
                // the dialog becomes visible.
                attr.dimAmount = getDimAmount();
                if (landscape) {
                    attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    attr.gravity = Gravity.END;
                } else {
                    attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    attr.gravity = Gravity.BOTTOM;
                }
                window.setAttributes(attr);
            }
        }
    }

    //override methods

    @SuppressWarnings("unused")
    protected float getDimAmount() {
        return 0.4f;
    }

    @SuppressWarnings("unused")
    protected int getBottomInset() {
        return  0;
    }

    @SuppressWarnings("unused")
    protected int getLeftInset() {
        return  0;
    }

    @SuppressWarnings("unused")
    protected int getTopInset() {
        return  0;
    }

    @SuppressWarnings("unused")
    protected int getRightInset() {
        return  0;
    }

    @SuppressWarnings("WeakerAccess")
    protected int getLandscapeThemeId() {
        return R.style.Theme_Dialog_BaseBottom_Right;
    }

    @SuppressWarnings("WeakerAccess")
    protected int getPortraitThemeId() {
        return R.style.Theme_Dialog_BaseBottom;
    }

    @SuppressWarnings("WeakerAccess")
    protected GradientDrawable createBackground() {
        GradientDrawable drawable = new GradientDrawable();
        float dialogRadius = DensityUtils.dp2px(context, 10F);
        // The radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded by 10dp, fitting a sheet that rises from the bottom.
        float[] rids = {dialogRadius, dialogRadius, dialogRadius, dialogRadius, 0, 0, 0, 0};
        drawable.setCornerRadii(rids);
        drawable.setColor(getBackgroundColor());
        return drawable;
    }

    /**
     * Hook receiving getArguments(), which is null when no arguments were set; it runs once,
     * before onInitContent.
     */
    protected void onReadArguments(Bundle bundle) {
    }

    /**
     * Hook for binding child views; the content stub is inflated and the view field is set when it
     * runs.
     */
    protected void onInitContent(Bundle savedInstanceState) {
    }

    /**
     * Read by createBackground during view creation, after onAttach has stored the context.
     */
    protected abstract int getBackgroundColor();

    /*==========FragmentTracker method- Don't chang==========*/
		
		@Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracker call runs after the matching super call, so the fragment's state is already
        // updated when it is reported.
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }
		
		
		@Override
    @QtDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

		
		@Override
    @QtDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

		
		@Override
    @QtDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

		
		@Override
    @QtDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
