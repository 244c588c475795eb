/*
 * Checks the main screen's shell jobs under Robolectric, each test starting the app to
 * MainActivity through the AppHost field. Back presses are timed with ShadowLooper, and links and
 * pushes are delivered as intents. awaitStart then drains the started intents, launching the
 * in-between screens until the expected one starts, and newsOf reads the news item handed to
 * NewsDetailActivity. Server data put for the update and pop-up tests is cleared in tearDown, so
 * the other tests start without an update dialog or an ad.
 */
package com.zalbera.jjrb.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.event.PointsBuryEvent;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.PushListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

/**
 * The main shell's jobs, each from the app's start: back twice quits, a jjrb:// link and an opened push open the
 * news they name, the e-paper calendar overlay, the update check, the pop-up ad and the points toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShellTest {

    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        // Putting null restores the server's default for these paths, so only the tests that set
        // them see an update or a pop-up.
        AppHost.server().putData("update.json", null);
        AppHost.server().putData("news/popups.json", null);
    }

    @Test
    public void backPressedTwiceQuits() {
        MainActivity main = host.startToMain();
        // Runs four seconds of posted main-looper work first, so the back presses start from a
        // settled screen.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        main.onBackPressed();
        // The first back only shows the double-back toast and keeps the screen open.
        assertEquals(main.getString(R.string.tip_double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second back inside the time window finishes MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSecondBackAfterThreeSecondsOnlyWarnsAgain() {
        MainActivity main = host.startToMain();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        main.onBackPressed();
        // Three seconds pass between presses, so the second press lands outside the window and
        // counts as a first press again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Clears the earlier toast, so the assertion can only see a toast raised by the second
        // press.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(main.getString(R.string.tip_double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aJjrbLinkOpensTheNewsItNames() {
        host.startToMain();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jjrb://news?id=1002"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = AppHost.app().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no screen takes jjrb://news", handler);
        // Makes the intent explicit for that handler, so host.start launches it as the system
        // would.
        link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
        host.start(link);
        NoahNewsEntity news = newsOf(awaitStart(NewsDetailActivity.class.getName(), 20000));
        // The detail must receive the id from the link's query, 1002, along with the title the
        // server has for it.
        assertEquals("1002", news.getId());
        assertEquals("全国统一大市场建设取得新进展", news.getTitleW());
    }

    @Test
    public void anOpenedPushOpensTheNewsItNames() {
        MainActivity main = host.startToMain();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(AppHost.app().getPackageName())
                .setPackage(AppHost.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"id\":\"1003\",\"code\":1,\"ismulti\":0,\"newsType\":1001,\"pushtopic\":\"制造业投资\"}");
        // The broadcast carries the push payload under EXTRA_EXTRA the way the push SDK would
        // deliver an opened notification.
        AppHost.app().sendBroadcast(opened);
        // MainActivity is singleTask: the push's intent reaches the running one.
        Intent toMain = awaitStart(MainActivity.class.getName(), 10000);
        // Hands the resulting intent to the running MainActivity through onNewIntent, instead of
        // starting a second one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, toMain);
        NoahNewsEntity news = newsOf(awaitStart(NewsDetailActivity.class.getName(), 20000));
        assertEquals("1003", news.getId());
        // The title comes from the server's news 1003, not from the payload's pushtopic.
        assertEquals("制造业投资保持较快增长", news.getTitleW());
    }

    @Test
    public void aVendorChannelPushOpensTheNewsItNamesAndIsReportedOpened() {
        MainActivity main = host.startToMain();
        // The push SDK opens the main screen with the vendor's payload under JMessageExtra.
        Intent vendor = new Intent(AppHost.app(), MainActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"v-7\",\"rom_type\":2,\"n_title\":\"经济日报\","
                        + "\"n_extras\":{\"id\":\"1005\",\"code\":1,\"newsType\":1001}}");
        // Delivers the vendor payload straight to onNewIntent; the news id is read from n_extras
        // inside the JMessageExtra JSON.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, vendor);
        assertEquals("1005", newsOf(awaitStart(NewsDetailActivity.class.getName(), 20000)).getId());
        // The opened report is recorded as msg_id and rom_type joined by a colon, here "v-7" and
        // 2.
        assertTrue(JPushInterface.getOpenedReports().contains("v-7:2"));
    }

    @Test
    public void aPushOfSeveralNewsOpensThePushList() {
        MainActivity main = host.startToMain();
        // ismulti is 1 here, so the push leads to the push list instead of a single news detail.
        AppHost.app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(AppHost.app().getPackageName())
                .setPackage(AppHost.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"1003\",\"code\":1,\"ismulti\":1}"));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                awaitStart(MainActivity.class.getName(), 10000));
        assertNotNull(awaitStart(PushListActivity.class.getName(), 10000));
    }

    @Test
    public void theEPaperCalendarOpensFromTheReadTabAndBackClosesIt() {
        MainActivity main = host.startToMain();
        AppHost.clickText(main.getWindow().getDecorView(), "读报");
        View calendar = main.findViewById(R.id.llCalendarContainer);
        // The calendar overlay starts hidden on the read tab.
        assertEquals(View.GONE, calendar.getVisibility());
        AppHost.tap(main.findViewById(R.id.iv_epaper_calendar));
        AppHost.idle();
        assertEquals(View.VISIBLE, calendar.getVisibility());
        // While the overlay shows, back only hides it; the screen stays open.
        main.onBackPressed();
        assertEquals(View.GONE, calendar.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theDayPickedInTheCalendarOpensThatDaysPaper() {
        MainActivity main = host.startToMain();
        View root = main.getWindow().getDecorView();
        AppHost.clickText(root, "读报");
        // Waits for the latest paper first, so the later text check can only pass once the picked
        // day's paper replaces it.
        AppHost.waitUntil("the latest paper", 15000,
                () -> AppHost.visibleTexts(root).contains("五月制造业采购经理指数保持扩张"));
        AppHost.tap(main.findViewById(R.id.iv_epaper_calendar));
        AppHost.idle();
        // Clicks the text "3" inside the calendar view only, so other 3s on the screen can't be
        // hit.
        AppHost.clickText(main.findViewById(R.id.calendarView), "3");
        // Picking a day closes the overlay straight away, before the paper loads.
        assertEquals(View.GONE, main.findViewById(R.id.llCalendarContainer).getVisibility());
        AppHost.waitUntil("the paper of the 3rd", 15000,
                () -> AppHost.visibleTexts(root).contains("一季度服务业增加值较快增长"));
    }

    @Test
    public void aNewerVersionOnTheServerBringsTheUpdateDialog() throws Exception {
        // A versionCode of 9.9 is meant to be newer than the app's own; the server replaces
        // {{baseUrl}} in downloadUrl.
        AppHost.server().putData("update.json", "{\"versionCode\":\"9.9\",\"updateType\":1,\"title\":\"发现新版本\","
                + "\"content\":\"修复已知问题\",\"downloadUrl\":\"{{baseUrl}}files/download.html\",\"pagckageSize\":\"\"}");
        host.startToMain();
        AppHost.waitUntil("the update dialog", 15000, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());

        // a package of the same name that an earlier update left behind is not taken for this one
        File earlier = new File(AppHost.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "download.html");
        // Puts a file with the download's name into the downloads folder before the tap. The final
        // check proves that the installer gets the server's bytes and not this leftover.
        Files.write(earlier.toPath(), "earlier".getBytes(StandardCharsets.UTF_8));
        AppHost.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // A one-element array lets the lambda keep the intent it found.
        Intent[] install = new Intent[1];
        AppHost.waitUntil("the installer", 15000, () -> (install[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        // The file at the installer intent's data path must hold exactly what the server serves at
        // files/download.html.
        assertEquals(AppHost.server().readData("files/download.html"),
                new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void thePopUpAdShowsOverTheTabsAndOpensWhatItNames() {
        // The pop-up names news 1004 and ad 4002; jumpType 1 and newsType 1001 make the tap open a
        // news detail.
        AppHost.server().putData("news/popups.json", "[{\"id\":\"1004\",\"popUpWindowId\":\"4002\",\"title\":\"消费市场回暖\","
                + "\"showStyle\":2,\"jumpType\":1,\"newsType\":1001,\"image\":\"{{baseUrl}}files/news/popup.png\"}]");
        MainActivity main = host.startToMain();
        View window = main.findViewById(R.id.llWindowContainer);
        AppHost.waitUntil("the pop-up ad", 15000, () -> window.getVisibility() == View.VISIBLE);
        AppHost.tap(main.findViewById(R.id.ivWindowInfo));
        AppHost.idle();
        // Tapping the ad hides its container before the detail opens.
        assertEquals(View.GONE, window.getVisibility());
        assertEquals("1004", newsOf(awaitStart(NewsDetailActivity.class.getName(), 5000)).getId());
        Map<String, Integer> clicks = AppHost.server().store().map("news.adClicks");
        // The click report is keyed by popUpWindowId, so 4002 is looked up, not the news id 1004.
        AppHost.waitUntil("the ad click report", 10000, () -> clicks.get("4002") != null);
    }

    @Test
    public void pointsTheServerGrantsShowAsAToastWithTheirAmountInColour() {
        host.startToMain();
        // Posts the event on the default EventBus, the same bus MainActivity is expected to listen
        // on.
        EventBus.getDefault().post(new PointsBuryEvent("签到 +5积分"));
        AppHost.idle();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("签到 +5积分", toast.getText().toString().trim());
        ForegroundColorSpan[] colours = ((Spanned) toast.getText()).getSpans(0, toast.getText().length(),
                ForegroundColorSpan.class);
        // Exactly one colour span is expected, covering part of the toast text.
        assertEquals(1, colours.length);
        // The span must carry this exact ARGB value, alpha included.
        assertEquals(0xFFFBB11B, colours[0].getForegroundColor());
    }

    /** Runs the app, bringing up what it starts, until it starts the named screen; returns that intent. */
    private Intent awaitStart(String className, long millis) {
        // A one-element array carries the matching intent out of the lambda.
        Intent[] found = new Intent[1];
        AppHost.waitUntil(className, millis, () -> {
            // Each poll runs 200 ms of main-looper work, so screens started on the last pass can
            // post their own starts.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent next;
            // Drains every intent started so far, not just the first one, so a chain of screens is
            // followed within one poll.
            while ((next = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    // Intents with no component, such as implicit ones, are skipped because they
                    // name no screen to match or start.
                    continue;
                }
                if (next.getComponent().getClassName().equals(className)) {
                    found[0] = next;
                    return true;
                }
                // Any other screen is started in turn, because it may be the one that goes on to
                // start the target.
                host.start(next);
            }
            return false;
        });
        return found[0];
    }

    private static NoahNewsEntity newsOf(Intent detail) {
        // The detail screen gets its news item as a parcelable under KEY_NEWS_ITEMS; a missing
        // extra gives null.
        return detail.getParcelableExtra(NewsDetailActivity.KEY_NEWS_ITEMS);
    }
}
