/*
 * Scanning base that decodes ZXing Result objects with a multi-format analyzer and layers a
 * configurable ScanView, plus a subclass layout, over the camera preview. initConfig takes a
 * ScanConfig from the launch extras, and initScanView copies it onto the ScanView through
 * applyScanConfig. Users can also decode an image from the gallery. openAlbumWithPermission asks
 * for storage read access where needed, launchImagePicker starts the picker, and onActivityResult
 * resolves the image path and decodes it with a custom or default ScanResultParser. A successful
 * camera or image decode ends the activity through finishWithResult with the decoded text.
 */
package com.dravator.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import com.google.zxing.Result;
import com.dravator.zxing.analyze.AnalyzeResult;
import com.dravator.zxing.analyze.Analyzer;
import com.dravator.zxing.analyze.MultiFormatAnalyzer;
import com.dravator.zxing.view.ScanView;

/**
 * Activity基类，整合{@link ScanView}功能.
 */
public abstract class BaseScanActivity extends BaseCameraScanActivity<Result> {

    /**
     * Overlay that draws the scan box, found inside the base scan layout.
     */
    protected ScanView scanView;
    /**
     * Appearance settings. A zero, false or empty value means the ScanView keeps its own default.
     */
    protected ScanConfig scanConfig;

    @Override
    protected void initConfig(@Nullable Bundle saveInstance) {
        // The bundle is the launch intent's extras. With none, a default config is used; otherwise
        // the parcelable under KEY_CONFIG is read.
        if (saveInstance == null) {
            scanConfig = new ScanConfig();
        } else {
            scanConfig = saveInstance.getParcelable("KEY_CONFIG");
        }
    }

    @Override
    protected void initScanView() {
        // With attachToRoot true, inflate returns rootView itself, so the scan view lookup
        // searches the whole root. The custom layout is added afterwards and so is drawn above the
        // scan overlay.
        View view = LayoutInflater.from(this).inflate(getScanBaseLayoutId(), rootView, true);
        scanView = view.findViewById(R.id.zxing_scan_view);
        applyScanConfig(scanView);
        LayoutInflater.from(this).inflate(getCustomLayoutId(), rootView, true);
    }

    //检查是否已获得指定权限
    protected boolean checkPermissionGranted(String permission) {
        boolean granted = ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
        return granted;
    }

    protected abstract int getCustomLayoutId();

    @Nullable
    @Override
    public Analyzer<Result> createAnalyzer() {
        // Builder settings are all decode formats, luminance inversion on, scale 1, analyze
        // interval 0 and rotation 0.
        AnalyzerConfigBuilder builder = new AnalyzerConfigBuilder();
        builder.setFormats(DecodeFormats.ALL_FORMATS)
                .setSupportLuminanceInvert(true)
                .setScale(1f)
                .setAnalyzeInterval(0)
                .setRotation(0);
        return new MultiFormatAnalyzer(builder);
    }

    protected int getScanBaseLayoutId() {
        return R.layout.dravator_zxing_activity_scan_base;
    }

