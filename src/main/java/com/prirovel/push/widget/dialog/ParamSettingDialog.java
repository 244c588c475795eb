/*
 * Bottom-sheet dialog for choosing one of three resolution keys and a target bitrate, both passed
 * to a BitrateSwitchListener. onCreateView binds the three text views and the seek bar, highlights
 * the current key through applyResolution and wires the clicks. Each click stores its key,
 * forwards it, redraws the highlight and reports the view to ClickTracker. show and onDismiss
 * notify an optional DialogListener, and every use of either listener is null-checked.
 */
package com.prirovel.push.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.ui.listener.BitrateSwitchListener;
import app.ui.listener.DialogListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prirovel.push.widget.seekbar.DiscreteSeekBar;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.utils.HToast;

public class ParamSettingDialog extends BottomSheetDialogFragment {
    private TextView standardDefinitionView;
    private TextView highDefinitionView;
    private TextView superDefinitionView;

    /**
     * Receives the keys "lp_sd", "lp_hd" and "lp_ud" from the clicks and the raw seek-bar values.
     */
    private BitrateSwitchListener playerController;
    protected DialogListener callback;
    /**
     * Captured in onAttach; applyResolution needs it to resolve colors, so views can only be
     * colored after attachment.
     */
    protected Context context;
    /**
     * Current resolution key; a null or empty value is highlighted as "lp_hd".
     */
    private String resolution;

    /**
     * Used when the system re-creates the dialog; the highlight then starts at "lp_hd".
     */
    public ParamSettingDialog() {
    }

    /**
     * Sets the key that onCreateView highlights first.
     */
    public ParamSettingDialog(String resolution) {
        this.resolution = resolution;
    }

    /**
     * Lets back and outside touches close the dialog, and sets the window's enter and exit
     * animation through its attributes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null)
            return;
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = com.prirovel.pushlibrary.R.style.DialogBottomActionAnimation;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME combined with the custom bottom-sheet theme.
        setStyle(STYLE_NO_FRAME, com.prirovel.pushlibrary.R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.prirovel.pushlibrary.R.layout.push_layout_param_setting, container);
        standardDefinitionView = view.findViewById(com.prirovel.pushlibrary.R.id.tv_standard_definition);
        highDefinitionView = view.findViewById(com.prirovel.pushlibrary.R.id.tv_high_definition);
        superDefinitionView = view.findViewById(com.prirovel.pushlibrary.R.id.tv_super_definition);
        DiscreteSeekBar bitrateSeekBar = view.findViewById(com.prirovel.pushlibrary.R.id.bitrate_seek_bar);
        // Each new view starts at 1500 whatever was chosen before; this is set before the listener
        // is attached, so it does not call switchBitrate.
        bitrateSeekBar.setProgress(1500);
        applyResolution(resolution);
        standardDefinitionView.setOnClickListener(v -> onSdClick(v));
        highDefinitionView.setOnClickListener(v -> onHdClick(v));
        superDefinitionView.setOnClickListener(v -> onUdClick(v));
        bitrateSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Every change is forwarded, including changes not made by the user.
                if (playerController != null) {
                    playerController.switchBitrate(value);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                // The toast appears when a drag starts, before any value is chosen.
                HToast.show(com.prirovel.pushlibrary.R.string.push_string_set_target_bitrate_success);
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDialogDismiss();
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // onDialogShow runs after the super call has requested the show.
        super.show(fragmentManager, tag);
        if (callback != null) {
            callback.onDialogShow();
        }
    }

    /**
     * All three views are reset to white first, then only the matching key is colored; an unknown
     * key leaves all three white. Reassigning the parameter does not change the field.
     */
    private void applyResolution(String resolution) {
        highDefinitionView.setTextColor(ContextCompat.getColor(context, R.color.white));
        standardDefinitionView.setTextColor(ContextCompat.getColor(context, R.color.white));
        superDefinitionView.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (TextUtils.isEmpty(resolution)) {
            resolution = "lp_hd";
        }
        switch (resolution) {
            case "lp_sd":
                standardDefinitionView.setTextColor(ContextCompat.getColor(context, com.prirovel.pushlibrary.R.color.main_app_color));
                break;
            case "lp_ud":
                superDefinitionView.setTextColor(ContextCompat.getColor(context, com.prirovel.pushlibrary.R.color.main_app_color));
                break;
            case "lp_hd":
                highDefinitionView.setTextColor(ContextCompat.getColor(context, com.prirovel.pushlibrary.R.color.main_app_color));
                break;
            default:
                break;
        }
    }

    /**
     * Each of the three click handlers sets the field, forwards the key, redraws the highlight and
     * then tracks the click, in that order.
     */
    @QtDataInstrumented
    private void onSdClick(View view) {
        resolution = "lp_sd";
        if (playerController != null) {
            playerController.switchResolution("lp_sd");
        }
        applyResolution(resolution);
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onHdClick(View view) {
        resolution = "lp_hd";
        if (playerController != null) {
            playerController.switchResolution("lp_hd");
        }
        applyResolution(resolution);
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onUdClick(View view) {
        resolution = "lp_ud";
        if (playerController != null) {
            playerController.switchResolution("lp_ud");
        }
        applyResolution(resolution);
        ClickTracker.trackViewOnClick(view);
    }

    public void setPlayerController(BitrateSwitchListener playerController) {
        this.playerController = playerController;
    }

    public void setCallback(DialogListener callback) {
        this.callback = callback;
    }

}
