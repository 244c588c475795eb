/*
 * Robolectric tests that start the app's main screen with the test server's articles replaced by a
 * feed of every cell type, then find the home channel lists by walking the view tree and check
 * each row's layout, text, taps and players. Screens are started only through startToMain or
 * opened, which record them in shown so that restoreArticles can take their windows down after
 * each test. Most checks wait on a condition through AppHost.waitUntil with a description and a
 * time limit, because feed replies and screen starts arrive later than the call that causes them.
 * idsOfChannel reads the same feed file the server sends, so the expected rows follow that file's
 * contents. The view-tree helpers search depth-first and return the first match, or null when
 * nothing matches.
 */
package com.zalbera.jjrb.cells;

import static com.zalbera.jjrb.host.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.carousel.CarouselView2;
import com.zalbera.jjrb.mvp.ui.noah.carousel.NoahCarouselBottomTitleBannerLayout;
import com.dravator.gsyplayer.PlayerSettings;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.VerticalVideoActivity;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity;
import com.zalbera.jjrb.mvp.ui.main.adapter.QuickFlashAdapter;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendFocusAdapter;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.noah.card.CardStack;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.WifiDialog;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.widget.player.MuteVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import newsserver.EconomicEndpoints;
import newsserver.UserEndpoints;

/**
 * The home tab's channel lists as a reader sees them, fed by the stand-in server with one article of each cell type
 * (stubs/data/cells/feed.json in place of the news articles), each row brought into sight as a finger drags the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedCellsTest {

    /** The feed of every cell type stands in for the news articles. */
    @Before
    public void feedOfEveryCellType() {
        // This runs before each test and so before any screen exists, which means the first feed
        // request already gets this data.
        AppHost.server().putData("news/articles.json", AppHost.server().readData("cells/feed.json"));
    }

    @After
    public void restoreArticles() {
        // Putting null clears the articles entry that the @Before set for this test.
        AppHost.server().putData("news/articles.json", null);
        // The screens of this test leave the window manager, as they do when the app's process ends, so that no
        // late reply of this test's requests lays them out during the next test.
        for (Activity activity : shown) {
            // Only decor views still attached are taken out; a screen whose window is already gone
            // has nothing to remove.
            if (activity.getWindow().getDecorView().isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
            }
        }
        // JUnit builds a new instance for each test, so clearing mostly drops the references to
        // the finished activities.
        shown.clear();
    }

    /**
     * Every activity a test started through startToMain or opened, in start order; restoreArticles
     * walks it.
     */
    private final List<Activity> shown = new ArrayList<>();

    /**
     * This wraps the host's start so that the main screen is recorded for detaching.
     */
    private MainActivity startToMain(AppHost host) {
        MainActivity main = host.startToMain();
        shown.add(main);
        return main;
    }

    /** The screen the app asked for (ARouter starts it after its interceptors, off the main thread). */
    private Activity opened(AppHost host) {
        // peekNextStartedActivity only looks at the next start request without consuming it; once
        // one exists, host.follow() is asked for the screen.
        AppHost.waitUntil("the next screen", 10000, () -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Activity next = host.follow();
        shown.add(next);
        return next;
    }

    @Test
    public void eachCellTypeShowsItsItemInTheChannelList() {
        // The main screen is recorded in shown, and its decor view is the root of every search
        // below.
        MainActivity main = startToMain(new AppHost());
        View root = main.getWindow().getDecorView();
        // The server sends 20 articles a page: the cell types are spread over the first three channels.
        String[] channels = {"头条", "要闻", "财经"};
        // Channels are numbered from 1 to match the first value of each article's channelIds.
        // Channel 1 is not clicked, because it is the list on screen after start.
        for (int channel = 1; channel <= channels.length; channel++) {
            if (channel > 1) {
                AppHost.clickText(root, channels[channel - 1]);
            }
            List<String> ids = idsOfChannel(channel);
            // A one-element array lets the lambda hand the found list out, since a lambda can
            // capture only effectively final locals.
            RecyclerView[] found = new RecyclerView[1];
            AppHost.waitUntil("the feed of " + channels[channel - 1], 20000, () -> {
                // The list is matched by this channel's first id, so a list from an earlier
                // channel that is still in the view tree is not picked up.
                found[0] = feedList(root, ids.get(0));
                return found[0] != null;
            });
            RecyclerView list = found[0];
            RecommendFocusAdapter adapter = (RecommendFocusAdapter) list.getAdapter();
            // The row count must equal the file's non-carousel articles for this channel, so an
            // article dropped or doubled by the app fails here.
            assertEquals(ids.size(), adapter.getData().size());
            for (int i = 0; i < adapter.getData().size(); i++) {
                NoahNewsNode node = adapter.getData().get(i);
                int type = node.getShowType();
                // Header views come before the data rows, so adapter positions are shifted by the
                // header count; with one header, data item 0 sits at position 1.
                int position = adapter.getHeaderLayoutCount() + i;
                // layoutId maps type 102 to layout_101, so both types are checked against the same
                // view id.
                assertNotNull("layout_" + type, row(list, position).findViewById(layoutId(type)));
                // A rolling or paging cell shows its text once its turn comes: the reader looks a moment.
                String shown = expectedText(node);
                AppHost.waitUntil(type + " showing " + shown, 5000, () -> {
                    // Each poll moves the main looper on by 100 ms, which lets rolling and paging
                    // cells advance toward the expected text.
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    return AppHost.visibleTexts(row(list, position)).stream().anyMatch(t -> t.contains(shown));
                });
                // For type 308, the tops of the title, video and summary views, all found inside
                // the cell, must come in that order.
                if (type == 308) {
                    // the video stands between the title above it and the summary below it
                    View cell = row(list, position);
                    int video = cell.findViewById(R.id.video_bottom).getTop();
                    assertTrue(cell.findViewById(R.id.tv_title).getTop() < video
                            && video < cell.findViewById(R.id.tv_summary).getTop());
                }
            }
        }
    }

    @Test
    public void theCarouselPagesAndOpensItsItem() {
        AppHost host = new AppHost();
        MainActivity main = startToMain(host);
        // feed waits until channel 1's list holds the file's first article for that channel.
        RecyclerView list = feed(main);
        // Position 0 is the header row that holds the carousel.
        View header = row(list, 0);
        CarouselView2<?> banner = find(header, CarouselView2.class);
        assertNotNull("the carousel header", banner);
        assertTrue(AppHost.visibleTexts(header).toString(), AppHost.visibleTexts(header).contains("轮播一 新质生产力加快发展"));
        int first = banner.getCurrentItem();
        // Four seconds is longer than the 3 s play interval, so at least one page change falls
        // due.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        // AppHost.idle is called so that work posted by the page change runs before the current
        // item is read.
        AppHost.idle();
        // Comparing with the item noted before the wait shows that paging happened without any
        // touch.
        assertNotEquals("the carousel plays on by itself", first, banner.getCurrentItem());

        // the reader taps a page that has just come to rest, before play moves on from it (every 3 s)
        int playing = banner.getCurrentItem();
        // The wait needs a page other than the one just noted and, when a ViewPager2 is used, an
        // idle scroll state; with the older ViewPager, only the page change is checked.
        AppHost.waitUntil("the next page at rest", 5000, () -> banner.getCurrentItem() != playing
                && (banner.getViewPager2() == null || banner.getViewPager2().getScrollState() == ViewPager2.SCROLL_STATE_IDLE));
        // The banner holds one pager or the other, and whichever getter returns non-null is used.
        ViewGroup pages = banner.getViewPager2() != null ? banner.getViewPager2() : banner.getViewPager();
        View page = visibleChild(pages);
        // The page's first visible text is taken as its title and later compared with the opened
        // article's title.
        String pageTitle = AppHost.visibleTexts(page).get(0);
        AppHost.tap(page);
        Activity detail = opened(host);
        assertTrue(String.valueOf(detail), detail instanceof NewsDetailActivity);
        INoahNewsEntity opened = detail.getIntent().getParcelableExtra(NewsDetailActivity.KEY_NEWS_ITEMS);
        assertEquals(pageTitle, opened.getTitleW());
    }

    @Test
    public void theBottomTitleCarouselShowsThePageTitleUnderItsBanner() {
        // The replacement works on the raw file text, so it matches only if the file spells the
        // field exactly as "showType": 124 with one space. It turns the carousel into the variant
        // that shows its title below the banner.
        AppHost.server().putData("news/articles.json",
                AppHost.server().readData("cells/feed.json").replace("\"showType\": 124", "\"showType\": 125"));
        MainActivity main = startToMain(new AppHost());
        NoahCarouselBottomTitleBannerLayout header = find(row(feed(main), 0), NoahCarouselBottomTitleBannerLayout.class);
        assertNotNull("the carousel with its title below", header);
        CarouselView2<?> banner = header.getBanner();
        android.widget.TextView title = header.getTitleTextView();
        // the title of the page in play shows under the banner
        AppHost.waitUntil("a page's title under the banner", 10000, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // All three conditions must hold: the text starts with the carousel title prefix, the
            // view has been laid out with a width, and part of it is visible on screen.
            return title.getText().toString().startsWith("轮播") && title.getWidth() > 0
                    && title.getGlobalVisibleRect(new android.graphics.Rect());
        });
        int[] bannerAt = new int[2];
        int[] titleAt = new int[2];
        banner.getLocationOnScreen(bannerAt);
        title.getLocationOnScreen(titleAt);
        // Screen coordinates are used so that views with different parents can be compared: the
        // title's top must be at or below the banner's bottom edge, and both must be equally wide.
        assertTrue(titleAt[1] >= bannerAt[1] + banner.getHeight() && title.getWidth() == banner.getWidth());
    }

    @Test
    public void tappingARowOpensItsArticle() {
        AppHost host = new AppHost();
        MainActivity main = startToMain(host);
        RecyclerView list = feed(main);
        // a plain article's row (a grouped row's middle holds its own items)
        AppHost.tap(rowOfType(list, 101));
        Activity detail = opened(host);
        assertTrue(String.valueOf(detail), detail instanceof NewsDetailActivity);
        INoahNewsEntity opened = detail.getIntent().getParcelableExtra(NewsDetailActivity.KEY_NEWS_ITEMS);
        // The opened article's id must be that of the first type-101 article in the feed file.
        assertEquals("3001", opened.getIdW());
    }

    @Test
    public void theSelectedVideosPlayMutedByThemselves() {
        MainActivity main = startToMain(new AppHost());
        RecyclerView list = feed(main);
        // The search is limited to the cell's layout_132 view, so a player elsewhere in the list
        // cannot satisfy the wait.
        View selected = rowOfType(list, 132).findViewById(R.id.layout_132);
        MuteVideoPlayer[] playing = new MuteVideoPlayer[1];
        AppHost.waitUntil("a selected video playing", 10000, () -> {
            // Each poll moves the looper on by 300 ms, giving the cell time to start its player.
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            playing[0] = playingPlayer(selected);
            return playing[0] != null;
        });
        // The mute flag is read from the shared GSYVideoManager instance, not from the player that
        // was found.
        assertTrue(GSYVideoManager.instance().isNeedMute());
    }

    @Test
    public void theVerticalVideoStripOpensTheVerticalPlayer() {
        AppHost host = new AppHost();
        MainActivity main = startToMain(host);
        RecyclerView list = feed(main);
        View strip = rowOfType(list, 133);
        // find returns the first RecyclerView inside the strip's layout, which is the horizontal
        // list of videos.
        RecyclerView videos = find(strip.findViewById(R.id.layout_133), RecyclerView.class);
        // Position 1 is the strip's second video.
        tap(itemOf(videos, 1));
        Activity player = opened(host);
        assertTrue(String.valueOf(player), player instanceof VerticalVideoActivity);
    }

    @Test
    public void followsAMediaAccountFromItsFeedRowAfterSigningIn() {
        AppHost host = new AppHost();
        MainActivity main = startToMain(host);
        RecyclerView list = feed(main);
        View media = rowOfType(list, 137);
        RecyclerView accounts = find(media.findViewById(R.id.layout_137), RecyclerView.class);
        // The first tap on the follow button happens while no user is signed in.
        tap(itemOf(accounts, 0).findViewById(R.id.iv_follow));

        // Not signed in: the app asks for it first.
        Activity login = opened(host);
        assertTrue(String.valueOf(login), login instanceof PhoneLoginActivity);
        String phone = "13912345678";
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(phone);
        tap(login.findViewById(R.id.tvSendVerficationCode));
        // The app asks for the code off the test thread, so the test waits until the server has
        // recorded a code for this phone number, then types it in.
        AppHost.waitUntil("the sms code", 10000, () -> UserEndpoints.lastCode(AppHost.server(), phone) != null);
        ((EditText) login.findViewById(R.id.etVerficationCode)).setText(UserEndpoints.lastCode(AppHost.server(), phone));
        // The agreement checkbox is ticked before the login button is pressed.
        tap(login.findViewById(R.id.cb_agree));
        tap(login.findViewById(R.id.btnLogin));
        // Signing in counts as done once AppPreferences reports a logged-in user.
        AppHost.waitUntil("signing in", 10000, () -> AppPreferences.isLoggedIn(AppHost.app()));

        // After login the same follow button is tapped again; the tap helper leaves time between
        // taps.
        tap(itemOf(accounts, 0).findViewById(R.id.iv_follow));
        // followed looks in the server's store, so this proves that the request reached the
        // server.
        AppHost.waitUntil("the follow stored on the server", 10000, () -> followed("m1001"));
        // The row's own item must then show a subscribe flag of 1, which the app sets only after
        // the server's answer.
        AppHost.waitUntil("the row followed once the server answered", 10000,
                () -> ((MediaData) ((BaseQuickAdapter<?, ?>) accounts.getAdapter()).getItem(0)).getIsSubscribe() == 1);
    }

    @Test
    public void theDeepSurveyCardsSwipeAndOpenTheTopCard() {
        AppHost host = new AppHost();
        MainActivity main = startToMain(host);
        RecyclerView list = feed(main);
        // CardStack is searched for inside the first row of type 134.
        CardStack cards = find(rowOfType(list, 134), CardStack.class);
        assertTrue(AppHost.visibleTexts(cards.getTopCardContainer()).toString(),
                AppHost.visibleTexts(cards.getTopCardContainer()).contains("深度调查一"));
        // swipeLeft drags from the stack's visible center 800 px to the left, then lets two
        // seconds of looper time pass.
        swipeLeft(cards);
        AppHost.waitUntil("the next card on top", 5000,
                () -> AppHost.visibleTexts(cards.getTopCardContainer()).contains("深度调查二"));
        AppHost.tap(cards.getTopCardContainer());
        Activity detail = opened(host);
        assertTrue(String.valueOf(detail), detail instanceof NewsDetailActivity);
        INoahNewsEntity opened = detail.getIntent().getParcelableExtra(NewsDetailActivity.KEY_NEWS_ITEMS);
        // The opened id must be that of the card shown on top after the swipe, not the first card.
        assertEquals("3152", opened.getIdW());
    }

    @Test
    public void aVideoOnMobileDataAsksFirstAndPlaysOnConfirm() {
        // Mobile play is switched off before the screen starts, so pressing start must raise the
        // dialog instead of playing.
        PlayerSettings.setMobilePlayAllowed(false);
        MainActivity main = startToMain(new AppHost());
        RecyclerView list = feed(main);
        JJRBGSYVideoPlayer player = find(rowOfType(list, 164), JJRBGSYVideoPlayer.class);
        AppHost.tap(player.getStartButton());
        AppHost.idle();
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof WifiDialog);
        // While the dialog is up, the player must still be in its normal, not-started state.
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, player.getCurrentState());
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        AppHost.idle();
        // Confirming the dialog must turn the setting on and start the player.
        assertTrue(PlayerSettings.isMobilePlayAllowed());
        assertNotEquals(GSYVideoView.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    @Test
    public void aQuickFlashRowOpensItsComments() {
        AppHost host = new AppHost();
        MainActivity main = startToMain(host);
        // Waiting for the home feed first makes sure the tab bar is in place before the
        // quick-flash tab is clicked.
        feed(main);
        AppHost.clickText(main.getWindow().getDecorView(), "快讯");
        RecyclerView[] flashes = new RecyclerView[1];
        AppHost.waitUntil("the quick flashes", 20000, () -> {
            flashes[0] = listOf(main.getWindow().getDecorView(), QuickFlashAdapter.class);
            // An existing list is not enough: it must also hold data, because the flashes arrive
            // in a later reply.
            return flashes[0] != null && !((QuickFlashAdapter) flashes[0].getAdapter()).getData().isEmpty();
        });
        QuickFlashAdapter adapter = (QuickFlashAdapter) flashes[0].getAdapter();
        // The first data row comes right after the header rows, and its comment button is tapped.
        AppHost.tap(row(flashes[0], adapter.getHeaderLayoutCount()).findViewById(R.id.tv_comment));
        Activity comments = opened(host);
        assertTrue(String.valueOf(comments), comments instanceof CommentListActivity);
    }

    @Test
    public void quickFlashRowsInTheMiddleOfADayKeepSquareCorners() {
        // one flash on the 13th (its row gets the rounded bottom), then fifteen on the 12th
        StringBuilder flashes = new StringBuilder("[");
        // Entry 0 and entry 1 each fall on their own day; entries 2 to 16 share an earlier day at
        // hours 20 − i, so entry 2 is at 18 and entry 16 at 04.
        for (int i = 0; i < 17; i++) {
            String time = i < 1 ? "2026-12-14 09:00:00" : i < 2 ? "2026-12-13 09:00:00"
                    : String.format("2026-12-12 %02d:00:00", 20 - i);
            // The JSON is built by hand, with a comma before every entry except the first; ids run
            // from f0 to f16.
            flashes.append(i == 0 ? "" : ",").append("{\"id\":\"f").append(i).append("\",\"title\":\"快讯").append(i)
                    .append("\",\"content\":\"快讯正文").append(i).append("\",\"newsType\":1113,\"showType\":158,")
                    .append("\"docType\":1,\"publishTime\":\"").append(time).append("\",\"likeNum\":0}");
        }
        // The finally block clears this entry even when an assertion fails, because
        // restoreArticles resets only the articles.
        AppHost.server().putData("news/flashes.json", flashes.append("]").toString());
        try {
            MainActivity main = startToMain(new AppHost());
            feed(main);
            AppHost.clickText(main.getWindow().getDecorView(), "快讯");
            RecyclerView[] list = new RecyclerView[1];
            AppHost.waitUntil("the quick flashes", 20000, () -> {
                list[0] = listOf(main.getWindow().getDecorView(), QuickFlashAdapter.class);
                // The wait ends only when all 17 flashes are in the adapter.
                return list[0] != null && ((QuickFlashAdapter) list[0].getAdapter()).getData().size() == 17;
            });
            QuickFlashAdapter adapter = (QuickFlashAdapter) list[0].getAdapter();
            // Data row 1, the only flash of its day, must have a GradientDrawable background.
            assertTrue(row(list[0], adapter.getHeaderLayoutCount() + 1).findViewById(R.id.rl_root).getBackground()
                    instanceof android.graphics.drawable.GradientDrawable);
            // the rows scrolled in take the views of those scrolled out
            for (int i = 2; i < 17; i++) {
                // Rows 2 to 16 are brought into sight one at a time, so recycled views are
                // rebound, and each must have a plain ColorDrawable background.
                assertTrue("row " + i, row(list[0], adapter.getHeaderLayoutCount() + i).findViewById(R.id.rl_root)
                        .getBackground() instanceof android.graphics.drawable.ColorDrawable);
            }
        } finally {
            AppHost.server().putData("news/flashes.json", null);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static RecyclerView listOf(View view, Class<?> adapterType) {
        // isShown skips lists in hidden tabs, so only the list on screen with a matching adapter
        // type is returned.
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())
                && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * This returns the first MuteVideoPlayer in the subtree that is in the playing state,
     * searching depth-first.
     */
    private static MuteVideoPlayer playingPlayer(View view) {
        if (view instanceof MuteVideoPlayer && ((MuteVideoPlayer) view).getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            return (MuteVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MuteVideoPlayer found = playingPlayer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean followed(String mediaId) {
        // Any user's set of follows counts, because the value sets are searched without regard to
        // their keys.
        java.util.Map<String, java.util.Set<String>> all = AppHost.server().store().map(EconomicEndpoints.FOLLOWS);
        // The values are streamed inside synchronized(all), so this read never overlaps other code
        // that locks the same map.
        synchronized (all) {
            return all.values().stream().anyMatch(set -> set.contains(mediaId));
        }
    }

    /**
     * This returns the first row of the given type and throws an AssertionError when the adapter
     * has none.
     */
    private static View rowOfType(RecyclerView list, int showType) {
        RecommendFocusAdapter adapter = (RecommendFocusAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getShowType() == showType) {
                return row(list, adapter.getHeaderLayoutCount() + i);
            }
        }
        throw new AssertionError("no row of type " + showType);
    }

    /** An item of a horizontal list inside a row, which a finger drags the strip to. */
    private static View itemOf(RecyclerView list, int position) {
        // AppHost.rowAt is given the horizontal list and the position within it.
        return AppHost.rowAt(list, position);
    }

    /** A finger's tap: some time passes since the last one (the app ignores taps closer than half a second). */
    private static void tap(View view) {
        // This only delegates to AppHost.tap.
        AppHost.tap(view);
    }

    /** A finger swiping the top card from the middle to far left. */
    private static void swipeLeft(View view) {
        // The view is first brought into sight, and its visible rect on screen gives the swipe's
        // start point.
        Rect shown = AppHost.scrollIntoSight(view);
        AppHost.swipe(shown.exactCenterX(), shown.exactCenterY(), shown.exactCenterX() - 800, shown.exactCenterY());
        // Two seconds of looper time let the card finish moving off the stack.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** What a row of this item shows: the title, or for the grouped cells the group's own text. */
    private static String expectedText(NoahNewsNode node) {
        // The cast assumes every node holds a NoahNewsEntity.
        NoahNewsEntity data = (NoahNewsEntity) node.getData();
        // Grouped types read the text of their first inner item, and get(0) throws if that inner
        // list is empty.
        switch (node.getShowType()) {
            case 132: case 133: case 134: case 135:
                return data.getSpecialTitle();
            case 136:
                return data.getEntryNewsList().get(0).getTitleW();
            case 116:
                return data.getSpecialNewsListW().get(0).getTitleW();
            case 129:
                return data.getFlashNewsListW().get(0).getTitleW();
            case 158:
                return data.getContentW();
            case 113:
                return data.getTagW();
            case 1000:
                return data.getThemeCollectionListW().get(0).getTitle();
            default:
                return data.getTitleW();
        }
    }

    /** The row's own layout: 102 takes 101's (NoahNewsAdapter binds both alike). */
    private static int layoutId(int type) {
        try {
            // Reflection reads the field R.id.layout_<type>, so type 102 reads layout_101; a type
            // with no such field ends in an AssertionError.
            return R.id.class.getField("layout_" + (type == 102 ? 101 : type)).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("no R.id.layout_" + type);
        }
    }

    /** The home tab's channel list once the server's feed is in it. */
    static RecyclerView feed(MainActivity main) {
        RecyclerView[] found = new RecyclerView[1];
        AppHost.waitUntil("the channel's feed", 20000, () -> {
            // Channel 1's first id identifies the list, because the home tab opens on that
            // channel.
            found[0] = feedList(main.getWindow().getDecorView(), idsOfChannel(1).get(0));
            return found[0] != null;
        });
        return found[0];
    }

    /** The ids of the feed's articles in this channel, in the file's order (the carousel's aside). */
    private static List<String> idsOfChannel(long channel) {
        List<String> ids = new ArrayList<>();
        // The file is parsed again on every call, so the ids always match what the server sends.
        for (JsonElement e : AppHost.server().dataJson("cells/feed.json").getAsJsonArray()) {
            JsonObject article = e.getAsJsonObject();
            // Carousel articles are skipped because they appear in the header, not in the data. An
            // article counts only for the first channel in its channelIds.
            if (!article.has("carousel") && article.getAsJsonArray("channelIds").get(0).getAsLong() == channel) {
                ids.add(article.get("id").getAsString());
            }
        }
        return ids;
    }

    /** The channel list that shows the article of this id. */
    private static RecyclerView feedList(View view, String id) {
        // A list matches when its adapter is a RecommendFocusAdapter whose data holds a node with
        // this id.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecommendFocusAdapter
                && ((RecommendFocusAdapter) ((RecyclerView) view).getAdapter()).getData().stream()
                .anyMatch(node -> id.equals(node.getId()))) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = feedList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * This is package-visible so that NewsListChainTest can use it for its own list.
     */
    static View row(RecyclerView list, int position) {
        return AppHost.rowAt(list, position);
    }

    /** The page a reader sees: the child of the pager whose bounds hold the pager's left edge. */
    private static View visibleChild(ViewGroup pager) {
        // A ViewPager2 holds its pages in an inner RecyclerView, its first child, while an older
        // ViewPager holds the pages directly.
        View inner = pager instanceof androidx.viewpager2.widget.ViewPager2 ? pager.getChildAt(0) : pager;
        if (inner instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) inner;
            int current = ((androidx.viewpager2.widget.ViewPager2) pager).getCurrentItem();
            // The page is the view holder at the pager's current item, so the pager must have laid
            // that item out.
            return recycler.findViewHolderForAdapterPosition(current).itemView;
        }
        androidx.viewpager.widget.ViewPager viewPager = (androidx.viewpager.widget.ViewPager) pager;
        int scrollX = viewPager.getScrollX();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            // In an older ViewPager the pages sit side by side, and scrollX is the left edge of
            // what is visible: with pages 1080 px wide and scrollX 1080, the page from 1080 to
            // 2160 is chosen.
            if (child.getLeft() <= scrollX && scrollX < child.getRight()) {
                return child;
            }
        }
        // When no child spans scrollX, the first child is returned.
        return viewPager.getChildAt(0);
    }

}
