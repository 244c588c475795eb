// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the push settings.
// The stand-in pusher keeps them for what it reports (resolution, orientation, watermarks); nothing is
// encoded.
package com.alivc.live.pusher;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter stores its argument as given, with no range, null or state check. The defaults are
 * 540p, portrait, aspect-fit preview, 20 fps with an 8 fps floor, front camera, hardware video and
 * software audio encoding, two channels at 32000 Hz, GOP_TWO and AAC_LC.
 */
public class AlivcLivePushConfig {

    private static Intent mediaProjectionPermissionResultData;

    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_RESOLUTION_FIRST;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    private AlivcFpsEnum minFps = AlivcFpsEnum.FPS_8;
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    private boolean beautyOn;
    private AlivcBeautyLevelEnum beautyLevel = AlivcBeautyLevelEnum.BEAUTY_Normal;
    private int beautyWhite;
    private int beautyBuffing;
    private int beautyRuddy;
    private int beautyCheekPink;
    private int beautyThinFace;
    private int beautyShortenFace;
    private int beautyBigEye;
    private int beautyBrightness;
    private boolean autoFocus;
    private boolean flash;
    private boolean pushMirror;
    private boolean previewMirror;
    private AlivcEncodeModeEnum videoEncodeMode = AlivcEncodeModeEnum.Encode_MODE_HARD;
    private AlivcEncodeModeEnum audioEncodeMode = AlivcEncodeModeEnum.Encode_MODE_SOFT;
    private boolean audioOnly;
    private boolean videoOnly;
    private boolean enableAutoResolution;
    private boolean externMainStream;
    private AlivcImageFormat externImageFormat;
    private AlivcSoundFormat externSoundFormat;
    private AlivcAudioChannelEnum audioChannels = AlivcAudioChannelEnum.AUDIO_CHANNEL_TWO;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000;
    private AlivcVideoEncodeGopEnum videoEncodeGop = AlivcVideoEncodeGopEnum.GOP_TWO;
    private AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;
    private int initialVideoBitrate;
    private int targetVideoBitrate;
    private int minVideoBitrate;
    private int audioBitRate;
    private int connectRetryCount;
    private int connectRetryInterval;
    private final List<WaterMarkInfo> waterMarks = new ArrayList<>();

    public static void setMediaProjectionPermissionResultData(Intent data) {
        mediaProjectionPermissionResultData = data;
    }

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public AlivcResolutionEnum getResolution() {
        return resolution;
    }

    /** Adds a watermark: image path, place (fractions), width (fraction); at most three are kept. */
    public void addWaterMark(String path, float x, float y, float width) {
        if (waterMarks.size() >= 3) {
            return;
        }
        WaterMarkInfo info = new WaterMarkInfo();
        info.mWaterMarkPath = path;
        info.mWaterMarkCoordX = x;
        info.mWaterMarkCoordY = y;
        info.mWaterMarkWidth = width;
        waterMarks.add(info);
    }

    public List<WaterMarkInfo> getWaterMarkInfos() {
        // Returns the stored list itself, so a caller that adds to it changes this config and can
        // go past three entries.
        return waterMarks;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    public AlivcPreviewOrientationEnum getPreviewOrientation() {
        return previewOrientation;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
        this.previewDisplayMode = previewDisplayMode;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setMinFps(AlivcFpsEnum minFps) {
        this.minFps = minFps;
    }

    public void setBeautyOn(boolean beautyOn) {
        this.beautyOn = beautyOn;
    }

    public void setBeautyLevel(AlivcBeautyLevelEnum beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setBeautyCheekPink(int v) {
        this.beautyCheekPink = v;
    }

    public void setBeautyWhite(int v) {
        this.beautyWhite = v;
    }

    public void setBeautyBuffing(int v) {
        this.beautyBuffing = v;
    }

    public void setBeautyRuddy(int v) {
        this.beautyRuddy = v;
    }

    public void setBeautyThinFace(int v) {
        this.beautyThinFace = v;
    }

    public void setBeautyShortenFace(int v) {
        this.beautyShortenFace = v;
    }

    public void setBeautyBigEye(int v) {
        this.beautyBigEye = v;
    }

    public void setBeautyBrightness(int v) {
        this.beautyBrightness = v;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public void setPushMirror(boolean pushMirror) {
        this.pushMirror = pushMirror;
    }

    public void setPreviewMirror(boolean previewMirror) {
        this.previewMirror = previewMirror;
    }

    public void setVideoEncodeMode(AlivcEncodeModeEnum mode) {
        this.videoEncodeMode = mode;
    }

    public void setAudioEncodeMode(AlivcEncodeModeEnum mode) {
        this.audioEncodeMode = mode;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void setVideoOnly(boolean videoOnly) {
        this.videoOnly = videoOnly;
    }

    public void setEnableAutoResolution(boolean enable) {
        this.enableAutoResolution = enable;
    }

    public void setExternMainStream(boolean enable, AlivcImageFormat imageFormat, AlivcSoundFormat soundFormat) {
        this.externMainStream = enable;
        this.externImageFormat = imageFormat;
        this.externSoundFormat = soundFormat;
    }

    public void setAudioChannels(AlivcAudioChannelEnum channels) {
        this.audioChannels = channels;
    }

    public void setAudioSamepleRate(AlivcAudioSampleRateEnum sampleRate) {
        this.audioSampleRate = sampleRate;
    }

    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum gop) {
        this.videoEncodeGop = gop;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum profile) {
        this.audioProfile = profile;
    }

    public void setInitialVideoBitrate(int v) {
        this.initialVideoBitrate = v;
    }

    public void setTargetVideoBitrate(int v) {
        this.targetVideoBitrate = v;
    }

    public void setMinVideoBitrate(int v) {
        this.minVideoBitrate = v;
    }

    public void setAudioBitRate(int v) {
        this.audioBitRate = v;
    }

    public void setConnectRetryCount(int v) {
        this.connectRetryCount = v;
    }

    public void setConnectRetryInterval(int v) {
        this.connectRetryInterval = v;
    }
}
