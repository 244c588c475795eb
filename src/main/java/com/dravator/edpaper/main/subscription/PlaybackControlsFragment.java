package com.dravator.edpaper.main.subscription;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravator.edpaper.R;
import com.dravator.edpaper.main.listener.MusicStateListener;
import com.dravator.edpaper.speek.util.MusicUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.utils.HToast;

import java.lang.ref.WeakReference;

/**
 * Mini player bar: initData binds to the MusicUtils service and registers PlaybackStatus, and
 * onDestroy unregisters and unbinds in the same pairing. Button taps post MusicUtils commands
 * through a Handler after DELAYED_TIME. Meta-change and play-state broadcasts call onMetaChanged,
 * which refreshes the title and icon and shows or hides the bar.
 */
public class PlaybackControlsFragment extends HBaseFragment implements View.OnClickListener, MusicStateListener {
    private static final String TAG = PlaybackControlsFragment.class.getSimpleName();
    /**
     * Delay in milliseconds before each button command runs.
     */
    private static final int DELAYED_TIME = 20;

    private ImageView mPlayPause;
    private ImageView mClose;
    private TextView mTitle;
    private ImageView mNext;
    private ImageView mPrevious;
    private ProgressBar mProgress;
    /**
     * Obtained in initData and released in onDestroy.
     */
    private MusicUtils.ServiceToken mToken;
    private PlaybackStatus mPlaybackStatus;

    public static PlaybackControlsFragment initialize() {
        PlaybackControlsFragment playbackControlsFragment = new PlaybackControlsFragment();
        return playbackControlsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech_controls;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mPlayPause = (ImageView) findViewById(R.id.iv_speech_control);
        mPlayPause.setOnClickListener(this);
        mClose = (ImageView) findViewById(R.id.iv_speech_close);
        mClose.setOnClickListener(this);
        mProgress = (ProgressBar) findViewById(R.id.pb_speech_progress);
        mTitle = (TextView) findViewById(R.id.tv_speech_title);
        mTitle.setSelected(true);

        mNext = (ImageView) findViewById(R.id.iv_speech_next);
        mNext.setOnClickListener(this);
        mPrevious = (ImageView) findViewById(R.id.iv_speech_previous);
        mPrevious.setOnClickListener(this);

        // Starts hidden; onMetaChanged reveals it when MusicUtils.isShowPlayBar is true.
        mRoot.setVisibility(View.GONE);
        // The clickable root takes taps on the bar's background; onClick has no case for its id,
        // so they do nothing.
        mRoot.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mToken = MusicUtils.bindToService(getActivity(), null);
        mPlaybackStatus = new PlaybackStatus(this);
        registerReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Each tap creates a Handler on the calling thread's looper, and the command runs
        // DELAYED_TIME ms later.
        Handler handler = new Handler();
        switch (view.getId()) {
            case R.id.iv_speech_close:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicUtils.stop();
                    }
                }, DELAYED_TIME);
                break;

            // The icon is chosen from the state before the toggle; with an empty queue a toast is
            // shown and nothing is posted.
            case R.id.iv_speech_control:
                if (MusicUtils.isPlaying()) {
                    mPlayPause.setImageResource(R.mipmap.btn_speech_pause);
                } else {
                    mPlayPause.setImageResource(R.mipmap.btn_speech_play);
                }
                int size = MusicUtils.getQueueSize();
                if (size == 0) {
                    HToast.showShort(getResources().getString(R.string.queue_is_empty));
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MusicUtils.playOrPause();
                        }
                    }, DELAYED_TIME);
                }
                break;
            case R.id.iv_speech_next:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicUtils.next();
                    }
                }, DELAYED_TIME);
                break;
            case R.id.iv_speech_previous:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicUtils.previous();
                    }
                }, DELAYED_TIME);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Five actions are registered, but PlaybackStatus acts only on metachanged and
     * playstatechanged.
     */
    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravator.edpaper.playstatechanged");
        filter.addAction("com.dravator.edpaper.metachanged");
        filter.addAction("com.dravator.edpaper.refresh");
        filter.addAction("com.dravator.edpaper.playlistchanged");
        filter.addAction("com.dravator.edpaper.trackerror");
        mContext.registerReceiver(mPlaybackStatus, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPlaybackStatus != null) {
            mContext.unregisterReceiver(mPlaybackStatus);
        }
        MusicUtils.unbindFromService(mToken);
        mToken = null;
    }

    /**
     * These listener callbacks are no-ops here.
     */
    @Override
    public void restartLoader() {

    }

    @Override
    public void onPlaylistChanged() {

    }

    /**
     * The title is set only when it differs from the shown text. The icon follows
     * MusicUtils.isPlaying, and visibility follows isShowPlayBar.
     */
    @Override
    public void onMetaChanged() {
        if (!mTitle.getText().toString().equals(MusicUtils.getTitleName())) {
            mTitle.setText(MusicUtils.getTitleName());
        }
        if (MusicUtils.isPlaying()) {
            mPlayPause.setImageResource(R.mipmap.btn_speech_play);
        } else {
            mPlayPause.setImageResource(R.mipmap.btn_speech_pause);
        }
        if (MusicUtils.isShowPlayBar()) {
            mRoot.setVisibility(View.VISIBLE);
        } else {
            mRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the fragment weakly and does nothing once it has been collected; both handled actions
     * lead to onMetaChanged, and other actions are ignored.
     */
    private class PlaybackStatus extends BroadcastReceiver {

        private final WeakReference<PlaybackControlsFragment>
                mReference;

        public PlaybackStatus(final PlaybackControlsFragment fragment) {
            mReference = new WeakReference<PlaybackControlsFragment>(fragment);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final PlaybackControlsFragment fragment = mReference.get();
            if (fragment != null) {
                final String action = intent.getAction();
                if (action.equals("com.dravator.edpaper.metachanged")) {
                    fragment.onMetaChanged();
                } else if (action.equals("com.dravator.edpaper.playstatechanged")) {
                    fragment.onMetaChanged();
                }
            }
        }
    }

}
