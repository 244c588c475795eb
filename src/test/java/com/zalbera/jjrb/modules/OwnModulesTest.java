/*
 * Opens each of the app's own modules the way the app reaches them and checks one outcome per
 * module: an analytics click, a share intent and event, an avatar upload through the picture
 * selector, a square crop, the map picker's nearby list, its no-place case and keyword search, QR
 * scanning, a web page's share bridge and the voice chat history. Every test starts as a new
 * process, and the After step replaces news/articles.json with null whether or not the test
 * changed it. Helpers write one-colour PNGs and advance the main looper by whole seconds, and
 * openArticle uses firstList to tap the test's single article in the home list.
 */
package com.zalbera.jjrb.modules;

import static com.zalbera.jjrb.host.AppHost.find;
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
import com.dravator.luck.picture.lib.PictureSelectorActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lantavel.picture_edit.PictureEditActivity;
import com.lantavel.picture_edit.view.IMGView;
import android.app.Dialog;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;
import com.umeng.share.board.SharePageBoard;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.host.HostActivity;
import com.dravator.xinhuasdk.widget.webview.JsInterface;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.login.SetUserInfoActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;

import newsserver.UserEndpoints;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The app's own modules, each opened as the screens that use it open it. */
@RunWith(RobolectricTestRunner.class)
public class OwnModulesTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs whatever falls due;
     * idle(0) runs only the tasks that are due now.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Writes a width by height PNG of a single colour at quality 100 into dir, creating dir if it
     * is missing, and returns the file; an existing file with that name is overwritten.
     */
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

    /** One article of the test's own, in the home tab's first channel. */
    private static final String ARTICLE = "[{\"id\":\"7001\",\"channelIds\":[1],\"title\":\"模块测试稿件\","
            + "\"summary\":\"模块测试摘要\",\"newsType\":1001,\"showType\":101,\"openType\":0,\"docType\":1,"
            + "\"publishTime\":\"2026-12-14 08:00\",\"canComment\":1,\"detailUrl\":\"{{baseUrl}}news/page/7001.html\","
            + "\"shareUrl\":\"{{baseUrl}}news/page/7001.html\",\"content\":\"<p>模块测试正文</p>\"}]";

    /** Screens started here without the launcher still start in a new process. */
    @Before
    public void startLikeAFreshProcess() {
        AppHost.startAsNewProcess();
    }

    @After
    public void restoreServer() {
        // Runs after every test, including those that never set the article data.
        AppHost.server().putData("news/articles.json", null);
    }

    /** Starts the app and taps the test's article in the home tab's first channel; returns its detail screen. */
    private static NewsDetailActivity openArticle(AppHost host) {
        // Set before the host starts, so the first channel loads a list holding just this one
        // article.
        AppHost.server().putData("news/articles.json", ARTICLE);
        MainActivity main = host.startToMain();
        View root = main.getWindow().getDecorView();
        AppHost.waitUntil("the article in the list", 15000, () -> {
            RecyclerView list = firstList(root);
            // Before the first page arrives the list can be absent, have no adapter or be empty;
            // each of these means keep waiting, and only a row showing the title ends the wait.
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                return false;
            }
            return AppHost.viewWithText(list, "模块测试稿件") != null;
        });
        // firstList is searched again here, since the list found during the wait lives only inside
        // the lambda.
        AppHost.clickText(firstList(root), "模块测试稿件");
        Activity detail = host.follow();
        // On failure the message shows the activity reached and every analytics event logged, so a
        // missed click can be seen.
        assertTrue(detail + " after " + AnalyticsEventLog.events(), detail instanceof NewsDetailActivity);
        return (NewsDetailActivity) detail;
    }

    /** The news list of the channel on screen. */
    private static RecyclerView firstList(View view) {
        // Depth-first in child order: the first RecyclerView with id recyclerView that is shown
        // wins, and lists that are not shown are passed over.
        if (view instanceof RecyclerView && view.getId() == com.zalbera.jjrb.R.id.recyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void statisticsRecordsTheArticleClickFromTheHomeList() {
        AppHost host = new AppHost();
        // Cleared after the host is built and before the app starts, so only this run's events are
        // counted.
        AnalyticsEventLog.clear();
        openArticle(host);
        List<AnalyticsEventLog.Event> clicks = AnalyticsEventLog.events("click_news");
        // At least one click_news event must carry news_id 7001; the whole event log is the
        // failure message.
        assertTrue(AnalyticsEventLog.events().toString(),
                clicks.stream().anyMatch(e -> "7001".equals(e.properties.get("news_id"))));
    }

    @Test
    public void shareFromAnArticleSendsItToTheInstalledApp() {
        // The package is installed in the shadow package manager before the app starts, and the
        // intent sent from the board must be addressed to it.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weixin);
        AppHost host = new AppHost();
        NewsDetailActivity detail = openArticle(host);
        TitleBar titleBar = find(detail.getWindow().getDecorView(), TitleBar.class);
        // The share button answers once the article's detail has come from the server.
        AppHost.waitUntil("the share board", 15000, () -> {
            // The tap is repeated on every poll with an idle after it, because an early tap does
            // nothing until the detail data has arrived.
            AppHost.tap(titleBar.getRightButton());
            AppHost.idle();
            return ShadowDialog.getLatestDialog() instanceof SharePageBoard;
        });
        Dialog board = ShadowDialog.getLatestDialog();
        View boardView = board.getWindow().getDecorView();
        // Tapping the entry labelled 微信 starts the activity that is read back next from the shadow
        // application.
        AppHost.clickText(board.getWindow().getDecorView(), "微信");
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // EXTRA_TEXT must contain the article's page path, and the extras are printed on failure.
        assertTrue(String.valueOf(sent.getExtras()), sent.getStringExtra(Intent.EXTRA_TEXT).contains("news/page/7001.html"));
        // Sharing must also log a share event carrying news_id 7001.
        assertTrue(AnalyticsEventLog.events().toString(), AnalyticsEventLog.events("share").stream()
                .anyMatch(e -> "7001".equals(e.properties.get("news_id"))));
    }

    @Test
    public void pictureSelectorGivesTheNewAccountsAvatarToTheUpload() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A 400 by 300 red PNG in the public Pictures folder gives the selector's grid an image to
        // offer.
        png(pictures, "avatar.png", 400, 300, Color.RED);
        AppHost host = new AppHost();
        host.startToMain();
        // A new registration goes on to this route (PhoneLoginActivity).
        ARouter.getInstance().build("/login/SetUserInfoActivity").navigation();
        Activity info = host.follow();
        assertTrue(String.valueOf(info), info instanceof SetUserInfoActivity);
        AppHost.tap(info.findViewById(com.zalbera.jjrb.R.id.ivUploadUserHead));
        PictureSelectorActivity selector = (PictureSelectorActivity) host.follow();
        RecyclerView grid = selector.findViewById(com.dravator.picture_library.R.id.picture_recycler);
        AppHost.tap(grid.getChildAt(1));
        // The selector can close on the grid tap alone, so the ok button is tapped only while it
        // is still open.
        if (!selector.isFinishing()) {
            AppHost.tap(selector.findViewById(com.dravator.picture_library.R.id.picture_tv_ok));
        }
        // the selector has answered and closes: the profile screen is in front again, with the picture
        assertTrue(selector.isDestroyed());
        // One second of looper time lets the chosen picture reach SetUserInfoActivity before the
        // form is filled in.
        idle(1);
        ((android.widget.EditText) info.findViewById(com.zalbera.jjrb.R.id.etUserName)).setText("模块测试");
        ((android.widget.EditText) info.findViewById(com.zalbera.jjrb.R.id.etPwd)).setText("abc12345");
        AppHost.tap(info.findViewById(com.zalbera.jjrb.R.id.btnComplete));
        // The avatar counts as uploaded once the server store's UserEndpoints.UPLOADS map is no
        // longer empty.
        AppHost.waitUntil("the uploaded avatar", 15000,
                () -> !AppHost.server().store().map(UserEndpoints.UPLOADS).isEmpty());
    }

    @Test
    public void pictureEditorCropsToTheChosenRatio() throws Exception {
        // A 200 by 100 source: a 1:1 crop is expected to come out 100 by 100, the size of its
        // shorter side.
        File source = png(app().getCacheDir(), "src.png", 200, 100, Color.GREEN);
        Intent intent = new Intent(app(), PictureEditActivity.class);
        intent.putExtra(PictureEditActivity.EXTRA_IMAGE_URI, source.getAbsolutePath());
        intent.putExtra(PictureEditActivity.PICTURE_EDIT_CROP, true);
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, intent).setup().get();
        // Crop mode is turned on, two seconds are idled, the ratio is applied on the canvas, the
        // crop is confirmed with the bottom save, pending work is run, and then the top save sets
        // the result path.
        AppHost.tap(editor.findViewById(com.lantavel.picture_edit.R.id.ib_picture_edit_crop));
        idle(2);
        IMGView canvas = editor.findViewById(com.lantavel.picture_edit.R.id.image_canvas);
        canvas.applyRatio(1f);
        AppHost.tap(editor.findViewById(com.lantavel.picture_edit.R.id.ib_picture_edit_bottom_save));
        idle(0);
        AppHost.tap(editor.findViewById(com.lantavel.picture_edit.R.id.ib_picture_edit_save));
        String path = shadowOf(editor).getResultIntent().getStringExtra(PictureEditActivity.PICTURE_EDIT_PATH);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the saved file's width and height are read, not its
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(100, bounds.outWidth);
        assertEquals(100, bounds.outHeight);
    }

    @Test
    public void mapPickerListsNearbyPlacesAndReturnsTheChosenOne() {
        ActivityController<LocationPointActivity> picker = openMapPicker();
        RecyclerView places = picker.get().findViewById(com.dravator.lbsamap.R.id.recyclerView);
        // More than one place must be listed, and confirming the choice must leave
        // BUNDLE_RESULT_KEY in the result extras.
        assertTrue(places.getAdapter().getItemCount() > 1);
        AppHost.tap(picker.get().findViewById(com.dravator.lbsamap.R.id.tv_location_title_sure));
        assertNotNull(shadowOf(picker.get()).getResultIntent().getExtras().get("BUNDLE_RESULT_KEY"));
    }

    @Test
    public void mapPickerOffersTheCentreWhereNoPlaceIsNear() {
        // 5 km north of the nearest place: the address is known, the 3 km search finds nothing
        System.setProperty("amap.location", "39.96,116.40");
        try {
            ActivityController<LocationPointActivity> picker = openMapPicker();
            RecyclerView places = picker.get().findViewById(com.dravator.lbsamap.R.id.recyclerView);
            // Exactly one entry, the offered centre, is left in the list's BaseQuickAdapter data.
            assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) places.getAdapter()).getData().size());
            AppHost.tap(picker.get().findViewById(com.dravator.lbsamap.R.id.tv_location_title_sure));
            assertNotNull(shadowOf(picker.get()).getResultIntent().getExtras().get("BUNDLE_RESULT_KEY"));
        } finally {
            System.clearProperty("amap.location");
        }
    }

    /** The map picker with its permissions granted, once the map has loaded and the places around its centre came. */
    private static ActivityController<LocationPointActivity> openMapPicker() {
        Intent intent = new Intent(app(), LocationPointActivity.class);
        Bundle extras = new Bundle();
        // An empty LocationPageConfig is passed as a parcelable under BUNDLE_CONFIG_KEY.
        extras.putParcelable("BUNDLE_CONFIG_KEY", new LocationPageConfig());
        intent.putExtras(extras);
        // Permissions are granted before setup, so the picker starts without asking for them.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LocationPointActivity> picker = Robolectric.buildActivity(LocationPointActivity.class, intent).setup();
        // Ten one-second steps, ten seconds of looper time in all, for the map to load and the
        // nearby search to answer.
        for (int i = 0; i < 10; i++) {
            idle(1);
        }
        return picker;
    }

    @Test
    public void mapPickerFindsAPlaceByKeyword() {
        AppHost host = new AppHost();
        host.startToMain();
        // Here the picker starts through the host after the app, with only the two location
        // permissions granted.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app(), LocationPointActivity.class);
        intent.putExtra("BUNDLE_CONFIG_KEY", new LocationPageConfig());
        Activity picker = host.start(intent);
        android.widget.EditText box = picker.findViewById(com.dravator.lbsamap.R.id.et_location_search);
        // The box is tapped and one second is idled before the word is typed; the wait below polls
        // recyclerView_search with idle(0).
        AppHost.tap(box);
        idle(1);
        box.setText("图书");
        // the search asks for its first page (1): the one place whose name holds the word
        AppHost.waitUntil("the place found", 15000, () -> {
            idle(0);
            RecyclerView found = picker.findViewById(com.dravator.lbsamap.R.id.recyclerView_search);
            return found != null && AppHost.viewWithText(found, "西单图书大厦") != null;
        });
    }

    @Test
    public void scannerReadsTheQrCodeInFrontOfTheCamera() throws Exception {
        // hello-scan is encoded as a 240 by 240 matrix and painted pixel by pixel, with set bits
        // black and the rest white.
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
        // The camera preview's frame source is pointed at the saved file before the scanner
        // starts, so the scanner is given this image.
        androidx.camera.view.PreviewView.setFrameSource(frame.getAbsolutePath());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<TestScanActivity> scanner = Robolectric.buildActivity(TestScanActivity.class).setup();
        idle(1);
        // After one idled second, the scanner's result intent must hold the decoded text under
        // KEY_RESULT.
        assertEquals("hello-scan", shadowOf(scanner.get()).getResultIntent().getStringExtra("KEY_RESULT"));
    }

    @Test
    public void webPageSharesThroughItsJsBridgeAndHearsTheOutcome() {
        // Called only for its side effect, before the activity is built; the return value is not
        // used.
        AppHost.server();
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        TestWebJsFragment page = new TestWebJsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(1);
        // The bridge is the object registered on the page's web view under JsInterface.NAME, and
        // share is called on it directly, as page script would call it.
        JsInterface bridge = (JsInterface) shadowOf(page.mWebView).getJavascriptInterface(JsInterface.NAME);
        bridge.share("{\"title\":\"网页分享\",\"content\":\"网页摘要\",\"url\":\"https://x.example/p\"}");
        idle(0);
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(board), board instanceof SharePageBoard);
        View boardView = board.getWindow().getDecorView();
        // WeChat is not installed here: the page hears of the failure.
        AppHost.clickText(boardView, "微信");
        // The failure comes back as a javascript: URL that calls webJSBridge.shareError(), checked
        // as the last URL the web view loaded.
        assertEquals("javascript: webJSBridge.shareError()", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void voiceAssistantAnswersATypedQuestionAndKeepsBothInItsHistory() throws Exception {
        AppHost host = new AppHost();
        host.startToMain();
        // the older news tab opens it so; nothing in the live app does
        Activity chat = host.start(new Intent(app(), veltanor.baidu.com.dumichat.DumiChatActivity.class));
        ((android.widget.EditText) chat.findViewById(veltanor.baidu.com.dumichat.R.id.msg_et)).setText("你好");
        AppHost.clickText(chat.getWindow().getDecorView(), "发送");
        AppHost.waitUntil("the answer", 15000, () -> {
            idle(1);
            // Polls one looper second at a time until the reply 收到：你好 is among the visible texts.
            return AppHost.visibleTexts(chat.getWindow().getDecorView()).contains("收到：你好");
        });
        // Opens the xUtils database named xinwen1; it must hold at least two chat entries, for the
        // question and the answer.
        org.xutils.DbManager db = org.xutils.x.getDb(new org.xutils.DbManager.DaoConfig().setDbName("xinwen1"));
        assertTrue(db.findAll(veltanor.baidu.com.dumichat.DumiChatEntity.class).size() >= 2);
    }
}
