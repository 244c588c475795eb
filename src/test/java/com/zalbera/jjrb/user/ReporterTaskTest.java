/*
 * Runs a reporter's live-task flows against the in-process server. One test binds a logged-in
 * account to a reporter account using the server-issued picture code, searches the task list, and
 * opens push settings to see an earlier push record. The other tests create a picture report on a
 * task, with and without its picture. reportingTasks prepends a copy of a stored live to the
 * server's lives data and logs in an account already marked as a reporter; newReport opens the
 * report-type dialog on a task and picks a type. The @After hook also resets the lives data that
 * reportingTasks replaces.
 */
package com.zalbera.jjrb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.luck.picture.lib.PictureSelectorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.user.activity.CreateReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import newsserver.UserEndpoints;

/**
 * A reporter's live tasks: from the user centre's menu to the list, a search, and the push settings with the records;
 * a picture report created on a task.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReporterTaskTest {

    @After
    public void closeTheApp() {
        UserSteps.closeTheApp();
        // Undoes the lives data that reportingTasks writes, so it does not carry over into the
        // next test.
        AppHost.server().putData("live/lives.json", null);
    }

    @Test
    public void aReporterSearchesTheLiveTasksAndSeesThePushRecords() {
        String phone = "13800000701";
        JsonObject account = UserSteps.seedAccount(phone, "跑口记者", "secret888");
        // A push this reporter (live reporter 501) made earlier, on another phone.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("id", "9701");
        earlier.addProperty("userId", "501");
        earlier.addProperty("pushUrl", "rtmp://push.example/live/9701");
        earlier.addProperty("showType", "lp_hd");
        earlier.addProperty("liveStyle", 2);
        earlier.addProperty("createtime", "2024-05-19 08:00:00");
        AppHost.server().store().<JsonObject>list("push.records").add(earlier);

        AppHost host = UserSteps.host();
        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.menu(centre, "设置");
        Activity settings = UserSteps.followTo(host, "SettingActivity");
        UserSteps.tap(settings.findViewById(R.id.llBindReporterLayout));
        Activity bind = UserSteps.followTo(host, "BindReporterActivity");
        // The server's BIND_CODES map is keyed by the account id as a string; the entry appears
        // once the bind screen has asked for a picture code.
        java.util.Map<String, String> codes = AppHost.server().store().map(UserEndpoints.BIND_CODES);
        String userId = account.get("id").getAsString();
        AppHost.waitUntil("the picture code", 15000, () -> codes.get(userId) != null);
        UserSteps.type(bind, R.id.etAccount, "reporter01");
        UserSteps.type(bind, R.id.etPwd, "123456");
        UserSteps.type(bind, R.id.etVerifyCode, codes.get(userId));
        UserSteps.tap(bind.findViewById(R.id.tvConfirm));
        // Binding is confirmed from the isReporter flag of the locally stored user.
        AppHost.waitUntil("the session is a reporter's", 15000,
                () -> AppPreferences.getCurrentUser(AppHost.app()).isReporter());
        // Returns to the user centre so that its menu offers 直播任务.
        AppHost.backTo(centre);

        UserSteps.menu(centre, "直播任务");
        Activity tasks = UserSteps.followTo(host, "MyLiveTaskActivity");
        UserSteps.assertShows(tasks, "一季度经济数据发布会回顾");
        EditText search = tasks.findViewById(R.id.searchEdt);
        search.setText("新能源");
        // Fires the search action directly, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Needs both the match present and the other task gone, so a list that is still unfiltered
        // does not pass.
        AppHost.waitUntil("only the searched task", 15000, () -> {
            UserSteps.layout(tasks.getWindow().getDecorView());
            return UserSteps.texts(tasks).contains("直播预告：新能源汽车产业峰会")
                    && !UserSteps.texts(tasks).contains("一季度经济数据发布会回顾");
        });

        UserSteps.tapText(tasks, "推流直播");
        // The push settings screen lists earlier push records, each labelled with its push
        // address.
        Activity push = UserSteps.followTo(host, com.prirovel.push.mvp.ui.activity.PushSettingActivity.class);
        AppHost.waitUntil("the earlier push", 15000, () -> {
            UserSteps.layout(push.getWindow().getDecorView());
            return UserSteps.texts(push).contains("推流地址：rtmp://push.example/live/9701");
        });
    }

    @Test
    public void aReporterCreatesAPictureReportOnALiveTask() throws Exception {
        AppHost host = UserSteps.host();
        Activity tasks = reportingTasks(host, "13800000702");
        UserSteps.tapText(tasks, "图文直播：夏粮收购现场");
        Activity detail = UserSteps.followTo(host, "LiveTaskDetailActivity");
        CreateReportActivity create = newReport(host, detail, "大图");
        UserSteps.type(create, R.id.contentEdt, "夏粮收购现场，农户排队售粮。");
        RecyclerView pictures = create.findViewById(R.id.pictureRecyclerView);
        UserSteps.layout(create.getWindow().getDecorView());
        // Writes a 16x9 PNG into the public Pictures folder before the selector opens, so the
        // selector has a phone picture to list.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "report.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Taps position 0 of the report's picture list, which opens the app's picture selector.
        UserSteps.tap(pictures.findViewHolderForAdapterPosition(0).itemView);
        // the app's picture selector lists the phone's pictures: a finger picks one, which answers at once
        PictureSelectorActivity picker = UserSteps.followTo(host, PictureSelectorActivity.class);
        RecyclerView grid = picker.findViewById(com.dravator.picture_library.R.id.picture_recycler);
        // Picks the row at position 1 of the selector grid; the selector must be destroyed at
        // once, handing the pick back to the report screen.
        UserSteps.tap(AppHost.rowAt(grid, 1));
        assertTrue(picker.isDestroyed());
        UserSteps.tapText(create, "提交");

        List<JsonObject> reports = AppHost.server().store().list("live.reports");
        AppHost.waitUntil("the stored report", 15000,
                () -> reports.stream().anyMatch(r -> "1009".equals(r.get("liveId").getAsString())));
        JsonObject report = reports.stream().filter(r -> "1009".equals(r.get("liveId").getAsString())).findFirst().get();
        assertEquals("501", report.get("reporterId").getAsString());
        assertEquals("夏粮收购现场，农户排队售粮。", report.get("content").getAsString());
        String picture = report.get("reportImg1").getAsString();
        // The upload key is the part of the URL after "user/file/", e.g. "…/user/file/a1.png"
        // gives "a1.png", and the server's UPLOADS map must hold that key.
        String key = picture.substring(picture.indexOf("user/file/") + "user/file/".length());
        assertTrue(picture, AppHost.server().store().<String, byte[]>map(UserEndpoints.UPLOADS).containsKey(key));
        // The report screen closes once the report is stored.
        UserSteps.waitClosed(create);

        // the task, opened again, lists the new report
        detail.finish();
        AppHost.backTo(tasks);
        UserSteps.tapText(tasks, "图文直播：夏粮收购现场");
        Activity again = UserSteps.followTo(host, "LiveTaskDetailActivity");
        AppHost.waitUntil("the report in the task's list", 15000, () -> {
            UserSteps.layout(again.getWindow().getDecorView());
            return UserSteps.texts(again).contains("夏粮收购现场，农户排队售粮。");
        });
    }

    @Test
    public void aPictureReportWithoutItsPictureIsNotSent() {
        AppHost host = UserSteps.host();
        Activity tasks = reportingTasks(host, "13800000703");
        UserSteps.tapText(tasks, "图文直播：夏粮收购现场");
        CreateReportActivity create = newReport(host, UserSteps.followTo(host, "LiveTaskDetailActivity"), "大图");
        UserSteps.type(create, R.id.contentEdt, "只有文字的大图报道");
        UserSteps.tapText(create, "提交");
        // A 大图 report with no picture is refused with this toast; the screen stays open, and no
        // report with this content reaches the store.
        assertEquals("请选择正确数量的图片", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertTrue(AppHost.server().store().<JsonObject>list("live.reports").stream()
                .noneMatch(r -> "只有文字的大图报道".equals(r.get("content").getAsString())));
    }

    /** A reporter (bound earlier, on another phone) logs in and opens his live tasks, a picture-and-text live among them. */
    private static Activity reportingTasks(AppHost host, String phone) {
        // Copies item 1 of the server's lives, gives it id 1009, type 2, a new title and an empty
        // reports array, then puts it before all the original lives.
        JsonArray lives = AppHost.server().dataJson("live/lives.json").getAsJsonArray();
        JsonObject live = lives.get(1).getAsJsonObject().deepCopy();
        live.addProperty("id", "1009");
        live.addProperty("type", 2);
        live.addProperty("title", "图文直播：夏粮收购现场");
        live.add("reports", new JsonArray());
        JsonArray withIt = new JsonArray();
        withIt.add(live);
        withIt.addAll(lives);
        AppHost.server().putData("live/lives.json", withIt.toString());
        JsonObject account = UserSteps.seedAccount(phone, "图文记者", "secret888");
        // The stored account is already marked as a reporter with a reporter account, so these
        // tests skip the binding flow.
        account.addProperty("isReporter", true);
        account.addProperty("reporterAccount", "reporter01");

        Activity centre = UserSteps.openUserCentre(host, host.startToMain());
        UserSteps.passwordLogin(host, centre, phone, "secret888");
        UserSteps.menu(centre, "直播任务");
        Activity tasks = UserSteps.followTo(host, "MyLiveTaskActivity");
        UserSteps.assertShows(tasks, "图文直播：夏粮收购现场");
        return tasks;
    }

    /** The task's add-report entry, then a report type. */
    private static CreateReportActivity newReport(AppHost host, Activity detail, String type) {
        View add = detail.findViewById(R.id.tvAddReport);
        AppHost.waitUntil("the add-report entry", 15000, add::isShown);
        UserSteps.tap(add);
        View types = UserSteps.dialog();
        UserSteps.layout(types);
        UserSteps.tapText(types, type);
        return UserSteps.followTo(host, CreateReportActivity.class);
    }
}
