/*
 * Walks the e-paper tab against the test server. One test opens the latest edition and checks its
 * contents. It then picks an earlier date in the calendar and checks that the contents change.
 * Finally it taps inside a page area and expects the matching article id and article URL. The
 * other test picks a date without an edition and expects a toast while the previous edition stays
 * listed. Page taps go through tapAt, which turns view-relative display coordinates into a screen
 * point and lets the single-tap delay pass.
 */
package com.zalbera.jjrb.paper;

import static com.zalbera.jjrb.paper.Screens.root;
import static com.zalbera.jjrb.paper.Screens.shows;
import static com.zalbera.jjrb.paper.Screens.tap;
import static com.zalbera.jjrb.paper.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.widget.briveza.photoview.PhotoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The e-paper tab (读报): the latest edition's pages, another date from the calendar, a tap on an article's area. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EPaperTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Closes every screen the test opened, so that nothing from it acts in the next test's
        // app.
        Screens.closeAll(host);
    }

    @Test
    public void aDateFromTheCalendarShowsItsPagesAndATapOnAnAreaOpensTheArticle() {
        MainActivity main = host.startToMain();
        tapText(root(main), "读报");
        Screens.waitFor("the latest edition's first page", () -> pageOnScreen(main) != null);

        // The contents tab lists the articles of the latest edition (2024-06-04).
        tapText(root(main), "目录");
        Screens.await(root(main), "the contents", () -> shows(root(main), "五月制造业采购经理指数保持扩张"));

        // The calendar opens on that date; the 3rd of the month is the edition before.
        tapText(root(main), "版面");
        tap(main.findViewById(R.id.iv_epaper_calendar));
        View calendar = main.findViewById(R.id.calendarView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llCalendarContainer).getVisibility());
        tapText(calendar, "3");
        // Each poll taps the contents tab again, so the condition always reads the contents list,
        // which only passes once the 2024-06-03 edition has loaded.
        Screens.await(root(main), "the edition of 2024-06-03", () -> {
            tapText(root(main), "目录");
            return shows(root(main), "一季度服务业增加值较快增长");
        });

        // A tap on the second area of the page (4%,42%..96%,80%) opens that article.
        tapText(root(main), "版面");
        PhotoView page = pageOnScreen(main);
        // The display rect is null or empty until the page bitmap is fitted, and the tap point
        // below is computed from it.
        Screens.waitFor("the page image", () -> page.getDisplayRect() != null && page.getDisplayRect().width() > 0);
        RectF shown = page.getDisplayRect();
        // 50% across and 60% down falls inside the area's 4–96% and 42–80% bounds; for a 1000×1500
        // rect at (0,0) the tap lands at (500, 900).
        tapAt(page, shown.left + shown.width() * 0.5f, shown.top + shown.height() * 0.6f);
        NewsDetailActivity detail = Screens.followTo(host, NewsDetailActivity.class);
        // The id is read from the launching intent, so this check holds even before the article's
        // page has loaded.
        assertEquals("paper_2024060301_2", detail.getIntent().getStringExtra(NewsDetailActivity.KEY_NEWS_ID));
        Screens.await(root(detail), "the article's page", () -> {
            List<WebView> pages = Screens.all(root(detail), WebView.class, v -> true);
            // String.valueOf turns a null URL into "null", so the endsWith check fails instead of
            // throwing while nothing is loaded.
            return !pages.isEmpty() && String.valueOf(shadowOf(pages.get(0)).getLastLoadedUrl())
                    .endsWith("newspaper/article?id=paper_2024060301_2");
        });
    }

    @Test
    public void aDateWithoutAnEditionKeepsThePaperShownAndSaysSo() {
        MainActivity main = host.startToMain();
        tapText(root(main), "读报");
        Screens.await(root(main), "the latest edition's first page", () -> pageOnScreen(main) != null);
        tap(main.findViewById(R.id.iv_epaper_calendar));
        tapText(main.findViewById(R.id.calendarView), "1");
        // A date without an edition has no page change to observe; the toast, read through
        // Robolectric's shadow, is the only answer.
        Screens.await(root(main), "the answer for 2024-06-01",
                () -> "该日期暂无报纸".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        tapText(root(main), "目录");
        // The latest edition's article must still be listed, which shows that the failed date did
        // not clear the paper.
        Screens.await(root(main), "the edition still shown", () -> shows(root(main), "五月制造业采购经理指数保持扩张"));
    }

    private static PhotoView pageOnScreen(MainActivity main) {
        // Only shown PhotoViews with a nonzero width count, which skips pages that are hidden or
        // not yet laid out; the first in drawing order is returned, or null if there is none.
        List<PhotoView> pages = Screens.all(root(main), PhotoView.class, v -> v.isShown() && v.getWidth() > 0);
        return pages.isEmpty() ? null : pages.get(0);
    }

    /** A finger's single tap: down, up, and the double-tap time passing without a second tap. */
    private static void tapAt(View view, float x, float y) {
        int[] at = new int[2];
        // Display-rect coordinates are relative to the view, so the view's on-screen position is
        // added to make the screen point that AppHost.tapAt takes.
        view.getLocationOnScreen(at);
        AppHost.tapAt(at[0] + x, at[1] + y);
        // Advancing the main looper past the double-tap timeout plus 100 ms lets a detector that
        // waits out the double-tap window deliver the single tap.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
