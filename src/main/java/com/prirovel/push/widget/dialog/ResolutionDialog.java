/*
 * A DialogFragment panel for choosing stream resolution and target bitrate. onAttach records
 * whether the host Activity requested landscape. onCreate picks the theme from that, and onStart
 * places the window at the right edge at full height in landscape, otherwise at the bottom at full
 * width. Tapping one of three labels sends "lp_sd", "lp_hd" or "lp_ud" to the
 * BitrateSwitchListener and moves the highlight. Seek bar changes forward bitrate values to the
 * same listener. The SettingDialogListener is told about show and dismiss. The inflated view is
 * cached in rootView and reused whenever the view is recreated.
 */
package com.prirovel.push.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.listener.BitrateSwitchListener;
import app.ui.listener.SettingDialogListener;

import com.prirovel.push.widget.seekbar.DiscreteSeekBar;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.utils.HToast;

/**
 * 描述：推流时设置参数
 */
public class ResolutionDialog extends DialogFragment {

    protected View rootView;

    private Context context;
    protected boolean landscape;  //默认竖屏

    private TextView standardDefinitionView;
    private TextView highDefinitionView;
    private TextView superDefinitionView;

    private BitrateSwitchListener player;
    private SettingDialogListener settingListener;

    private String resolution;

    /**
     * Used when the system re-creates the dialog; the highlight then starts at "lp_hd".
     */
    public ResolutionDialog() {
    }

    /**
     * resolution is expected to be one of the keys "lp_sd", "lp_hd" or "lp_ud". It selects which
     * label is highlighted first.
     */
    public ResolutionDialog(String resolution) {
        this.resolution = resolution;
    }

    /**
     * With no player set, the three select methods still move the highlight but switch nothing.
     */
    private void selectStandardDefinition(View view) {
        if (player != null) {
            player.switchResolution("lp_sd");
        }
        updateResolutionColors("lp_sd");
    }

    private void selectHighDefinition(View view) {
        if (player != null) {
            player.switchResolution("lp_hd");
        }
        updateResolutionColors("lp_hd");
    }

    private void selectSuperDefinition(View view) {
        if (player != null) {
            player.switchResolution("lp_ud");
        }
        updateResolutionColors("lp_ud");
    }

    /**
     * All three labels are reset to white, then the selected one gets main_app_color. A null or
     * empty key falls back to "lp_hd". Any other unknown string leaves all three white.
     */
    private void updateResolutionColors(String resolution) {
        highDefinitionView.setTextColor(ContextCompat.getColor(context, R.color.white));
        standardDefinitionView.setTextColor(ContextCompat.getColor(context, R.color.white));
        superDefinitionView.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (TextUtils.isEmpty(resolution))
            resolution = "lp_hd";
        switch (resolution) {
            case "lp_sd":
                standardDefinitionView.setTextColor(ContextCompat.getColor(context, com.prirovel.pushlibrary.R.color.main_app_color));
                break;
            case "lp_hd":
                highDefinitionView.setTextColor(ContextCompat.getColor(context, com.prirovel.pushlibrary.R.color.main_app_color));
                break;
            case "lp_ud":
                superDefinitionView.setTextColor(ContextCompat.getColor(context, com.prirovel.pushlibrary.R.color.main_app_color));
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape, so sensor or reverse landscape
        // and non-Activity contexts use the bottom layout.
        this.context = context;
        landscape = context instanceof Activity && ((Activity) context).getRequestedOrientation() ==
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on landscape having been set in onAttach, which runs before onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, landscape ? getRightThemeResId() : getBottomThemeResId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once per fragment instance. On later calls the cached view is detached from its
        // old parent, because a view already in a parent cannot be added to a new one.
        if (rootView == null) {
            rootView = inflater.inflate(com.prirovel.pushlibrary.R.layout.push_layout_param_setting_right, container);
            standardDefinitionView = rootView.findViewById(com.prirovel.pushlibrary.R.id.tv_standard_definition);
            highDefinitionView = rootView.findViewById(com.prirovel.pushlibrary.R.id.tv_high_definition);
            superDefinitionView = rootView.findViewById(com.prirovel.pushlibrary.R.id.tv_super_definition);
            DiscreteSeekBar seekBar = rootView.findViewById(com.prirovel.pushlibrary.R.id.bitrate_seek_bar);
            updateResolutionColors(resolution);
            // The initial progress of 1500 is set before the listener is attached, so it is not
            // sent to the player.
            seekBar.setProgress(1500);
            standardDefinitionView.setOnClickListener(this::selectStandardDefinition);
            highDefinitionView.setOnClickListener(this::selectHighDefinition);
            superDefinitionView.setOnClickListener(this::selectSuperDefinition);
            seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    if (player != null) {
                        // fromUser is not checked, so drag steps and programmatic changes alike go
                        // to the player. The toast appears only when the touch ends.
                        player.switchBitrate(value);
                    }
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    HToast.show(com.prirovel.pushlibrary.R.string.push_string_set_target_bitrate_success);
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (settingListener != null) {
            settingListener.onSettingRightDialogDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Layout is applied in onStart because the dialog window exists only by then.
                WindowManager.LayoutParams params = window.getAttributes();
                if (landscape) {
                    params.gravity = Gravity.END;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.gravity = Gravity.BOTTOM;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                window.setAttributes(params);
            }
        }
    }

    /**
     * Subclasses can override these two methods to swap the landscape and portrait themes.
     */
    protected int getRightThemeResId() {
        return com.prirovel.pushlibrary.R.style.Theme_Dialog_BaseBottom_Right;
    }

    protected int getBottomThemeResId() {
        return com.prirovel.pushlibrary.R.style.Theme_Dialog_BaseBottom;
    }

    public void setSettingListener(SettingDialogListener settingListener) {
        this.settingListener = settingListener;
    }

    public void setPlayer(BitrateSwitchListener player) {
        this.player = player;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // super.show commits the fragment transaction asynchronously, so the listener is notified
        // before the view is necessarily created.
        super.show(manager, tag);
        if (settingListener != null) {
            settingListener.onSettingRightDialogShow();
        }

    }

}
