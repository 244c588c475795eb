/*
 * Turns broadcasts into actions. A media key press, taken on key-up, is mapped to one of the
 * playback service's command strings. That command is sent to the service in a wakeful start
 * intent, together with the key's event time and a from-media-button flag. Keys without a mapping
 * are ignored. The notification-tap action opens the app's launch activity instead.
 */
package com.zalbera.jjrb.mvp.ui.speek.service;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Media buttons (headset, Bluetooth) that the playback session hands on, and taps on the playback
 * notification. A button becomes a command to {@link MusicPlaybackService}, started wakefully with
 * EXTRA_FROM_MEDIA_BUTTON so that the service completes the wake lock; a notification tap brings the
 * app back to the front.
 */
public class MediaButtonIntentReceiver extends WakefulBroadcastReceiver {

    /**
     * Package-private action string that this receiver treats as a tap on the playback
     * notification.
     */
    static final String ACTION_NOTIFICATION_CLICKED = "notification_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // A press counts once, when the button comes up.
            if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
                return;
            }
            // Stays null for any key not listed below. Such a key starts nothing, and the
            // broadcast is not aborted.
            String command = null;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    command = MusicPlaybackService.CMD_HEADSET_HOOK;
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    command = MusicPlaybackService.CMD_STOP;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    command = MusicPlaybackService.CMD_TOGGLE_PAUSE;
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    command = MusicPlaybackService.CMD_NEXT;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    command = MusicPlaybackService.CMD_PREVIOUS;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    command = MusicPlaybackService.CMD_PAUSE;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    command = MusicPlaybackService.CMD_PLAY;
                    break;
                default:
                    break;
            }
            if (command != null) {
                final Intent serviceIntent = new Intent(context, MusicPlaybackService.class);
                serviceIntent.setAction(MusicPlaybackService.SERVICE_COMMAND_ACTION);
                serviceIntent.putExtra(MusicPlaybackService.KEY_COMMAND, command);
                // The key's event time, in uptime milliseconds, goes with the command.
                serviceIntent.putExtra(MusicPlaybackService.KEY_TIMESTAMP, event.getEventTime());
                serviceIntent.putExtra(MusicPlaybackService.EXTRA_FROM_MEDIA_BUTTON, true);
                // The wake lock taken here is held until the service completes the wakeful intent.
                startWakefulService(context, serviceIntent);
                // abortBroadcast is meant for ordered broadcasts only, hence the check. Aborting
                // keeps lower-priority receivers from also acting on the key.
                if (isOrderedBroadcast()) {
                    abortBroadcast();
                }
            }
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            // This is null when the package has no launch activity, and then the tap does nothing.
            // NEW_TASK is needed because a receiver's context is not an activity.
            final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launch);
            }
        }
    }
}
