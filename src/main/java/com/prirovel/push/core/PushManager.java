/*
 * Wraps one process-wide AlivcLivePusher and the push settings it is created with. The expected
 * order is configure() for orientation, quality and watermark, then init(), which builds the
 * config through getConfig(), then startPreview() and startPush(). The config is built once and
 * cached, so configure() has no effect on it until destroy() clears it. pause()/resume() share the
 * paused flag, and stopPush()/resume() share restartPending, so a push stopped while live is
 * restarted on resume. asyncMode chooses the async or sync library call for preview, push and
 * resume.
 */
package com.prirovel.push.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcBeautyLevelEnum;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcImageFormat;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcSoundFormat;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;
import com.alivc.live.pusher.WaterMarkInfo;

public class PushManager {
    private AlivcLivePusher pusher;
    private AlivcLivePushConfig config;
    private WaterMarkInfo watermark;
    /**
     * Set by configure(): orientation 1 gives landscape, any other value gives portrait.
     */
    private boolean landscape;
    /**
     * Quality key read only when getConfig() builds the config; null or empty falls back to
     * "lp_hd".
     */
    private String quality;


    //ture-异步模式，false-同步模式
    private boolean asyncMode = false;

    /**
     * Set only when stopPush() actually stopped a running push. resume() then restarts with the
     * pusher's last URL, and init() clears it.
     */
    private boolean restartPending = false;

    /**
     * True only after pusher.pause() returned without throwing; resume() tries to resume only
     * while it is true.
     */
    private boolean paused = false;

    /**
     * The JVM initialises InstanceHolder once, on the first call, so every caller gets the same
     * PushManager.
     */
    public static PushManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Drops the cached config so the next getConfig() rebuilds it from the current configure()
     * values; the pusher field itself is kept.
     */
    public void destroy() {
        config = null;

        if (pusher == null)
            return;
        pusher.destroy();

    }

    /**
     * Builds the config on the first call and returns the same object after that, so later changes
     * to quality, watermark or landscape are not applied until destroy() resets it.
     */
    public AlivcLivePushConfig getConfig() {

        if (config == null) {

            config = new AlivcLivePushConfig();

            // 模式设置，请把此段代码放到pusher.init()之前
            // Mode setting, place this code before pusher.init()
            AlivcLivePushConfig.setMediaProjectionPermissionResultData(null);
            config.setQualityMode(AlivcQualityModeEnum.QM_CUSTOM);

            // The default is written back into the field, so later reads also see "lp_hd".
            if (TextUtils.isEmpty(quality)) {
                quality = "lp_hd";
            }
            // For example, "lp_hd" gives 480P and "lp_ud" gives 720P; "lp_sd" and any unknown key
            // both fall to 180P.
            switch (quality) {
                case "lp_hd":
                    config.setResolution(AlivcResolutionEnum.RESOLUTION_480P);
                    break;
                case "lp_ud":
                    config.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
                    break;
                case "lp_sd":
                default:
                    config.setResolution(AlivcResolutionEnum.RESOLUTION_180P);
                    break;
            }


            // Added only when configure() was given a non-empty watermark URL; configure() sets
            // only the path and coordinates.
            if (watermark != null)
                config.addWaterMark(watermark.mWaterMarkPath, watermark.mWaterMarkCoordX, watermark.mWaterMarkCoordY, watermark.mWaterMarkWidth);

            config.setPreviewOrientation(landscape ? AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT : AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);//设置推流界面屏幕方向
            config.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);//裁剪
            config.setFps(AlivcFpsEnum.FPS_20);
            //设置动态调节最小帧率
            //set dynamic adjustment of the minimum frame rate
            config.setMinFps(AlivcFpsEnum.FPS_8);
            config.setBeautyOn(true);
            config.setBeautyLevel(AlivcBeautyLevelEnum.BEAUTY_Professional);

            config.setBeautyCheekPink(15);
            config.setBeautyWhite(70);
            config.setBeautyBuffing(40);
            config.setBeautyRuddy(40);

            config.setBeautyThinFace(40);
            config.setBeautyShortenFace(50);
            config.setBeautyBigEye(30);
            config.setBeautyBrightness(50);



            config.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);//设置主摄像头是前置

