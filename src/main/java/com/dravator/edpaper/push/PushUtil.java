/*
 * Posts a local notification for a received push message: the message text is shown, and tapping
 * it opens FirstActivity with the push's id, type, code, task id and message id as extras. Sound
 * is left off when the user setting is on and the current hour falls inside the quiet window from
 * the app's init data. Each PushUtil draws a random notification id that also serves as the
 * PendingIntent request code.
 */
package com.dravator.edpaper.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import net.dravator.mobile.model.config.init.InitData;
import net.dravator.mobile.model.config.init.InitDataHelper;

public class PushUtil {
    private Context context = null;
    /**
     * Random in 0 to 9999 per instance; a second notification from the same instance replaces the
     * first.
     */
    private int notificationId;
    private int silentBeginHour = 0;
    private int silentEndHour = 7;
    /**
     * Read from the settings preferences, true when never set.
     */
    private boolean turnOnSilentMode = true;

    public PushUtil(Context _context) {
        this.context = _context;
        turnOnSilentMode = new SharedPreferencesUtil(context, "sp_name_setting")
                .getBoolean("sp_key_pust_status", true);
        notificationId = new Random().nextInt(10000);

        InitData initData = InitDataHelper.getInstance(_context).getInitData();
        silentEndHour = initData.app_QuietEndTime;
        silentBeginHour = initData.app_QuietStartTime;
        // Start hours after noon are moved back a day so a window crossing midnight becomes one
        // range: start 22 and end 7 become -2 to 7.
        if (silentBeginHour > 12) {
            silentBeginHour -= 24;
        }

    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public void notification(String is_Notification, String id, String type, String code, String taskid, String messageid) {

        NotificationManager myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intentsub = new Intent();
        intentsub.setComponent(new ComponentName(context.getPackageName(), "com.dravator.edpaper.FirstActivity"));
        intentsub.setAction(Intent.ACTION_VIEW);
        intentsub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentsub.putExtra("id", id);
        intentsub.putExtra("newstype", type);
        intentsub.putExtra("code", code);
        intentsub.putExtra("taskid", taskid);
        intentsub.putExtra("messageid", messageid);

        // FLAG_UPDATE_CURRENT makes a reused request code carry the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intentsub, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification myNotification = new Notification();
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        contentView.setTextViewText(R.id.tvcurrenttime, getSysTime());
        contentView.setTextViewText(R.id.tvcontentnoti, is_Notification);

        // From API 16 the notification comes from NotificationCompat with big text style so long
        // messages can expand; older devices get the custom layout, showing time and text, as the
        // content view.
        if (Build.VERSION.SDK_INT > 15) {
            myNotification.bigContentView = contentView;

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setDefaults(isCloseVoice(turnOnSilentMode) ? 0 : Notification.DEFAULT_SOUND).setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(is_Notification)
                    .setContentIntent(pendingIntent);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(is_Notification));
            myNotificationManager.notify(notificationId, mBuilder.build());
        } else {
            myNotification.contentView = contentView;
            myNotification.defaults = isCloseVoice(turnOnSilentMode) ? 0 : Notification.DEFAULT_SOUND;
            myNotification.contentIntent = pendingIntent;
            myNotification.icon = R.mipmap.ic_launcher;
            myNotification.flags = Notification.FLAG_AUTO_CANCEL;
            myNotificationManager.notify(notificationId, myNotification);
        }
    }

    // 获取当前时间
    private String getSysTime() {
        // 24-hour hour and minute, such as "09:05", shown in the custom layout.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * True only inside the quiet window, with hours after noon shifted like the start hour. For a
     * window of -2 to 7, 23 o'clock becomes -1 and is silent, 7 o'clock is not because the end is
     * exclusive, and 10 o'clock is not.
     */
    private boolean isCloseVoice(boolean turnOnSilentMode) {
        if (turnOnSilentMode) {
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (currentHour > 12) {
                currentHour -= 24;
            }
            if (currentHour >= silentBeginHour && currentHour < silentEndHour) {
                return true;
            }
        }

        return false;
    }

}
