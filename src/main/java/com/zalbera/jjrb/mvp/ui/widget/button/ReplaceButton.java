/*
 * A plain AppCompatButton subclass whose three constructors only forward to the matching
 * superclass constructors, adding no state or behavior of its own.
 */
package com.zalbera.jjrb.mvp.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ReplaceButton extends AppCompatButton {
    public ReplaceButton(Context context) {
        super(context);
    }

    public ReplaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
