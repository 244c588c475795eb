package com.dravator.edpaper.speek;

import android.content.Context;

/**
 * Text-to-speech engine. onAppCreate initialises the engine, initialTts attaches a Callback, and
 * destoryTts releases the instance and its resources.
 */
public interface TextTrans2Speech {
    /**
     * 文字转语音
     *
     * @param text 语音的文本
     */
    void speak(String text);


    /**
     * 继续播放
     */
    void resume();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 是否正在朗读文本
     * @return 结果
     */
    boolean isSpeaking();

    /**
     * 初始化引擎
     * @param context 上下文
     */
    void onAppCreate(Context context);

    /**
     * 初始化Tts
     * @param context 上下文
     * @param callback 回调
     */
    void initialTts(Context context, Callback callback);


    /**
     * 销毁实例及资源
     */
    void destoryTts();

    /**
     * Playback and synthesis events. Each one carries the utteranceId it concerns, except
     * onSpeakResumed.
     */
    interface Callback {
        /**
         * 播放开始回调
         * @param utteranceId id
         */
        void onSpeechStart(String utteranceId);

        /**
         * 语音播放进度回调
         * @param utteranceId id
         * @param progress 语音流播放到的位置
         */
        void onSpeechProgressChanged(String utteranceId, int progress);

        /**
         * 播放暂停继续回调
         */
        void onSpeakResumed();

        /**
         * 语音结束回调
         * @param utteranceId id
         */
        void onSpeechFinish(String utteranceId);

        /**
         * 返回合成的音频数据
         * @param utteranceId id
         * @param audioData 音频流数据
         * @param progress 合成进度
         */
        void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

        /**
         * 发生错误时返回错误信息
         * @param utteranceId id
         * @param code 错误码
         * @param description 错误信息
         */
        void onError(String utteranceId, int code, String description);
    }
}
