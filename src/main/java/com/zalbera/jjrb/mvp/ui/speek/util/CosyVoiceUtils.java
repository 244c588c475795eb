/*
 * Reads a news article aloud as a singleton: it sends the article's text to the NativeNui
 * stream-input TTS engine and plays the PCM chunks that come back through a StreamAudioPlayer. A
 * play request loads the full entity, resets shared state, gives the task a new UUID and posts the
 * native start call to a dedicated HandlerThread. SDK callbacks then queue audio, start playback
 * on SYNTHESIS_STARTED and mark the stream finished, while the player's own listener turns
 * playback position into progress and reports completion. One lock guards the task id, flags,
 * progress and tracking session, and events tagged with an older task id are dropped. Listener
 * calls and float-window work are posted to the main thread.
 */
package com.zalbera.jjrb.mvp.ui.speek.util;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeStreamInputTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.track.TrackUtils;
import com.zalbera.jjrb.event.VoiceStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.speek.VoicePlayerFloatView;
import com.zalbera.jjrb.mvp.ui.speek.VoicePlayerHolder;
import com.dravator.xinhuasdk.base.HBaseApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * CosyVoice 文本转语音工具。
 * 合成启动后即开始播放 TTS 流，进度按句子合成结果及当前播放位置更新。
 */
public class CosyVoiceUtils {

    /**
     * Status strings carried by the VoiceStatusEvent posted from reportFinish and reportError,
     * together with the current newsId.
     */
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_FINISH = "finish";

    private static final String LOG_TAG = "CosyVoiceUtils";
    private static volatile CosyVoiceUtils INSTANCE;

    public static final String MODEL_NAME = "cosyvoice-v3-flash";
    public static final String VOICE_NAME = "longshuo_v3";

    /**
     * startSpeak cuts longer content to this many characters, for example a 12000-character
     * article to its first 9500.
     */
    private static final int MAX_TEXT_LENGTH = 9500;
    /**
     * Locally defined negative codes passed to onSpeakError for failures found before or around
     * the native start call; native start failures report the SDK's own return code instead.
     */
    private static final int ERROR_TEXT_EMPTY = -10_001;
    private static final int ERROR_API_KEY_EMPTY = -10_002;
    private static final int ERROR_INIT_DATA_MISSING = -10_003;
    private static final int ERROR_ENGINE_UNAVAILABLE = -10_004;
    /**
     * Sentinel task id meaning no task is current: resetState sets it, audio data arriving while
     * it holds is dropped, and errors raised before a task exists report it.
     */
    private static final String NO_TASK_ID = "0";

