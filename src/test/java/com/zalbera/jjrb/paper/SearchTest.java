package com.zalbera.jjrb.paper;

import static com.zalbera.jjrb.paper.Screens.followTo;
import static com.zalbera.jjrb.paper.Screens.root;
import static com.zalbera.jjrb.paper.Screens.shows;
import static com.zalbera.jjrb.paper.Screens.tap;
import static com.zalbera.jjrb.paper.Screens.tapText;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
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
        Screens.waitFor("the home tab", () -> main.findViewById(R.id.tv_search) != null);
        tap(main.findViewById(R.id.tv_search));
        SearchActivity search = followTo(host, SearchActivity.class);
        Screens.await(root(search), "the hot words and topics",
                () -> shows(root(search), "新能源") && shows(root(search), "提振消费"));

        EditText box = search.findViewById(R.id.etSearch);
        Screens.type(box, "消费");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await(root(search), "the results of all kinds",
                () -> shows(root(search), "多地推出消费券助力夏季消费") && shows(root(search), "多地出台措施促进消费回暖"));

        tapText(root(search), "电子报");
        Screens.await(root(search), "the e-paper results", () -> shows(root(search), "多地出台措施促进消费回暖"));
    }
}