    protected void applyScanConfig(ScanView scanView) {
        // Each setting is applied only when it is non-zero, true or non-empty. A config therefore
        // cannot force a value of exactly 0 or turn a flag off; for example, a mask colour of 0,
        // which is fully transparent, is ignored.
        if (scanConfig.getRectWidth() != 0) {
            scanView.setRectWidth(scanConfig.getRectWidth());
        }

        if (!TextUtils.isEmpty(scanConfig.getTipText())) {
            scanView.setTipText(scanConfig.getTipText());
        }

        if (scanConfig.getScanLineColor() != 0) {
            scanView.setScanLineColor(scanConfig.getScanLineColor());
        }

        if (scanConfig.getScanLineResId() != 0) {
            // The resource is decoded into a bitmap each time the config is applied.
            scanView.setScanLineBitmap(BitmapFactory.decodeResource(getResources(), scanConfig.getScanLineResId()));
        }

        if (scanConfig.getBorderColor() != 0) {
            scanView.setBorderColor(scanConfig.getBorderColor());
        }

        if (scanConfig.getMaskColor() != 0) {
            scanView.setMaskColor(scanConfig.getMaskColor());
        }

        if (scanConfig.getCornerColor() != 0) {
            scanView.setCornerColor(scanConfig.getCornerColor());
        }

        if (scanConfig.getCornerLength() != 0) {
            scanView.setCornerLength(scanConfig.getCornerLength());
        }

        if (scanConfig.getCornerSize() != 0) {
            scanView.setCornerSize(scanConfig.getCornerSize());
        }

        if (scanConfig.isOnlyDecodeScanBoxArea()) {
            scanView.setOnlyDecodeScanBoxArea(scanConfig.isOnlyDecodeScanBoxArea());
        }

        if (scanConfig.isShowLocationPoint()) {
            scanView.setShowLocationPoint(scanConfig.isShowLocationPoint());
        }

        if (scanConfig.getAnimTime() != 0) {
            scanView.setAnimTime(scanConfig.getAnimTime());
        }

        if (scanConfig.getBorderSize() != 0) {
            scanView.setBorderSize(scanConfig.getBorderSize());
        }

        if (scanConfig.getScanLineMargin() != 0) {
            scanView.setScanLineMargin(scanConfig.getScanLineMargin());
        }

        if (scanConfig.getVerticalBias() != 0) {
            scanView.setVerticalBias(scanConfig.getVerticalBias());
        }

        if (scanConfig.isTipTextBelowRect()) {
            scanView.setTipTextBelowRect(scanConfig.isTipTextBelowRect());
        }

        if (scanConfig.getTipBackgroundRadius() != 0) {
            scanView.setTipBackgroundRadius(scanConfig.getTipBackgroundRadius());
        }
    }

    /**
     * Request codes for the storage permission and the picker. They differ from the camera request
     * code handled in the superclass.
     */
    private static final int REQUEST_ALBUM_PERMISSION = 0X11;
    private static final int REQUEST_PICK_IMAGE = 0X12;

    protected void launchImagePicker() {
        Intent intent;
        // On Android 13 or later, when the app targets 33 or above, the system photo picker is
        // used, which needs no storage permission. Otherwise the older pick action over external
        // images is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getApplicationContext().getApplicationInfo().targetSdkVersion >= 33) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.setType("image/*");
        // The chosen image comes back in onActivityResult under REQUEST_PICK_IMAGE.
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    protected void openAlbumWithPermission() {
        String permission;
        // Same condition as in launchImagePicker. A null permission selects the photo picker path,
        // which opens without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getApplicationContext().getApplicationInfo().targetSdkVersion >= 33) {
            permission = null;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // A request is made only when the older storage permission is missing. The answer returns
        // through onRequestPermissionsResult.
        if (permission != null && !checkPermissionGranted(permission)) {
            showPermissionApplyInformDialog(
                    getString(R.string.dravator_zxing_album_permission_apply_tip),
                    getString(R.string.dravator_zxing_album_permission_use_instructions));
            ActivityCompat.requestPermissions(this, new String[]{permission},
                    REQUEST_ALBUM_PERMISSION);
        } else {
            launchImagePicker();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and missing data are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE && data != null) {
            String result = null;
            Uri pickedImgUri = data.getData();
            // 获取选择图片的路径
            String path = PictureFileUtils.getPath(this, pickedImgUri);
            // A null path ends handling with no toast, and the activity stays open.
            if (path != null) {
                // 识别所选图片中的码
                if (ScanResultParser.getCustomParser() != null) {
                    result = ScanResultParser.getCustomParser().parse(path);
                } else {
                    result = ScanResultParser.parseDefault(path);
                }

                // An empty result shows a tip and keeps the activity open for another try.
                // Otherwise the decoded text is returned.
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(BaseScanActivity.this, R.string.dravator_zxing_scan_empty_tip, Toast.LENGTH_SHORT).show();
                } else {
                    finishWithResult(result);
                }
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass handles the camera code, so only the album code is handled here. A
        // refusal just closes the explanation dialog and leaves the user on the scanner.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ALBUM_PERMISSION) {
            dismissPermissionApplyInformDialog();
            // Only the first grant result is checked, since the request asks for a single
            // permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchImagePicker();
            }
        }

    }

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        // Analysis is switched off before the activity finishes with the text of the delivered
        // result.
        getCameraScan().setAnalyze(false);
        finishWithResult(result.getResult().getText());
    }

}
