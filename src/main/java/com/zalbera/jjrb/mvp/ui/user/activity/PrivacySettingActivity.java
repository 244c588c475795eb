/*
 * Lists four permission groups (camera, location, microphone, storage) and shows whether each is
 * granted. Views are looked up in onPostInit, initWidget sets the header and click listeners, and
 * onResume refreshes every label. As a result, returning from the system settings screen that a
 * row click opens shows the new state.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prirovel.base.utils.StatusBarUtils;
import com.prirovel.push.utils.PermissionUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.IntentUtils;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/user/PrivacySettingActivity")
public class PrivacySettingActivity extends JBaseTitleActivity {

    TextView headerText;
    TextView cameraActionText;
    TextView locationActionText;
    TextView micActionText;
    TextView storageActionText;
    ConstraintLayout cameraPermissionLayout;
    ConstraintLayout locationPermissionLayout;
    ConstraintLayout micPermissionLayout;
    ConstraintLayout storagePermissionLayout;

    /**
     * Only delegates to the base class; no bundle value is read here.
     */
    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        return super.initBundle(savedInstanceState);
    }

    @Override
    protected void onPostInit() {
        headerText = findViewById(R.id.tv_header);
        cameraActionText = findViewById(R.id.tv_camera_action);
        locationActionText = findViewById(R.id.tv_location_action);
        micActionText = findViewById(R.id.tv_mic_action);
        storageActionText = findViewById(R.id.tv_storage_action);
        cameraPermissionLayout = findViewById(R.id.cl_camera_permission);
        locationPermissionLayout = findViewById(R.id.cl_location_permission);
        micPermissionLayout = findViewById(R.id.cl_mic_permission);
        storagePermissionLayout = findViewById(R.id.cl_storage_permission);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.applyTitleBarPadding(mTitleBar, this);
        StatusBarUtils.setLightStatusBar(this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        headerText.setText("允许\"示例资讯\"访问");
        // The activity itself is the click listener for all four rows, and onViewClick checks
        // their ids.
        cameraPermissionLayout.setOnClickListener(this);
        locationPermissionLayout.setOnClickListener(this);
        micPermissionLayout.setOnClickListener(this);
        storagePermissionLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePermissionState(cameraActionText, new String[]{Manifest.permission.CAMERA});
        // Location counts as on only when PermissionUtils.hasAllPermissions accepts the fine and
        // coarse permissions together.
        updatePermissionState(locationActionText, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        updatePermissionState(micActionText, new String[]{Manifest.permission.RECORD_AUDIO});
        // Storage permissions depend on the API level. On 33 (TIRAMISU) and later, the media image
        // and video permissions are checked; on 29 (Q) through 32, read external storage alone;
        // below 29, both read and write external storage. For example, on API 30 only
        // READ_EXTERNAL_STORAGE is checked.
        updatePermissionState(storageActionText, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.private_setting);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    /**
     * Returns silently when the label view is missing. If the whole permission set passes the
     * check, the label reads 已开启 in black; otherwise it reads 去设置 in gray.
     */
    private void updatePermissionState(TextView actionText, String[] permissions) {
        if (actionText == null) {
            return;
        }
        if (PermissionUtils.hasAllPermissions(this, permissions)) {
            actionText.setText("已开启");
            actionText.setTextColor(Color.BLACK);
        } else {
            actionText.setText("去设置");
            actionText.setTextColor(ContextCompat.getColor(this, R.color.text_gray_color));
        }
    }

    @Override
    public void onViewClick(View v) {
        // All four rows lead to the same place, this app's details page in system settings,
        // addressed by its package URI and launched through IntentUtils.startActivityOrToast; any
        // other view id is ignored.
        if (v.getId() == R.id.cl_camera_permission
                || v.getId() == R.id.cl_location_permission
                || v.getId() == R.id.cl_mic_permission
                || v.getId() == R.id.cl_storage_permission) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            IntentUtils.startActivityOrToast(this, intent);
        }
    }
}
