/*
 * Runs a background Android service that reads news items aloud through a speech engine while
 * keeping a queue of news nodes, the current index, a bounded history of earlier indexes, a repeat
 * mode and a set of read ids. Commands arrive from start intents, a registered broadcast receiver,
 * media-session callbacks, the headset button, audio-focus changes and the binder stub, and most
 * of them end in startPlayback, pausePlayback, playNext or playPrevious, which run under the
 * service's own monitor. Speech completion and errors are posted to a handler on a private
 * HandlerThread, which then advances the queue. Every state change goes through notifyChange,
 * which updates the media session, sends sticky broadcasts and refreshes the notification. A
 * five-minute alarm stops the service once it is idle and unbound, and onCreate must run first
 * because it builds the handler, audio manager, media session and playback controller that
 * everything else uses.
 */
package com.zalbera.jjrb.mvp.ui.speek.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.zalbera.jjrb.IMusicService;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.track.TrackUtils;
import com.zalbera.jjrb.mvp.model.data.db.table.HistoryNewsDB;
import com.zalbera.jjrb.mvp.model.data.news.SpeechContentModel;
import com.zalbera.jjrb.mvp.presenter.news.SpeechContentPresenter;
import com.zalbera.jjrb.mvp.ui.speek.SpeechEngine;
import com.zalbera.jjrb.mvp.ui.speek.listener.SpeechListener;
import com.zalbera.jjrb.mvp.ui.speek.util.DeviceCompat;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsNode;

import com.zalbera.jjrb.mvp.contract.news.SpeechContentContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Keeps all playback state in instance fields guarded by the service object's monitor. Binder
 * calls and handler-thread messages both take that same lock before touching the queue or the
 * position.
 */
@SuppressLint("NewApi")
public class MusicPlaybackService extends Service {

    /**
     * Prefix of every broadcast action; notifyChange swaps it for MUSIC_PACKAGE to send a second
     * copy of each broadcast.
     */
    public static final String APP_PACKAGE = "com.dravator.edpaper";
    public static final String MUSIC_PACKAGE = "com.android.music";

    /**
     * Extra holding a CMD_* string; handleCommand reads it only when the intent action is
     * SERVICE_COMMAND_ACTION.
     */
    public static final String KEY_COMMAND = "command";
    /**
     * Extra carrying a headset key event time for CMD_HEADSET_HOOK; handleCommand reads it with a
     * default of 0.
     */
    public static final String KEY_TIMESTAMP = "timestamp";

    public static final String ACTION_REFRESH = APP_PACKAGE + ".refresh";

    public static final String ACTION_PLAYBAR_HIDE = APP_PACKAGE + ".playbarhide";

    public static final String ACTION_PLAY_STATE_CHANGED = APP_PACKAGE + ".playstatechanged";//  播放状态改变

    public static final String ACTION_UPDATE_LOCKSCREEN = APP_PACKAGE + ".updatelockscreen";

    public static final String ACTION_QUEUE_CHANGED = APP_PACKAGE + ".queuechanged";//  播放的新闻队列发生改变

    public static final String ACTION_POSITION_CHANGED = APP_PACKAGE + ".positionchanged";//  播放位置发生改变

    public static final String ACTION_PLAYLIST_CHANGED = APP_PACKAGE + ".playlistchanged";//  播放列表发生改变

    /**
     * Written out in full, but it begins with the APP_PACKAGE value, so the prefix replacement in
     * notifyChange still yields a matching music-package action.
     */
    public static final String ACTION_META_CHANGED = "com.dravator.edpaper.metachanged";//  播放新闻改变

    public static final String ACTION_REPEAT_MODE_CHANGED = "com.dravator.edpaper.repeatmodechanged";//  播放列表循环方式发生改变

    public static final String ACTION_SHUFFLE_MODE_CHANGED = "com.dravator.edpaper.shufflemodechanged";

    public static final String ACTION_TRACK_ERROR = "com.dravator.edpaper.trackerror";
    /**
     * When a start intent carries this extra as true, onStartCommand calls completeWakefulIntent
     * on it.
     */
    public static final String EXTRA_FROM_MEDIA_BUTTON = "frommediabutton";

    /**
     * Action of the alarm PendingIntent built in onCreate; onStartCommand treats it as "stop if
     * idle" instead of a playback command.
     */
    private static final String ACTION_SHUTDOWN = APP_PACKAGE + ".shutdown";

    private static final boolean DEBUG = false;

    private static final int SHUFFLE_NONE = 0;
    public static final int SHUFFLE_AUTO = 2;
    public static final int SHUFFLE_NORMAL = 3;
    /**
     * Repeat modes read by getNextPosition and getPreviousPosition; cycleRepeatMode steps NONE to
     * ALL to CURRENT and back to NONE.
     */
    public static final int REPEAT_NONE = 0;
    public static final int REPEAT_CURRENT = 1;
    public static final int REPEAT_ALL = 2;
    /**
     * Message codes handled by UserManagerHandler on the handler thread; speech callbacks, focus
     * changes and headset presses are all funnelled through them.
     */
    private static final int MSG_TRACK_ENDED = 1;
    private static final int MSG_RETRY = 2;
    private static final int MSG_ERROR = 3;
    private static final int MSG_FOCUS_CHANGE = 4;
    private static final int MSG_FADE_DOWN = 5;
    private static final int MSG_FADE_UP = 6;
    private static final int MSG_RESERVED = 7;
    private static final int MSG_HEADSET_HOOK = 8; // 耳机线控
    private static final int MSG_HEADSET_TIMEOUT = 9; // 耳机线控
    /**
     * 5 minutes (300000 ms), used both as the shutdown alarm delay and as the window in which a
     * paused service still counts as recently active.
     */
    private static final int IDLE_TIMEOUT_MS = 1000 * 60 * 5;
    private static final String TAG = "MusicPlaybackService";

    /**
     * Set when a transient focus loss interrupts playback so that AUDIOFOCUS_GAIN restarts it;
     * every user-initiated pause or stop clears it, and releaseIfIdle will not release while it is
     * set.
     */
    private boolean resumeOnFocus = false;
    private boolean keepAlive = true;
    /**
     * Changed only through setPlaying, which schedules the shutdown alarm on a playing-to-paused
     * transition.
     */
    private boolean playing = false;

    /**
     * Notification states: STOPPED means no notification, PLAYING means a foreground notification,
     * PAUSED means an ordinary notification that can be dismissed.
     */
    private static final int STATE_STOPPED = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    /**
     * Most recent start id from onStartCommand, passed to stopSelf(int) so that a newer start
     * request keeps the service running.
     */
    private int startId = -1;

    /**
     * Channel created in onCreate on Android O and above and set on every notification built here.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "jjrb001";
    /**
     * In playPrevious, a playback position below 3000 ms moves to the previous item; otherwise the
     * current item is restarted.
     */
    private static final long PREVIOUS_THRESHOLD_MS = 3000;
    /**
     * Cap on playHistory; setPositionWithHistory drops the oldest entry once the size passes 1000.
     */
    public static final int HISTORY_LIMIT = 1000;

    /**
     * Created in onCreate; null before that, which is why getPosition and getDuration check it.
     */
    private PlaybackController playbackController;
    /**
     * Runs on handlerThread, so speech and focus events are handled one at a time off the caller's
     * thread.
     */
    private UserManagerHandler handler;
    private HandlerThread handlerThread;
    private AudioManager audioManager;
    private MediaSessionCompat mediaSession;
    private boolean stopAfterTrack;
    /**
     * The alarm's PendingIntent; alarmScheduled records whether it is pending so cancelShutdown
     * only cancels a set alarm.
     */
    private PendingIntent shutdownIntent;
    private boolean alarmScheduled;
    private AlarmManager alarmManager;
    /**
     * Created on the first headset press and not reference-counted, so repeated acquires do not
     * stack and one release in MSG_HEADSET_TIMEOUT drops it.
     */
    private PowerManager.WakeLock headsetWakeLock;
    private String lastText;
    private NotificationManager notificationManager;
    /**
     * Last state applied by updateNotification, used to detect transitions; notificationTime feeds
     * setWhen and is reset to 0 whenever the notification is cancelled.
     */
    private int notificationState = STATE_STOPPED;
    private long notificationTime = 0;
    /**
     * Wall-clock time of the last playing-to-paused transition, compared against IDLE_TIMEOUT_MS
     * in isRecentlyActive.
     */
    private long lastPauseTime;

    /**
     * Goes through getNodeAt, so it returns null when the position is out of range or the
     * controller is not ready.
     */
    public NoahNewsNode getCurrentNode() {
        return getNodeAt(queuePosition);
    }

