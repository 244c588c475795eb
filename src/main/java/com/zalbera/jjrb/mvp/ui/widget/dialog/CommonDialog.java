package com.zalbera.jjrb.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalbera.jjrb.R;

/**
 * The app's two-button message dialog: an optional title, a message, a confirm and a cancel
 * button. Null button texts keep "确定"/"取消". The listener hears which button was pressed; the
 * cancel button also closes the dialog, the confirm button closes it after the listener ran.
 */
public class CommonDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onSure();

        void onCancel();
    }

    private String title;
    private String content;
    private String sureText;
    private String cancelText;
    private int dialogWidth;
    private ConfirmDialogListener listener;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        TextView titleView = findViewById(R.id.tv_common_dialog_title);
        TextView contentView = findViewById(R.id.tv_common_dialog_content);
        TextView sureView = findViewById(R.id.tv_common_dialog_sure);
        TextView cancelView = findViewById(R.id.tv_common_dialog_cancel);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        contentView.setText(content == null ? "" : content);
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        sureView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure();
            }
            dismiss();
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        if (dialogWidth > 0 && getWindow() != null) {
            getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Title (null hides it), message, confirm text, cancel text (null keeps the default).
     */
    public void setContent(String title, String content, String sureText, String cancelText) {
        this.title = title;
        this.content = content;
        this.sureText = sureText;
        this.cancelText = cancelText;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Width in pixels; 0 keeps the window's own width.
     */
    public void setDialogWidth(int width) {
        this.dialogWidth = width;
        if (width > 0 && getWindow() != null && isShowing()) {
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
