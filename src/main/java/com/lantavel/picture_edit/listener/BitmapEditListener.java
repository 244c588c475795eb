package com.lantavel.picture_edit.listener;

import android.graphics.Bitmap;

/**
 * A tool fragment's outcome: the edited bitmap, or cancel.
 */
public interface BitmapEditListener {

    void bitmapEditFinish(Bitmap bitmap);

    void bitmapEditCancel();
}
