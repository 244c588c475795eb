/*
 * Provides a base dialog fragment that places a subclass's content layout inside a shared frame,
 * anchored at the bottom in portrait or at the end edge when the host activity requested
 * landscape. onAttach records the context and that orientation flag, onCreate picks the theme from
 * it, and onCreateView builds the frame once, inflates the subclass layout into its ViewStub, then
 * calls readArguments and initViews in that order. onStart sizes, positions and dims the window.
 * Subclasses supply the content layout and background color, and may override the insets, dim
 * amount and themes. Several lifecycle callbacks also report to the analytics tracker.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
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

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.DensityUtils;

public abstract class BaseBottomDialog extends DialogFragment {

    /**
     * Set in onAttach and used later by createBackground for the dp conversion and by subclasses,
     * so it is only valid once the fragment is attached.
     */
    protected Context context;
    private DialogInterface.OnDismissListener dismissListener;
    protected View rootView;
    private DialogInterface.OnShowListener showListener;
    /**
     * Set by the stub's inflate listener; checked because a ViewStub can be inflated only once.
     */
    private boolean inflated;

    private void onStubInflated(ViewStub stub, View inflated) {
        this.inflated = true;
    }

    /**
     * Returns false both before the dialog has been created and after it is gone, because
     * getDialog is null then.
     */
    public  boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * The simple class name is the fragment tag, so two dialogs of the same subclass shown on one
     * manager share a tag.
     */
    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * True only when the host activity requested exactly SCREEN_ORIENTATION_LANDSCAPE; other
     * landscape variants such as sensor landscape keep the portrait bottom layout.
     */
    protected boolean  landscape;

    /**
     * Insets are pixel values passed to the InsetDrawable around the rounded background; the
     * default 0 makes the background fill the frame.
     */
    protected int getInsetLeft(){
        return 0;
    }

    protected int getInsetTop(){
        return 0;
    }

    protected int getInsetRight(){
        return 0;
    }

    protected int getInsetBottom(){
        return 0;
    }

    @Override public void onAttach( @NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        landscape = context instanceof Activity && ((Activity)context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so the landscape flag is already set when the theme is
        // chosen here.
        setStyle(STYLE_NO_TITLE, landscape? getLandscapeThemeRes() : getThemeRes());
    }

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation and built only the first time; later calls
        // skip setup and just detach it from its old parent, since a view that still has a parent
        // cannot be added to a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_dialog_base_bottom, container);
            // In landscape no drawn background is set, so the look comes from the landscape theme
            // alone.
            if(!landscape){
                Drawable drawable = createBackground();
                InsetDrawable insetDrawable = new InsetDrawable(drawable, getInsetLeft(),getInsetTop(),getInsetRight(),getInsetBottom());
                rootView.setBackground(insetDrawable);
            }
            ViewStub stub = rootView.findViewById(R.id.dialog_stub);
            // The listener is registered before inflate so the inflated flag is already true when
            // inflate returns.
            stub.setOnInflateListener((viewStub, view) -> onStubInflated(viewStub, view));
            stub.setLayoutResource(getContentLayoutId());
            if (!inflated) {
                stub.inflate();
            }
            // Arguments are read before initViews so subclass view setup can use the values they
            // fill in.
            readArguments(getArguments());
            initViews(savedInstanceState);
            Dialog dialog = getDialog();
            // The show listener is attached only while building the view the first time; if no
            // dialog exists yet it is not attached.
            if(dialog != null) {
                dialog.setOnShowListener(showListener);
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window attributes are edited and written back in onStart, after the base
                // class has started the dialog, so the size and gravity apply to the live window.
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = getDimAmount();
                if(landscape){
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.END;
                }else{
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.BOTTOM;
                }
                window.setAttributes(params);
            }
        }
    }

    protected float getDimAmount() {
        return 0.4f;
    }

    protected abstract int getBackgroundColor();
    protected int getThemeRes(){
        return R.style.Theme_Dialog_BaseBottom;
    }

    protected int getLandscapeThemeRes(){
        return R.style.Theme_Dialog_BaseBottom_Right;
    }

    /**
     * Rounds only the top two corners by 10dp; the eight radii are x/y pairs for top-left,
     * top-right, bottom-right and bottom-left, so the last four zeros leave the bottom edge
     * square.
     */
    protected GradientDrawable createBackground(){
        GradientDrawable bg = new GradientDrawable();
        float corners = DensityUtils.dp2px(context,10);
        float[] cornerRadii = {corners,corners,corners,corners,0,0,0,0};
        bg.setCornerRadii(cornerRadii);
        bg.setColor(getBackgroundColor());
        return bg;
    }

    protected void readArguments(Bundle args){

    }

    protected void initViews(Bundle savedInstanceState){

    }

    protected abstract int getContentLayoutId();

    @Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
