/*
 * Binds nine views of a PrivacySettingActivity into the activity's fields: a header, four action
 * texts and four permission layouts, one each for camera, location, microphone and storage. Each
 * view is found by id under the source view, so the layout must be set before construction. Unbind
 * sets all nine back to null and may run only once.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
    private PrivacySettingActivity target;

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
        // When only the activity is given, the decor view of its window serves as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is absent or the view is not the stated class, and
        // the quoted field name goes into that error's message.
        target.headerText = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'headerText'", TextView.class);
        target.cameraActionText = Utils.findRequiredViewAsType(source, R.id.tv_camera_action, "field 'cameraActionText'", TextView.class);
        target.locationActionText = Utils.findRequiredViewAsType(source, R.id.tv_location_action, "field 'locationActionText'", TextView.class);
        target.micActionText = Utils.findRequiredViewAsType(source, R.id.tv_mic_action, "field 'micActionText'", TextView.class);
        target.storageActionText = Utils.findRequiredViewAsType(source, R.id.tv_storage_action, "field 'storageActionText'", TextView.class);
        target.cameraPermissionLayout = Utils.findRequiredViewAsType(source, R.id.cl_camera_permission, "field 'cameraPermissionLayout'", ConstraintLayout.class);
        target.locationPermissionLayout = Utils.findRequiredViewAsType(source, R.id.cl_location_permission, "field 'locationPermissionLayout'", ConstraintLayout.class);
        target.micPermissionLayout = Utils.findRequiredViewAsType(source, R.id.cl_mic_permission, "field 'micPermissionLayout'", ConstraintLayout.class);
        target.storagePermissionLayout = Utils.findRequiredViewAsType(source, R.id.cl_storage_permission, "field 'storagePermissionLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacySettingActivity target = this.target;
        // This guards against a repeat call: the field is cleared on the next line, so only the
        // first unbind gets past here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's hold on views from the old layout.
        target.headerText = null;
        target.cameraActionText = null;
        target.locationActionText = null;
        target.micActionText = null;
        target.storageActionText = null;
        target.cameraPermissionLayout = null;
        target.locationPermissionLayout = null;
        target.micPermissionLayout = null;
        target.storagePermissionLayout = null;
    }
}
