/*
 * Caches the start ad data in memory and, through SharedPreferencesHelper, in preferences keyed by
 * the StartADData class. The first read loads the data from preferences and keeps it, and updates
 * write both copies.
 */
package com.dravator.edpaper.util;

import android.content.Context;

import com.dravator.xinhuasdk.util.SharedPreferencesHelper;

import net.dravator.mobile.model.config.startad.StartADData;

public class StartADResultHelper {


    private Context context;


    private StartADData startADData;

    private static StartADResultHelper instance;

    private StartADResultHelper(Context context) {
        this.context = context;
    }

    /**
     * Created lazily with double-checked locking; only the context passed on the first call is
     * kept.
     */
    public static StartADResultHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StartADResultHelper.class) {
                if (instance == null) {
                    instance = new StartADResultHelper(context);
                }
            }
        }
        return instance;
    }

    public StartADData getStartADData() {
        // A null load is not cached, so the next call tries the preferences again.
        if (startADData == null) {
            startADData =
                    SharedPreferencesHelper.load(context, StartADData.class);
        }
        return startADData;
    }

    public void updateStartADDataCache(StartADData data) {
        // A null argument removes the stored copy but keeps the in-memory one, which
        // getStartADData keeps returning; clearStartADDataCache drops both.
        if (data == null) {
            SharedPreferencesHelper.remove(context, StartADData.class);
        } else {
            this.startADData = data;
            SharedPreferencesHelper.save(context, startADData);
        }
    }

    public void clearStartADDataCache() {
        this.startADData = null;
        SharedPreferencesHelper.remove(context, StartADData.class);
    }


}
