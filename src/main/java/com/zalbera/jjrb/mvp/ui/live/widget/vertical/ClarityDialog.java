/*
 * Shows a white bottom dialog with four stream-quality options and reports the one picked through
 * ClarityListener. initViews looks up the four text views and routes their clicks to onClick.
 * onClick tints the chosen option with the main color and the other three black, passes a code
 * from 4 down to 1 to the listener, then dismisses. Without a listener a click is only tracked:
 * nothing is recolored and the dialog stays open.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.vertical;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.widget.dialog.BaseBottomDialog;

/**
 * desc   : 更换清晰度
 */
public class ClarityDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Receives the chosen quality code; while it is null, clicks on the options do nothing beyond
     * tracking.
     */
    private ClarityListener listener;

    /**
     * Assigned in initViews, so these are null until the dialog's views have been built.
     */
    private TextView superTextView, hdTextView, sdTextView, smoothTextView;

    /**
     * Marks the hd option as current by tinting it with the main color and the sd and smooth
     * options black, without notifying the listener; it must run after initViews or the null
     * fields throw.
     */
    public void highlightHdOption() {
        hdTextView.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        sdTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        smoothTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
    }

    public void setListener(ClarityListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected int getThemeRes() {
        return R.style.Theme_Dialog_Comment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_change_clarity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // All four options share this dialog as their click handler, so onClick tells them apart
        // by view id.
        superTextView = rootView.findViewById(R.id.tv_super);
        hdTextView = rootView.findViewById(R.id.tv_hd);
        sdTextView = rootView.findViewById(R.id.tv_sd);
        smoothTextView = rootView.findViewById(R.id.tv_smooth);
        superTextView.setOnClickListener(this);
        hdTextView.setOnClickListener(this);
        sdTextView.setOnClickListener(this);
        smoothTextView.setOnClickListener(this);
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        // Returning here also skips dismiss, so the dialog stays visible when nobody listens.
        if (listener == null) {
            ClickTracker.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            // Codes run from highest quality down: tv_super sends 4, tv_hd 3, tv_sd 2 and
            // tv_smooth 1.
            case R.id.tv_super:
                superTextView.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                hdTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                sdTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                smoothTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                listener.changeClarity(4);
                break;
            case R.id.tv_hd:
                superTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                hdTextView.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                sdTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                smoothTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                listener.changeClarity(3);
                break;
            case R.id.tv_sd:
                superTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                hdTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                smoothTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                sdTextView.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                listener.changeClarity(2);
                break;
            case R.id.tv_smooth:
                superTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                hdTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                sdTextView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                smoothTextView.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                listener.changeClarity(1);
                break;
            // An unknown id recolors nothing and calls no listener, but still reaches dismiss
            // below.
            default:
                break;
        }

        // The click is tracked once on either path: after dismiss here, or just before the early
        // return when there is no listener.
        dismiss();
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Callback receiving the quality code, 1 to 4, picked in onClick.
     */
    public interface ClarityListener {
        void changeClarity(int clarity);
    }
}