    /**
     * Created with the service instance and returned by onBind and onRebind; it holds the service
     * only weakly.
     */
    private final IBinder binder = new ServiceStub(this);
    /**
     * True from onBind or onRebind until onUnbind; releaseIfIdle only stops the service when this
     * is false.
     */
    private boolean bound = false;

    /**
     * 当前播放列表编号
     */
    public int getQueueSource() {
        // Returns the field as stored; nothing shown here assigns it, so it stays 0.
        return queueSource;
    }

    /**
     * 播放历史，存放之前播放的position
     */
    private static LinkedList<Integer> playHistory = new LinkedList<Integer>();
    /**
     * 播放队列
     */
    private ArrayList<NoahNewsNode> queue = new ArrayList<NoahNewsNode>(100);
    /**
     * 已读状态
     */
    private HashSet<Long> readIds = new HashSet<>();
    /**
     * 当前播放的Item再整个队列里的位置
     */
    private int queuePosition = -1;
    /**
     * 当前播放列表编号
     */
    private int queueSource = 0;
    /**
     * Starts as REPEAT_NONE, so the first call to cycleRepeatMode sets REPEAT_ALL.
     */
    private int repeatMode = REPEAT_NONE;

    /**
     * Set in onCreate; scheduleShutdown and onDestroy do nothing until it is true, because
     * alarmManager and the other members are created there.
     */
    private boolean created = false;

    /**
     * Returns null, which updateMediaSession puts under METADATA_KEY_ARTIST.
     */
    public String getArtistName() {
        return null;
    }

    public long getAlbumId() {
        return 0L;
    }