            config.setAutoFocus(true);
            config.setFlash(false);

            config.setPushMirror(true);//设置推流镜像为true 设置预览镜像为false
            config.setPreviewMirror(false);

            //视频编码模式，包括软编和硬编。
            config.setVideoEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);//硬编

            //audio encode mode
            config.setAudioEncodeMode(AlivcEncodeModeEnum.Encode_MODE_SOFT);//软编

            //配置是否纯音频推流，Config is audio only
            config.setAudioOnly(false);
            //配置是否纯视频推流，Config is vedio only
            config.setVideoOnly(false);

            //配置是否自适应摄像头分辨率排序开启
            config.setEnableAutoResolution(false);

            //设置外部输入流
            config.setExternMainStream(false, AlivcImageFormat.IMAGE_FORMAT_YUVNV12, AlivcSoundFormat.SOUND_FORMAT_S16);
            config.setAudioChannels(AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO);
            config.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000);


            //设置I帧间隔
            //I frame interval setting
            config.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);


            config.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);

            //设置视频码率
            config.setInitialVideoBitrate(1500);
            config.setTargetVideoBitrate(1500);
            config.setMinVideoBitrate(100);

            // 64 * 1000 = 64000 is passed as the audio bitrate, while the video bitrates above are
            // given as 1500 and 100.
            config.setAudioBitRate(64 * 1000);
            //设置重连次数和重连间隔
            config.setConnectRetryCount(5);
            config.setConnectRetryInterval(1000);

        }

        return config;
    }

    /**
     * Creates a new pusher on every call and initialises it with the cached config, so configure()
     * has to run before the first init() to take effect. Listeners are attached after
     * pusher.init(), and restartPending is cleared so a later resume() does not restart a push
     * left over from an earlier pusher.
     */
    public void init(Context context, PusherEventLogger listeners) {
        pusher = new AlivcLivePusher();
        pusher.init(context.getApplicationContext(), getConfig());
        setListeners(listeners);
        restartPending = false;
    }

    /**
     * A no-op before init(). Exceptions are logged and swallowed, and paused then stays false.
     */
    public void pause() {
        if (pusher == null)
            return;
        try {
            pusher.pause();
            paused = true;
        } catch (Exception e) {
            Log.e("pause", e.toString());
        }
    }

    /**
     * A no-op before init(). First, if a pause succeeded, it resumes the push. Then, if stopPush()
     * stopped a live push, it restarts it with the pusher's last URL.
     */
    public void resume() {
        if (pusher == null)
            return;
        if (paused) {
            // At most two attempts; each starts by checking the status and stops once it is
            // PUSHED, so a resume that already took effect is not repeated.
            for (int i = 0; i < 2; i++) {
                try {
                    if (pusher.getCurrentStatus() == AlivcLivePushStats.PUSHED)
                        break;

                    if (asyncMode)
                        pusher.resumeAsync();
                    else
                        pusher.resume();
                    paused = false;
                } catch (Exception e) {
                    // After a failed resume, a pusher still in PUSHED or PAUSED is paused again,
                    // so the second attempt starts from the paused state.
                    AlivcLivePushStats status = pusher.getCurrentStatus();
                    if (status == AlivcLivePushStats.PUSHED || status == AlivcLivePushStats.PAUSED)
                        pusher.pause();
                }
            }
        }

        try{
            // startPush() catches its own exceptions, so the flag is cleared even when the restart
            // itself fails; an empty last URL leaves it set.
            if (restartPending && !TextUtils.isEmpty(pusher.getPushUrl())) {
                startPush(pusher.getPushUrl());
                restartPending = false;
            }
        } catch (Exception e){

        }

    }

    //设置异步模式 ture - 异步，false - 同步
    public void setAsync(boolean async) {
        // Affects only calls made afterwards; a preview or push already started keeps its mode.
        asyncMode = async;
    }

    /**
     * One object serves as all six listener and filter roles. Nothing is set if init() has not run
     * or listeners is null.
     */
    public void setListeners(PusherEventLogger listeners) {
        if (pusher != null && listeners != null) {
            pusher.setLivePushInfoListener(listeners); // 设置直播推流消息事件监听器/ set pusher info listener

            pusher.setLivePushNetworkListener(listeners); // 设置直播推流网络事件监听器/ set pusher network listener

            pusher.setLivePushBGMListener(listeners);// 设置背景声音监听器 / add background sound listener

            pusher.setLivePushErrorListener(listeners);// 设置直播推流错误消息监听器 / set pusher error listener

            pusher.setCustomFilter(listeners);

            pusher.setCustomDetect(listeners);

        }

    }

    /**
     * Only stores values for the next config build. markPosition 1 gives (0.8, 0.1), 2 gives
     * (0.05, 0.8), 3 gives (0.8, 0.8), and any other value gives (0.05, 0.1). An empty or null URL
     * clears any earlier watermark.
     */
    public void configure(int orientation, String quality, String waterMarkUrl, int markPosition) {
        this.landscape = orientation == 1;
        this.quality = quality;

        if (!TextUtils.isEmpty(waterMarkUrl)) {

            watermark = new WaterMarkInfo();
            watermark.mWaterMarkPath = waterMarkUrl;

            switch (markPosition) {
                case 1:
                    //右上
                    watermark.mWaterMarkCoordX = 0.8F;
                    watermark.mWaterMarkCoordY = 0.1F;
                    break;
                case 2:
                    //左下
                    watermark.mWaterMarkCoordX = 0.05F;
                    watermark.mWaterMarkCoordY = 0.8F;
                    break;
                case 3:
                    //右下
                    watermark.mWaterMarkCoordX = 0.8F;
                    watermark.mWaterMarkCoordY = 0.8F;
                    break;
                default:
                    //左上
                    watermark.mWaterMarkCoordX = 0.05F;
                    watermark.mWaterMarkCoordY = 0.1F;
                    break;
            }

        } else
            watermark = null;
    }

    /**
     * A no-op before init(). In async mode this returns before the preview has started.
     */
    public void startPreview(SurfaceView mAlivcPlayerSurface) {

        if (pusher == null)
            return;

        if (asyncMode) {
            // 异步接口中，一般在回调里做后续操作
            pusher.startPreviewAysnc(mAlivcPlayerSurface);

        } else {
            // 如果没有回调，也可以用pusher.getCurrentStatus()来获取状态
            pusher.startPreview(mAlivcPlayerSurface);


        }

    }

    /**
     * A no-op before init(). Failures are printed and swallowed, so callers learn of them only
     * through the status or the listeners.
     */
    public void startPush(@NonNull String pushUrl) {

        if (pusher == null)
            return;

        try {

            if (asyncMode) {
                // 异步接口中，一般在回调里做后续操作
                pusher.startPushAysnc(pushUrl);

            } else {
                // 如果没有回调，也可以用pusher.getCurrentStatus()来获取状态
                pusher.startPush(pushUrl);

            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * A no-op before init(). restartPending is set only when isPushing() was true and stopPush()
     * returned, so resume() restarts only a push that was live. Exceptions are printed and
     * swallowed.
     */
    public void stopPush() {

        if (pusher == null)
            return;

        try {
            if (pusher.isPushing()) {
                pusher.stopPush();
                restartPending = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A no-op before init(); unlike startPush() and stopPush(), exceptions here reach the caller.
     */
    public void stopPreview() {

        if (pusher == null)
            return;

        pusher.stopPreview();
    }


    /**
     * Holds the singleton so it is created only when getInstance() first touches this class.
     */
    static class InstanceHolder {
        final static PushManager instance = new PushManager();
    }
}
