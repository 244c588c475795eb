/*
 * Holds a private ACache built from the HBaseApplication instance whenever an object of this class
 * is created.
 */
package com.zalbera.jjrb.app;

import com.zalbera.jjrb.app.util.ACache;
import com.dravator.xinhuasdk.base.HBaseApplication;

public class AppCacheHolder {

    private final ACache cache = ACache.get(HBaseApplication.getInstance());
}