    /**
     * 广播命令统一接收
     */
    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra(KEY_COMMAND);
            // Broadcasts go through the same handleCommand as start intents, so an action behaves
            // the same whichever way it arrives.
            handleCommand(intent);
        }
    };

    /**
     * True while playing or within 5 minutes of the last pause; for example, a pause 4 minutes ago
     * gives 240000 < 300000, so updateNotification keeps a PAUSED notification rather than
     * cancelling it.
     */
    private boolean isRecentlyActive() {
        return isPlaying() || System.currentTimeMillis() - lastPauseTime < IDLE_TIMEOUT_MS;
    }

    /**
     * Uses ELAPSED_REALTIME_WAKEUP so the alarm fires even while the device sleeps; each call
     * re-arms the same PendingIntent, which pushes the deadline 5 minutes past the latest call.
     */
    private void scheduleShutdown() {
        if (!created) {
            return;
        }
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + IDLE_TIMEOUT_MS, shutdownIntent);
        alarmScheduled = true;
    }

    /**
     * Cancels only when a pending alarm is recorded, so calling it twice in a row is harmless.
     */
    private void cancelShutdown() {
        if (alarmScheduled) {
            alarmManager.cancel(shutdownIntent);
            alarmScheduled = false;
        }
    }

    /**
     * Only a change to not-playing schedules the shutdown alarm and stamps lastPauseTime; with
     * notify set, the play-state broadcast goes out even when the flag did not change.
     */
    private void setPlaying(boolean isPlaying, boolean notify) {
        if (playing != isPlaying) {
            playing = isPlaying;
            if (!isPlaying) {
                scheduleShutdown();
                lastPauseTime = System.currentTimeMillis();
            }
        }
        if (notify) {
            notifyChange(ACTION_PLAY_STATE_CHANGED);
        }
    }

    /**
     * 音频焦点变化监听
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // The focus change value travels in arg1 so it is handled on the handler thread under
            // the service lock rather than on the caller's thread.
            handler.obtainMessage(MSG_FOCUS_CHANGE, focusChange, 0).sendToTarget();
        }
    };

    /**
     * Returns -1 when no item is current, for example with queuePosition at -1 after the whole
     * queue was removed.
     */
    public long getCurrentId() {
        if (queuePosition >= 0 && queuePosition < queue.size()) {
            return UserManager.parseId(queue.get(queuePosition).getId());
        } else {
            return -1;
        }
    }

    public String getCurrentTitle() {
        if (queuePosition >= 0 && queuePosition < queue.size()) {
            return queue.get(queuePosition).getTitle();
        } else {
            return null;
        }
    }

    public String getCurrentPic() {
        if (queuePosition >= 0 && queuePosition < queue.size()) {
            return queue.get(queuePosition).getPic1();
        } else {
            return null;
        }
    }


    /**
     * The media session is updated for every action, and POSITION_CHANGED stops there without any
     * broadcast. Other actions are sent as sticky broadcasts with id, track and playing extras,
     * sent again under the music-package prefix, followed by a saveState call, and only
     * PLAY_STATE_CHANGED refreshes the notification.
     */
    private void notifyChange(String what) {
        updateMediaSession(what); //同步MediaSession
        if (what.equals(ACTION_POSITION_CHANGED)) {
            return;
        }
        Intent intent = new Intent(what);
        intent.putExtra("id", getCurrentId());
        intent.putExtra("track", getCurrentTitle());
        intent.putExtra("playing", isPlaying());
        //发送粘性广播
        sendStickyBroadcast(intent);
        Intent musicIntent = new Intent(intent);
        // For example, the APP_PACKAGE ".playstatechanged" action is copied to the same suffix
        // under MUSIC_PACKAGE, with the same extras.
        musicIntent.setAction(what.replace(APP_PACKAGE, MUSIC_PACKAGE));
        sendStickyBroadcast(musicIntent);

        if (what.equals(ACTION_META_CHANGED)) {
        } else if (what.equals(ACTION_QUEUE_CHANGED)) {
            saveState(true);
            isPlaying();
        } else {
            saveState(false);
        }

        // The notification depends only on playing or paused state, so other actions leave it
        // alone.
        if (what.equals(ACTION_PLAY_STATE_CHANGED)) {
            updateNotification();
        }
    }

    /**
     * Set by setQueue and cleared by stopPlayback; enqueue does not change it.
     */
    private boolean isQueueAssigned = false;

    public boolean isQueueAssigned() {
        return isQueueAssigned;
    }

    /**
     * Holds the service weakly so pending messages do not keep a destroyed service reachable. Each
     * message is handled while holding the service's monitor, the same lock the public methods
     * take, and headsetPressCount and volume are only touched on this thread.
     */
    private static final class UserManagerHandler extends Handler {
        private final WeakReference<MusicPlaybackService> serviceRef;
        private int headsetPressCount = 0;
        private static final int HEADSET_DELAY_MS = 800;
        /**
         * Fade level stepped by MSG_FADE_DOWN and MSG_FADE_UP and clamped to the 0.2–1.0 range; it
         * is set to 0 before resuming after focus regain so the following fade-up starts from
         * silence.
         */
        private float volume = 1;

        public UserManagerHandler(final MusicPlaybackService service, final Looper looper) {
            super(looper);
            serviceRef = new WeakReference<MusicPlaybackService>(service);
        }

        @Override
        public void handleMessage(final Message msg) {
            final MusicPlaybackService service = serviceRef.get();
            // Messages that arrive after the service is collected are dropped.
            if (service == null) {
                return;
            }

            synchronized (service) {
                switch (msg.what) {
                    case MSG_TRACK_ENDED:
                        // REPEAT_CURRENT rewinds and speaks the same item again; every other mode
                        // defers to playNext(false), which applies the repeat rules.
                        if (service.repeatMode == REPEAT_CURRENT) {
                            service.seekTo(0);
                            service.startPlayback();
                        } else {
                            service.playNext(false);
                        }
                        break;
                    // A retry and an error both advance without forcing, so under REPEAT_NONE the
                    // last item stops instead of wrapping.
                    case MSG_RETRY:
                    case MSG_ERROR:
                        service.playNext(false);
                        break;
                    case MSG_FOCUS_CHANGE:
                        switch (msg.arg1) {
                            // Ducking cancels any fade-up still in progress before starting the
                            // fade-down, so the two ramps do not fight.
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                removeMessages(MSG_FADE_UP);
                                sendEmptyMessage(MSG_FADE_DOWN);
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            case AudioManager.AUDIOFOCUS_LOSS:
                                // Only a transient loss while playing sets the resume flag, and a
                                // permanent loss clears it; if nothing was playing, the flag keeps
                                // its earlier value.
                                if (service.isPlaying()) {
                                    service.resumeOnFocus = (msg.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
                                }
                                service.pausePlayback();
                                break;
                            case AudioManager.AUDIOFOCUS_GAIN:
                                // A pending resume restarts playback from volume 0; startPlayback
                                // then posts MSG_FADE_UP, which ramps the level back up.
                                if (!service.isPlaying() && service.resumeOnFocus) {
                                    service.resumeOnFocus = false;
                                    volume = 0f;
                                    service.startPlayback();
                                } else {
                                    removeMessages(MSG_FADE_DOWN);
                                    sendEmptyMessage(MSG_FADE_UP);
                                }
                                break;
                        }
                        break;
                    case MSG_FADE_DOWN:
                        // Each step lowers by 0.05 every 10 ms, so from 1.0 it takes roughly 16
                        // steps (about 160 ms) to reach 0.2, where it is clamped.
                        volume -= .05f;
                        if (volume > .2f) {
                            sendEmptyMessageDelayed(MSG_FADE_DOWN, 10);
                        } else {
                            volume = .2f;
                        }
                        break;
                    case MSG_FADE_UP:
                        // Each step raises by 0.01 every 10 ms, so from 0.2 it takes about 80
                        // steps (0.8 s) to reach 1.0, and from 0 about 1 s.
                        volume += .01f;
                        if (volume < 1.0f) {
                            sendEmptyMessageDelayed(MSG_FADE_UP, 10);
                        } else {
                            volume = 1.0f;
                        }
                        break;
                    case MSG_HEADSET_HOOK:
                        long eventTime = (Long) msg.obj;
                        // Counts presses up to 3. Each press replaces the pending timeout; the
                        // third fires it at once, otherwise it fires 800 ms after this press's
                        // event time. An event time of 0 from handleCommand puts that deadline in
                        // the past, so the timeout runs immediately.
                        headsetPressCount = Math.min(headsetPressCount + 1, 3);
                        removeMessages(MSG_HEADSET_TIMEOUT);
                        if (headsetPressCount == 3) {
                            sendEmptyMessage(MSG_HEADSET_TIMEOUT);
                        } else {
                            // KeyEvent times use the uptime clock, the same base
                            // sendEmptyMessageAtTime expects. For example, two presses 300 ms
                            // apart resolve 800 ms after the second press, with the count at 2.
                            sendEmptyMessageAtTime(MSG_HEADSET_TIMEOUT, eventTime + HEADSET_DELAY_MS);
                        }
                        break;
                    case MSG_HEADSET_TIMEOUT:
                        // 1 press toggles play and pause, 2 force the next item, 3 go to the
                        // previous one; the count then resets and the wake lock taken in
                        // handleHeadsetHook is released.
                        switch (headsetPressCount) {
                            case 1:
                                service.togglePlayback();
                                break;
                            case 2:
                                service.playNext(true);
                                break;
                            case 3:
                                service.playPrevious(false);
                                break;
                        }
                        headsetPressCount = 0;
                        service.headsetWakeLock.release();
                        break;
                    default:
                        break;
                }

            }
        }
    }


    /**
     * 设置播放队列
     */
    public void setQueue(List<NoahNewsNode> nodes, int position) {
        // Compares the new list with the queue id by id and rebuilds the queue (and broadcasts
        // QUEUE_CHANGED) only when size or any id differs. The position is clamped to 0 when out
        // of range, history is cleared, and current speech is stopped without starting anything.
        // META_CHANGED goes out only if the current id changed; for example, reopening the same
        // five-item list at the current index sends neither broadcast but still stops speech.
        synchronized (this) {
            long oldId = getCurrentId();     // 获取原播放位置的id
            boolean sizeSame = queue.size() == nodes.size(), equalNodes = true; // 列表大小，元素是否一样
            if (sizeSame) {     // 列表大小相等时，遍历进行元素对比
                for (int i = 0; i < nodes.size(); i++) {
                    NoahNewsNode ne = nodes.get(i);
                    NoahNewsNode ne2 = queue.get(i);
                    equalNodes = ne.getId().equals(ne2.getId());
                    if (!equalNodes) {
                        break;
                    }
                }
            }
            if (!sizeSame || !equalNodes) {     // 列表大小不相等时，或者元素里有不相等的
                // A negative position makes insertIntoQueue clear the queue and insert at index 0,
                // so the new list replaces the old one.
                insertIntoQueue(nodes, -1);
                notifyChange(ACTION_QUEUE_CHANGED);
            }
            if (position >= 0 && position < queue.size()) {     // 判断传进来的position在数组内
                queuePosition = position;
            } else {
                queuePosition = 0;
            }
            // History indexes belong to the old list, so they are dropped rather than remapped.
            playHistory.clear();
            isQueueAssigned = true;
            endPlayback(false);
            if (oldId != getCurrentId()) {     // 判断旧的id和当前id是否一致
                notifyChange(ACTION_META_CHANGED);
            }
        }
    }

    /**
     * A negative position replaces the whole queue; a position past the end is clamped to the end,
     * which is how enqueue's Integer.MAX_VALUE appends. META_CHANGED is broadcast here only when
     * the queue ends up empty, for example when an empty list replaces it.
     */
    private void insertIntoQueue(List<NoahNewsNode> nodes, int position) {
        final int size = nodes.size();
        if (position < 0) {
            queue.clear();
            position = 0;
        }
        queue.ensureCapacity(queue.size() + size);
        if (position > queue.size()) {
            position = queue.size();
        }
        queue.addAll(position, nodes);
        if (queue.size() == 0) {
            notifyChange(ACTION_META_CHANGED);
        }
    }

    /**
     * Called from onCreate so a new service instance starts with an empty queue.
     */
    private void clearQueue() {
        queue.clear();
    }

    private void saveState(boolean saveQueue) {
    }

    public String getAlbumTitle() {
        return null;
    }

    /**
     * Chooses PLAYING, PAUSED (recently active) or STOPPED. Leaving PLAYING calls stopForeground;
     * on Android 5 and above (per DeviceCompat) the notification is kept for PAUSED, on older
     * versions it is removed and then posted again by notify. Reaching STOPPED from PAUSED cancels
     * the posted notification.
     */
    private void updateNotification() {
        // 根据播放.暂停状态分别显示在前台通知,取消通知
        final int newState = isPlaying() ? STATE_PLAYING : isRecentlyActive() ? STATE_PAUSED : STATE_STOPPED;
        // The service's hashCode serves as the notification id, and the same value is reused in
        // clearNotification and in the "type" extra of intents sent to MediaButtonIntentReceiver.
        final int id = hashCode();
        if (notificationState != newState) {
            if (notificationState == STATE_PLAYING) {
                if (DeviceCompat.isAndroid5()) {
                    stopForeground(newState == STATE_STOPPED);
                } else {
                    stopForeground(newState == STATE_STOPPED || newState == STATE_PAUSED);
                }
            } else if (newState == STATE_STOPPED) {
                notificationManager.cancel(id);
                notificationTime = 0;
            }
        }
        if (newState == STATE_PLAYING) {
            // Re-posting while already PLAYING refreshes the foreground notification with the
            // current title.
            startForeground(id, buildNotification());
        } else if (newState == STATE_PAUSED) {
            notificationManager.notify(id, buildNotification());
        }
        notificationState = newState;
    }

    /**
     * Tapping the notification broadcasts "notification_clicked" to MediaButtonIntentReceiver with
     * the notification id as "type". FLAG_IMMUTABLE is added on Android S and above, where a
     * PendingIntent must declare its mutability; the title is the current item's title and may be
     * null.
     */
    private Notification buildNotification() {
        Intent intent = new Intent(this, MediaButtonIntentReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra("type", hashCode());
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, flag);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentText(getResources().getString(R.string.app_name))
                .setContentTitle(getCurrentTitle())
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_normal)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setWhen(notificationTime);
        // DeviceCompat.isAndroid11() decides whether the timestamp is hidden.
        if (DeviceCompat.isAndroid11()) {
            builder.setShowWhen(false);
        }
        return builder.build();
    }

    /**
     * Resets notificationState to STOPPED as well, so the next updateNotification treats the state
     * as a fresh transition.
     */
    private void clearNotification() {
        stopForeground(true); // Pass true if you want to remove the notification.
        notificationManager.cancel(hashCode());
        notificationTime = 0;
        notificationState = STATE_STOPPED;
    }

    private final PendingIntent buildServiceAction(String action) {
        final ComponentName serviceName = new ComponentName(this, MusicPlaybackService.class);
        Intent intent = new Intent(action);
        intent.setComponent(serviceName);
        return PendingIntent.getService(this, 0, intent, 0);
    }

    /**
     * PLAY_STATE_CHANGED and POSITION_CHANGED update only the playback state; META_CHANGED and
     * QUEUE_CHANGED replace the metadata and then the playback state; other actions change
     * nothing. The state is PLAYING or PAUSED only, the position may be -1 when the controller is
     * not ready, and the speed is 1.
     */
    private void updateMediaSession(String what) {
        int playState = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        if (what.equals(ACTION_PLAY_STATE_CHANGED) || what.equals(ACTION_POSITION_CHANGED)) {
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                            PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID |
                            PlaybackStateCompat.ACTION_STOP)
                    .setActiveQueueItemId(getCurrentId())
                    .setState(playState, getPosition(), 1)
                    .build());
        } else if (what.equals(ACTION_META_CHANGED) || what.equals(ACTION_QUEUE_CHANGED)) {
            // The album key carries the picture string, and the track number is 1-based: index 0
            // gives 1, and index -1 gives 0.
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getArtistName())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, null)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, getCurrentPic())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getCurrentTitle())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDuration())
                    .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, getQueuePosition() + 1)
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, getQueue().size())
                    .putString(MediaMetadataCompat.METADATA_KEY_GENRE, null)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null)
                    .build());
            mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE |
                            PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID |
                            PlaybackStateCompat.ACTION_STOP)
                    .setActiveQueueItemId(getCurrentId())
                    .setState(playState, getPosition(), 1)
                    .build());
        }
    }

    /**
     * Transport controls from the media session map to the same methods the intents use. A headset
     * hook key is consumed on both down and up so the default handling does not also act on it,
     * and only the up event feeds handleHeadsetHook.
     */
    private void setupMediaSession() {
        mediaSession = new MediaSessionCompat(this, "Eleven");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(@NonNull Intent mediaButtonEvent) {
                if (Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction())) {
                    final KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            handleHeadsetHook(event.getEventTime());
                        }
                        return true;
                    }
                }
                return super.onMediaButtonEvent(mediaButtonEvent);
            }

            @Override
            public void onPause() {
                pausePlayback();
                resumeOnFocus = false;
            }

            @Override
            public void onPlay() {
                startPlayback();
            }

            @Override
            public void onSeekTo(long position) {
                seekTo(position);
            }

            @Override
            public void onSkipToNext() {
                playNext(true);
            }

            @Override
            public void onSkipToPrevious() {
                playPrevious(false);
            }

            @Override
            public void onSkipToQueueItem(long id) {
                playAt((int) id);
            }

            @Override
            public void onStop() {
                pausePlayback();
                resumeOnFocus = false;
                seekTo(0);
                releaseIfIdle();
            }
        });
        final Intent intent = new Intent(this, MediaButtonIntentReceiver.class);
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        // MediaButtonIntentReceiver is registered as the session's media-button receiver, with
        // FLAG_IMMUTABLE on Android S and above.
        final PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, flag);
        mediaSession.setMediaButtonReceiver(pi);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    }

    /**
     * A 10-second partial wake lock keeps the CPU running until the press-count timeout, about 800
     * ms later, has run on the handler thread; the event time travels as the message object.
     */
    private void handleHeadsetHook(long eventTime) {
        if (headsetWakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            headsetWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Eleven headset button");
            headsetWakeLock.setReferenceCounted(false);
        }
        headsetWakeLock.acquire(10000);
        handler.obtainMessage(MSG_HEADSET_HOOK, eventTime).sendToTarget();
    }

    /**
     * The command extra is read only for SERVICE_COMMAND_ACTION; other intents match by action
     * alone, and the first matching branch wins. For example, SERVICE_COMMAND_ACTION with command
     * "next" and NEXT_ACTION both call playNext(true). Only PREVIOUS_ACTION_FORCE forces the
     * previous item; CMD_PREVIOUS and PREVIOUS_ACTION pass false.
     */
    private void handleCommand(Intent intent) {
        final String action = intent.getAction();
        final String command = SERVICE_COMMAND_ACTION.equals(action) ? intent.getStringExtra(KEY_COMMAND) : null;
        if (CMD_NEXT.equals(command) || NEXT_ACTION.equals(action)) {
            playNext(true);
        } else if (CMD_PREVIOUS.equals(command) || PREVIOUS_ACTION.equals(action)
                || PREVIOUS_ACTION_FORCE.equals(action)) {
            playPrevious(PREVIOUS_ACTION_FORCE.equals(action));
        } else if (CMD_TOGGLE_PAUSE.equals(command) || TOGGLE_PAUSE_ACTION.equals(action)) {
            togglePlayback();
        } else if (CMD_PAUSE.equals(command) || PAUSE_ACTION.equals(action)) {
            pausePlayback();
            resumeOnFocus = false;
        } else if (CMD_PLAY.equals(command)) {
            startPlayback();
        } else if (CMD_STOP.equals(command) || STOP_ACTION.equals(action)) {
            pausePlayback();
            resumeOnFocus = false;
            seekTo(0);
            releaseIfIdle();
        } else if (REPEAT_ACTION.equals(action)) {
            cycleRepeatMode();
        } else if (SHUFFLE_ACTION.equals(action)) {
        } else if (CMD_HEADSET_HOOK.equals(command)) {
            handleHeadsetHook(intent.getLongExtra(KEY_TIMESTAMP, 0));
        }
    }

    /**
     * Releases only when nothing is playing, no focus-regain resume is pending and no track-ended
     * message is queued. It then drops the notification, abandons focus and deactivates the
     * session, and stops the service only when no client is bound, using startId so a newer start
     * request survives.
     */
    private void releaseIfIdle() {
        if (!isPlaying() && !resumeOnFocus && !handler.hasMessages(MSG_TRACK_ENDED)) {
            clearNotification();
            audioManager.abandonAudioFocus(audioFocusListener);
            if (mediaSession != null) {
                mediaSession.setActive(false);
            }
            if (!bound) {
                saveState(true);
                stopSelf(startId);
            }
        }
    }

    /**
     * 切换播放/暂停状态
     */
    private void togglePlayback() {
        // Pausing through toggle clears resumeOnFocus, the same as a direct user pause.
        if (isPlaying()) {
            pausePlayback();
            resumeOnFocus = false;
        } else {
            startPlayback();
        }
    }

    /**
     * Any value other than NONE or ALL, including one stored through setRepeatMode, moves to
     * REPEAT_NONE.
     */
    private void cycleRepeatMode() {
        if (repeatMode == REPEAT_NONE) {
            setRepeatMode(REPEAT_ALL);
        } else if (repeatMode == REPEAT_ALL) {
            setRepeatMode(REPEAT_CURRENT);
        } else {
            setRepeatMode(REPEAT_NONE);
        }
    }

    /**
     * Action whose meaning comes from the KEY_COMMAND extra rather than from the action string.
     */
    public static final String SERVICE_COMMAND_ACTION = APP_PACKAGE + ".musicservicecommand";

    /**
     * 播放命令
     */
    public static final String CMD_PLAY = "play";

    /**
     * 下一曲命令
     */
    public static final String CMD_NEXT = "next";

    /**
     * 上一曲命令
     */
    public static final String CMD_PREVIOUS = "previous";

    /**
     * 切换播放/暂停命令
     */
    public static final String CMD_TOGGLE_PAUSE = "togglepause";

    /**
     * 暂停命令
     */
    public static final String CMD_PAUSE = "pause";

    /**
     * 停止命令
     */
    public static final String CMD_STOP = "stop";

    /**
     * Sent with KEY_TIMESTAMP; the hook is then counted like a media-session headset press.
     */
    public static final String CMD_HEADSET_HOOK = "headsethook";

    /**
     * 下一曲命令
     */
    public static final String NEXT_ACTION = APP_PACKAGE + ".next";

    /**
     * 上一曲命令
     */
    public static final String PREVIOUS_ACTION = APP_PACKAGE + ".previous";

    /**
     * 强制播放上一条
     */
    public static final String PREVIOUS_ACTION_FORCE = APP_PACKAGE + ".previous.force";

    /**
     * 切换循环模式命令
     */
    public static final String REPEAT_ACTION = APP_PACKAGE + ".repeat";

    /**
     * 随机命令
     */
    public static final String SHUFFLE_ACTION = APP_PACKAGE + ".shuffle";

    /**
     * 暂停命令
     */
    public static final String PAUSE_ACTION = APP_PACKAGE + ".pause";

    /**
     * 停止命令
     */
    public static final String STOP_ACTION = APP_PACKAGE + ".stop";

    /**
     * 开始/暂停命令
     */
    public static final String TOGGLE_PAUSE_ACTION = APP_PACKAGE + ".togglepause";

    /**
     * showNewsContent cuts text to its first 3800 characters; for example, 5000 characters become
     * 3800, while 3800 or fewer are passed unchanged.
     */
    public static final int MAX_TEXT_LENGTH = 3800;

    /**
     * 供绑定方调用的播放控制接口
     */
    private final static class ServiceStub extends IMusicService.MusicServiceStub {
        /**
         * The binder can outlive the service in client processes, so each call checks the weak
         * reference and falls back to 0, null or false. Those fallbacks differ from the service's
         * own "none" values; getCurrentId, for example, gives 0 here but -1 from the service when
         * nothing is current.
         */
        private final WeakReference<MusicPlaybackService> serviceRef;

        private ServiceStub(final MusicPlaybackService service) {
            serviceRef = new WeakReference<MusicPlaybackService>(service);
        }

        @Override
        public void open(List<NoahNewsNode> nodes, int startPlayPosition) throws RemoteException {
            if (serviceRef.get() != null) {
                // Opening a list goes through setQueue, which stops current speech but does not
                // start playback.
                serviceRef.get().setQueue(nodes, startPlayPosition);
            }
        }

        @Override
        public void stop() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().stopPlayback();
            }
        }

        @Override
        public void pause() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().pausePlayback();
            }
        }

        @Override
        public void play() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().startPlayback();
            }
        }

        @Override
        public void prev(final boolean forcePrevious) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().playPrevious(forcePrevious);
            }
        }

        @Override
        public void next() throws RemoteException {
            if (serviceRef.get() != null) {
                // Forced next, so at the end of the queue it wraps to 0 unless the repeat mode is
                // REPEAT_NONE.
                serviceRef.get().playNext(true);
            }
        }

        @Override
        public String getCurrentTitle() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getCurrentTitle();
            }
            return null;
        }

        @Override
        public long getCurrentId() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getCurrentId();
            }
            return 0;
        }

        @Override
        public ArrayList<NoahNewsNode> getQueue() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getQueue();
            } else {
                return null;
            }
        }

        @Override
        public void enqueue(List<NoahNewsNode> nodes, int action) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().enqueue(nodes, action);
            }
        }


        @Override
        public int removeQueueRange(final int first, final int last) throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().removeQueueRange(first, last);
            }
            return 0;
        }

        @Override
        public long duration() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getDuration();
            }
            return 0;
        }

        @Override
        public int getQueuePosition() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getQueuePosition();
            }
            return 0;
        }

        @Override
        public int getHistorySize() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getHistorySize();
            }
            return 0;
        }

        @Override
        public long position() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getPosition();
            }
            return 0;
        }

        @Override
        public long seekTo(final long position) throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().seekTo(position);
            }
            return 0;
        }

        @Override
        public void seekRelative(final long delta) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().seekRelative(delta);
            }
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().isPlaying();
            }
            return false;
        }

        @Override
        public NoahNewsNode getNodeAt(final int index) throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getNodeAt(index);
            }
            return null;
        }

        @Override
        public boolean isQueueAssigned() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().isQueueAssigned();
            }
            return false;
        }

        @Override
        public int getQueueSize() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getQueueSize();
            }
            return 0;
        }

        @Override
        public int[] getHistoryIds() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getHistoryIds();
            }
            return null;
        }

        @Override
        public int getHistoryAt(int index) throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getHistoryAt(index);
            }
            return 0;
        }

        @Override
        public void playAt(final int position) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().playAt(position);
            }
        }

        @Override
        public long getTrackIdAt(final int index) throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getTrackIdAt(index);
            }
            return 0;
        }

        @Override
        public String getCurrentPic() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getCurrentPic();
            }
            return null;
        }

        @Override
        public void setRepeatMode(final int repeatMode) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().setRepeatMode(repeatMode);
            }
        }

        @Override
        public int getRepeatMode() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getRepeatMode();
            }
            return 0;
        }

        @Override
        public void notifyPlaylistChanged() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().notifyPlaylistChanged();
            }
        }

        @Override
        public void notifyRefresh() throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().notifyRefresh();
            }
        }

        @Override
        public void moveQueueItem(final int from, final int to) throws RemoteException {
            if (serviceRef.get() != null) {
                serviceRef.get().moveQueueItem(from, to);
            }
        }

        @Override
        public String getAlbumTitle() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getAlbumTitle();
            }
            return null;
        }

        @Override
        public String getArtistName() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getArtistName();
            }
            return null;
        }

        @Override
        public long getNextTrackId() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getNextTrackId();
            }
            return 0;
        }

        @Override
        public long getPreviousTrackId() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getPreviousTrackId();
            }
            return 0;
        }

        @Override
        public boolean isReadId(long id) throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().isReadId(id);
            }
            return false;
        }

        @Override
        public int removeTrackById(long id) throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().removeTrackById(id);
            }
            return 0;
        }

        @Override
        public boolean removeTrackIfMatch(long id, int position) throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().removeTrackIfMatch(id, position);
            }
            return false;
        }


        @Override
        public NoahNewsNode getCurrentNode() throws RemoteException {
            if (serviceRef.get() != null) {
                return serviceRef.get().getCurrentNode();
            }
            return null;
        }
    }

    /**
     * Taken under the service lock so the size is read consistently with binder-thread queue
     * changes.
     */
    public int getQueueSize() {
        synchronized (this) {
            return queue.size();
        }
    }

    /**
     * 获取播放队列位置
     */
    public int getQueuePosition() {
        synchronized (this) {
            return queuePosition;
        }
    }

    /**
     * 队列改变事件
     */
    public void notifyPlaylistChanged() {
        notifyChange(ACTION_PLAYLIST_CHANGED);
    }

    /**
     * 刷新播放选中状态
     */
    public void notifyRefresh() {
        notifyChange(ACTION_REFRESH);
    }

    /**
     * 移动队列的元素
     *
     * @param from 移动前位置
     * @param to   移动后位置
     */
    public void moveQueueItem(int from, int to) {
        // Indexes past the end are clamped to the last item, and queuePosition is shifted so it
        // keeps pointing at the same node. For example, with [A,B,C,D] playing C at 2, moving 0 to
        // 3 gives [B,C,D,A] and position 1; with B playing at 1, moving 3 to 1 gives [A,D,B,C] and
        // position 2.
        synchronized (this) {
            if (from >= queue.size()) {
                from = queue.size() - 1;
            }
            if (to >= queue.size()) {
                to = queue.size() - 1;
            }
            if (from == to) {
                return;
            }
            final NoahNewsNode track = queue.remove(from);
            if (from < to) {
                queue.add(to, track);
                if (queuePosition == from) {
                    queuePosition = to;
                } else if (queuePosition >= from && queuePosition <= to) {
                    queuePosition--;
                }
            } else if (to < from) {
                queue.add(to, track);
                if (queuePosition == from) {
                    queuePosition = to;
                } else if (queuePosition >= to && queuePosition <= from) {
                    queuePosition++;
                }
            }
            notifyChange(ACTION_QUEUE_CHANGED);
        }
    }

    /**
     * @return 播放曲目的位置
     */
    public long getPosition() {
        // Returns -1 before onCreate has built the controller or while it is not ready; otherwise
        // the controller's value, which the shown controller reports as 0.
        if (playbackController == null) {
            return -1;
        }
        if (playbackController.isReady()) {
            return playbackController.getPosition();
        }
        return -1;
    }

    /**
     * @return 指定位置的item
     */
    public NoahNewsNode getNodeAt(int position) {
        // Also returns null while the controller is not ready, even for a valid index.
        synchronized (this) {
            if (position >= 0 && position < queue.size() && playbackController.isReady()) {
                return queue.get(position);
            } else {
                return null;
            }
        }
    }

    /**
     * 播放某个位置的曲目
     */
    public void playAt(int pos) {
        // Sets the index directly without adding the old one to playHistory, then starts speaking
        // it.
        synchronized (this) {
            endPlayback(false);
            queuePosition = pos;
            startPlayback();
            notifyChange(ACTION_META_CHANGED);
        }
    }

    /**
     * 设置播放模式
     * 刷新播放队列状态
     */
    public void setRepeatMode(int repeatmode) {
        // Stores the value as given, with no range check, and broadcasts REPEAT_MODE_CHANGED.
        synchronized (this) {
            repeatMode = repeatmode;
            saveState(false);
            notifyChange(ACTION_REPEAT_MODE_CHANGED);
        }
    }

    /**
     * @return 获取播放循环模式
     */
    public int getRepeatMode() {
        return repeatMode;
    }

    /**
     * 改变位置
     */
    public long seekTo(long position) {
        // Clamps the request to the range 0 to duration; with the shown controller reporting
        // duration 0, any positive request becomes 0. Returns -1 when the controller is not ready,
        // and the POSITION_CHANGED broadcast only reaches the media session.
        if (playbackController.isReady()) {
            if (position < 0) {
                position = 0;
            } else if (position > playbackController.getDuration()) {
                position = playbackController.getDuration();
            }
            long result = playbackController.seekTo(position);
            notifyChange(ACTION_POSITION_CHANGED);
            return result;
        }
        return -1;
    }

    /**
     * 基于当前位置和请求增量寻道
     *
     * @param delta 正搜索向前，而负搜索向后。
     */
    public void seekRelative(long delta) {
        // A target outside the current item moves to a neighbouring item and seeks by the
        // remainder. For example, with duration 60000, position 50000 and delta 20000, the target
        // 70000 plays the next item and seeks to 10000; a target of -3000 plays the previous item
        // and seeks to its duration minus 3000.
        synchronized (this) {
            if (playbackController.isReady()) {
                final long currentPosition = getPosition();
                final long duration = getDuration();
                final long targetPosition = currentPosition + delta;
                if (targetPosition < 0) {
                    playPrevious(true);
                    seekTo( getDuration() + targetPosition);
                } else if (targetPosition >= duration) {
                    playNext(true);
                    seekTo(targetPosition - duration);
                } else {
                    seekTo(targetPosition);
                }
            }
        }
    }

    /**
     * 为播放器设置正确的持续时间
     */
    public long getDuration() {
        // Returns -1 while the controller is absent or not ready, which updateMediaSession passes
        // on as the metadata duration.
        if (playbackController != null && playbackController.isReady()) {
            return playbackController.getDuration();
        }
        return -1;
    }

    /**
     * 音频效果控制会话ID
     */
    public int getAudioSessionId() {
        // Returns 0, the session id sent in the audio-effect open and close broadcasts.
        return 0;
    }

    /**
     * 将条目加入播放队列
     *
     * @param nodes 要排队的条目列表
     * @param action 为2时插入到当前条目之后，否则追加到队尾
     */
    public void enqueue(List<NoahNewsNode> nodes, int action) {
        // Action 2 inserts right after the current item when one follows it; otherwise the nodes
        // are appended. For example, in a 3-item queue at index 2, 3 < 3 fails and the nodes are
        // appended, which is the same spot anyway. When nothing was current (-1), the first item
        // starts playing.
        synchronized (this) {
            if (action == 2 && queuePosition + 1 < queue.size()) {
                insertIntoQueue(nodes, queuePosition + 1);
                notifyChange(ACTION_QUEUE_CHANGED);
            } else {
                insertIntoQueue(nodes, Integer.MAX_VALUE);
                notifyChange(ACTION_QUEUE_CHANGED);
            }
            if (queuePosition < 0) {
                queuePosition = 0;
                endPlayback(false);
                startPlayback();
                notifyChange(ACTION_META_CHANGED);
            }
        }
    }

    /**
     * 设置是否在播放当前曲目后停止
     *
     * @param goToNext 如果应在当前曲目之后停止则为True
     */
    public void setStopAfterTrack(boolean goToNext) {
        // Stores the flag and broadcasts META_CHANGED.
        stopAfterTrack = goToNext;
        notifyChange(ACTION_META_CHANGED);
    }

    /**
     * Links the service to SpeechEngine and to SpeechContentPresenter, acting as the presenter's
     * view. playOrResume either speaks text carried on the node or asks the presenter for it, and
     * the result returns through showNewsContent, which speaks it. Engine callbacks report back
     * through the service handler, and the controller reads the outer queue and queuePosition
     * directly.
     */
    private final class PlaybackController implements SpeechContentContract.View {
        private boolean ready = false;
        private SpeechListener speechListener;
        private SpeechEngine speechEngine;
        /**
         * Last text handed to the engine after truncation, or null when the presenter delivered no
         * text.
         */
        private String pendingText = null;
        private SpeechContentPresenter newsPresenter;
        private final WeakReference<MusicPlaybackService> serviceRef;
        /**
         * Set by setHandler right after construction in onCreate; the speech callbacks post to it,
         * so it must be set before any speech starts.
         */
        private Handler handler;

        public PlaybackController(final MusicPlaybackService service) {
            serviceRef = new WeakReference<MusicPlaybackService>(service);
            speechEngine = new SpeechEngine();
            // init runs before initEngine, which attaches the listener defined below.
            speechEngine.init(service);
            speechListener = new SpeechListener() {

                @Override
                public void onSpeakResumed() {
                }

                @Override
                public void onError(String s, int code, String errors) {
                    // Stops the engine before posting MSG_ERROR, which makes the handler advance
                    // with playNext(false).
                    if (null != speechEngine) {
                        speechEngine.stop();
                    }
                    handler.sendEmptyMessage(MSG_ERROR);
                }

                @Override
                public void onSpeakFinish(String s) {
                    // With no next position, MSG_TRACK_ENDED goes to the handler, which under
                    // REPEAT_NONE ends in playNext(false) showing the last-item toast. Otherwise
                    // MSG_RETRY advances to the next item. For example, in a 3-item queue under
                    // REPEAT_NONE, finishing item 0 plays item 1, and finishing item 2 stops.
                    int nextPosition = getNextPosition(false);
                    if (nextPosition < 0) {
                        handler.sendEmptyMessage(MSG_TRACK_ENDED);
                    } else {
                        handler.sendEmptyMessage(MSG_RETRY);
                    }
                }

                @Override
                public void onSynthesizeProgress(String s, int i) {
                }

                @Override
                public void onSpeakStart(String s) {
                }

                @Override
                public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

                }

            };
            if (null != speechEngine) {
                speechEngine.initEngine(service, speechListener);
            }
            // The model and presenter take their config and error handler from the application
            // component.
            SpeechContentModel newsRepository = new SpeechContentModel(HBaseApplication.getInstance().getAppComponent().appConfig());
            newsPresenter = new SpeechContentPresenter(newsRepository, this, HBaseApplication.getInstance().getAppComponent().rxErrorHandler());
            // Asks for the stored reading history; its result fills readIds through
            // showHistoryNewsList.
            newsPresenter.getHistoryNewsList();
            // Set after setup, so isReady checks elsewhere see false only before construction
            // completes or after release.
            ready = true;
        }

        public boolean isReady() {
            return ready;
        }

        @Override
        public void showMessage(String message) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void launchActivity(Intent intent) {

        }

        @Override
        public void killMyself() {

        }

        public void setHandler(Handler h) {
            handler = h;
        }

        /**
         * When the engine reports speaking, speech is resumed. Otherwise, for a valid index,
         * economic-news items (NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) speak the text carried on the
         * node, and other items request content from the presenter. An index out of range does
         * nothing.
         */
        public void playOrResume() {
            if (speechEngine.isSpeaking()) {
                this.resume();
            } else {
                if (queuePosition >= 0 && queuePosition < queue.size()) {
                    NoahNewsNode node = queue.get(queuePosition);
                    if (node.getData().getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                        showNewsContent(node.getData().getTxtW());
                    } else {
                        newsPresenter.getNewsContent(UserManager.parseId(node.getId()), node.getDocType());
                    }
                }
            }
        }

        public void resume() {
            speechEngine.resume();
        }

        public void pause() {
            speechEngine.pause();
        }

        public long getPosition() {
            return 0;
        }

        public long seekTo(long position) {
            return position;
        }

        public long getDuration() {
            return 0;
        }

        public void stop() {
            speechEngine.stop();
        }

        /**
         * Clears ready first so the service's isReady checks fail, then stops and releases the
         * engine and destroys the presenter.
         */
        public void release() {
            ready = false;
            if (null != speechEngine) {
                speechEngine.stop();
                speechEngine.release();
                speechEngine = null;
            }
            if (null != newsPresenter) {
                newsPresenter.onDestroy();
            }
        }

        /**
         * @param text 要朗读的文字,长度限制为3800
         */
        @Override
        public void showNewsContent(String text) {
            // Null text clears pendingText and nothing is spoken. Otherwise the text is truncated
            // to MAX_TEXT_LENGTH, the item at the current index is marked read in memory and
            // recorded in history with the current time, and REFRESH is broadcast so lists can
            // update read marks before speech begins.
            if (null != text) {
                if (text.length() >= MAX_TEXT_LENGTH) {
                    pendingText = text.substring(0, MAX_TEXT_LENGTH);
                } else {
                    pendingText = text;
                }
                NoahNewsNode node = queue.get(queuePosition);
                readIds.add(UserManager.parseId(node.getId()));
                newsPresenter.insertHistory(UserManager.parseId(node.getId()), System.currentTimeMillis());
                notifyChange(ACTION_REFRESH);
                speechEngine.speak(pendingText);
            } else {
                pendingText = null;
            }
        }

        @Override
        public void noMoreData(boolean noMoreData) {
            // Leaves this callback to the contract's default behaviour.
            SpeechContentContract.View.super.noMoreData(noMoreData);
        }

        @Override
        public void showHistoryNewsList(List<HistoryNewsDB> historyNews) {
            // Adds the stored ids to readIds, which isReadId checks; a null list leaves the set
            // unchanged.
            if (historyNews != null) {
                for (HistoryNewsDB newsDB : historyNews) {
                    readIds.add(newsDB.getNewsID());
                }
            }
        }
    }

    /**
     * 上一曲位置
     */
    public int getPreviousPosition(boolean force) {
        // The force argument is not used. Above index 0 it returns the index before. At index 0 or
        // -1, REPEAT_ALL wraps to the last item (for example 4 in a five-item queue), and the
        // other modes return -1.
        synchronized (this) {
            if (queuePosition > 0) {
                return queuePosition - 1;
            } else {
                if (getRepeatMode() == REPEAT_NONE) {
                    return -1;
                } else if (getRepeatMode() == REPEAT_ALL) {
                    return queue.size() - 1;
                } else {
                    return -1;
                }
            }
        }
    }

    /**
     * 下一曲位置
     */
    private int getNextPosition(boolean force) {
        // An empty queue gives -1. A non-forced call under REPEAT_CURRENT stays on the current
        // index, or 0 if none. At or past the last index, REPEAT_NONE gives -1 even when forced,
        // while REPEAT_ALL or a forced call gives 0; for example, 4 items at index 3 under
        // REPEAT_CURRENT with force give 0.
        if (queue == null || queue.isEmpty()) {
            return -1;
        }
        if (!force && repeatMode == REPEAT_CURRENT) {
            if (queuePosition < 0) {
                return 0;
            }
            return queuePosition;
        } else {
            if (queuePosition >= queue.size() - 1) {
                if (repeatMode == REPEAT_NONE) {
                    return -1;
                } else if (repeatMode == REPEAT_ALL || force) {
                    return 0;
                }
                return -1;
            } else {
                return queuePosition + 1;
            }
        }
    }


    /**
     * 下一条新闻的id
     */
    public long getNextTrackId() {
        // Returns -1 when the controller is not ready or there is no next item; it uses the
        // non-forced rule that automatic advancing follows.
        synchronized (this) {
            if (playbackController.isReady()) {
                int pos = getNextPosition(false);
                if (pos >= 0 && pos < queue.size()) {
                    return UserManager.parseId(queue.get(pos).getId());
                }
            }
            return -1;
        }
    }

    public long getPreviousTrackId() {
        synchronized (this) {
            if (playbackController.isReady()) {
                int pos = getPreviousPosition(false);
                if (pos >= 0 && pos < queue.size()) {
                    return UserManager.parseId(queue.get(pos).getId());
                }
            }
            return -1;
        }
    }

    /**
     * 获取是否已读
     */
    public boolean isReadId(long id) {
        // Covers ids loaded from stored history and ids spoken since this service was created.
        return readIds.contains(id);
    }

    public boolean isPlaying() {
        // Reports the flag kept by setPlaying, not whether the speech engine is currently talking.
        return playing;
    }

    /**
     * Copies the history, oldest entry first, into a new array of the same length.
     */
    public int[] getHistoryIds() {
        synchronized (this) {
            final int[] historyiTemp = new int[playHistory.size()];
            for (int i = 0; i < playHistory.size(); i++) {
                historyiTemp[i] = playHistory.get(i);
            }
            return historyiTemp;
        }
    }

    /**
     * Returns -1 for an index outside the history.
     */
    public int getHistoryAt(int history) {
        synchronized (this) {
            if (history >= 0 && history < playHistory.size()) {
                return playHistory.get(history);
            }
            return -1;
        }
    }

    public int getHistorySize() {
        synchronized (this) {
            return playHistory.size();
        }
    }

    /**
     * Returns -1 for an index outside the queue.
     */
    public long getTrackIdAt(int pos) {
        synchronized (this) {
            if (pos >= 0 && pos < queue.size()) {
                return UserManager.parseId(queue.get(pos).getId());
            }
            return -1;
        }
    }

    /**
     * Returns the service's own list object, not a copy, so in-process callers see later changes
     * to it.
     */
    public ArrayList<NoahNewsNode> getQueue() {
        synchronized (this) {
            return queue;
        }
    }

    /**
     * An empty queue only re-arms the shutdown alarm. With no next item, the non-forced case also
     * marks playback stopped, and both cases record play time and show the last-news toast.
     * Otherwise current speech stops, the old index goes into history and the new item starts.
     */
    public void playNext(boolean forceNext) {
        synchronized (this) {
            if (queue.size() <= 0) {
                scheduleShutdown();
                return;
            }
            final int pos = getNextPosition(forceNext);
            if (pos < 0) {
                if (!forceNext)
                    setPlaying(false, true);
                TrackUtils.INSTANCE.trackMusicPlayTime(System.currentTimeMillis());
                HToast.showRes(R.string.current_last_news);
                return;
            }
            endPlayback(false);
            setPositionWithHistory(pos);
            startPlayback();
            notifyChange(ACTION_META_CHANGED);
        }
    }

    /**
     * Stops speech and tells MediaButtonIntentReceiver, with the notification id as "type".
     * goToIdle clears the playing flag, which also schedules shutdown; otherwise the flag stays
     * and only foreground status is dropped, keeping the notification on Android 5 and above per
     * DeviceCompat.
     */
    private void endPlayback(boolean goToIdle) {
        if (playbackController != null && playbackController.isReady()) {
            playbackController.stop();
        }

        final Intent stopBroadcast = new Intent(this, MediaButtonIntentReceiver.class);
        stopBroadcast.putExtra("type", hashCode());
        sendBroadcast(stopBroadcast);

        if (goToIdle) {
            setPlaying(false, true);
        } else {
            if (DeviceCompat.isAndroid5()) {
                stopForeground(false);
            } else {
                stopForeground(true);
            }
        }
    }

    /**
     * Pushes the outgoing index, which can be -1, before switching; past 1000 entries the oldest
     * is removed.
     */
    public void setPositionWithHistory(int position) {
        synchronized (this) {
            playHistory.add(queuePosition);
            if (playHistory.size() > HISTORY_LIMIT) {
                playHistory.remove(0);
            }
            queuePosition = position;
        }
    }

    /**
     * Stops speech, goes idle and marks the queue as unassigned.
     */
    public void stopPlayback() {
        endPlayback(true);
        isQueueAssigned = false;
    }

    /**
     * With the controller reporting position 0 (or -1 when not ready), the 3000 ms test passes, so
     * any mode except REPEAT_CURRENT goes to the previous item. The index is set without a history
     * entry, and at the start with nothing earlier a toast is shown. REPEAT_CURRENT rewinds and
     * replays the same item.
     */
    public void playPrevious(boolean forcePrevious) {
        synchronized (this) {
            final boolean goPrevious = getRepeatMode() != REPEAT_CURRENT && (getPosition() < PREVIOUS_THRESHOLD_MS || forcePrevious);
            if (goPrevious) {
                int prevPlayPos = getPreviousPosition(true);
                if (prevPlayPos < 0) {
                    HToast.showRes(R.string.current_first_news);
                } else {
                    queuePosition = prevPlayPos;
                    endPlayback(false);
                    startPlayback();
                    notifyChange(ACTION_META_CHANGED);
                }
            } else {
                seekTo(0);
                startPlayback();
            }
        }
    }


    public void pausePlayback() {
        // Returns early before onCreate has created the handler.
        if (handler == null) {
            return;
        }
        synchronized (this) {
            if (handler != null) {
                // Cancels any fade-up in progress so a pause is not followed by a volume ramp.
                handler.removeMessages(MSG_FADE_UP);
            }
            // Runs only while playing: closes the audio-effect session, pauses the engine,
            // broadcasts META_CHANGED, then clears the flag, which schedules shutdown and
            // broadcasts the play state. resumeOnFocus is left for callers to set or clear.
            if (playing) {
                Intent intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
                intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                sendBroadcast(intent);

                if (playbackController != null) {
                    playbackController.pause();
                }
                notifyChange(ACTION_META_CHANGED);
                setPlaying(false, true);
            }
        }
    }

    public void startPlayback() {
        // Proceeds only when focus is granted; on any other result nothing changes and the playing
        // flag stays as it was.
        final int status = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        switch (status) {
            case AudioManager.AUDIOFOCUS_GAIN:
                final Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
                intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
                intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                sendBroadcast(intent);

                if (mediaSession != null) {
                    mediaSession.setActive(true);
                }
                if (playbackController.isReady()) {
                    final long duration = playbackController.getDuration();
                    final long position = playbackController.getPosition();
                    // Within the last 2 seconds of an item longer than 2 seconds, the next item is
                    // forced first, except under REPEAT_CURRENT.
                    if (repeatMode != REPEAT_CURRENT && duration > 2000 && position >= duration - 2000) {
                        playNext(true);
                    }
                    // After speech is requested, the fade-up starts, the flag is set, the shutdown
                    // alarm is cancelled and the notification and metadata are refreshed.
                    playbackController.playOrResume();
                    handler.removeMessages(MSG_FADE_DOWN);
                    handler.sendEmptyMessage(MSG_FADE_UP);
                    setPlaying(true, true);
                    cancelShutdown();
                    updateNotification();
                    notifyChange(ACTION_META_CHANGED);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 移除查看的队列范围结束
     *
     * @param first 删除的队列范围的第一个索引
     * @param last 删除的队列范围的最后一个索引
     * @return 返回删除的项目总数
     */
    public int removeQueueRange(int first, int last) {
        // Broadcasts QUEUE_CHANGED only when at least one item was removed.
        final int numRemoved = removeRange(first, last);
        if (numRemoved > 0) {
            notifyChange(ACTION_QUEUE_CHANGED);
        }
        return numRemoved;
    }

    /**
     * 从队列中移除指定的轨道
     *
     * @param id 要删除的轨道的 ID
     * @return 已移除的轨道数
     */
    public int removeTrackById(long id) {
        // After each removal the index steps back so the item that slid into that slot is checked
        // too; for example, [A,X,X,B] with X's id removes both X entries.
        int numRemoved = 0;
        synchronized (this) {
            for (int i = 0; i < queue.size(); i++) {
                if (UserManager.parseId(queue.get(i).getId()) == id) {
                    numRemoved += removeRange(i, i);
                    i--;
                }
            }
        }
        if (numRemoved > 0) {
            notifyChange(ACTION_QUEUE_CHANGED);
        }
        return numRemoved;
    }

    /**
     * 从队列中移除指定位置的轨道，如果指定的轨道与指定的匹配，则为 ID
     *
     * @param id 预期位置要删除的轨道的 ID
     * @param position 要删除的轨道的位置
     * @return 如果轨道已删除，则为 True
     */
    public boolean removeTrackIfMatch(long id, int position) {
        // Removes the item only if the id at that index still matches, so a stale index from a
        // client removes nothing and returns false.
        synchronized (this) {
            if (position >= 0 && position < queue.size()
                    && UserManager.parseId(queue.get(position).getId()) == id) {
                return removeQueueRange(position, position) > 0;
            } else {
                return false;
            }
        }
    }


    /**
     * An index inside the removed range is moved to firstToRemove and flagged, and one after it
     * shifts down by the count removed. Removing everything clears queue and history. Otherwise
     * history drops removed indexes and shifts later ones. For example, in a 6-item queue playing
     * 4, removing 1–2 moves the position to 2 and history entry 5 to 3.
     */
    private int removeRange(int firstToRemove, final int lastToRemove) {
        int arrLen = lastToRemove;
        synchronized (this) {
            if (lastToRemove < firstToRemove) {
                return 0;
            } else if (firstToRemove < 0) {
                firstToRemove = 0;
            } else if (lastToRemove >= queue.size()) {
                arrLen = queue.size() - 1;
            }
            boolean gotonext = false;
            // When the current item was removed, the code below wraps past the end to 0 and
            // restarts only if playback was running; for example, playing 5 in a 6-item queue and
            // removing 4–5 leaves 4 items and restarts at index 0.
            if (firstToRemove <= queuePosition && queuePosition <= arrLen) {
                queuePosition = firstToRemove;
                gotonext = true;
            } else if (queuePosition > arrLen) {
                queuePosition -= (arrLen - firstToRemove + 1);
            }
            int num = arrLen - firstToRemove + 1;
            if (firstToRemove == 0 && arrLen == queue.size() - 1) {
                queuePosition = -1;
                queue.clear();
                playHistory.clear();
            } else {
                for (int i = 0; i < num; i++) {
                    queue.remove(firstToRemove);
                }

                //  重构 playHistory
                for (final ListIterator<Integer> positionIterator = playHistory.listIterator(); positionIterator.hasNext(); ) {
                    final int pos = positionIterator.next();
                    if (pos >= firstToRemove && pos <= arrLen) {
                        positionIterator.remove();
                    } else if (pos > arrLen) {
                        positionIterator.set(pos - num);
                    }
                }
            }
            if (gotonext) {
                if (queue.size() == 0) {
                    // With the queue empty, playback goes idle and no item is current.
                    endPlayback(true);
                    queuePosition = -1;
                } else {
                    if (queuePosition >= queue.size()) {
                        queuePosition = 0;
                    }
                    final boolean wasPlaying = isPlaying();
                    endPlayback(false);
                    if (wasPlaying) {
                        startPlayback();
                    }
                }
                notifyChange(ACTION_META_CHANGED);
            }
            return num;
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // A bound client keeps the service from stopping, so the pending idle alarm is cancelled.
        cancelShutdown();
        bound = true;
        return binder;
    }

    /**
     * The order matters: the handler thread exists before the controller receives its handler, and
     * the media session before any callback can reach it. The receiver is registered and the alarm
     * intent built before scheduleShutdown, so an unused service stops after 5 minutes.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        created = true;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 8.0 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created with IMPORTANCE_HIGH and must exist before buildNotification
            // posts on it on Android O and above.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "jjrbChannel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // 实例化消息处理器
        handlerThread = new HandlerThread("MusicPlayerHandler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new UserManagerHandler(this, handlerThread.getLooper());
        // 初始化音频管理参数
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setupMediaSession();
        // 初始化播放控制器
        playbackController = new PlaybackController(this);
        playbackController.setHandler(handler);
        // 初始化广播过滤器
        final IntentFilter filter = new IntentFilter();
        filter.addAction(SERVICE_COMMAND_ACTION);
        filter.addAction(TOGGLE_PAUSE_ACTION);
        filter.addAction(PAUSE_ACTION);
        filter.addAction(STOP_ACTION);
        filter.addAction(NEXT_ACTION);
        filter.addAction(PREVIOUS_ACTION);
        filter.addAction(PREVIOUS_ACTION_FORCE);
        filter.addAction(REPEAT_ACTION);
        filter.addAction(SHUFFLE_ACTION);
        // 注册接收者
        registerReceiver(commandReceiver, filter);

        // This local Intent shadows the field; the PendingIntent built from it is stored in the
        // field that the alarm methods use.
        final Intent shutdownIntent = new Intent(this, MusicPlaybackService.class);
        shutdownIntent.setAction(ACTION_SHUTDOWN);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        this.shutdownIntent = PendingIntent.getService(this, 0, shutdownIntent, flag);

        scheduleShutdown();
        // 初始化列表
        clearQueue();
    }

    @Override
    public void onDestroy() {
        if (!created) {
            // 如果没有创建服务时将不会执行特殊代码逻辑销毁
            return;
        }
        super.onDestroy();
        // 注销音频效果会话ID
        final Intent audioEffectsIntent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        audioEffectsIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
        audioEffectsIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(audioEffectsIntent);

        alarmManager.cancel(shutdownIntent);

        // 移除所有消息
        handler.removeCallbacksAndMessages(null);

        // DeviceCompat.supportsQuitSafely() picks quitSafely, which finishes messages already due,
        // over quit, which drops them.
        if (DeviceCompat.supportsQuitSafely()) {
            handlerThread.quitSafely();
        } else {
            handlerThread.quit();
        }

        audioManager.abandonAudioFocus(audioFocusListener);
        if (mediaSession != null) {
            mediaSession.release(); // 释放媒体会话
        }
        unregisterReceiver(commandReceiver);
    }

    @Override
    public void onRebind(Intent intent) {
        // Same as onBind: a returning client cancels the idle alarm.
        cancelShutdown();
        bound = true;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        this.startId = startId;
        if (intent != null) {
            final String action = intent.getAction();
            // 如果是关闭动作，在空闲时停止服务
            if (ACTION_SHUTDOWN.equals(action)) {
                alarmScheduled = false;
                releaseIfIdle();
                return START_NOT_STICKY;
            }
            handleCommand(intent);
        }
        scheduleShutdown();

        if (intent != null && intent.getBooleanExtra(EXTRA_FROM_MEDIA_BUTTON, false)) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        notifyChange(ACTION_QUEUE_CHANGED);
        notifyChange(ACTION_META_CHANGED);
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        saveState(true);
        stopSelf(startId);
        return true;
    }
}
