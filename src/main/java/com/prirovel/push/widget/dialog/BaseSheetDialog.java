/*
 * A Material bottom-sheet DialogFragment base that reads arguments in onCreate and, in
 * onCreateView, inflates a shell layout once and fills its ViewStub with the subclass layout. The
 * content container gets a top-rounded background each time a view is returned. An optional
 * DialogListener is told about show and dismiss events. onActivityCreated makes the dialog
 * cancelable by back press or an outside touch and sets its window animation.
 */
package com.prirovel.push.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.listener.DialogListener;

import com.prirovel.pushlibrary.R;
import com.dravator.xinhuasdk.utils.DensityUtils;

public abstract class BaseSheetDialog extends BottomSheetDialogFragment {

    protected Context context;

    protected View view;
    protected ViewStub stub;
    /**
     * Looked up again on every onCreateView, so it always refers to the container inside the
     * current view.
     */
    protected LinearLayout contentContainer;

    protected abstract int getContentLayoutId();

    /**
     * Called from onCreate with getArguments(), possibly null, before any view exists, so it must
     * not touch views.
     */
    protected abstract void onReadArguments(Bundle bundle);

    protected abstract int getBackgroundColor();

    protected DialogListener dialogListener;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getAttributes().windowAnimations = R.style.DialogBottomActionAnimation;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing after state is saved would throw IllegalStateException, so the call returns
        // silently and the listener is not told about a show.
        if (isStateSaved()) {
            return;
        }
        super.show(manager, tag);
        if (dialogListener != null) {
            dialogListener.onDialogShow();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onReadArguments(getArguments());
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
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
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.push_beauty_dialog_base_layout, container);
            stub = view.findViewById(R.id.beauty_id_dialog_base_container);
            stub.setOnInflateListener((viewStub1, view1) -> BaseSheetDialog.this.onStubInflated(viewStub1, view1));
            stub.setLayoutResource(getContentLayoutId());
            // The inflate listener above sets the flag, so a second pass never inflates the stub
            // again.
            if (!stubInflated) {
                stub.inflate();
            }
            // Runs only when the view is first built; a reused view is not initialised again.
            onInitContent();
        } else if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        // Runs for new and reused views alike, so a fresh background drawable is made on every
        // view creation.
        contentContainer = view.findViewById(R.id.fl_content_container);
        contentContainer.setBackground(createBackground());
        return view;
    }

    /**
     * Only ever set to true, by the stub's inflate listener.
     */
    boolean stubInflated = false;

    /**
     * ViewStub渲染完成后回调
     *
     * @param viewStub
     * @param view
     */
    private void onStubInflated(ViewStub viewStub, View view) {
        stubInflated = true;
    }

    public GradientDrawable createBackground() {
        GradientDrawable drawable = new GradientDrawable();
        float dialogRadius = DensityUtils.dp2px(context, 10F);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Only the top-left and top-right corners get the 10dp radius; the bottom corners stay
        // square.
        float[] rids = {dialogRadius, dialogRadius, dialogRadius, dialogRadius, 0, 0, 0, 0};
        drawable.setCornerRadii(rids);
        drawable.setColor(getBackgroundColor());
        return drawable;
    }

    protected void onInitContent() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogListener != null) {
            // Notified after the fragment's own dismissal handling.
            dialogListener.onDialogDismiss();
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Unlike the FragmentManager overload, this one notifies before committing and does no
        // saved-state check.
        if (this.dialogListener != null) {
            this.dialogListener.onDialogShow();
        }
        return super.show(transaction, tag);
    }


}
