/*
 * Puts one voice-player float view over the current activity's content area and takes it off again
 * when the player is closed. attachToActivity stores the activity whose window attachFloatView
 * uses, so it has to run first. attachFloatView does nothing when CosyVoiceUtils reports no active
 * playback or when the float view already has a parent. The player view comes from
 * VoicePlayerHolder and is wrapped in a FloatView, and its close callback calls removeFloatView,
 * which drops both the view and container references. The methods that change the attached view
 * are synchronized on the manager.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.content.Context;
import android.widget.FrameLayout;

import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;

public class VoicePlayerFloatManager {
    private JBaseActivity activity;

    private FloatView floatView;
    private FrameLayout container;

    private VoicePlayerFloatView createFloatView(){
        VoicePlayerFloatView view = VoicePlayerHolder.INSTANCE.create();
        view.setPlayerClickListener(new VoicePlayerClickListener() {


            @Override
            public void onPlayStarted() {

            }

            @Override
            public void onPlayStopped() {
            }

            @Override
            public void onClose() {
                // Closing the player removes the floating wrapper from the activity.
                removeFloatView();
            }
        });
        return view;
    }

    /**
     * Clears both references even when nothing was attached, so the next attachFloatView builds a
     * new view.
     */
    public synchronized void removeFloatView() {
        if (container != null && floatView != null) {
            container.removeView(floatView);
        }
        floatView = null;
        container = null;
    }

    public FloatView getFloatView() {
        return floatView;
    }

    public synchronized void attachFloatView(Context context) {
        if (context == null) {
            return;
        }
        if (!CosyVoiceUtils.getInstance().isActive()) {
            return;
        }
        // A float view that still has a parent is already showing, so a second one is not added.
        if (floatView != null && floatView.getParent() != null) {
            return;
        }
        VoicePlayerFloatView playerFloatView = createFloatView();
        if (playerFloatView != null) {
            try {
                floatView = new FloatView(context);
                floatView.addContent(playerFloatView);
                // The wrapper is added to the activity window's android.R.id.content container,
                // above the page content.
                container = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                container.addView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void attachToActivity(JBaseActivity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        // The application context is used to build the FloatView wrapper, while the container
        // comes from the stored activity.
        attachFloatView(activity.getApplicationContext());
    }

}
