/*
 * Base activity that shows a camera preview, runs an analyzer supplied by a subclass, and checks
 * the camera permission before the camera starts. onCreate reads configuration from the launch
 * intent extras and sets the layout. initCameraScan then builds the CameraScan on the preview
 * view, lets the subclass add its scan overlay, attaches the analyzer with this activity as the
 * result callback, and calls startCamera. startCamera either starts the camera or shows an
 * explanation dialog and requests the permission; the answer comes back through
 * onRequestPermissionsResult to requestCameraPermissionResult. The shared cameraScan field is
 * released in onDestroy, and finishWithResult returns decoded text under the KEY_RESULT extra.
 */
package com.dravator.zxing;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.view.PreviewView;

import com.dravator.zxing.util.PermissionUtils;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.dravator.zxing.analyze.Analyzer;
import com.dravator.zxing.view.PermissionInformDialog;

/**
 * 扫描类的基Activity，封装了相机的调用，只能作为一个父类，通过继承的方式来使用.
 *
 * 主要实现自动处理相机权限申请。这个类是核心，主要作为了一个桥连接着CameraScan操作相机
 * 1.主要的作用，首先就是权限申请判断，权限成功后，执行startCamera()启动相机
 */
public abstract class BaseCameraScanActivity<T> extends AppCompatActivity implements CameraScan.OnScanResultCallback<T> {

    /**
     * Request code sent with the camera permission request and matched in
     * onRequestPermissionsResult. Subclasses that call super there must use different codes, or
     * both handlers would run.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0X86;

    //相机预览控件
    protected PreviewView previewView;
    //核心相机控制器
    private CameraScan<T> cameraScan;
    /**
     * 包含{@link #previewView}和扫码框扩展或自己的控件，使自己的控件覆盖在默认的扫码框界面上
     */
    protected FrameLayout rootView;

    /**
     * Explanation dialog shown while a permission request is pending. It is kept so the permission
     * result handler can dismiss it.
     */
    private PermissionInformDialog permissionApplyDialog;

    /**
     * Called first in onCreate with the launch intent's extras, which are null when there are
     * none. No content view exists yet, so views must not be looked up here.
     */
    protected abstract void initConfig(@Nullable Bundle saveInstance);

    /**
     * When this returns false no layout is set here, so the subclass must supply views with the
     * root and preview ids before initCameraScan looks them up.
     */
    public boolean isContentView() {
        return true;
    }

    public int getLayoutId() {
        //布局文件
        return R.layout.dravator_zxing_activity_base_camera_scan;
    }

