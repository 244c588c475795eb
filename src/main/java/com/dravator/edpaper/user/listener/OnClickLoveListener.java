/*
 * Callback for a love tap on a comment, passing the heart view and count label so the handler can
 * update them.
 */
package com.dravator.edpaper.user.listener;

import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mobile.model.comment.CommentData;

public  interface OnClickLoveListener {
    void onClickLove(CommentData data, ImageView clickView, TextView loveCountTextView);

}
