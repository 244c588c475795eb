/*
 * Full-screen dialog where the user types a caption and picks a colour from a colour radio group.
 * A toggle decides whether a pick sets the text colour or a background highlight. Callers may set
 * a pending TextItem before showing; onStart copies it into the input and clears it, and otherwise
 * shows a hint. Done passes a new TextItem to the listener when the text is non-empty and
 * dismisses either way. Every click and colour check is also reported to the analytics tracker.
 */
package com.lantavel.picture_edit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.lantavel.picture_edit.R;
import com.lantavel.picture_edit.core.TextItem;

/**
 * 图片编辑——添加文字
 */
public class TextEditDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "XyTextEditDialog";

    private EditText editText;
    private ImageView backgroundSwitch;
    private XyColorRadioGroup colorGroup;
    private OnTextConfirmListener listener;
    /**
     * 文字背景颜色值
     */
    private int color;
    /**
     * 模式选择，true=背景色，false=文字色
     */
    private boolean backgroundMode = false;
    private Context context;
    /**
     * Consumed by the next onStart, so it applies to one showing only.
     */
    private TextItem pendingText;

    public interface OnTextConfirmListener {
        void onTextConfirmed(TextItem item);
    }

    public TextEditDialog(Context context, OnTextConfirmListener listener) {
        super(context, R.style.ImageTextDialog);
        setContentView(R.layout.xy_text_dialog);
        this.context = context;
        this.listener = listener;
        Window window = getWindow();
        if (window != null) {
            // Stretches the dialog window across the whole screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private void confirmText() {
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            if (listener != null) {
                // color is 0 unless a colour was picked while in background mode.
                TextItem item = new TextItem(text, editText.getCurrentTextColor(), color);
                listener.onTextConfirmed(item);
            }
        }
        // Runs even for empty text, so Done on blank input behaves like cancel.
        dismiss();
    }

    /**
     * 重置弹框内控件文字颜色为白色
     */
    public void resetText() {
        // A background of 0 is fully transparent, and the null text leaves the input empty.
        setPendingText(new TextItem(null, Color.WHITE, 0));
    }

    /**
     * 设置待显示的文字属性。该方法应在弹框显示前调用，弹框显示后会重置相关属性。
     */
    public void setPendingText(TextItem item) {
        pendingText = item;
    }

    @Override
    @QtDataInstrumented
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (backgroundMode) {
            color = colorGroup.getCheckColor();
            // Built from the plain string, so any earlier background span is dropped and the whole
            // text gets exactly one span of the new colour.
            SpannableStringBuilder spannable = new SpannableStringBuilder(editText.getText().toString());
            spannable.setSpan(new BackgroundColorSpan(color), 0, editText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setText(spannable);
        } else {
            editText.setTextColor(colorGroup.getCheckColor());
        }

        ClickTracker.trackRadioGroup(radioGroup, checkedId);
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_done) {

            confirmText();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.iv_text_background_switch) {
            if (backgroundMode) {
                backgroundSwitch.setBackgroundResource(R.drawable.icon_picture_edit_text_color);
            } else {
                backgroundSwitch.setBackgroundResource(R.drawable.icon_picture_edit_text_background_color);
            }
            // The icon is set to match the mode being switched to.
            backgroundMode = !backgroundMode;
        }

        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, which runs before onStart on the first show, so onStart can use
        // them.
        colorGroup = findViewById(R.id.cg_colors);
        colorGroup.setOnCheckedChangeListener(this);

        editText = findViewById(R.id.et_text);
        backgroundSwitch = findViewById(R.id.iv_text_background_switch);
        backgroundSwitch.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pendingText != null) {
            editText.setText(pendingText.getText());
            editText.setTextColor(pendingText.getTextColor());
            editText.setBackgroundColor(pendingText.getBackgroundColor());
            if (!pendingText.isEmpty()) {
                // Moves the caret to the end of the restored text.
                editText.setSelection(editText.length());
            }
            pendingText = null;
        } else {
            editText.setHint(context.getString(R.string.add_picture_text_hint));
        }
        // Syncs the checked swatch to the text colour now shown, whether restored or left from
        // before.
        colorGroup.setCheckColor(editText.getCurrentTextColor());
    }
}
