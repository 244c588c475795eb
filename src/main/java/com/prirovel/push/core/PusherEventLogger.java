/*
 * Implements the pusher's info, network, background-music, error, custom filter and custom detect
 * listener interfaces in a single object whose only action is logging. Lifecycle, connection,
 * network-quality and error callbacks each write their event name through PushLog.debug, and
 * bitrate changes log both rates. Every other callback has an empty body or returns a constant,
 * and none of them touches the pusher passed in. The error callbacks log only the callback name
 * and drop the AlivcLivePushError details.
 */
package com.prirovel.push.core;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.prirovel.push.utils.PushLog;

/**
 * @类名 PusherEventLogger
 * @包名 com.prirovel.push.core
 * @说明 推流信息监听
 */
public class PusherEventLogger implements AlivcLivePushInfoListener, AlivcLivePushNetworkListener, AlivcLivePushBGMListener, AlivcLivePushErrorListener, AlivcLivePushCustomFilter, AlivcLivePushCustomDetect {

    @Override
    public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onPreviewStarted");
    }

    @Override
    public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onPreviewStoped");
    }

    @Override
    public void onPushStarted(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onPushStarted");
    }

    @Override
    public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onPushPauesed");
    }

    @Override
    public void onPushResumed(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onPushResumed");
    }

    @Override
    public void onPushStoped(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onPushStoped");
    }

    @Override
    public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onPushRestarted");
    }

    @Override
    public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onFirstFramePreviewed");
    }

    /**
     * The frame-drop counts before and after are received but not logged.
     */
    @Override
    public void onDropFrame(AlivcLivePusher alivcLivePusher, int before, int after) {

    }

    @Override
    public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int current, int target) {
        // Both values are printed unchanged with a Kps suffix; for example, 800 and 1200 log as
        // current 800Kps and target 1200Kps.
        PushLog.debug("当前码率：" + current + "Kps,   目标码率：" + target + "Kps");
    }

    @Override
    public void onAdjustFps(AlivcLivePusher alivcLivePusher, int current, int target) {

    }

    /**
     * Always returns null; no replacement URL is produced here.
     */
    @Override
    public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
        return null;
    }

    @Override
    public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {

    }

    @Override
    public void onConnectFail(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onConnectFail");

    }

    @Override
    public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onReconnectFail");
    }

    @Override
    public void onSendMessage(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onSendMessage");
    }

    @Override
    public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
        // Connection loss, poor network, recovery, and reconnect start or success are each logged
        // by name only, with no retry or state change here.
        PushLog.debug("onConnectionLost");
    }

    @Override
    public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onNetworkPoor");
    }

    @Override
    public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onNetworkRecovery");
    }

    @Override
    public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onReconnectStart");
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onReconnectSucceed");
    }

    @Override
    public void customFilterCreate() {

    }

    /**
     * All four inputs are ignored and the result is the constant 0. No filter is created in
     * customFilterCreate either, so the create, switch, update and destroy hooks carry no state.
     */
    @Override
    public int customFilterProcess(int i, int i1, int i2, long l) {
        return 0;
    }

    @Override
    public void customFilterSwitch(boolean b) {

    }

    @Override
    public void customFilterDestroy() {

    }

    @Override
    public void customFilterUpdateParam(float v, float v1, float v2, float v3, float v4, float v5, float v6) {

    }

    /**
     * The background-music callbacks from here through onProgress are all empty, so music events
     * produce no log output.
     */
    @Override
    public void onOpenFailed() {

    }

    @Override
    public void onDownloadTimeout() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onStoped() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onProgress(long l, long l1) {

    }

    /**
     * Only the callback name is logged; the error object is never inspected, so its code and
     * message are lost here.
     */
    @Override
    public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {

        PushLog.debug("onSDKError");

    }

    @Override
    public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
        PushLog.debug("onSystemError");

    }

    @Override
    public void onPacketsLost(AlivcLivePusher alivcLivePusher) {

        PushLog.debug("onPacketsLost");

    }

    @Override
    public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
        PushLog.debug("onFirstAVFramePushed");

    }

    /**
     * Like customFilterProcess, this returns 0 and ignores every argument; the create and destroy
     * hooks that follow have nothing to set up or free.
     */
    @Override
    public long customDetectProcess(long l, int i, int i1, int i2, int i3, long l1) {
        return 0;
    }

    @Override
    public void customDetectCreate() {

    }

    @Override
    public void customDetectDestroy() {

    }
}
