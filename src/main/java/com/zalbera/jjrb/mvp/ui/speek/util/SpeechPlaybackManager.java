package com.zalbera.jjrb.mvp.ui.speek.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixbero.noah.entity.NoahNewsNode;
import com.zalbera.jjrb.IMusicService;
import com.zalbera.jjrb.mvp.ui.speek.service.MusicPlaybackService;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Client side of the speech playback service {@link MusicPlaybackService}: a screen binds with
 * {@link #bindToService} (keeping the {@link ServiceToken} to unbind with) and the static calls go to
 * the bound service. While no service is bound they do nothing and answer false, 0 or null.
 */
public final class SpeechPlaybackManager {

    private static IMusicService service = null;
    private static final WeakHashMap<Context, ServiceBinder> connections = new WeakHashMap<>();

    private SpeechPlaybackManager() {
    }

    /** What a screen keeps of its binding, to unbind with. */
    public static final class ServiceToken {
        private final ContextWrapper wrappedContext;

        private ServiceToken(ContextWrapper context) {
            wrappedContext = context;
        }
    }

    private static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection callback;

        ServiceBinder(ServiceConnection callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            service = IMusicService.MusicServiceStub.asInterface(binder);
            if (callback != null) {
                callback.onServiceConnected(className, binder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            if (callback != null) {
                callback.onServiceDisconnected(className);
            }
            service = null;
        }
    }

    /**
     * Starts the service (so that reading goes on when the screen goes) and binds to it.
     *
     * @return the token to unbind with, or null when the service could not be bound
     */
    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        contextWrapper.startService(new Intent(contextWrapper, MusicPlaybackService.class));
        ServiceBinder binder = new ServiceBinder(callback);
        if (contextWrapper.bindService(new Intent().setClass(contextWrapper, MusicPlaybackService.class), binder, 0)) {
            connections.put(contextWrapper, binder);
            return new ServiceToken(contextWrapper);
        }
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        ContextWrapper contextWrapper = token.wrappedContext;
        ServiceBinder binder = connections.remove(contextWrapper);
        if (binder == null) {
            return;
        }
        contextWrapper.unbindService(binder);
        if (connections.isEmpty()) {
            service = null;
        }
    }

    /**
     * Makes the list the play queue and reads it from position (a position outside the list reads
     * from its first item).
     */
    public static void playList(Context context, List<NoahNewsNode> list, int position) {
        if (list == null || list.isEmpty() || service == null) {
            return;
        }
        try {
            service.open(list, position);
            service.play();
        } catch (RemoteException ignored) {
        }
    }

    public static void playOrPause() {
        if (service == null) {
            return;
        }
        try {
            if (service.isPlaying()) {
                service.pause();
            } else {
                service.play();
            }
        } catch (RemoteException ignored) {
        }
    }

    public static void stop() {
        if (service == null) {
            return;
        }
        try {
            service.stop();
        } catch (RemoteException ignored) {
        }
    }

    public static void next() {
        if (service == null) {
            return;
        }
        try {
            service.next();
        } catch (RemoteException ignored) {
        }
    }

    public static void previous() {
        if (service == null) {
            return;
        }
        try {
            service.prev(false);
        } catch (RemoteException ignored) {
        }
    }

    public static boolean isPlaying() {
        if (service == null) {
            return false;
        }
        try {
            return service.isPlaying();
        } catch (RemoteException ignored) {
        }
        return false;
    }

    /** Whether the news whose id is key is being read now. */
    public static boolean isPlaying(String key) {
        if (service == null || key == null) {
            return false;
        }
        try {
            return service.isPlaying() && key.equals(String.valueOf(service.getCurrentId()));
        } catch (RemoteException ignored) {
        }
        return false;
    }

    /** Whether the news of this id has been read aloud (in this queue or before, from the history). */
    public static boolean isAlreadPlay(long id) {
        if (service == null) {
            return false;
        }
        try {
            return service.isReadId(id);
        } catch (RemoteException ignored) {
        }
        return false;
    }

    public static int getQueueSize() {
        if (service == null) {
            return 0;
        }
        try {
            return service.getQueueSize();
        } catch (RemoteException ignored) {
        }
        return 0;
    }

    /** Title of the news being read. */
    public static String getTrackName() {
        if (service == null) {
            return null;
        }
        try {
            return service.getCurrentTitle();
        } catch (RemoteException ignored) {
        }
        return null;
    }

    /** The playback bar shows while a queue is assigned (from playList until stop). */
    public static boolean isPlayerShowing() {
        if (service == null) {
            return false;
        }
        try {
            return service.isQueueAssigned();
        } catch (RemoteException ignored) {
        }
        return false;
    }
}
