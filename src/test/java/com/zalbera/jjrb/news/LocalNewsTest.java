/*
 * Tests the local channel at pager position 4. After location mode is set to high accuracy, the
 * test waits for local news, opens the area chooser from the location button, and picks 上海市.
 * Success means the list shows a Shanghai headline and no longer shows the Beijing one.
 */
package com.zalbera.jjrb.news;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.host.AppHost;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.local.activity.ChooseLocationActivity;
import com.zalbera.jjrb.mvp.ui.local.fragment.LocalNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The local channel (type 8): its news, and choosing another area for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalNewsTest {

    @Test
    public void choosingAnAreaShowsThatAreasNews() {
        // the phone's location service is on
        android.provider.Settings.Secure.putInt(AppHost.app().getContentResolver(),
                android.provider.Settings.Secure.LOCATION_MODE, android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        AppHost host = new AppHost();
        MainActivity main = host.startToMain();
        LocalNewsFragment local = HomeNewsTest.page(main, 4, LocalNewsFragment.class);
        RecyclerView recycler = local.getView().findViewById(R.id.recyclerView);
        // More than one item is required before the chooser is opened.
        AppHost.waitUntil("the local news", 15000, () -> recycler.getAdapter().getItemCount() > 1);

        AppHost.tap(local.getView().findViewById(R.id.btn_location));
        Activity chooser = ArticleTest.opened(host, "the area chooser");
        assertTrue(String.valueOf(chooser), chooser instanceof ChooseLocationActivity);
        View root = chooser.getWindow().getDecorView();
        AppHost.waitUntil("the areas", 15000, () -> {
            HomeNewsTest.layout(root);
            return AppHost.viewWithText(root, "上海市") != null;
        });
        AppHost.clickText(root, "上海市");
        // Picking an area finishes the chooser at once, before any idling.
        assertTrue(chooser.isFinishing());

        // Each poll idles, then requires the Shanghai headline to be present and the Beijing
        // headline to be gone, so the list has been reloaded, not appended to.
        AppHost.waitUntil("Shanghai's news", 15000, () -> {
            HomeNewsTest.layout(recycler);
            return AppHost.viewWithText(recycler, "上海加快建设国际金融中心") != null
                    && AppHost.viewWithText(recycler, "北京发布优化营商环境新举措") == null;
        });
    }
}
