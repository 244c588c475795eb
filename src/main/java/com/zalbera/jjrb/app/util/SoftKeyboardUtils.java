/*
 * Hides the soft keyboard for the window of each view in a list, and does nothing for a null list.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class SoftKeyboardUtils {
    public static void hideSoftKeyboard(Context context, List<View> list) {
        if (list == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        // Each view supplies its own window token, so views on different windows each get their
        // own hide request.
        for (View view : list) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }
}
