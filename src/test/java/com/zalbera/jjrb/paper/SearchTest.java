/*
 * Checks search from the home tab against the test server. Opening the search screen must show hot
 * words and topics. A query sent with the keyboard's search action must list both a news result
 * and an e-paper result, and the e-paper tab must still show its result. A second test waits for
 * the search ad, taps it, and expects the opened page's WebView to load a URL ending in the media
 * page for the ad's id.
 */
package com.zalbera.jjrb.paper;

import static com.zalbera.jjrb.paper.Screens.followTo;
import static com.zalbera.jjrb.paper.Screens.root;
import static com.zalbera.jjrb.paper.Screens.shows;
import static com.zalbera.jjrb.paper.Screens.tap;
import static com.zalbera.jjrb.paper.Screens.tapText;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.zalbera.jjrb.mvp.ui.search.activity.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Search from the home tab: hot words and topics, then a query that the server answers from its data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        Screens.closeAll(host);
    }

    @Test
    public void hotWordsAndTopicsThenAQueryShowsTheTabbedResults() {
        MainActivity main = host.startToMain();
        // The search field exists only once the home tab is built, so it is polled for before the
        // tap.
        Screens.waitFor("the home tab", () -> main.findViewById(R.id.tv_search) != null);
        tap(main.findViewById(R.id.tv_search));
        SearchActivity search = followTo(host, SearchActivity.class);
        Screens.await(root(search), "the hot words and topics",
                () -> shows(root(search), "新能源") && shows(root(search), "提振消费"));

        EditText box = search.findViewById(R.id.etSearch);
        Screens.type(box, "消费");
        // Sends the keyboard's search action to the box, as pressing the search key would, after
        // the text has been typed and the looper idled.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The all-kinds tab must show an article and an e-paper item together.
        Screens.await(root(search), "the results of all kinds",
                () -> shows(root(search), "多地推出消费券助力夏季消费") && shows(root(search), "多地出台措施促进消费回暖"));

        tapText(root(search), "电子报");
        Screens.await(root(search), "the e-paper results", () -> shows(root(search), "多地出台措施促进消费回暖"));
    }

    @Test
    public void theSearchAdOpensItsPage() {
        MainActivity main = host.startToMain();
        Screens.waitFor("the home tab", () -> main.findViewById(R.id.tv_search) != null);
        tap(main.findViewById(R.id.tv_search));
        SearchActivity search = followTo(host, SearchActivity.class);
        // The ad layout stays hidden until the ad has loaded, so its visibility is polled before
        // the tap.
        Screens.await(root(search), "the ad", () -> search.findViewById(R.id.advLayout).isShown());
        tap(search.findViewById(R.id.advLayout));
        WapDetailActivity page = followTo(host, WapDetailActivity.class);
        Screens.await(root(page), "the ad's page", () -> !Screens.all(root(page), WebView.class, v -> true).isEmpty()
                && shadowOf(Screens.all(root(page), WebView.class, v -> true).get(0)).getLastLoadedUrl() != null);
        String url = shadowOf(Screens.all(root(page), WebView.class, v -> true).get(0)).getLastLoadedUrl();
        // Only the URL's ending is compared, so the server address in front of it does not matter.
        assertTrue(url, url.endsWith("economic/media?id=m1001"));
    }
}
