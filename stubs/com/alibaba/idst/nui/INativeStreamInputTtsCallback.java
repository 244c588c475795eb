// Stand-in for Aliyun's NUI speech SDK (com.alibaba.idst.nui, not served here): what a stream-input TTS
// task reports: its events, the synthesized audio and the SDK's log lines.
package com.alibaba.idst.nui;

public interface INativeStreamInputTtsCallback {

    enum StreamInputTtsEvent {
        STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED,
        STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN,
        STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS,
        STREAM_INPUT_TTS_EVENT_SENTENCE_END,
        STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE,
        STREAM_INPUT_TTS_EVENT_TASK_FAILED
    }

    void onStreamInputTtsEventCallback(StreamInputTtsEvent event, String taskId, String sessionId, int retCode,
                                       String errorMsg, String allResponse, String allResult);

    void onStreamInputTtsDataCallback(byte[] data);

    void onStreamInputTtsLogTrackCallback(Constants.LogLevel level, String log);
}
