/*
 * Checks that Robolectric runs the app's packaged manifest and resources by comparing the package
 * name, and the application label with the app_name string.
 */
package com.zalbera.jjrb.framework;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zalbera.jjrb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHostTest {

    @Test
    public void hostLoadsTheAppsPackagedResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.zalbera.jjrb", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getPackageManager()
                .getApplicationLabel(app.getApplicationInfo()).toString());
    }
}
