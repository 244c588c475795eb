package com.zalbera.jjrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, as a phone runs it: the launcher opens the splash, the first run asks for the privacy agreement,
 * the signed handshake with the (stand-in) news server stores its decrypted reply, and MainActivity shows its tabs.
 * Run alone (README, "Start the app"), it writes the first screen's texts and a PNG of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @After
    public void restoreServer() {
        AppHost.server().putData("server.json", null);
    }

    static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Launches the app, agrees to the privacy terms and waits for the main screen. */
    static MainActivity startToMain(AppHost host) {
        Activity splash = host.launch();
        assertTrue(splash instanceof WelcomeActivity);
        AppHost.waitUntil("the privacy agreement", 15000,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog privacy = ShadowDialog.getLatestDialog();
        clickText(privacy.getWindow().getDecorView(), "同意");
        AppHost.waitUntil("the main screen", 15000, () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            host.follow();
            return host.current() instanceof MainActivity;
        });
        return (MainActivity) host.current();
    }

    @Test
    public void startsThroughThePrivacyStepAndTheHandshakeIntoTheMainTabs() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = startToMain(host);
        assertNotNull(AppPreferences.getInitData(AppHost.app()));
        assertTrue(AppPreferences.getCachedLabel().trim().length() > 0);
        AppHost.waitUntil("the home tab's news", 15000,
                () -> AppHost.visibleTexts(main.getWindow().getDecorView()).size() > 6);
        List<String> texts = AppHost.visibleTexts(main.getWindow().getDecorView());
        for (String tab : new String[] {"首页", "征文", "视频", "读报", "经济号"}) {
            assertTrue(texts.toString(), texts.contains(tab));
        }

        File out = new File("target/start");
        out.mkdirs();
        Files.write(new File(out, "first-screen.txt").toPath(), String.join("\n", texts).getBytes(StandardCharsets.UTF_8));
        AppHost.screenshot(main, new File(out, "first-screen.png"));
    }

    @Test
    public void aRefusedSignTakesTheErrorPathAndStoresNoConfig() {
        AppHost.server().putData("server.json", "{\"appSecretKey\":\"another key\"}");
        AppHost host = new AppHost();
        host.launch();
        AppHost.waitUntil("the privacy agreement", 15000,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppPreferences.getInitData(AppHost.app()));
        assertEquals("签名校验失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
