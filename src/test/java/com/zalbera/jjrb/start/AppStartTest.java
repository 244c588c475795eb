package com.zalbera.jjrb.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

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

    @Test
    public void startsThroughThePrivacyStepAndTheHandshakeIntoTheMainTabs() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.startToMain();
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
    public void aRefusedSignStoresNoConfigAndTheMainScreenMakesItsOwnInit() {
        AppHost.server().putData("server.json", "{\"appSecretKey\":\"another key\"}");
        AppHost host = new AppHost();
        host.launch();
        AppHost.waitUntil("the privacy agreement", 15000,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppPreferences.getInitData(AppHost.app()));
        assertEquals("签名校验失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the server answers again by the time the reader has agreed
        AppHost.server().putData("server.json", null);
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        AppHost.waitUntil("the main screen", 15000, () -> host.follow() != null || host.current() instanceof MainActivity);
        MainActivity main = (MainActivity) host.current();
        AppHost.waitUntil("the channels and their news", 15000, () -> {
            List<String> texts = AppHost.visibleTexts(main.getWindow().getDecorView());
            return texts.contains("本地") && texts.contains("全国统一大市场建设取得新进展");
        });
        assertNotNull(AppPreferences.getInitData(AppHost.app()));
    }
}
