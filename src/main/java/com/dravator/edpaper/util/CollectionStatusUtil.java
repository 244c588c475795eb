/*
 * Records in HAppContext whether a news item is collected, under a key made of an owner prefix and
 * the news id. The prefix is the logged-in user id, or the stored push client id when the user id
 * is 0, so each owner keeps a separate status.
 */
package com.dravator.edpaper.util;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.HAppContext;

import mobile.xinhuamm.common.util.SharedPreferencesUtils;

import net.dravator.mobile.model.account.HAccountHelper;

public class CollectionStatusUtil {


    public static void save(Context context, String newsId, int collectStatus) {
        if (!TextUtils.isEmpty(newsId)) {
            long id = HAccountHelper.getInstance(context).getUserId();
            String keyPifx;
            // Without a logged-in user the push client id is used as the key prefix
            if (id == 0) {
                keyPifx = new SharedPreferencesUtils(context, "APP_CONFIG").get("SP_GETUI_CLIENT_ID");

            } else {
                keyPifx = String.valueOf(id);
            }
            // For example, user 42 and news id n7 give the key 42_n7.
            keyPifx = keyPifx + "_" + newsId;
            // Only status 1 is stored; any other value deletes the key, so get then reports the
            // item as not collected.
            if (collectStatus == 1)
                HAppContext.getInstance().set(keyPifx, collectStatus);
            else
                HAppContext.getInstance().remove(keyPifx);
        }
    }


    /**
     * Reads with a default of 0, so a missing key yields false, and an empty newsId yields false
     * without any lookup.
     */
    public static boolean get(Context context, String newsId) {
        if (!TextUtils.isEmpty(newsId)) {
            long id = HAccountHelper.getInstance(context).getUserId();
            String keyPifx;
            if (id == 0) {
                keyPifx = new SharedPreferencesUtils(context, "APP_CONFIG").get("SP_GETUI_CLIENT_ID");
            } else {
                keyPifx = String.valueOf(id);
            }
            keyPifx = keyPifx + "_" + newsId;
            if(HAppContext.getInstance().get(keyPifx,0)>0){
                return true;
            }
        }
        return false;
    }
}