    public int getPreviewViewId() {
        return R.id.previewView;
    }

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig(getIntent().getExtras());//初始化配置
        if (isContentView()) {
            setContentView(getLayoutId());//是否设置为content
        }
        // Must run after setContentView, because it finds the root and preview views by id.
        initCameraScan();//初始化相机控制
    }

    /**
     * 初始化{@link CameraScan}
     */
    protected void initCameraScan() {
        // Container that initScanView inflates the overlay layouts into. The preview view found
        // next is stored in previewView and handed to createCameraScan.
        rootView = findViewById(R.id.zxingRootView);
        //核心类CameraScan
        cameraScan = createCameraScan(previewView = findViewById(getPreviewViewId()));
        initScanView();
        attachAnalyzer(cameraScan);
        //请求权限，这里是权限申请核心部分
        startCamera();
    }

    protected abstract void initScanView();

    /**
     * 为{@link CameraScan}设置分析器和扫码结果回调
     */
    protected void attachAnalyzer(@NonNull CameraScan<T> cameraScan) {
        // createAnalyzer may return null. Scan results are delivered to this activity's
        // onScanResultCallback.
        cameraScan.setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    /**
     * 创建分析器{@link Analyzer}，用于识别码
     */
    @Nullable
    public abstract Analyzer<T> createAnalyzer();

    /**
     * 闪光灯点击，切换闪光灯状态
     */
    protected void onFlashlightClick() {
        toggleFlashlight();
    }

    /**
     * 创建{@link CameraScan}，获取{@link #cameraScan}实例，可自己实现，当有自己的控制相机逻辑时
     *
     * @param previewView 相机预览视图
     */
    @NonNull
    public CameraScan<T> createCameraScan(@NonNull PreviewView previewView) {
        // Default controller bound to this activity and the given preview. Override to supply
        // different camera logic.
        return new DefaultCameraScan<>(this, previewView);
    }

    /**
     * 请求Camera权限回调结果，如果您有自己处理请求权限的逻辑请重写该方法
     *
     * @param permissions  权限
     * @param grantResults 请求权限结果
     */
    public void requestCameraPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // The explanation dialog is closed whatever the answer. A grant starts the camera; a
        // refusal shows the settings dialog.
        dismissPermissionApplyInformDialog();
        if (PermissionUtils.isPermissionGranted(Manifest.permission.CAMERA, permissions, grantResults)) {
            startCamera();
        } else {
            showPermissionDeniedDialog();
        }
    }

    void dismissPermissionApplyInformDialog() {
        // The field is cleared only after dismissing a dialog that is showing. A dialog that is
        // not showing stays referenced.
        if (permissionApplyDialog != null && permissionApplyDialog.isShowing()) {
            permissionApplyDialog.dismiss();
            permissionApplyDialog = null;
        }
    }

    void showPermissionApplyInformDialog(String title, String message) {
        // Each call creates a new dialog and replaces the field, so
        // dismissPermissionApplyInformDialog can only reach the latest one.
        permissionApplyDialog = new PermissionInformDialog(this, title, message);
        if (!permissionApplyDialog.isShowing()) {
            permissionApplyDialog.show();
        }
    }

    protected void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dravator_zxing_requests_for_permissions));
        // The tip string is formatted with the app name as its argument.
        builder.setMessage(getString(R.string.dravator_zxing_camera_permission_tip, getString(R.string.app_name)));
        // The positive button calls openAppSettings and keeps the activity open. The negative
        // button finishes without a result. Both then report the click through ClickTracker.
        builder.setPositiveButton(getString(R.string.dravator_zxing_go_open), (dialog, which) -> {
            PermissionUtils.openAppSettings(this);
            ClickTracker.trackDialog(dialog, which);
        }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            finishScanWithoutResult();
            ClickTracker.trackDialog(dialog, which);
        });
        builder.create().show();
    }

    protected void startCamera() {
        // Does nothing until initCameraScan has created the controller.
        if (cameraScan != null) {
            // With the permission held, the controller starts directly. Otherwise the explanation
            // dialog is shown next to the system request made with REQUEST_CAMERA_PERMISSION.
            if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                cameraScan.startCamera();
            } else {
                showPermissionApplyInformDialog(
                        getString(R.string.dravator_zxing_camera_permission_apply_tip),
                        getString(R.string.dravator_zxing_camera_permission_use_instructions));
                PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the camera on every resume while the permission is held, which also covers
        // returning from the settings screen after granting it. Without the permission nothing is
        // requested here, so a denial does not prompt again on each resume.
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            startCamera();
        }
    }

    private void releaseCameraScan() {
        if (cameraScan != null) {
            cameraScan.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Camera resources are released before super.onDestroy tears the activity down.
        releaseCameraScan();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit transition for every finish, including those from finishWithResult.
        overridePendingTransition(0, 0);
    }

    /**
     * 切换闪光灯状态（开启/关闭）
     */
    protected void toggleFlashlight() {
        // Reads the current torch state and sets the opposite. Does nothing while no controller
        // exists.
        if (getCameraScan() != null) {
            boolean isTorch = getCameraScan().isTorchEnabled();
            getCameraScan().enableTorch(!isTorch);
        }
    }

    protected void finishScanWithoutResult() {
        finishWithResult(null);
    }

    protected void finishWithResult(String result) {
        // A null or empty result sets nothing here, so the caller gets whatever result was set
        // before, by default cancelled.
        if (!TextUtils.isEmpty(result)) {
            Intent data = new Intent();
            data.putExtra("KEY_RESULT", result);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * 获取{@link #cameraScan}实例，用于一些相机的操作（如：{@link CameraScan#isTorchEnabled()}、 {@link CameraScan#enableTorch(boolean)}等方法）
     */
    public CameraScan<T> getCameraScan() {
        return cameraScan;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled here. Subclasses reach this through super and
        // handle their own codes after it.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            requestCameraPermissionResult(permissions, grantResults);
        }
    }

}
