package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

/**
 * Binds only fields: the header, four permission action labels and their rows. No listeners are
 * attached, so unbind just drops the references.
 */
public class PrivacySettingActivity_ViewBinding implements Unbinder {
    private PrivacySettingActivity target;

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
        // Looks the ids up under the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The class argument for each id must match both the field type on PrivacySettingActivity and
     * the view type in the layout.
     */
    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
        this.target = target;

        target.tvHeader = Utils.f(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
        target.tvCamera = Utils.f(source, R.id.tv_camera_action, "field 'tvCamera'", TextView.class);
        target.tvLocation = Utils.f(source, R.id.tv_location_action, "field 'tvLocation'", TextView.class);
        target.tvMic = Utils.f(source, R.id.tv_mic_action, "field 'tvMic'", TextView.class);
        target.tvStorage = Utils.f(source, R.id.tv_storage_action, "field 'tvStorage'", TextView.class);
        target.clCameraPermission = Utils.f(source, R.id.cl_camera_permission, "field 'clCameraPermission'", ConstraintLayout.class);
        target.clLocationPermission = Utils.f(source, R.id.cl_location_permission, "field 'clLocationPermission'", ConstraintLayout.class);
        target.clMicPermission = Utils.f(source, R.id.cl_mic_permission, "field 'clMicPermission'", ConstraintLayout.class);
        target.clStoragePermission = Utils.f(source, R.id.cl_storage_permission, "field 'clStoragePermission'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind hits the check above instead of
        // running again.
        this.target = null;

        // After this the activity holds no view references. Code that reads these fields after
        // unbind sees null.
        target.tvHeader = null;
        target.tvCamera = null;
        target.tvLocation = null;
        target.tvMic = null;
        target.tvStorage = null;
        target.clCameraPermission = null;
        target.clLocationPermission = null;
        target.clMicPermission = null;
        target.clStoragePermission = null;
    }
}
