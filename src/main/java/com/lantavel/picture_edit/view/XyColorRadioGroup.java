package com.lantavel.picture_edit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The row of colour choices (IMGColorRadio) of the editor: getCheckColor() is the checked one's colour,
 * setCheckColor() checks the choice of a colour.
 */
public class XyColorRadioGroup extends RadioGroup {

    public XyColorRadioGroup(Context context) {
        super(context);
    }

    public XyColorRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of the checked choice; white when none is checked. */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked instanceof IMGColorRadio) {
            return ((IMGColorRadio) checked).getColor();
        }
        return Color.WHITE;
    }

    /** Checks the choice of this colour, if there is one. */
    public void setCheckColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGColorRadio && ((IMGColorRadio) child).getColor() == color) {
                check(child.getId());
                return;
            }
        }
    }
}
