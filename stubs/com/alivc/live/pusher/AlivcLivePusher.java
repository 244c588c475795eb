// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here). There is no camera,
// encoder or RTMP connection here: the pusher keeps the SDK's state machine (IDLE -> INIT -> PREVIEWED ->
// PUSHED <-> PAUSED) and reports each change to its listeners as the SDK does, on the main looper for the
// asynchronous calls and for the started stream (reported after startPush returns, as the SDK does once connected). A push URL must be rtmp://, artc:// or http(s)://; another one fails with an SDK
// error and an IllegalArgumentException, as the SDK's startPush does. Calls in the wrong state throw
// IllegalStateException.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

/**
 * Synchronous calls change the state and notify the info listener before returning. Each Aysnc
 * variant checks the state at once and again when its posted task runs, and does nothing if the
 * state changed in between. Only the info and error listeners are ever called; the network and BGM
 * listeners, the custom filter and detector and the beauty values are only stored.
 */
public class AlivcLivePusher {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;
    private AlivcLivePushConfig config;
    private String pushUrl;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushBGMListener bgmListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushCustomFilter customFilter;
    private AlivcLivePushCustomDetect customDetect;
    private int beautyWhite;
    private int beautyBuffing;
    private int beautyRuddy;
    private int beautySlimFace;
    private int beautyShortenFace;
    private int beautyBigEye;

    public void init(Context context, AlivcLivePushConfig config) {
        if (status != AlivcLivePushStats.IDLE && status != AlivcLivePushStats.ERROR) {
            throw new IllegalStateException("init in state " + status);
        }
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        this.config = config;
        status = AlivcLivePushStats.INIT;
    }

    public void destroy() {
        // Dropping queued tasks stops a pending async start or onPushStarted from firing after
        // destroy; config and listeners are kept.
        main.removeCallbacksAndMessages(null);
        status = AlivcLivePushStats.IDLE;
        pushUrl = null;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }

    public boolean isPushing() {
        return status == AlivcLivePushStats.PUSHED || status == AlivcLivePushStats.PAUSED;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public AlivcLivePushConfig getConfig() {
        return config;
    }

    // ------------------------------------------------------------------ preview

    public void startPreview(SurfaceView surfaceView) {
        if (status != AlivcLivePushStats.INIT) {
            throw new IllegalStateException("startPreview in state " + status);
        }
        status = AlivcLivePushStats.PREVIEWED;
        if (infoListener != null) {
            infoListener.onPreviewStarted(this);
            infoListener.onFirstFramePreviewed(this);
        }
    }

    public void startPreviewAysnc(SurfaceView surfaceView) {
        if (status != AlivcLivePushStats.INIT) {
            throw new IllegalStateException("startPreview in state " + status);
        }
        main.post(() -> {
            if (status == AlivcLivePushStats.INIT) {
                startPreview(surfaceView);
            }
        });
    }

    public void stopPreview() {
        if (status != AlivcLivePushStats.PREVIEWED) {
            throw new IllegalStateException("stopPreview in state " + status);
        }
        status = AlivcLivePushStats.INIT;
        if (infoListener != null) {
            infoListener.onPreviewStoped(this);
        }
    }

    // ------------------------------------------------------------------ push

    private void checkUrl(String url) {
        boolean ok = url != null && (url.startsWith("rtmp://") || url.startsWith("artc://")
                || url.startsWith("http://") || url.startsWith("https://"));
        if (!ok) {
            if (errorListener != null) {
                errorListener.onSDKError(this, new AlivcLivePushError(-1, "invalid push url: " + url));
            }
            throw new IllegalArgumentException("invalid push url: " + url);
        }
    }

    public void startPush(String url) {
        if (status != AlivcLivePushStats.PREVIEWED) {
            throw new IllegalStateException("startPush in state " + status);
        }
        checkUrl(url);
        pushUrl = url;
        status = AlivcLivePushStats.PUSHED;
        // The SDK reports the started stream once it is connected, after this call has returned.
        main.post(() -> {
            if (status == AlivcLivePushStats.PUSHED && infoListener != null) {
                infoListener.onPushStarted(this);
                infoListener.onFirstAVFramePushed(this);
            }
        });
    }

    public void startPushAysnc(String url) {
        if (status != AlivcLivePushStats.PREVIEWED) {
            throw new IllegalStateException("startPush in state " + status);
        }
        // The URL is checked now, so a bad one throws here and the posted startPush never sees it.
        checkUrl(url);
        main.post(() -> {
            if (status == AlivcLivePushStats.PREVIEWED) {
                startPush(url);
            }
        });
    }

    public void stopPush() {
        if (!isPushing()) {
            throw new IllegalStateException("stopPush in state " + status);
        }
        status = AlivcLivePushStats.PREVIEWED;
        if (infoListener != null) {
            infoListener.onPushStoped(this);
        }
    }

    /**
     * In PREVIEWED or PAUSED this does nothing and sends no event.
     */
    public void pause() {
        if (status == AlivcLivePushStats.PUSHED) {
            status = AlivcLivePushStats.PAUSED;
            if (infoListener != null) {
                infoListener.onPushPauesed(this);
            }
        } else if (status != AlivcLivePushStats.PREVIEWED && status != AlivcLivePushStats.PAUSED) {
            throw new IllegalStateException("pause in state " + status);
        }
    }

    public void resume() {
        if (status != AlivcLivePushStats.PAUSED) {
            throw new IllegalStateException("resume in state " + status);
        }
        status = AlivcLivePushStats.PUSHED;
        if (infoListener != null) {
            infoListener.onPushResumed(this);
        }
    }

    public void resumeAsync() {
        if (status != AlivcLivePushStats.PAUSED) {
            throw new IllegalStateException("resume in state " + status);
        }
        main.post(() -> {
            if (status == AlivcLivePushStats.PAUSED) {
                resume();
            }
        });
    }

    // ------------------------------------------------------------------ beauty

    public void setBeautyWhite(int v) {
        beautyWhite = v;
    }

    public void setBeautyBuffing(int v) {
        beautyBuffing = v;
    }

    public void setBeautyRuddy(int v) {
        beautyRuddy = v;
    }

    public void setBeautySlimFace(int v) {
        beautySlimFace = v;
    }

    public void setBeautyShortenFace(int v) {
        beautyShortenFace = v;
    }

    public void setBeautyBigEye(int v) {
        beautyBigEye = v;
    }

    // ------------------------------------------------------------------ listeners

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void setLivePushBGMListener(AlivcLivePushBGMListener listener) {
        bgmListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
        customFilter = filter;
    }

    public void setCustomDetect(AlivcLivePushCustomDetect detect) {
        customDetect = detect;
    }
}
