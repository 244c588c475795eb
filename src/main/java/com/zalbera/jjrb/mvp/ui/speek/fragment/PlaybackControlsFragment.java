/*
 * Shows a small speech-playback bar with play/pause, previous, next and close buttons, and keeps
 * its title, play icon and visibility in step with SpeechPlaybackManager. initWidget finds the
 * views and hides the container. initData binds to the playback service and registers a receiver
 * for five player broadcast actions. Button clicks are forwarded to SpeechPlaybackManager through
 * a Handler after a short delay. Player state comes back only through the receiver, which calls
 * onMetaChanged. onDestroy unregisters the receiver and hands back the service token.
 */
package com.zalbera.jjrb.mvp.ui.speek.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.speek.util.SpeechPlaybackManager;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.lang.ref.WeakReference;

import com.zalbera.jjrb.mvp.ui.main.listener.MusicStateListener;

public class PlaybackControlsFragment extends HBaseFragment implements View.OnClickListener, MusicStateListener {
    private static final String TAG = PlaybackControlsFragment.class.getSimpleName();
    /**
     * Delay in milliseconds before each click's SpeechPlaybackManager call runs; all four buttons
     * use it.
     */
    private static final int POST_DELAY_MS = 20;
    private ImageView playPauseButton;
    private ImageView closeButton;
    private TextView titleView;
    private ImageView nextButton;
    private ImageView previousButton;

    /**
     * Created in initData and unregistered in onDestroy; it stays null if initData never ran,
     * which onDestroy checks.
     */
    private PlaybackControlsFragment.PlaybackReceiver receiver;
    /**
     * Token returned by bindToService in initData, passed back to unbindFromService in onDestroy
     * and then set to null.
     */
    private SpeechPlaybackManager.ServiceToken playbackListener;
    private LinearLayout controlsContainer;

    /**
     * Registers receiver, so it must run after receiver is assigned, as initData does. The five
     * action strings are the same ones PlaybackReceiver compares in onReceive.
     */
    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravator.edpaper.playstatechanged");
        filter.addAction("com.dravator.edpaper.metachanged");
        filter.addAction("com.dravator.edpaper.refresh");
        filter.addAction("com.dravator.edpaper.playlistchanged");
        filter.addAction("com.dravator.edpaper.trackerror");
        mContext.registerReceiver(this.receiver, filter);
    }

    public static PlaybackControlsFragment initialize() {
        return new PlaybackControlsFragment();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        playPauseButton = (ImageView) findViewById(R.id.iv_speech_control); // 播放控制按钮
        playPauseButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_speech_close); // 关闭按钮
        closeButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_speech_title); // 播放标题
        // Selecting the title lets a marquee ellipsize, if the layout sets one, scroll the text.
        titleView.setSelected(true);
        nextButton = (ImageView) findViewById(R.id.iv_speech_next); // 播放下一首控制按钮
        nextButton.setOnClickListener(this);
        previousButton = (ImageView) findViewById(R.id.iv_speech_previous); // 播放上一首控制按钮
        previousButton.setOnClickListener(this);

        controlsContainer = (LinearLayout) findViewById(R.id.ll_container); // 播放控制容器
        // The container is null-checked here and in onMetaChanged. It stays hidden until
        // onMetaChanged sees isPlayerShowing return true.
        if (null != controlsContainer) {
            controlsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Passes no callback; the bar learns of player changes only from the broadcasts registered
        // next.
        playbackListener = SpeechPlaybackManager.bindToService(mContext, null);
        this.receiver = new PlaybackControlsFragment.PlaybackReceiver(this);
        registerReceiver();
    }

    @Override
    public void onClick(View v) {
        // A Handler built with no looper argument posts to the thread that created it, so the
        // delayed calls run on the same thread as this click.
        Handler handler = new Handler();
        switch (v.getId()) {
            case R.id.iv_speech_control: // 播放控制
                // The image is chosen from the state read before the toggle is posted.
                // onMetaChanged sets it again when a playstatechanged or metachanged broadcast
                // arrives.
                if (SpeechPlaybackManager.isPlaying()) { // 根据播放状态显示图
                    playPauseButton.setImageResource(R.mipmap.btn_speech_pause);
                } else {
                    playPauseButton.setImageResource(R.mipmap.btn_speech_play);
                }
                // With an empty queue nothing is posted and only a toast appears, although the
                // icon has already been changed above.
                if (SpeechPlaybackManager.getQueueSize() == 0) {
                    HToast.showToast(getResources().getString(R.string.queue_is_empty)); // 提示队列为空
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpeechPlaybackManager.playOrPause();
                    }
                }, POST_DELAY_MS);
                break;
            case R.id.iv_speech_close: // 关闭
                // Close only posts stop(). The container is hidden later by onMetaChanged if
                // isPlayerShowing then returns false.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpeechPlaybackManager.stop();
                    }
                }, POST_DELAY_MS);
                break;
            case R.id.iv_speech_previous:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpeechPlaybackManager.previous();
                    }
                }, POST_DELAY_MS);
                break;
            case R.id.iv_speech_next:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpeechPlaybackManager.next();
                    }
                }, POST_DELAY_MS);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered. Any such exception is
        // swallowed so that the unbind below still runs.
        if (this.receiver != null) {
            try {
                mContext.unregisterReceiver(this.receiver);
            } catch (Exception ignored) {
            }
        }
        SpeechPlaybackManager.unbindFromService(playbackListener);
        playbackListener = null;
    }

    @Override
    public void onMetaChanged() {
        // Text is set only when the track name differs, so repeated broadcasts for the same track
        // leave the view untouched.
        if (!titleView.getText().toString().equals(SpeechPlaybackManager.getTrackName())) {
            titleView.setText(SpeechPlaybackManager.getTrackName());
        }
        if (SpeechPlaybackManager.isPlaying()) {
            playPauseButton.setImageResource(R.mipmap.btn_speech_play);
        } else {
            playPauseButton.setImageResource(R.mipmap.btn_speech_pause);
        }
        // Visibility follows isPlayerShowing on every metadata or play-state broadcast: true gives
        // VISIBLE, false gives GONE.
        if (null != controlsContainer) {
            controlsContainer.setVisibility(SpeechPlaybackManager.isPlayerShowing() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speech_controls;
    }

    @Override
    public void restartLoader() {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onResume() {
        super.onResume();
    }

    /**
     * Left empty; the receiver never calls it, since playlistchanged broadcasts lead to no
     * fragment call.
     */
    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Holds the fragment through a WeakReference and drops the broadcast once that reference has
     * been cleared.
     */
    private class PlaybackReceiver extends BroadcastReceiver {
        private final WeakReference<PlaybackControlsFragment> mReference;

        public PlaybackReceiver(PlaybackControlsFragment playbackControlsFragment) {
            this.mReference = new WeakReference<>(playbackControlsFragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PlaybackControlsFragment fragment = this.mReference.get();
            if (fragment != null) {
                String action = intent.getAction();
                // Both metachanged and playstatechanged refresh the whole bar through
                // onMetaChanged. The refresh, playlistchanged and trackerror actions produce no
                // call on the fragment.
                if (action.equals("com.dravator.edpaper.metachanged")) {
                    fragment.onMetaChanged();
                } else if (action.equals("com.dravator.edpaper.playstatechanged")) {
                    fragment.onMetaChanged();
                } else if (!action.equals("com.dravator.edpaper.refresh") && !action.equals("com.dravator.edpaper.playlistchanged")) {
                    action.equals("com.dravator.edpaper.trackerror");
                }
            }
        }
    }

}
