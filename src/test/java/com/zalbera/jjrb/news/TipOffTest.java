/*
 * Drives one tip-off end to end in a Robolectric app. It opens an article, picks the report entry
 * from the share dialog, fills in the type and text, adds a photo through the picture selector,
 * and submits. It then reads the server's store: the tips list must gain a record with the chosen
 * type and a source id, and that record's picLists value must be a key in the uploads map, which
 * ties the tip to the uploaded bytes.
 */
package com.zalbera.jjrb.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.luck.picture.lib.PictureSelectorActivity;
import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.news.activity.TipOffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import newsserver.NewsEndpoints;
import newsserver.UserEndpoints;

/** A tip-off about an article, from its share board: type, text, a photo uploaded to object storage, then tip/addTip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TipOffTest {

    @Test
    public void aTipWithAPhotoIsUploadedAndStored() throws Exception {
        AppHost host = new AppHost();
        Activity detail = ArticleTest.open(host, 0, "全国统一大市场建设取得新进展");
        // The share button may not exist until the detail screen has loaded, so it is polled for
        // up to 15 seconds before the tap.
        AppHost.waitUntil("the share button", 15000, () -> detail.findViewById(R.id.title_right_btn) != null);
        AppHost.tap(detail.findViewById(R.id.title_right_btn));
        AppHost.idle();
        // The share board is a dialog with its own window, so the report text is looked up in the
        // latest dialog's decor view, not in the activity's.
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        Activity tip = ArticleTest.opened(host, "the tip-off screen");
        assertTrue(String.valueOf(tip), tip instanceof TipOffActivity);
        View root = tip.getWindow().getDecorView();
        HomeNewsTest.layout(root);

        AppHost.clickText(root, "内容不实");
        ((EditText) tip.findViewById(R.id.et_content)).setText("标题与内容不符");
        RecyclerView photos = tip.findViewById(R.id.rv_photo);
        // The PNG is written into the public pictures directory before the selector opens, so that
        // the selector has a picture to list; mkdirs creates the folder when fresh emulated
        // storage lacks it.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tip.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Adapter position 0 of the photo list is the slot tapped to add a picture;
        // findViewHolderForAdapterPosition returns null if that row is not laid out.
        AppHost.tap(photos.findViewHolderForAdapterPosition(0).itemView);
        // the app's picture selector lists the phone's pictures: a finger picks one and confirms
        PictureSelectorActivity picker = (PictureSelectorActivity) host.follow();
        RecyclerView grid = picker.findViewById(com.dravator.picture_library.R.id.picture_recycler);
        // The row at index 1 of the grid is tapped, not index 0.
        AppHost.tap(AppHost.rowAt(grid, 1));
        AppHost.tap(picker.findViewById(com.dravator.picture_library.R.id.picture_tv_ok));
        // Confirming must finish the selector, which returns the chosen photo to the tip-off
        // screen before the tip is submitted.
        assertTrue(picker.isDestroyed());

        AppHost.clickText(root, "确定");
        AppHost.waitUntil("the stored tip", 15000,
                () -> !AppHost.server().store().<JsonObject>list(NewsEndpoints.TIPS).isEmpty());
        JsonObject stored = AppHost.server().store().<JsonObject>list(NewsEndpoints.TIPS).get(0);
        assertEquals("内容不实", stored.get("type").getAsString());
        assertEquals("1002", stored.get("sourceId").getAsString());
        String key = stored.get("picLists").getAsString();
        assertTrue(key, AppHost.server().store().<String, byte[]>map(UserEndpoints.UPLOADS).containsKey(key));
    }
}
