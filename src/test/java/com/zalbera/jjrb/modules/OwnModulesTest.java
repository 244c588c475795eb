package com.zalbera.jjrb.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.analytics.xy.AnalyticsEventLog;
import com.dravator.lbsamap.locationPoint.LocationPointActivity;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.PictureSelectorActivity;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.statistics.StatisticsManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lantavel.picture_edit.PictureEditActivity;
import com.lantavel.picture_edit.view.IMGView;
import com.umeng.share.ShareManager;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalbera.jjrb.host.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's own modules, each opened as the screens that use it open it. */
@RunWith(RobolectricTestRunner.class)
public class OwnModulesTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static File png(File dir, String name, int width, int height, int color) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void statisticsRecordsATimedPageWithItsDuration() {
        StatisticsManager.getInstance().initialize(app(), "jjrb", "104", false, 30000, true, true);
        AnalyticsEventLog.clear();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
        StatisticsManager.getInstance().recordTimedEvent("feedback");
        StatisticsManager.getInstance().reportNewsClick("n1", "5");
        List<AnalyticsEventLog.Event> events = AnalyticsEventLog.events();
        assertEquals("consume_page", events.get(0).name);
        assertEquals("feedback", events.get(0).properties.get("page_name"));
        assertTrue(events.get(0).properties.containsKey("event_duration"));
        assertEquals("click_news", events.get(1).name);
    }

    @Test
    public void shareReportsAMissingAppAndSendsToAnInstalledOne() {
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        List<String> log = new ArrayList<>();
        IShareListener listener = new IShareListener() {
            public void onStart(SHARE_MEDIA platform) { log.add("start " + platform); }
            public void onResult(SHARE_MEDIA platform) { log.add("result " + platform); }
            public void onError(SHARE_MEDIA platform, Throwable t) { log.add("error " + platform); }
            public void onCancel(SHARE_MEDIA platform) { log.add("cancel " + platform); }
        };
        new ShareManager.Builder(host).shareData("T", "C", "https://x.example/1", null).withShareBoard(false)
                .withInstallCheck(true).shareMedias(SHARE_MEDIA.WEIXIN).shareListener(listener).build().performShare();
        idle(0);
        assertTrue(log.toString(), log.contains("error WEIXIN"));

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(host.getPackageManager()).installPackage(weixin);
        log.clear();
        new ShareManager.Builder(host).shareData("T", "C", "https://x.example/1", null).withShareBoard(false)
                .withInstallCheck(true).shareMedias(SHARE_MEDIA.WEIXIN).shareListener(listener).build().performShare();
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(log.toString(), log.contains("result WEIXIN"));
    }

    @Test
    public void pictureSelectorReturnsThePickedAndCompressedPictures() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        png(pictures, "a.png", 400, 300, Color.RED);
        png(pictures, "b.png", 300, 300, Color.BLUE);
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PictureSelector.create(host).openGallery(PictureMimeType.ofImage()).maxSelectNum(3).selectionMode(2)
                .isCamera(true).enableCrop(false).compress(true).minimumCompressSize(0).forResult(188);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull(open);
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, open).setup().get();
        RecyclerView grid = selector.findViewById(com.dravator.picture_library.R.id.picture_recycler);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        selector.findViewById(com.dravator.picture_library.R.id.picture_tv_ok).performClick();
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(shadowOf(selector).getResultIntent());
        assertEquals(2, picked.size());
        assertTrue(new File(picked.get(0).getCompressPath()).exists());
    }

    @Test
    public void pictureEditorCropsToTheChosenRatio() throws Exception {
        File source = png(app().getCacheDir(), "src.png", 200, 100, Color.GREEN);
        Intent intent = new Intent(app(), PictureEditActivity.class);
        intent.putExtra(PictureEditActivity.EXTRA_IMAGE_URI, source.getAbsolutePath());
        intent.putExtra(PictureEditActivity.PICTURE_EDIT_CROP, true);
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, intent).setup().get();
        editor.findViewById(com.lantavel.picture_edit.R.id.ib_picture_edit_crop).performClick();
        idle(2);
        IMGView canvas = editor.findViewById(com.lantavel.picture_edit.R.id.image_canvas);
        canvas.applyRatio(1f);
        editor.findViewById(com.lantavel.picture_edit.R.id.ib_picture_edit_bottom_save).performClick();
        idle(0);
        editor.findViewById(com.lantavel.picture_edit.R.id.ib_picture_edit_save).performClick();
        String path = shadowOf(editor).getResultIntent().getStringExtra(PictureEditActivity.PICTURE_EDIT_PATH);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(100, bounds.outWidth);
        assertEquals(100, bounds.outHeight);
    }

    @Test
    public void mapPickerListsNearbyPlacesAndReturnsTheChosenOne() {
        Intent intent = new Intent(app(), LocationPointActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("BUNDLE_CONFIG_KEY", new LocationPageConfig());
        intent.putExtras(extras);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LocationPointActivity> picker = Robolectric.buildActivity(LocationPointActivity.class, intent).setup();
        for (int i = 0; i < 10; i++) {
            idle(1);
        }
        RecyclerView places = picker.get().findViewById(com.dravator.lbsamap.R.id.recyclerView);
        assertTrue(places.getAdapter().getItemCount() > 1);
        picker.get().findViewById(com.dravator.lbsamap.R.id.tv_location_title_sure).performClick();
        assertNotNull(shadowOf(picker.get()).getResultIntent().getExtras().get("BUNDLE_RESULT_KEY"));
    }

    @Test
    public void scannerReadsTheQrCodeInFrontOfTheCamera() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("hello-scan", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap code = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File frame = new File(app().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        androidx.camera.view.PreviewView.setFrameSource(frame.getAbsolutePath());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<TestScanActivity> scanner = Robolectric.buildActivity(TestScanActivity.class).setup();
        idle(1);
        assertEquals("hello-scan", shadowOf(scanner.get()).getResultIntent().getStringExtra("KEY_RESULT"));
    }

    @Test
    public void voiceAssistantKeepsATypedQuestionInItsHistory() throws Exception {
        ActivityController<veltanor.baidu.com.dumichat.DumiChatActivity> chat =
                Robolectric.buildActivity(veltanor.baidu.com.dumichat.DumiChatActivity.class).setup();
        ((android.widget.EditText) chat.get().findViewById(veltanor.baidu.com.dumichat.R.id.msg_et)).setText("你好");
        chat.get().findViewById(veltanor.baidu.com.dumichat.R.id.sendcharat_btn).performClick();
        idle(1);
        org.xutils.DbManager db = org.xutils.x.getDb(new org.xutils.DbManager.DaoConfig().setDbName("xinwen1"));
        assertTrue(db.findAll(veltanor.baidu.com.dumichat.DumiChatEntity.class).size() >= 1);
    }
}
