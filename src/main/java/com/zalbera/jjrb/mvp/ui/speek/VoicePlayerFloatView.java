/*
 * A draggable floating player for the article CosyVoiceUtils is reading aloud, with title, cover,
 * progress, play/pause, previous/next, voice-choice and play-list buttons. It switches between an
 * expanded bar and a compact icon, moves by changing its left and top margins during a drag, and
 * slides to the nearer horizontal edge after release. Playback events arrive through a callback
 * registered on CosyVoiceUtils. List navigation and queue loading go through
 * VoiceNewsListPresenter, which this view serves as PlayerHost. The queue's channel id and type
 * are CosyVoiceUtils' position and index, and a queue counts as present only when both are above
 * zero.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.event.VoiceStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.speek.util.CosyVoiceUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import org.greenrobot.eventbus.EventBus;

public class VoicePlayerFloatView extends LinearLayout implements View.OnClickListener, VoiceNewsListPresenter.PlayerHost {
    private FrameLayout smallContainer;
    private RCImageView smallImage;
    private ImageView gifImage;

    private FrameLayout bigContainer;
    private TextView titleView;
    private ImageView playButton;
    private ImageView closeButton;

    private RCImageView coverImage;
    private RoundedRectProgressView coverProgress;
    private View maskView;

    private ImageView voiceButton;
    private ImageView playListButton;
    private ImageView previewButton;
    private ImageView nextButton;

    private NoahNewsEntity currentNews;
    private VoiceNewsListPresenter presenter;
    private CurrentPlayListDialog playListDialog;

    private VoicePlayerClickListener playerClickListener;

    /**
     * Starts expanded; getViewWidth uses it to pick the width used to clamp drags and choose the
     * snap edge.
     */
    private boolean expanded = true;
    private float lastRawX;
    private float lastRawY;
    /**
     * Where the gesture began, used for the slop check; lastRawX and lastRawY hold the previous
     * move so each move applies only its own delta.
     */
    private float downRawX;
    private float downRawY;
    private int touchSlop;
    private boolean dragging;
    /**
     * Keeps more than one delayed snap from being queued at a time.
     */
    private boolean snapPending;

    public VoicePlayerFloatView(Context context) {
        super(context);
        initView(context);
    }

    public VoicePlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoicePlayerFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Width comes from the mode rather than from measurement: expanded is the screen width minus
     * 28dp, collapsed is 56dp. On a 1080px screen at density 3 that is 1080 - 84 = 996px expanded
     * and 168px collapsed.
     */
    private int getViewWidth() {
        return expanded ? (int) (DensityUtils.getScreenWidth(getContext()) - SmartUtil.dp2px(28)) : SmartUtil.dp2px(56);
    }

    private void scheduleSnap() {
        if (snapPending) {
            return;
        }
        snapPending = true;
        // The snap waits 200ms after release instead of running at once.
        postDelayed(this::snapToEdge, 200L);
    }

    /**
     * The dialog is built only once. Its source reports more data exactly when a playback queue
     * exists and loads pages through the presenter, so presenter must already exist; initView
     * creates it before calling this.
     */
    private void initPlayListDialog() {
        if (playListDialog != null) {
            return;
        }
        playListDialog = CurrentPlayListDialog.newInstance().setDataSource(new CurrentPlayListDialog.PlayListDataSource() {
            @Override
            public boolean hasMore() {
                return hasPlaybackQueue();
            }

            @Override
            public void onLoad(boolean refresh, CurrentPlayListDialog playList) {
                presenter.refreshNews(playList, refresh);
            }
        });
        presenter.loadNews(playListDialog, true, false);
    }

    /**
     * Shared by all three constructors. Every clickable child sends its clicks to onClick, and
     * touchSlop is the distance a finger must move before a touch counts as a drag.
     */
    private void initView(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        presenter = new VoiceNewsListPresenter(context, this);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_audio_player_float, this, true);
        smallContainer = view.findViewById(R.id.fl_small_container);
        smallContainer.setOnClickListener(this);
        smallImage = view.findViewById(R.id.iv_small_image);
        gifImage = view.findViewById(R.id.iv_gif);
        bigContainer = view.findViewById(R.id.cl_big_container);
        bigContainer.setOnClickListener(this);
        titleView = view.findViewById(R.id.tv_title);
        titleView.setSelected(true);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        playButton = view.findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        coverImage = view.findViewById(R.id.iv_image);
        coverImage.setOnClickListener(this);
        coverProgress = view.findViewById(R.id.view_image_progress);
        maskView = view.findViewById(R.id.view_mask);
        voiceButton = view.findViewById(R.id.iv_voice);
        voiceButton.setOnClickListener(this);
        playListButton = view.findViewById(R.id.iv_play_list);
        playListButton.setOnClickListener(this);
        previewButton = view.findViewById(R.id.iv_preview);
        previewButton.setOnClickListener(this);
        nextButton = view.findViewById(R.id.iv_next);
        nextButton.setOnClickListener(this);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ContextCompat.getColor(context, R.color.percent60translucentBlack));
        shape.setCornerRadius(SmartUtil.dp2px(4));
        maskView.setBackground(shape);
        // The animated playing indicator is loaded as a GIF through Glide.
        Glide.with(getContext()).asGif().load(R.drawable.ic_voice_playing_gif).into(gifImage);
        initPlayListDialog();
        registerSpeakListener();
    }

    /**
     * True only when the top activity is a NewsDetailActivity that is not finishing and shows the
     * same article, so tapping the bar does not open that article again.
     */
    private boolean isCurrentNewsPlaying() {
        if (currentNews == null || TextUtils.isEmpty(currentNews.getIdW())) {
            return false;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (!(activity instanceof NewsDetailActivity) || activity.isFinishing()) {
            return false;
        }
        String currentNewsId = ((NewsDetailActivity) activity).getCurrentNewsId();
        return TextUtils.equals(currentNews.getIdW(), currentNewsId);
    }

    private void applyLeftMargin(ViewGroup.MarginLayoutParams params, ValueAnimator animator) {
        int val = (int) animator.getAnimatedValue();
        params.leftMargin = val;
        setLayoutParams(params);
    }

    // Animates the view to the nearest horizontal edge of its parent.
    private void snapToEdge() {
        // Cleared first so a later release can schedule a new snap even when this one returns
        // early.
        snapPending = false;
        if (dragging) {
            return;
        }
        if (getParent() == null || !(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The nearer edge is chosen from the view's center. With a 1080px parent, a 168px
        // collapsed view and leftMargin 600, centerX = 684 is not below 540, so end = 1080 - 168 =
        // 912.
        int centerX = params.leftMargin + getViewWidth() / 2;
        int parentCenterX = parent.getWidth() / 2;
        int start = params.leftMargin;
        int end = centerX < parentCenterX ? 0 : parent.getWidth() - getViewWidth();
        if (start == end) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        // Each frame writes into the same params object and reapplies it, moving the view step by
        // step.
        animator.addUpdateListener(animation -> applyLeftMargin(params,animation));
        animator.start();
    }

    /**
     * Uses CosyVoiceUtils' news id, falls back to currentNews.getId() when that is empty, and
     * posts the finish event only when some id is found.
     */
    private void postFinishEvent() {
        String newsId = CosyVoiceUtils.getInstance().getNewsId();
        if (TextUtils.isEmpty(newsId) && currentNews != null) {
            newsId = currentNews.getId();
        }
        if (!TextUtils.isEmpty(newsId)) {
            EventBus.getDefault().post(new VoiceStatusEvent(newsId, "finish"));
        }
    }

    /**
     * Progress goes to 0 on start and on error and to 100 on finish, while pause and resume change
     * only the play icon; raw audio data is ignored here.
     */
    private void registerSpeakListener() {
        CosyVoiceUtils.getInstance().setListener(new CosyVoiceUtils.SpeakCallback() {
            @Override
            public void onSpeakStarted(String newsId) {
                updatePlayIcon(true);
                setProgress(0);
            }

            @Override
            public void onSpeakProgress(String newsId, int progress) {
                setProgress(progress);
            }

            @Override
            public void onSpeakPaused() {
                updatePlayIcon(false);
            }

            @Override
            public void onSpeakResumed() {
                updatePlayIcon(true);
            }

            @Override
            public void onSpeakFinished(String newsId) {
                updatePlayIcon(false);
                setProgress(100);
            }

            @Override
            public void onSpeakError(String newsId, int code, String message) {
                updatePlayIcon(false);
                setProgress(0);
            }

            @Override
            public void onAudioData(String newsId, byte[] audioData, int length) {
            }
        });
    }

    /**
     * The dialog needs a FragmentActivity on top that is not finishing, and isAdded keeps it from
     * being shown twice. Without a queue, it is filled from cached nodes before it is shown.
     */
    private void showPlayList() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            initPlayListDialog();
            if (playListDialog != null && !playListDialog.isAdded()) {
                if (!hasPlaybackQueue()) {
                    presenter.loadCachedNodes(playListDialog);
                }
                playListDialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
            }
        }
    }

    private void setProgress(int progress) {
        if (coverProgress != null) {
            coverProgress.setProgress(progress);
        }
    }

    private void updatePlayIcon(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.ic_voice_play_float : R.drawable.ic_voice_pause_float);
    }

    @Override
    public void onReachEnd() {
        updatePlayIcon(false);
    }

    /**
     * Records the article as opened, then continues inside the saved queue using its position and
     * index if one exists, or plays it on its own otherwise.
     */
    @Override
    public void playEntity(NoahNewsEntity entity, boolean fromList) {
        CosyVoiceUtils utils = CosyVoiceUtils.getInstance();
        utils.onArticleOpened(entity, fromList);
        if (hasPlaybackQueue()) {
            utils.playFromSaved(entity, utils.getPosition(), utils.getIndex());
        } else {
            utils.playWithSaved(entity);
        }
    }

    @Override
    public boolean hasPlaybackQueue() {
        CosyVoiceUtils utils = CosyVoiceUtils.getInstance();
        // Both values must be positive; for example, a position of 0 gives false even when the
        // index is 3.
        return utils.getPosition() > 0 && utils.getIndex() > 0;
    }

    @Override
    public void updateNavigation(boolean hasPre, boolean hasNext) {
        previewButton.setEnabled(hasPre);
        nextButton.setEnabled(hasNext);
        previewButton.setImageResource(hasPre ? R.drawable.ic_preview_enable_float : R.drawable.ic_preview_disable_float);
        nextButton.setImageResource(hasNext ? R.drawable.ic_next_enable_float : R.drawable.ic_next_disable_float);
    }

    /**
     * Channel id and type handed to the presenter are the same position and index that
     * hasPlaybackQueue checks.
     */
    @Override
    public long getChannelId() {
        return CosyVoiceUtils.getInstance().getPosition();
    }

    @Override
    public int getChannelType() {
        return CosyVoiceUtils.getInstance().getIndex();
    }

    @Override
    public String getCurrentNewsId() {
        return CosyVoiceUtils.getInstance().getNewsId();
    }

    @Override
    public NoahNewsEntity getCurrentPlayNews() {
        return currentNews;
    }

    /**
     * The listener runs first, which in the float manager removes the view from the window; then
     * the finish event is posted and the holder's player is released.
     */
    public void close() {
        if (playerClickListener != null) {
            playerClickListener.onClose();
        }
        postFinishEvent();
        VoicePlayerHolder.INSTANCE.release();
    }

    @QtDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                close();
                break;
            case R.id.iv_play:
                CosyVoiceUtils.getInstance().togglePlayPause();
                break;
            case R.id.fl_small_container:
                expand();
                break;
            case R.id.cl_big_container:
                // Tapping the bar opens the current article unless that article is already open on
                // top.
                if (isCurrentNewsPlaying()) {
                    break;
                }
                NewsSkipUtils.skipNews(getContext(), currentNews);
                break;
            case R.id.iv_voice:
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof FragmentActivity) {
                    // A new voice-choice dialog is created on each tap, and only over a
                    // FragmentActivity that is not finishing.
                    new VoiceListDialog().showDialog(((FragmentActivity) activity).getSupportFragmentManager());
                }
                break;
            case R.id.iv_play_list:
                showPlayList();
                break;
            case R.id.iv_preview:
                // playAdjacent(false, ...) moves to the previous item and playAdjacent(true, ...)
                // to the next.
                presenter.playAdjacent(false, true);
                break;
            case R.id.iv_next:
                presenter.playAdjacent(true, true);
                break;
        }
        // Click tracking runs after every branch, including taps that change nothing.
        ClickTracker.trackViewOnClick(view);
    }

    // Takes over the gesture once the finger has moved beyond the touch slop, so the view can be dragged.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                // Each new gesture starts out as a tap until the slop is passed.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downRawX;
                float dy = ev.getRawY() - downRawY;
                // Straight-line distance from the down point; with a touchSlop of 24, a move of 18
                // by 18 gives about 25.5 and starts a drag, while smaller moves leave the click to
                // the child.
                if (Math.sqrt(dx * dx + dy * dy) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only works when the layout params carry margins. Every action returns true, so once this
     * view has the gesture it keeps receiving it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                View parent = (View) getParent();
                // The new position is clamped to the parent: left between 0 and parent width minus
                // view width, top between 0 and parent height minus height. With a 1080px parent
                // and a 996px expanded view, left cannot go past 84.
                int newLeft = (int) (params.leftMargin + dx);
                int newTop = (int) (params.topMargin + dy);
                if (parent != null) {
                    newLeft = Math.max(0, Math.min(newLeft, parent.getWidth() - getViewWidth()));
                    newTop = Math.max(0, Math.min(newTop, parent.getHeight() - getHeight()));
                }
                params.leftMargin = newLeft;
                params.topMargin = newTop;
                setLayoutParams(params);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The snap runs 200ms later, after dragging has been cleared below, so it goes
                // ahead unless a new drag has started in the meantime.
                scheduleSnap();
                dragging = false;
                return true;
            default:
                break;
        }
        return true;
    }

    /**
     * The presenter decides whether an item can be played in the given direction.
     */
    public boolean checkCanPlay(boolean next) {
        return presenter.playNext(next);
    }

    /**
     * Resets the presenter's list state for the play-list dialog.
     */
    public void refreshPlayList() {
        presenter.reset(playListDialog);
    }

    /**
     * A null item is ignored. The play icon and progress are reset for the new article, cached
     * nodes fill the list when there is no queue, the list selection is updated without scrolling,
     * and the cover is loaded into both the expanded and compact images with the launcher icon as
     * placeholder and error image.
     */
    public void setPlayNews(NoahNewsEntity newsItem) {
        if (newsItem == null) {
            return;
        }
        currentNews = newsItem;
        updatePlayIcon(true);
        setProgress(0);
        if (!hasPlaybackQueue()) {
            presenter.loadCachedNodes(playListDialog);
        }
        if (playListDialog != null) {
            playListDialog.syncSelection(false);
        }
        titleView.setText(newsItem.getTitleW());
        titleView.setSelected(true);
        presenter.updateNavigationState();
        Glide.with(getContext()).load(newsItem.getPic1())
                .placeholder(R.mipmap.ic_launcher_square).error(R.mipmap.ic_launcher_square).into(coverImage);
        Glide.with(getContext()).load(newsItem.getPic1())
                .placeholder(R.mipmap.ic_launcher_square).error(R.mipmap.ic_launcher_square).into(smallImage);
    }

    public void setPlayerClickListener(VoicePlayerClickListener listener) {
        playerClickListener = listener;
    }

    /**
     * Switching modes also changes the width used by later drags and snaps; neither method moves
     * the view itself.
     */
    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        bigContainer.setVisibility(VISIBLE);
        smallContainer.setVisibility(GONE);
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        bigContainer.setVisibility(GONE);
        smallContainer.setVisibility(VISIBLE);
    }
}
