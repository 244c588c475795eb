/*
 * Process-wide cache of InitData backed by SharedPreferencesHelper. getInitData loads it lazily,
 * updateInitDataCache replaces the in-memory copy and the stored copy together, and clearUserCache
 * drops both. The Context passed to the first getInstance call is kept for all later storage
 * access.
 */
package net.dravator.mobile.model.config.init;

import android.content.Context;

import com.dravator.xinhuasdk.util.SharedPreferencesHelper;

public class InitDataHelper {

    private InitData initData;
    private static InitDataHelper instance;
    private Context context;

    private InitDataHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds the single instance on the first call, using a class lock and a second null check.
     * Later calls return that instance and ignore their context argument.
     */
    public static InitDataHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (InitDataHelper.class) {
                if (instance == null)
                    instance = new InitDataHelper(context);
            }
        }
        return instance;
    }

    /**
     * Checks memory, then storage, then falls back to a new InitData. The fallback is kept in
     * memory but not saved, so storage stays empty until updateInitDataCache runs.
     */
    public InitData getInitData() {
        if (initData == null)
            initData = SharedPreferencesHelper.load(context, InitData.class);
        if (initData == null)
            initData = new InitData();
        return initData;
    }

    /**
     * A null result is ignored and the previous cache stays in place.
     */
    public void updateInitDataCache(InitData result) {
        if (result != null) {
            initData = result;
            SharedPreferencesHelper.save(context, initData);
        }
    }

    /**
     * Drops both copies, so the next getInitData finds nothing stored and returns a fresh default
     * instance.
     */
    public void clearUserCache() {
        initData = null;
        SharedPreferencesHelper.remove(context, InitData.class);
    }


}
