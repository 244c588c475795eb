/*
 * Exercises the older read-aloud path: a MusicPlaybackService run through Robolectric's
 * ServiceController, the PlaybackControlsFragment bar that binds to it and starts it, and the
 * static SpeechPlaybackManager that starts a list and reports what is playing.
 * startWithThePlayerBar writes the reading key into init.json, starts the app, registers the
 * service's binder for bindService, adds the bar, and then hands the bar's start intent to the
 * controller. The Speaker listener exposes heard, an AtomicLong the tests treat as the amount of
 * speech given to the speaker, which separates real playback from a run that fails before
 * speaking. Every wait idles the main looper in 20 ms steps so the clock keeps pace with the
 * playback threads.
 */
package com.zalbera.jjrb.live;

import static com.zalbera.jjrb.live.LiveSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.speek.fragment.PlaybackControlsFragment;
import com.zalbera.jjrb.mvp.ui.speek.service.MusicPlaybackService;
import com.zalbera.jjrb.mvp.ui.speek.util.SpeechPlaybackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/** The older read-aloud stack: the background playback service, its client and the mini player bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeechServiceTest {

    private AppHost host;
    /**
     * Kept so the After step can destroy the service the test created; it stays null when setup
     * never got that far.
     */
    private ServiceController<MusicPlaybackService> service;
    /** The phone's speaker, with the bytes of speech it has been given. */
    private final Speaker speaker = new Speaker();
    /**
     * The very AtomicLong the speaker holds, so the wait lambdas can read it directly.
     */
    private final AtomicLong heard = speaker.heard;

    @Before
    public void listensToTheSpeaker() {
        ShadowAudioTrack.addAudioDataListener(speaker);
    }

    @After
    public void closeTheApp() {
        // The host is closed before the service is destroyed; the init.json override that carries
        // the key is replaced with null last.
        close(host);
        if (service != null) {
            service.destroy();
        }
        ShadowAudioTrack.removeAudioDataListener(speaker);
        AppHost.server().putData("init.json", null);
    }

    /** Two news of the server's list, as a list screen holds them. */
    private static List<NoahNewsNode> twoNews() {
        // Reads the first two entries of the server's article list, and get(i) throws if there are
        // fewer than two.
        JsonArray articles = AppHost.server().dataJson("news/articles.json").getAsJsonArray();
        List<NoahNewsNode> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each entry is mapped by Gson onto NoahNewsEntity and wrapped in a NoahNewsNode; the
            // tests expect these two to carry ids 1001 and 1002, the ids they later ask
            // isAlreadPlay about.
            list.add(new NoahNewsNode(new Gson().fromJson(articles.get(i), NoahNewsEntity.class)));
        }
        return list;
    }

    private static void tapAndWait(View button) {
        tap(button);
        // the bar's buttons post their command 20 ms after the tap
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Starts the app with the reading service's key (or none) and a screen that shows the player bar. */
    private PlaybackControlsFragment startWithThePlayerBar(String key) {
        // the reading service's key, as the server's config hands it to the app
        JsonObject init = AppHost.server().data("init.json", JsonObject.class);
        // An empty string is written as it is, not removed, which is the key the failure test runs
        // with.
        init.addProperty("aliCosyVoiceApiKey", key);
        AppHost.server().putData("init.json", init.toString());
        host = new AppHost();
        MainActivity main = host.startToMain();

        // the system brings up the manifest's service for whoever binds to it
        Intent intent = new Intent(main, MusicPlaybackService.class);
        // create() runs the service's onCreate, and the binder from onBind is registered for the
        // service's component name, so the bar's bindService receives this instance.
        service = ServiceController.of(new MusicPlaybackService(), intent).create();
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(main, MusicPlaybackService.class), service.get().onBind(intent));

        // the bar binds to the service as it comes up
        PlaybackControlsFragment bar = PlaybackControlsFragment.initialize();
        // commitNow attaches the bar at once; AppHost.idle then lets it bind and send its start
        // request.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar).commitNow();
        AppHost.idle();
        // The bar's start request is taken from the shadow application's queue and must name
        // MusicPlaybackService.
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(MusicPlaybackService.class.getName(), started.getComponent().getClassName());
        // Delivers that intent to the same service instance with flags 0 and start id 1, because
        // Robolectric does not call onStartCommand by itself.
        service.withIntent(started).startCommand(0, 1);
        return bar;
    }

    @Test
    public void aListIsReadInTheBackgroundServiceWithThePlayerBar() {
        PlaybackControlsFragment bar = startWithThePlayerBar("reader-service-key");
        List<NoahNewsNode> news = twoNews();
        // Starts the two-news list at index 0, the first news.
        SpeechPlaybackManager.playList(bar.getActivity(), news, 0);

        View root = bar.getView();
        TextView title = root.findViewById(R.id.tv_speech_title);
        AppHost.waitUntil("the first news is read aloud", 20000, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Both conditions are needed: bytes at the speaker show that sound was made, and
            // isAlreadPlay(1001) shows which news it belongs to.
            return heard.get() > 0 && SpeechPlaybackManager.isAlreadPlay(1001L);
        });
        assertTrue(SpeechPlaybackManager.isPlaying());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_container).getVisibility());
        assertEquals(news.get(0).getTitle(), title.getText().toString());

        // The count at this point is the baseline; the next wait needs more than it, which proves
        // new audio after the skip.
        long firstHeard = heard.get();
        tapAndWait(root.findViewById(R.id.iv_speech_next));
        AppHost.waitUntil("the second news is read aloud", 20000, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return heard.get() > firstHeard && SpeechPlaybackManager.isAlreadPlay(1002L);
        });
        assertEquals(news.get(1).getTitle(), title.getText().toString());
        // isPlaying with an id checks that the second news in particular is the one now playing.
        assertTrue(SpeechPlaybackManager.isPlaying(news.get(1).getId()));

        tapAndWait(root.findViewById(R.id.iv_speech_close));
        AppHost.waitUntil("the reading stops and the bar goes", 10000, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // The bar's ll_container going GONE marks the close, and only after that is isPlaying
            // checked to be false.
            return root.findViewById(R.id.ll_container).getVisibility() == View.GONE;
        });
        assertFalse(SpeechPlaybackManager.isPlaying());
    }

    @Test
    public void withoutTheServiceKeyEachNewsFailsAndTheReadingEndsAtTheLast() {
        // An empty key, which the speech service refuses.
        PlaybackControlsFragment bar = startWithThePlayerBar("");
        List<NoahNewsNode> news = twoNews();
        SpeechPlaybackManager.playList(bar.getActivity(), news, 0);

        // the speech service refuses each news: the reading moves on and ends after the last one
        AppHost.waitUntil("the end of the list", 20000, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // This toast is the latest one once the reading tries to move past the second news.
            return "已经是最后一条了".equals(ShadowToast.getTextOfLatestToast());
        });
        AppHost.waitUntil("the reading stops", 10000, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return !SpeechPlaybackManager.isPlaying();
        });
        // The bar's title stays on the second news, and heard stays 0, so neither news produced
        // any audio.
        assertEquals(news.get(1).getTitle(), ((TextView) bar.getView().findViewById(R.id.tv_speech_title)).getText().toString());
        assertEquals(0, heard.get());
    }
}
