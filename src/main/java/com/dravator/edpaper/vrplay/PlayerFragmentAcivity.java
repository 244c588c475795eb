/*
 * Hosts video playback: show starts the Activity with a video path extra, and onCreate reads that
 * path, sets the layout, takes a full wake lock and adds a PlayerFragment built for the path. The
 * wake lock is held while the Activity is resumed, and released on pause and on destroy. Pressing
 * back releases the fragment's player before finishing.
 */
package com.dravator.edpaper.vrplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;

import com.dravator.edpaper.R;

public class PlayerFragmentAcivity extends FragmentActivity {
    public static final String KEY_VIDEO_PATH = "KEY_VIDEO_PATH";
    private PowerManager.WakeLock mWakeLock = null;
    private String path;
    private PlayerFragment mPlayerFragment;

    /**
     * videoUrl travels as the KEY_VIDEO_PATH extra that getIntentData reads back in onCreate.
     */
    public static void show(Context context, String videoUrl) {
        Intent intent = new Intent(context, PlayerFragmentAcivity.class);
        intent.putExtra(KEY_VIDEO_PATH, videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The path must be set before initView, which passes it to PlayerFragment.initialize.
        getIntentData();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_fragment_activity);
        initWakeLock();
        initView();

    }

    private void initView() {
        mPlayerFragment = PlayerFragment.initialize(path);
        getSupportFragmentManager().beginTransaction().add(R.id.fragactivity_flPlayer, mPlayerFragment).commit();
    }

    private void initWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness while it is held.
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "mytag");
        // Not counted, so the acquire on each resume and the release on each pause and at destroy pair up.
        mWakeLock.setReferenceCounted(false);
        // Acquired here and again in the first onResume; with reference counting off, the second
        // acquire adds nothing.
        mWakeLock.acquire();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
    }


    private void getIntentData() {
        Intent intent = getIntent();
        path = intent.getStringExtra(KEY_VIDEO_PATH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWakeLock.release();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up: when a fragment exists, its player is released, the Activity
        // finishes and the event is consumed; otherwise default handling applies.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mPlayerFragment != null) {
                    mPlayerFragment.releasePlayer();
                    finish();
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
