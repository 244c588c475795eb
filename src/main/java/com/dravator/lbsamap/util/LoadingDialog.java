/*
 * A Dialog whose content is the layout_progress view, inflated in onCreate; the three constructors
 * only pass their arguments to Dialog.
 */
package com.dravator.lbsamap.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.lbsamap.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so progressBar stays null until then; the
        // view is inflated without a parent because setContentView attaches it to the dialog
        // window.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress, null);
        progressBar = view.findViewById(R.id.loading_progress);
        setContentView(view);
    }


    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
