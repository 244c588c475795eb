/*
 * A dialog with a title, one text field and cancel and confirm labels that hands the entered text
 * to an InputCallback. The setters return the dialog, so the title, hint and text can be chained
 * before show. When the dialog appears, the soft keyboard is requested for the field. Neither
 * button dismisses the dialog, so closing it is left to the callback.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;

public class InputDialog extends Dialog {

    private InputCallback callback;
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private EditText inputField;

    public InputDialog(Context context) {
        this(context, R.style.user_default_dialog);
    }

    public InputDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent and installed by setContentView at the end of initViews, after
        // the listeners are attached.
        View contentView = LayoutInflater.from(context).inflate(R.layout.input_dialog_layout,null);
        cancelButton = contentView.findViewById(R.id.cancelTV);
        confirmButton = contentView.findViewById(R.id.sureTV);
        titleView = contentView.findViewById(R.id.tvDigTitle);
        inputField = contentView.findViewById(R.id.editText);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // With no callback set, a tap is only tracked and the dialog stays open.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View view) {
                if (callback != null) {
                    callback.onCancel();
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View view) {
                if (callback != null) {
                    // Passes the current text as is, which may be empty; no trimming or check
                    // happens here.
                    callback.onConfirm(inputField.getText().toString());
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
        // The keyboard is only requested once the dialog is shown, when the field sits in a
        // visible window. "input_method" is the input method service name, and flag 1 is
        // SHOW_IMPLICIT.
        setOnShowListener(new OnShowListener() {
            public void onShow(DialogInterface paramDialogInterface) {
                ((InputMethodManager) InputDialog.this.context.getSystemService("input_method")).showSoftInput(
                        InputDialog.this.inputField, 1);
            }
        });
        setContentView(contentView);
    }

    /**
     * Reads the field directly, so the text can be fetched without a callback.
     */
    public String getInputText() {
        return inputField.getText().toString();
    }

    public InputCallback getCallback() {
        return callback;
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets both single-line mode and the hint in one call, and returns this for chaining.
     */
    public InputDialog setHint(String hint, boolean isSingleLine) {
        inputField.setSingleLine(isSingleLine);
        inputField.setHint(hint);
        return this;
    }

    /**
     * Moves the cursor to the end of non-empty text so typing continues after it. Null or empty
     * text skips setSelection.
     */
    public InputDialog setText(String content) {
        inputField.setText(content);
        if (!TextUtils.isEmpty(content)) {
            inputField.setSelection(content.length());
        }
        return this;
    }

    public InputDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * onConfirm gets the field's text at the moment of the tap; onCancel gets nothing.
     */
    public interface InputCallback {
        void onConfirm(String text);

        void onCancel();
    }
}
