package com.dravator.xinhuasdk.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @类描述: 输入框（FJEditTextCount内部使用）。
 * An EditText that keeps the cursor at the end of text set from code, so a prefilled input can
 * be continued right away.
 */
public class InputText extends AppCompatEditText {

    public InputText(Context context) {
        super(context);
    }

    public InputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text != null && hasFocus()) {
            setSelection(length());
        }
    }
}
