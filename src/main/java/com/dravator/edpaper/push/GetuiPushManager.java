/*
 * Wraps the Getui push SDK behind one lazily created instance. init starts the SDK with the app's
 * push service and registers the intent service; the other methods forward tags, silent time,
 * aliases, the client id query and the on/off switch to the SDK's PushManager and return its
 * results unchanged. The wrapper keeps no state beyond the service class passed at init.
 */
package com.dravator.edpaper.push;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

public class GetuiPushManager {
    /**
     * Service class handed to the SDK in init.
     */
    private Class userPushService = GetuiPushService.class;

    private static GetuiPushManager mInstance = null;

    /**
     * Lazily creates the single instance, checking again inside the lock so concurrent first calls
     * construct it only once.
     */
    public static GetuiPushManager getInstance() {
        if (mInstance == null) {
            synchronized (GetuiPushManager.class) {
                if (mInstance == null) {
                    mInstance = new GetuiPushManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // The application context is passed so the SDK keeps no reference to an activity.
        PushManager.getInstance().initialize(context.getApplicationContext(), userPushService);
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GetuiIntentService.class);
    }

    public void stopService(Context context) {
        PushManager.getInstance().stopService(context);
    }

    public void turnOnPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    public void turnOffPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * Each string becomes one SDK Tag in the same order. The current time in milliseconds, as
     * text, goes as the request serial number, so repeated calls carry different serials; the
     * SDK's result code is returned.
     */
    public int setTag(Context context, String[] tags) {
        Tag[] tagParam = new Tag[tags.length];
        for (int i = 0; i < tags.length; i++) {
            Tag t = new Tag();
            t.setName(tags[i]);
            tagParam[i] = t;
        }
        return PushManager.getInstance().setTag(context, tagParam, System.currentTimeMillis() + "");
    }

    public boolean setSilentTime(Context context, int beginHour, int duration) {
        return PushManager.getInstance().setSilentTime(context, beginHour, duration);
    }

    public boolean bindAlias(Context context, String alias) {
        return PushManager.getInstance().bindAlias(context, alias);
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return PushManager.getInstance().unBindAlias(context, alias, isSelf);
    }

    public String getPushid(Context mContext) {
        return PushManager.getInstance().getClientid(mContext);
    }

    public boolean isPushTurnedOn(Context mContext) {
        return PushManager.getInstance().isPushTurnedOn(mContext);
    }

}
