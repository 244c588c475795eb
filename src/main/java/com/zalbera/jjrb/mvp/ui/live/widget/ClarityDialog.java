/*
 * Lets the viewer pick one of four playback clarity levels from a small dialog pinned to the
 * bottom-end corner of the screen. The caller stores the current level with setClarity before the
 * views are built, and initViews reads it to highlight the matching option. A tap on an option
 * recolors the options, reports the chosen level through ClarityListener and closes the dialog.
 * Levels are plain ints 1 to 4, in the order smooth, standard, high and super, and the same
 * numbers go in through setClarity and come out through changeClarity.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.widget.dialog.BaseBottomDialog;

/**
 * 清晰度切换弹框
 */
public class ClarityDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView smoothView;
    private TextView sdView;
    private TextView hdView;
    private TextView superView;

    private ClarityListener listener;

    private int normalColor;
    private int highlightColor;

    /**
     * Level last passed to setClarity; it is 0 until set, and it is only read once, when the views
     * are built.
     */
    private int currentClarity;

    @Override
    protected int getBackgroundColor() {
        return R.color.trans;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_live_video_clarity;
    }

    @Override
    protected int getThemeRes() {
        return R.style.Theme_Dialog_Comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        smoothView = rootView.findViewById(R.id.tv_smooth);
        sdView = rootView.findViewById(R.id.tv_sd);
        hdView = rootView.findViewById(R.id.tv_hd);
        superView = rootView.findViewById(R.id.tv_super);

        smoothView.setOnClickListener(this);
        sdView.setOnClickListener(this);
        hdView.setOnClickListener(this);
        superView.setOnClickListener(this);

        // Both colors are resolved here, so updateClarityColors must not run before this point.
        normalColor = ContextCompat.getColor(context, R.color.percent80translucentWhite);
        highlightColor = ContextCompat.getColor(context, R.color.main_color);

        updateClarityColors(currentClarity);
    }

    /**
     * Highlights exactly one of the four options and dims the other three. Any value outside 1 to
     * 4, including the unset 0, leaves every color as the layout set it.
     */
    private void updateClarityColors(int clarity) {
        switch (clarity) {
            default:
                break;
            case 1:
                smoothView.setTextColor(highlightColor);
                sdView.setTextColor(normalColor);
                hdView.setTextColor(normalColor);
                superView.setTextColor(normalColor);
                break;
            case 2:
                smoothView.setTextColor(normalColor);
                sdView.setTextColor(highlightColor);
                hdView.setTextColor(normalColor);
                superView.setTextColor(normalColor);
                break;
            case 3:
                smoothView.setTextColor(normalColor);
                sdView.setTextColor(normalColor);
                hdView.setTextColor(highlightColor);
                superView.setTextColor(normalColor);
                break;
            case 4:
                smoothView.setTextColor(normalColor);
                sdView.setTextColor(normalColor);
                hdView.setTextColor(normalColor);
                superView.setTextColor(highlightColor);
                break;
        }
    }

    /**
     * Only stores the level and repaints nothing, so calling it after the dialog's views exist has
     * no visible effect until they are built again.
     */
    public void setClarity(int clarity) {
        currentClarity = clarity;
    }

    public void setListener(ClarityListener listener) {
        this.listener = listener;
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        // With no listener the tap changes nothing and the dialog stays open, but the click is
        // still tracked on this path.
        if (listener == null) {
            ClickTracker.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_smooth:
                updateClarityColors(1);
                listener.changeClarity(1);
                break;
            case R.id.tv_sd:
                updateClarityColors(2);
                listener.changeClarity(2);
                break;
            case R.id.tv_hd:
                updateClarityColors(3);
                listener.changeClarity(3);
                break;
            case R.id.tv_super:
                updateClarityColors(4);
                listener.changeClarity(4);
                break;
            default:
                break;
        }
        // Any click that reaches here closes the dialog, even one on an id not listed above.
        dismiss();
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = getDimAmount();

        // Wrap-content size plus end-bottom gravity make the dialog a small panel in the bottom
        // corner instead of a full-width sheet; the attributes only take effect once they are
        // written back below.
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        attributes.gravity = Gravity.END | Gravity.BOTTOM;

        window.setAttributes(attributes);
    }

    public interface ClarityListener {

        void changeClarity(int clarity);
    }
}
