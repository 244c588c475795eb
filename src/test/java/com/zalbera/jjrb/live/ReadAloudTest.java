/*
 * Checks that an article flagged for read-aloud is spoken through the CosyVoiceUtils singleton and
 * shown in a VoicePlayerFloatView on its detail screen. The test edits the server's article list
 * before building AppHost, opens the article from the main screen and taps the detail's
 * voiceButton, which it reads by reflection. It then waits while idling the main looper in 20 ms
 * steps, so the UI clock keeps pace with the speech threads. The Before and After pair registers
 * the Speaker as a ShadowAudioTrack listener and, at the end, removes it, releases the singleton,
 * closes the host and replaces the article override with null.
 */
package com.zalbera.jjrb.live;

import static com.zalbera.jjrb.host.AppHost.find;
import static com.zalbera.jjrb.live.LiveSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import org.robolectric.util.ReflectionHelpers;
import com.zalbera.jjrb.mvp.ui.speek.VoicePlayerFloatView;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAloudTest {

    private AppHost host;
    /** The phone's speaker plays the speech at its own pace. */
    private final Speaker speaker = new Speaker();

    @Before
    public void listensToTheSpeaker() {
        // Registered before the app starts, so any audio the app writes reaches the speaker.
        ShadowAudioTrack.addAudioDataListener(speaker);
    }

    @After
    public void closeTheApp() {
        ShadowAudioTrack.removeAudioDataListener(speaker);
        // Released so the next test does not inherit this run's news id or position from the
        // shared singleton.
        CosyVoiceUtils.getInstance().release();
        close(host);
        // Replaces the override written in the test with null, after the host is closed.
        AppHost.server().putData("news/articles.json", null);
    }


    @Test
    public void anArticleIsReadAloudInTheFloatingPlayer() {
        // an article that may be read aloud (the reading service's key comes with the server's config)
        com.google.gson.JsonArray articles = AppHost.server().dataJson("news/articles.json").getAsJsonArray();
        // Only the entry whose id is 1003 gets voicebroadcast 1; getAsString compares the id as
        // text whether the JSON holds it as a number or a string.
        for (com.google.gson.JsonElement a : articles) {
            if ("1003".equals(a.getAsJsonObject().get("id").getAsString())) {
                a.getAsJsonObject().addProperty("voicebroadcast", 1);
            }
        }
        // Put before new AppHost, so the app reads the changed list from the start.
        AppHost.server().putData("news/articles.json", articles.toString());
        host = new AppHost();
        MainActivity main = host.startToMain();
        awaitText(root(main), "制造业投资保持较快增长");
        tapText(root(main), "制造业投资保持较快增长");
        NewsDetailActivity detail = followTo(host, NewsDetailActivity.class);
        AppHost.waitUntil("the read-aloud button", 15000, () -> {
            // voiceButton is a private field read by reflection; it counts only once it exists and
            // is shown, which can come some time after the detail opens.
            View voice = ReflectionHelpers.getField(detail, "voiceButton");
            return voice != null && voice.isShown();
        });
        tap(ReflectionHelpers.getField(detail, "voiceButton"));
        // the speech service and the audio run on their own threads: the clock goes about as fast as theirs
        AppHost.waitUntil("the article is read and its progress reported", 20000, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // The reading has started for this article only when the singleton holds news id 1003
            // and a position above 0.
            return "1003".equals(CosyVoiceUtils.getInstance().getNewsId()) && CosyVoiceUtils.getInstance().getPosition() > 0;
        });
        // the floating player comes up a moment (100 ms) after the reading starts
        AppHost.waitUntil("the floating player", 15000, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // At 20 ms idled per poll, the 100 ms delay has passed after about five polls.
            return find(root(detail), VoicePlayerFloatView.class) != null;
        });
        TextView title = find(root(detail), VoicePlayerFloatView.class).findViewById(R.id.tv_title);
        // The float view's tv_title must show the same title that was tapped in the list.
        assertEquals("制造业投资保持较快增长", title.getText().toString());
    }
}
