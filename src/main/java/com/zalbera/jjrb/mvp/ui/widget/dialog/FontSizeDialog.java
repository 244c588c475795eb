/*
 * A bottom sheet dialog that lets the user pick one of four font sizes by dragging a seek bar.
 * While the thumb moves, snapToSize snaps the progress to the nearest of the stops 0, 34, 67 and
 * 100, and highlightSize shows the label for that stop. When the drag ends, the stop is saved
 * through AppPreferences as both a progress value and a name, and the registered listener is told.
 * loadFontSize reads the saved progress back so the seek bar and label match it before the dialog
 * is shown.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;

/**
 * 字体大小设置框
 */
public class FontSizeDialog extends Dialog {

    private Window window;
    private TextView cancelView, smallSizeView, normalSizeView, largeSizeView, superLargeSizeView;
    /**
     * Labels ordered from smallest to largest. Index i matches the i-th snap stop, so
     * highlightSize and snapToSize rely on this order and on exactly four entries.
     */
    private TextView[] sizeViews;
    private SeekBar seekBar;
    private FontSizeChangeListener listener;
    private Context context;
    private String sizeName;

    public FontSizeDialog(@NonNull Context context) {
        this(context, R.style.font_size_dialog);
        this.context = context;
    }

    public FontSizeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // initViews writes into this array, so the array must exist before that call.
        sizeViews = new TextView[4];
        this.context = context;
        initViews();
    }

    /**
     * Spans the full width at the bottom with no decor padding. Cancelable is false, so neither
     * back nor an outside tap closes the dialog; only the cancel label dismisses it.
     */
    private void initViews() {
        window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_dialog_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_font_size);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        cancelView = findViewById(R.id.tv_cancel);
        smallSizeView = findViewById(R.id.tv_small);
        normalSizeView = findViewById(R.id.tv_normal);
        largeSizeView = findViewById(R.id.tv_large);
        superLargeSizeView = findViewById(R.id.tv_super_large);
        sizeViews[0] = smallSizeView;
        sizeViews[1] = normalSizeView;
        sizeViews[2] = largeSizeView;
        sizeViews[3] = superLargeSizeView;
        seekBar = findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags snap. snapToSize calls setProgress, which fires this callback
                // again with b false, so the guard also keeps that call from recursing.
                if (b) {
                    snapToSize(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @QtDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After snapping, progress should sit on one of the four stops, and each case
                // stores both the numeric stop and its display name. Any other value saves nothing
                // and changes no label, yet the listener below is still notified.
                switch (seekBar.getProgress()) {
                    case 0:
                        AppPreferences.setFontSize(context, 0);
                        AppPreferences.setFontSizeKey(context, "小");
                        highlightSize(0);
                        break;
                    case 34:
                        AppPreferences.setFontSize(context, 34);
                        AppPreferences.setFontSizeKey(context, "标准");
                        highlightSize(1);
                        break;
                    case 67:
                        AppPreferences.setFontSize(context, 67);
                        AppPreferences.setFontSizeKey(context, "大");
                        highlightSize(2);
                        break;
                    case 100:
                        AppPreferences.setFontSize(context, 100);
                        AppPreferences.setFontSizeKey(context, "超大");
                        highlightSize(3);
                        break;
                    default:
                        break;
                }
                if (listener != null) {
                    listener.onChangeFontSize();
                }
                ClickTracker.trackViewOnClick(seekBar);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View view) {
                dismiss();
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    /**
     * Hides every label with INVISIBLE, which keeps its layout space so the row does not shift,
     * then shows the chosen one. position must be 0 to 3.
     */
    private void highlightSize(int position) {
        for (TextView textView : sizeViews) {
            textView.setVisibility(View.INVISIBLE);
        }
        sizeViews[position].setVisibility(View.VISIBLE);
    }

    /**
     * Maps a progress to the nearest stop by splitting at the midpoints between stops. For
     * example, 40 lies in 18..50, so the thumb jumps to 34 and label 1 shows; 90 reaches the last
     * branch and becomes 100. A value outside 0..100, including a negative one, also ends in that
     * last branch.
     */
    private void snapToSize(int progress) {
        int index = 0;
        if (0 <= progress && progress <= 17) {
            seekBar.setProgress(0);
            index = 0;
        } else if (17 < progress && progress <= 50) {
            seekBar.setProgress(34);
            index = 1;
        } else if (50 < progress && progress <= 83) {
            seekBar.setProgress(67);
            index = 2;
        } else {
            seekBar.setProgress(100);
            index = 3;
        }
        highlightSize(index);
    }

    /**
     * Syncs the UI with the stored setting without writing it back. setProgress from code starts
     * no drag, so onStopTrackingTouch does not run and neither the preferences nor the listener
     * are touched.
     */
    public void loadFontSize() {
        int progress = AppPreferences.getFontSize(context);
        snapToSize(progress);
    }

    public void setListener(FontSizeChangeListener listener) {
        this.listener = listener;
    }

    public interface FontSizeChangeListener {
        void onChangeFontSize();
    }
}
