package com.zalbera.jjrb.mvp.ui.speek;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.zalbera.jjrb.R;

/**
 * The one floating read-aloud player of the process. The same view is shown by whichever screen is
 * on top, so it is made once (on the application's context) and moved between screens; release()
 * drops it when the player is closed.
 */
public final class VoicePlayerHolder {

    public static final VoicePlayerHolder INSTANCE = new VoicePlayerHolder();

    private VoicePlayerFloatView view;

    private VoicePlayerHolder() {
    }

    /** The player, made now if there is none, taken off the screen that showed it last. */
    public synchronized VoicePlayerFloatView create() {
        VoicePlayerFloatView current = getOrCreateView();
        if (current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        return current;
    }

    /** The player, or null when there is none. */
    public synchronized VoicePlayerFloatView getView() {
        return view;
    }

    /** The player, made now if there is none. */
    public synchronized VoicePlayerFloatView getOrCreateView() {
        if (view == null) {
            Context context = new ContextThemeWrapper(Utils.getApp(), R.style.AppTheme);
            view = new VoicePlayerFloatView(context);
        }
        return view;
    }

    /** Drops the player (it was closed); the next create() makes a new one. */
    public synchronized void release() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
