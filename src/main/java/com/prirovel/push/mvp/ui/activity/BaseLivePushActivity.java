package com.prirovel.push.mvp.ui.activity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alivc.live.pusher.AlivcLivePusher;
import com.prirovel.push.core.PushManager;
import com.prirovel.push.core.PusherEventLogger;

/**
 * Base of the push-streaming screens: it runs the pusher for as long as the screen lives. The
 * pusher is set up and its camera preview started when the screen is created, paused and resumed
 * with the screen, and destroyed with it. The pusher's events come to the hooks below on the main
 * thread.
 */
public abstract class BaseLivePushActivity extends AppCompatActivity {

    /** The camera preview; a subclass sets it in its layout before {@link #startPusher()}. */
    protected SurfaceView previewView;

    /** Builds the pusher with the current configuration and shows the camera preview. */
    protected void startPusher() {
        PushManager.getInstance().init(this, new Events());
        if (previewView != null) {
            PushManager.getInstance().startPreview(previewView);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushManager.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushManager.getInstance().destroy();
    }

    /** The stream reached the server: pictures are being pushed. */
    protected abstract void onStreamReady();

    /** The connection was lost and the pusher is reconnecting. */
    protected abstract void reconnect();

    /** The connection could not be made again; the user decides whether to end the live. */
    protected abstract void onConnectionFailed();

    /** The pusher's events, passed to the screen's hooks on the main thread. */
    private class Events extends PusherEventLogger {
        @Override
        public void onPushStarted(AlivcLivePusher alivcLivePusher) {
            super.onPushStarted(alivcLivePusher);
            runOnUiThread(BaseLivePushActivity.this::onStreamReady);
        }

        @Override
        public void onPushResumed(AlivcLivePusher alivcLivePusher) {
            super.onPushResumed(alivcLivePusher);
            runOnUiThread(BaseLivePushActivity.this::onStreamReady);
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
            super.onReconnectSucceed(alivcLivePusher);
            runOnUiThread(BaseLivePushActivity.this::onStreamReady);
        }

        @Override
        public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
            super.onConnectionLost(alivcLivePusher);
            runOnUiThread(BaseLivePushActivity.this::reconnect);
        }

        @Override
        public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
            super.onReconnectStart(alivcLivePusher);
            runOnUiThread(BaseLivePushActivity.this::reconnect);
        }

        @Override
        public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
            super.onReconnectFail(alivcLivePusher);
            runOnUiThread(BaseLivePushActivity.this::onConnectionFailed);
        }

        @Override
        public void onConnectFail(AlivcLivePusher alivcLivePusher) {
            super.onConnectFail(alivcLivePusher);
            runOnUiThread(BaseLivePushActivity.this::onConnectionFailed);
        }
    }
}