    /**
     * Every SpeakCallback call and every float-window change is posted through this handler, so
     * listeners and views always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the task id, the flags, progress, the player and engine references, the worker thread
     * and the tracking session, which the main thread, the worker thread and SDK callback threads
     * all touch.
     */
    private final Object lock = new Object();
    /**
     * Receives playback events from the StreamAudioPlayer; progress shown to the user comes from
     * here once audio plays, and completion is reported only from here.
     */
    private final StreamAudioPlayer.PlayerListener playerCallback = new StreamAudioPlayer.PlayerListener() {
        @Override
        public void onPlaybackFinished() {
            String taskId;
            synchronized (lock) {
                synthesizing = false;
                active = false;
                paused = false;
                progress = 100;
                taskId = currentTaskId;
            }
            notifyProgressUi(taskId, 100);
            finishCurrentSession();
            if (isFloatViewVisible()) {
                return;
            }
            reportFinish(taskId);
        }

        @Override
        public void onProgress(long playedDuration) {
            String taskId;
            int progressValue;
            boolean changed;
            synchronized (lock) {
                if (!active || TextUtils.equals(NO_TASK_ID, currentTaskId) || totalDuration <= 0) {
                    return;
                }
                // The multiplication runs in long before the division, so large durations don't
                // overflow before the cast to int.
                progressValue = (int) (playedDuration * 100 / totalDuration);
                progressValue = Math.min(99, Math.max(1, progressValue));
                taskId = currentTaskId;
                changed = progressValue > progress;
                if (changed) {
                    progress = progressValue;
                }
            }
            startTracking(taskId);
            if (changed) {
                notifyProgressUi(taskId, progressValue);
            }
        }
    };
    /**
     * Callbacks from the native engine; they can arrive on an SDK thread, so shared fields are
     * read under the lock.
     */
    private final INativeStreamInputTtsCallback ttsCallback = new INativeStreamInputTtsCallback() {
        @Override
        public void onStreamInputTtsDataCallback(byte[] data) {
            if (data == null || data.length == 0) {
                return;
            }
            StreamAudioPlayer player = getActivePlayer();
            if (player == null) {
                Log.w(LOG_TAG, "ignore tts data, audioPlayer is null or released");
                return;
            }
            String taskId;
            int progressValue;
            synchronized (lock) {
                taskId = currentTaskId;
                progressValue = progress;
            }
            if (TextUtils.equals(NO_TASK_ID, taskId)) {
                Log.d(LOG_TAG, "ignore stale tts data, no active utterance");
                return;
            }
            player.enqueueAudio(data);
            notifyAudio(taskId, data, progressValue);
        }

        @Override
        public void onStreamInputTtsEventCallback(
                StreamInputTtsEvent event,
                String taskId,
                String sessionId,
                int retCode,
                String errorMsg,
                String allResponse,
                String allResult
        ) {
            Log.d(LOG_TAG, "event=" + event + ", taskId=" + taskId + ", sessionId=" + sessionId + ", retCode=" + retCode + ", errorMsg=" + errorMsg);
            // An event tagged with another task id belongs to a superseded request and is dropped;
            // an event with an empty task id gets past this check.
            if (!TextUtils.isEmpty(taskId) && !isCurrentTask(taskId)) {
                Log.d(LOG_TAG, "ignore stale event, taskId=" + taskId + ", current=" + currentTaskId);
                return;
            }
            if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED) {
                StreamAudioPlayer player = getActivePlayer();
                if (player == null) {
                    Log.w(LOG_TAG, "ignore synthesis started, audioPlayer is null or released");
                    return;
                }
                // This re-check also drops a start event with an empty or null task id, because
                // currentTaskId always holds either the sentinel or a UUID.
                if (!isCurrentTask(taskId)) {
                    Log.d(LOG_TAG, "ignore stale synthesis start before audio play, taskId=" + taskId);
                    return;
                }
                // If pauseForVideo ran before synthesis began, playback is not started; audio
                // keeps being queued, and a later resume or togglePlayPause drives the player.
                boolean shouldPause;
                synchronized (lock) {
                    progress = 0;
                    shouldPause = paused;
                }
                if (shouldPause) {
                    Log.d(LOG_TAG, "synthesis started while paused for video playback, taskId=" + taskId);
                    return;
                }
                // Video is stopped before TTS audio starts, so the two don't play together.
                stopVideoPlayback();
                player.play();
                notifyStarted(taskId);
                return;
            }
            // Sentence events raise progress from the parsed response, measured against
            // currentText; a value at or below the stored progress is ignored, so progress never
            // moves back.
            if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS) {
                int value = calcProgress(allResponse);
                if (value > progress) {
                    progress = value;
                    notifyProgressUi(taskId, value);
                }
                return;
            }
            // Synthesis ending does not end the task; the finish report comes later from the
            // player listener's onPlaybackFinished.
            if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE) {
                StreamAudioPlayer player = getActivePlayer();
                if (player == null) {
                    Log.w(LOG_TAG, "ignore synthesis complete, audioPlayer is null or released");
                    return;
                }
                player.markFinished();
                return;
            }
            // On failure the flags are cleared and the player is stopped. The reported code and
            // message are taken from the full result JSON where the helper finds them, and
            // otherwise from retCode and errorMsg.
            if (event == StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED) {
                synchronized (lock) {
                    synthesizing = false;
                    active = false;
                    paused = false;
                }
                StreamAudioPlayer player = getActivePlayer();
                if (player != null) {
                    player.stop();
                }
                reportError(taskId, mapErrorCode(allResult, retCode), formatErrorMessage(errorMsg, allResult));
            }
        }

        @Override
        public void onStreamInputTtsLogTrackCallback(Constants.LogLevel level, String log) {
            Log.d(LOG_TAG, "sdkLog[" + level + "]=" + log);
        }
    };

    /**
     * Supplies the API key, the ticket and parameters for the engine, the init data and the output
     * sample rate.
     */
    private final CosyVoiceConfig config = new CosyVoiceConfig();
    /**
     * Loads the full article before speaking; its callback leads to onEntityLoaded.
     */
    private final NewsContentFetcher entityLoader = new NewsContentFetcher();

    /**
     * Created lazily on the worker thread by getOrCreateNui and released by release; it is reused
     * across tasks.
     */
    private volatile NativeNui nativeNui;
    private volatile StreamAudioPlayer audioPlayer;
    private volatile SpeakCallback listener;
    private volatile HandlerThread workerThread;
    private volatile Handler workerHandler;

    /**
     * UUID of the task whose callbacks are accepted, or NO_TASK_ID. Replacing it is how stale
     * worker jobs and SDK events are told apart from current ones.
     */
    private volatile String currentTaskId = NO_TASK_ID;
    private volatile NoahNewsEntity currentEntity;
    private volatile String currentText = "";
    private volatile TrackingHelper.PlaybackSession playbackSession;

    /**
     * Id of an opened article whose click tracking waits until its playback actually starts;
     * startTracking consumes it, and startSpeak clears it when a different article starts.
     */
    private volatile String pendingArticleId;
    /**
     * Tracking context; startSpeak overwrites pageId and channelId with its arguments on every
     * task, including with null, and release clears them.
     */
    private volatile String pageId;
    private volatile String channelId;
    private volatile String newsId = "";

    /** 是否正在合成 */
    private volatile boolean synthesizing;
    /** 是否激活状态（包含合成和播放） */
    private volatile boolean active;
    /** 是否暂停 */
    private volatile boolean paused;
    /** 转换进度 0-100 */
    private volatile int progress;
    /** 预估总时长，用于播放进度计算 */
    private volatile long totalDuration;
    /** 新闻播放位置 */
    private volatile long position;
    /** 新闻播放索引 */
    private volatile int index;

    private CosyVoiceUtils() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * All methods are invoked on the main thread through mainHandler, using the listener captured
     * when the event was raised.
     */
    public interface SpeakCallback {
        void onSpeakStarted(String taskId);
        void onSpeakProgress(String taskId, int progress);
        void onAudioData(String taskId, byte[] audioData, int progress);
        void onSpeakFinished(String taskId);
        void onSpeakError(String taskId, int errorCode, String errorMessage);
        void onSpeakPaused();
        void onSpeakResumed();
    }

    /**
     * Double-checked locking; INSTANCE is volatile, so a second thread never sees a partly built
     * object.
     */
    public static CosyVoiceUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (CosyVoiceUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CosyVoiceUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 使用当前埋点信息播放指定新闻
     */
    public void playFromSaved(NoahNewsEntity entity, long savedPosition, int savedIndex) {
        playFrom(entity, savedPosition, savedIndex, false, pageId, channelId);
    }

    /**
     * The pageId and channelId passed here replace the stored ones once loading finishes and
     * startSpeak runs.
     */
    public void playWithTrack(NoahNewsEntity entity, long position, int index, String pageId, String channelId) {
        playFrom(entity, position, index, false, pageId, channelId);
    }

    /**
     * 播放指定新闻实体
     */
    public void play(NoahNewsEntity entity, long position, int index) {
        playFrom(entity, position, index, false, null, null);
    }

    /**
     * Skips the saved position and index and the same-article check, so the article is always
     * reloaded and restarted.
     */
    public void playEntity(NoahNewsEntity entity) {
        loadAndSpeak(entity, null, null);
    }

    /** 带埋点信息重新播放当前新闻 */
    public void resumeCurrent() {
        // Ends the current session and records a home click before replaying. Both branches reload
        // the article: with position 5 and index 2 it forces playFrom, while with position 0 or
        // index 0 it uses playWithSaved.
        NoahNewsEntity entity;
        long currentPosition;
        int currentIndex;
        synchronized (lock) {
            entity = currentEntity;
            currentPosition = position;
            currentIndex = index;
        }
        if (entity == null) {
            return;
        }
        finishCurrentSession();
        trackHomeClick(entity);
        if (currentPosition > 0 && currentIndex > 0) {
            playFrom(entity, currentPosition, currentIndex, true, pageId, channelId);
            return;
        }
        playWithSaved(entity);
    }

    /**
     * 使用当前埋点信息加载并播放新闻
     */
    public void playWithSaved(NoahNewsEntity entity) {
        loadAndSpeak(entity, pageId, channelId);
    }

    /**
     * With waitForDetailTracking set, only the article id is stored, and startTracking records the
     * click once that article's playback begins; otherwise the click is tracked at once.
     */
    public void onArticleOpened(NoahNewsEntity entity, boolean waitForDetailTracking) {
        finishCurrentSession();
        if (waitForDetailTracking) {
            synchronized (lock) {
                pendingArticleId = entity == null ? null : entity.getIdW();
            }
            return;
        }
        clearPendingArticle();
        trackArticleClick(entity);
    }

    public void setListener(SpeakCallback listener) {
        this.listener = listener;
    }

    public String getNewsId() {
        return newsId;
    }

    public long getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Reports only whether the live player is outputting audio; it is false during synthesis
     * before playback starts and false while paused.
     */
    public boolean isPlaying() {
        StreamAudioPlayer player = getActivePlayer();
        return player != null && !player.isReleased() && player.isPlaying();
    }

    /**
     * Only checks that a player object exists; stop keeps the player, so this stays true until
     * release.
     */
    public boolean isActive() {
        return audioPlayer != null;
    }

    /**
     * The paused callback and the session pause happen only when audio was actually playing, which
     * avoids a paused event for a player that was idle.
     */
    public void pause() {
        StreamAudioPlayer player = audioPlayer;
        if (player == null || player.isReleased()) {
            return;
        }
        boolean wasPlaying = player.isPlaying();
        player.pause();
        if (wasPlaying) {
            pauseSpeak();
        }
    }

    /**
     * Clears the video-pause flag, stops any video and resumes the player. The resumed callback
     * fires whenever a live player exists, even if it was not paused.
     */
    public void resume() {
        StreamAudioPlayer player = audioPlayer;
        if (player == null || player.isReleased()) {
            return;
        }
        synchronized (lock) {
            paused = false;
        }
        stopVideoPlayback();
        player.resume();
        resumeSpeak();
    }

    /**
     * 仅由视频播放触发暂停当前 TTS。
     */
    public void pauseForVideo() {
        boolean shouldNotify = false;
        StreamAudioPlayer player = null;
        synchronized (lock) {
            boolean speakingOrPending = isSpeakingOrPending();
            shouldNotify = speakingOrPending && !paused;
            if (speakingOrPending) {
                paused = true;
                player = audioPlayer;
            }
        }
        if (player != null && !player.isReleased()) {
            player.pause();
        }
        if (shouldNotify) {
            pauseSpeak();
        }
    }

    /**
     * Order matters: the session ends first, then resetState sets the task id to the sentinel so
     * late SDK callbacks are dropped, then the player is stopped. The native cancel runs on the
     * worker so it follows any queued start. The player is kept for reuse.
     */
    public void stop() {
        clearPendingArticle();
        finishCurrentSession();
        StreamAudioPlayer player;
        synchronized (lock) {
            player = resetState(true);
        }
        stopPlayer(player);
        cancelNuiAsync();
    }

    /**
     * Tears everything down. The player is stopped and released on the calling thread. When a
     * worker exists, the engine is released on that worker after any queued jobs and the thread
     * then quits; otherwise the engine is released directly. The listener is cleared, so no later
     * callbacks reach it.
     */
    public void release() {
        finishCurrentSession();
        Handler handler;
        HandlerThread thread;
        StreamAudioPlayer player;
        NativeNui nui;
        synchronized (lock) {
            resetState(true);
            pageId = null;
            channelId = null;
            clearPendingArticle();
            player = audioPlayer;
            audioPlayer = null;
            handler = workerHandler;
            thread = workerThread;
            workerHandler = null;
            workerThread = null;
            nui = (handler == null) ? nativeNui : null;
            if (handler == null) {
                nativeNui = null;
            }
            listener = null;
        }
        releaseAudioPlayer(player);
        if (handler != null && thread != null) {
            handler.post(() -> releaseNuiOnWorker(thread));
        } else {
            releaseNui(nui);
        }
    }

    // --------------- 私有方法 ---------------

    private void playFrom(NoahNewsEntity entity, long savedPosition, int savedIndex, boolean forceReload, String articlePageId, String articleChannelId) {
        if (entity == null) {
            return;
        }
        if (this.position != savedPosition || this.index != savedIndex) {
            hideFloat();
        }
        this.position = savedPosition;
        this.index = savedIndex;
        if (!forceReload && resumeIfSameEntity(entity)) {
            return;
        }
        loadAndSpeak(entity, articlePageId, articleChannelId);
    }

    /**
     * Checks the API key before doing anything else: a missing key reports an error and leaves
     * current playback alone. Otherwise video is stopped and the article is loaded;
     * stopVideoPlayback works from any thread.
     */
    private void loadAndSpeak(NoahNewsEntity entity, String articlePageId, String articleChannelId) {
        if (entity == null) {
            return;
        }
        String apiKey = getApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            reportInitError();
            return;
        }
        stopVideoPlayback();
        entityLoader.loadContent(entity, full -> onEntityLoaded(articlePageId, articleChannelId, full));
    }

    private String getApiKey() {
        return config.getApiKey();
    }

    private void clearPendingArticle() {
        synchronized (lock) {
            pendingArticleId = null;
        }
    }

    /**
     * The session is taken under the lock and finished outside it, so each session is finished
     * exactly once even when several paths end it.
     */
    private void finishCurrentSession() {
        TrackingHelper.PlaybackSession session;
        synchronized (lock) {
            session = takeSession();
        }
        endSession(session);
    }

    private TrackingHelper.PlaybackSession takeSession() {
        TrackingHelper.PlaybackSession session = playbackSession;
        playbackSession = null;
        return session;
    }

    private void endSession(TrackingHelper.PlaybackSession session) {
        if (session != null) {
            session.finish();
        }
    }

    /**
     * Skipped when pageId or channelId is empty, and also on the article details page, where
     * trackArticleClick covers the click.
     */
    private void trackHomeClick(NoahNewsEntity entity) {
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(channelId)) {
            return;
        }
        if (TextUtils.equals("article_details_pg", pageId)) {
            return;
        }
        TrackingHelper.trackHomeClick(HBaseApplication.getInstance(), pageId, channelId, TrackingHelper.articleInfo(entity));
    }

    /**
     * Same guard as trackHomeClick but without the page exclusion; it sends the same home-click
     * event.
     */
    private void trackArticleClick(NoahNewsEntity entity) {
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(channelId)) {
            return;
        }
        TrackingHelper.trackHomeClick(HBaseApplication.getInstance(), pageId, channelId, TrackingHelper.articleInfo(entity));
    }

    private void trackCurrent() {
        trackHomeClick(currentEntity);
    }

    /**
     * Opens a tracking session on the first progress tick of the current task only; later ticks
     * find the session set and return. A pending article click for this same article is sent here,
     * outside the lock.
     */
    private void startTracking(String taskId) {
        NoahNewsEntity pendingTrackEntity = null;
        synchronized (lock) {
            if (!TextUtils.equals(currentTaskId, taskId) || playbackSession != null) {
                return;
            }
            playbackSession = TrackingHelper.startPlaybackSession(
                    HBaseApplication.getInstance(),
                    pageId,
                    channelId,
                    currentEntity
            );
            if (currentEntity != null && TextUtils.equals(pendingArticleId, currentEntity.getIdW())) {
                pendingTrackEntity = currentEntity;
                pendingArticleId = null;
            }
        }
        if (pendingTrackEntity != null) {
            trackArticleClick(pendingTrackEntity);
        }
    }

    /**
     * Invoked by the content loader with the fully loaded entity.
     */
    private void onEntityLoaded(String articlePageId, String articleChannelId, NoahNewsEntity fullEntity) {
        startSpeak(fullEntity, articlePageId, articleChannelId);
    }

    /**
     * Rejects empty or whitespace-only text with ERROR_TEXT_EMPTY. The old task is torn down
     * first: its session ends, resetState sets the sentinel id so its callbacks are dropped, and
     * its player is stopped. Then the new task's state, task id, tracking context and player are
     * installed under the lock. The float UI is shown, and the native start is posted to the
     * worker.
     */
    private void startSpeak(NoahNewsEntity entity, String articlePageId, String articleChannelId) {
        if (entity == null) {
            return;
        }
        String content = resolveContent(entity);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            reportError(NO_TASK_ID, ERROR_TEXT_EMPTY, "CosyVoice text is empty");
            return;
        }
        // 新任务开始前先停止视频播放
        stopVideoPlayback();
        if (content.length() > MAX_TEXT_LENGTH) {
            content = content.substring(0, MAX_TEXT_LENGTH);
        }
        String taskId = UUID.randomUUID().toString();

        TrackingHelper.PlaybackSession session;
        StreamAudioPlayer player;
        String currentNewsId;
        synchronized (lock) {
            session = takeSession();
            player = resetState(true);
        }

        endSession(session);
        stopPlayer(player);

        synchronized (lock) {
            currentEntity = entity;
            currentNewsId = entity.getId();
            newsId = currentNewsId;
            currentText = content;
            progress = 0;
            // Estimated from the text; onProgress divides played duration by this value, and a
            // value of zero or less disables playback-based progress.
            totalDuration = CosyVoiceProgressHelper.estimateDuration(content);
            currentTaskId = taskId;
            active = true;
            if (!TextUtils.isEmpty(pendingArticleId) && !TextUtils.equals(pendingArticleId, entity.getIdW())) {
                pendingArticleId = null;
            }
            pageId = articlePageId;
            channelId = articleChannelId;
            // A player that was stopped but not released is reused; a new one is created only when
            // none exists or the old one was released.
            ensureAudioPlayer();
            player = audioPlayer;
        }
        if (player != null && !player.isReleased()) {
            player.setSampleRate(config.getSampleRate());
        }
        showFloatUi(entity);
        String apiKey = getApiKey();
        startSpeakOnWorker(taskId, content, apiKey);
    }

    /**
     * Speaks the body text when it exists and falls back to the title otherwise.
     */
    private String resolveContent(NoahNewsEntity entity) {
        return TextUtils.isEmpty(entity.getTxtW()) ? entity.getTitleW() : entity.getTxtW();
    }

    /**
     * Only an active task with a matching non-empty id counts as the same article. After playback
     * finishes, active is false, so the article is reloaded.
     */
    private boolean resumeIfSameEntity(NoahNewsEntity entity) {
        String entityId = entity.getId();
        if (TextUtils.isEmpty(entityId)) {
            return false;
        }
        if (!active || !TextUtils.equals(newsId, entityId)) {
            return false;
        }
        showFloatBig();
        return true;
    }

    /**
     * All native engine calls go through the single worker thread, so starts, cancels and the
     * release run in posting order.
     */
    private void startSpeakOnWorker(String taskId, String content, String apiKey) {
        postOnWorker(() -> startNativeTts(taskId, apiKey, content));
    }

    /**
     * Runs on the worker thread. It gets or creates the engine and cancels any stream still
     * running, then re-checks the task id because a newer request may have replaced it while this
     * job waited. A return code of 0 marks the task as synthesizing; any other code clears active
     * and is reported as the error code.
     */
    private void startNativeTts(String taskId, String apiKey, String content) {
        NativeNui currentNui = getOrCreateNui(taskId);
        if (currentNui == null) {
            Log.w(LOG_TAG, "skip start, nativeNui is null");
            reportError(taskId, ERROR_ENGINE_UNAVAILABLE, "CosyVoice engine is unavailable");
            return;
        }
        cancelTts(currentNui);
        String ticket;
        String parameters;
        NativeNui nui;
        synchronized (lock) {
            if (!TextUtils.equals(currentTaskId, taskId)) {
                Log.d(LOG_TAG, "skip stale start request, taskId=" + taskId);
                return;
            }
            ticket = config.buildTicket(apiKey);
            parameters = config.buildParameters();
            nui = nativeNui;
        }
        // The engine is re-read under the lock; a release without a worker handler clears it
        // directly.
        if (nui == null) {
            Log.w(LOG_TAG, "skip start, nativeNui is null");
            reportError(taskId, ERROR_ENGINE_UNAVAILABLE, "CosyVoice engine is unavailable");
            return;
        }
        int code = nui.asyncPlayStreamInputTts(
                ttsCallback,
                ticket,
                parameters,
                content,
                taskId,
                Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_NONE),
                true
        );
        synchronized (lock) {
            if (!TextUtils.equals(currentTaskId, taskId)) {
                return;
            }
            if (code == 0) {
                synthesizing = true;
            } else {
                active = false;
                Log.d(LOG_TAG, "CosyVoice start failed, code: " + code);
                reportError(taskId, code, "CosyVoice start failed, code=" + code);
            }
        }
    }

    /**
     * Returns null for a missing or released player, so callers never drive a released player.
     */
    private StreamAudioPlayer getActivePlayer() {
        synchronized (lock) {
            StreamAudioPlayer player = audioPlayer;
            if (player == null || player.isReleased()) {
                return null;
            }
            return player;
        }
    }

    /**
     * Called with the lock held.
     */
    private void ensureAudioPlayer() {
        if (audioPlayer == null || audioPlayer.isReleased()) {
            audioPlayer = new StreamAudioPlayer(playerCallback);
        }
    }

    /**
     * Called with the lock held; it recreates the thread when none exists or when release has made
     * it quit, so playback works again after release.
     */
    private void ensureWorkerThread() {
        if (workerThread == null || !workerThread.isAlive() || workerHandler == null) {
            workerThread = new HandlerThread("cosyvoice-native");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    /**
     * Returns the existing engine without locking. Otherwise the new engine is published only if
     * the task is still current and no other engine was stored meanwhile; an unused engine is
     * released, and a superseded task gets null.
     */
    private NativeNui getOrCreateNui(String taskId) {
        NativeNui current = nativeNui;
        if (current != null) {
            return current;
        }
        NativeNui created = new NativeNui(Constants.ModeType.MODE_STREAM_INPUT_TTS);
        NativeNui result;
        synchronized (lock) {
            if (!TextUtils.equals(currentTaskId, taskId)) {
                result = null;
            } else if (nativeNui == null) {
                nativeNui = created;
                result = created;
                created = null;
            } else {
                result = nativeNui;
            }
        }
        releaseNui(created);
        return result;
    }

    /**
     * Starts the worker thread on first use.
     */
    private void postOnWorker(Runnable runnable) {
        Handler handler;
        synchronized (lock) {
            ensureWorkerThread();
            handler = workerHandler;
        }
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Progress is measured against currentText, the truncated content actually sent to the engine.
     */
    private int calcProgress(String allResponse) {
        return CosyVoiceProgressHelper.parseProgress(allResponse, currentText);
    }

    private void showFloatUi(NoahNewsEntity entity) {
        mainHandler.post(() -> updateFloatUi(entity));
    }

    private void showFloatBig() {
        mainHandler.post(CosyVoiceUtils::showFloatBigDelayed);
    }

    private void hideFloat() {
        mainHandler.post(CosyVoiceUtils::hideFloatView);
    }

    private boolean isCurrentTask(String taskId) {
        synchronized (lock) {
            return TextUtils.equals(currentTaskId, taskId);
        }
    }

    /**
     * The float view's checkCanPlay(false) decides whether onPlaybackFinished skips the finish
     * report.
     */
    private boolean isFloatViewVisible() {
        VoicePlayerFloatView floatView = VoicePlayerHolder.INSTANCE.getView();
        return floatView != null && floatView.checkCanPlay(false);
    }

    private void notifyStarted(String taskId) {
        // The listener is read once and that reference is used in the posted runnable, so a later
        // setListener doesn't redirect an event already raised.
        SpeakCallback last = listener;
        if (last == null) {
            return;
        }
        mainHandler.post(() -> notifySpeakStarted(last, taskId));
    }

    private void notifyProgressUi(String taskId, int currentProgress) {
        SpeakCallback last = listener;
        if (last == null) {
            return;
        }
        mainHandler.post(() -> notifyProgress(last, taskId, currentProgress));
    }

    private void notifyAudio(String taskId, byte[] data, int currentProgress) {
        SpeakCallback last = listener;
        if (last == null) {
            return;
        }
        mainHandler.post(() -> notifyAudioData(last, taskId, data, currentProgress));
    }

    /**
     * Ends the session and records the play time, then posts the finish status event before
     * calling the listener on the main thread.
     */
    private void reportFinish(String taskId) {
        finishCurrentSession();
        TrackUtils.INSTANCE.trackMusicPlayTime(System.currentTimeMillis());
        EventBus.getDefault().post(new VoiceStatusEvent(newsId, STATUS_FINISH));
        SpeakCallback last = listener;
        if (last == null) {
            return;
        }
        mainHandler.post(() -> notifyFinish(last, taskId));
    }

    /**
     * Pauses the tracking session, if any, so paused time is excluded, then tells the listener on
     * the main thread.
     */
    private void pauseSpeak() {
        TrackingHelper.PlaybackSession session = playbackSession;
        if (session != null) {
            session.pause();
        }
        SpeakCallback last = listener;
        if (last == null) {
            return;
        }
        mainHandler.post(() -> last.onSpeakPaused());
    }

    /**
     * Counterpart to pauseSpeak: resumes the tracking session and reports the resume on the main
     * thread.
     */
    private void resumeSpeak() {
        TrackingHelper.PlaybackSession session = playbackSession;
        if (session != null) {
            session.resume();
        }
        SpeakCallback last = listener;
        if (last == null) {
            return;
        }
        mainHandler.post(() -> last.onSpeakResumed());
    }

    /**
     * Shared by every failure path: it drops any pending article click, ends the session and posts
     * the error status before calling the listener.
     */
    private void reportError(String taskId, int code, String message) {
        clearPendingArticle();
        finishCurrentSession();
        TrackUtils.INSTANCE.trackMusicPlayTime(System.currentTimeMillis());
        EventBus.getDefault().post(new VoiceStatusEvent(newsId, STATUS_ERROR));
        SpeakCallback last = listener;
        if (last == null) {
            return;
        }
        mainHandler.post(() -> notifyError(last, taskId, code, message));
    }

    /**
     * Callers hold the lock. It clears the flags and progress, and with releaseCurrent it also
     * drops the text, the duration and the task id. It returns the current player without stopping
     * or releasing it, leaving that to the caller outside the lock.
     */
    private StreamAudioPlayer resetState(boolean releaseCurrent) {
        synthesizing = false;
        active = false;
        paused = false;
        progress = 0;
        if (releaseCurrent) {
            currentText = "";
            totalDuration = 0;
            currentTaskId = NO_TASK_ID;
        }
        return audioPlayer;
    }

    private int mapErrorCode(String allResult, int retCode) {
        return CosyVoiceErrorHelper.extractErrorCode(allResult, retCode);
    }

    private String formatErrorMessage(String errorMsg, String allResult) {
        return CosyVoiceErrorHelper.pickErrorMessage(errorMsg, allResult);
    }

    /**
     * Missing init data and an empty key are reported with different codes, so the listener can
     * tell whether the configuration arrived at all.
     */
    private int reportInitError() {
        if (config.getInitData() == null) {
            reportError(NO_TASK_ID, ERROR_INIT_DATA_MISSING, "InitData is empty, aliCosyVoiceApiKey not found");
            return ERROR_INIT_DATA_MISSING;
        }
        reportError(NO_TASK_ID, ERROR_API_KEY_EMPTY, "aliCosyVoiceApiKey is empty");
        return ERROR_API_KEY_EMPTY;
    }

    /**
     * A failed cancel is logged and not thrown, so startNativeTts continues with the new task.
     */
    private void cancelTts(NativeNui nui) {
        if (nui == null) {
            return;
        }
        try {
            nui.cancelStreamInputTts();
        } catch (Exception e) {
            Log.w(LOG_TAG, "cancelStreamInputTts failed", e);
        }
    }

    /**
     * Posted to the worker so the cancel is ordered after any queued start; with no worker thread
     * there is nothing to post to.
     */
    private void cancelNuiAsync() {
        Handler handler;
        synchronized (lock) {
            handler = workerHandler;
        }
        if (handler == null) {
            return;
        }
        handler.post(this::cancelNui);
    }

    private void cancelNui() {
        NativeNui current;
        synchronized (lock) {
            current = nativeNui;
        }
        cancelTts(current);
    }

    /**
     * Stops before releasing, and a failure in either step is logged rather than thrown.
     */
    private void releaseAudioPlayer(StreamAudioPlayer player) {
        if (player == null) {
            return;
        }
        try {
            if (!player.isReleased()) {
                player.stop();
            }
            player.release();
        } catch (Exception e) {
            Log.w(LOG_TAG, "release audio player failed", e);
        }
    }

    private void releaseNui(NativeNui nui) {
        if (nui == null) {
            return;
        }
        try {
            nui.release();
        } catch (Exception e) {
            Log.w(LOG_TAG, "release cosy voice failed", e);
        }
    }

    /**
     * Only stops playback; the player stays available for the next task.
     */
    private void stopPlayer(StreamAudioPlayer player) {
        if (player == null || player.isReleased()) {
            return;
        }
        player.stop();
    }

    /**
     * Video calls are made on the main thread: off that thread, the method reposts itself through
     * mainHandler.
     */
    private void stopVideoPlayback() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                TrackingHelper.finishVideoPlaybackSessions();
                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
            } catch (Exception e) {
                Log.w(LOG_TAG, "release video playback failed", e);
            }
            return;
        }
        mainHandler.post(this::stopVideoPlayback);
    }

    /**
     * Runs on the worker, after jobs queued before it; quitSafely then lets already-due messages
     * finish before the looper ends.
     */
    private void releaseNuiOnWorker(HandlerThread thread) {
        NativeNui current;
        synchronized (lock) {
            current = nativeNui;
            nativeNui = null;
        }
        releaseNui(current);
        thread.quitSafely();
    }

    /**
     * Called with the lock held from pauseForVideo; the player check also catches playback that
     * continues after the flags were cleared.
     */
    private boolean isSpeakingOrPending() {
        if (synthesizing || active) {
            return true;
        }
        StreamAudioPlayer player = audioPlayer;
        return player != null && !player.isReleased() && (player.isPlaying() || player.isPaused());
    }

    /**
     * Asks the top activity to show the float window, creating the float view if needed, and sets
     * the article on it; failures are logged.
     */
    private static void updateFloatUi(NoahNewsEntity entity) {
        try {
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (activity instanceof JBaseActivity) {
                ((JBaseActivity) activity).showFloatWindowDelay();
            }
            VoicePlayerFloatView floatView = VoicePlayerHolder.INSTANCE.getOrCreateView();
            if (floatView != null) {
                floatView.setPlayNews(entity);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "updateSpeechUi failed", e);
        }
    }

    /**
     * Unlike updateFloatUi, it only expands a view that already exists.
     */
    private static void showFloatBigDelayed() {
        try {
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (activity instanceof JBaseActivity) {
                ((JBaseActivity) activity).showFloatWindowDelay();
            }
            VoicePlayerFloatView floatView = VoicePlayerHolder.INSTANCE.getView();
            if (floatView != null) {
                floatView.expand();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "showCurrentSpeechFloatBig failed", e);
        }
    }

    /**
     * Refreshes the play list of an existing float view and never creates one.
     */
    private static void hideFloatView() {
        VoicePlayerFloatView floatView = VoicePlayerHolder.INSTANCE.getView();
        if (floatView != null) {
            floatView.refreshPlayList();
        }
    }

    private static void notifySpeakStarted(SpeakCallback callback, String taskId) {
        callback.onSpeakStarted(taskId);
    }

    private static void notifyProgress(SpeakCallback callback, String taskId, int currentProgress) {
        callback.onSpeakProgress(taskId, currentProgress);
    }

    private static void notifyFinish(SpeakCallback callback, String taskId) {
        callback.onSpeakFinished(taskId);
    }

    private static void notifyError(SpeakCallback callback, String taskId, int code, String message) {
        callback.onSpeakError(taskId, code, message);
    }

    private static void notifyAudioData(SpeakCallback callback, String taskId, byte[] audioData, int currentProgress) {
        callback.onAudioData(taskId, audioData, currentProgress);
    }

    /**
     * Pauses a playing player or resumes a paused one, recording a click on resume. With no live
     * player, or one that is neither playing nor paused (for example after stop), it replays
     * currentEntity: with position and index both above 0 it goes through playFromSaved, which may
     * only expand the float view if that article is still active; otherwise it reloads.
     */
    public void togglePlayPause() {
        StreamAudioPlayer player = getActivePlayer();
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                pauseSpeak();
                return;
            }
            if (player.isPaused()) {
                synchronized (lock) {
                    paused = false;
                }
                trackCurrent();
                stopVideoPlayback();
                player.resume();
                resumeSpeak();
                return;
            }
        }
        if (currentEntity != null) {
            trackCurrent();
            if (position > 0 && index > 0) {
                playFromSaved(currentEntity, position, index);
            } else {
                playWithSaved(currentEntity);
            }
        }
    }
}
