/*
 * Shows a looping video carousel where the selected item plays automatically once its item view
 * exists. The carousel moves to the next item when the video completes or fails, or ten seconds
 * after it becomes prepared. Play requests are delayed and tagged with requestToken; each new
 * request or data set raises the token, so older queued attempts are dropped. An attempt keeps
 * retrying until the item view is found or the retry limit runs out. The adapter's bottom-button
 * callbacks are routed through this layout to the outer listener.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahVideoAdapter;
import com.zalbera.jjrb.mvp.ui.noah.carousel.CarouselPageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class Noah132VideoSelectedLayout extends RelativeLayout implements NoahUiBottomButtonClickListener, NoahVideoAdapter.PlayStateListener {

    /**
     * Wait after a video is prepared before advancing, unless it completes or fails first.
     */
    private static final int AUTO_SCROLL_INTERVAL_MS = 10_000;

    private final List<NoahNewsEntity> newsList = new ArrayList<>();
    private TextView moreView;
    private CarouselPageView carouselView;
    private NoahVideoAdapter adapter;
    private NoahUiBottomButtonClickListener clickListener;
    private Context context;
    /**
     * Main-thread handler carrying delayed play requests and the auto-scroll task, so the state
     * below is only touched on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index into newsList, not the carousel's raw looped page position, of the selected item.
     */
    private int currentIndex = 0;
    private Runnable autoScrollTask;
    /**
     * Item still waiting to play, or -1 once tryPlayItem has started it or the list is empty.
     */
    private int pendingPosition = -1;
    /**
     * Raised by every play request and data set; queued attempts carrying an older value return
     * without playing.
     */
    private int requestToken = 0;

    public Noah132VideoSelectedLayout(Context context) {
        this(context, null);
    }

    public Noah132VideoSelectedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah132VideoSelectedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.noah_132_video_selected, this);
        moreView = view.findViewById(R.id.tv_more);
        carouselView = view.findViewById(R.id.carousel_view);
        adapter = new NoahVideoAdapter(context);
        adapter.setPlayStateListener(this);
        carouselView.setAdapter(adapter);
        // Created once so stopAutoScroll removes the exact Runnable that startAutoScroll posted.
        autoScrollTask = this::scrollToNext;
        carouselView.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The carousel reports looped positions; the modulo maps, for example, page 7 of a
                // 5-item list back to index 2.
                int actualPosition = position % newsList.size();
                currentIndex = actualPosition;
                pendingPosition = currentIndex;
                // Any page change cancels the pending auto-advance, and the new item's play is
                // requested after 220ms.
                stopAutoScroll();
                schedulePlay(currentIndex, 220);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // When scrolling settles, play is requested again for the pending item; the
                    // new token makes the earlier 220ms request stale if it has not yet run.
                    int targetPosition = pendingPosition >= 0 ? pendingPosition : currentIndex;
                    schedulePlay(targetPosition, 80);
                }
            }
        });
    }


    public void setCurrentItem(int position) {
        if (carouselView != null) {
            carouselView.scrollToOriginalPosition(position, true);
        }
    }

    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener listener) {
        this.clickListener = listener;
        if (adapter != null) {
            // The adapter reports to this layout, which forwards to the stored listener; with a
            // null listener the callbacks are dropped.
            adapter.setListener(this);
        }
    }

    public void setTitle(String title) {
        if (moreView != null) {
            moreView.setText(title);
        }
    }

    public void setNewsList(List<NoahNewsEntity> newsList, String needReplace) {
        // A null list is ignored; otherwise the items are copied, the adapter is reset, and the
        // carousel jumps without animation to the first item, which plays after 300ms.
        if (newsList == null) {
            return;
        }
        this.newsList.clear();
        this.newsList.addAll(newsList);
        if (adapter != null) {
            adapter.setSourceFrom(needReplace);
            adapter.setData(this.newsList);
            carouselView.setAdapter(adapter);
        }
        currentIndex = 0;
        pendingPosition = this.newsList.isEmpty() ? -1 : currentIndex;
        // Invalidates play attempts still queued for the previous list.
        requestToken++;
        stopAutoScroll();
        if (!this.newsList.isEmpty()) {
            carouselView.scrollToOriginalPosition(currentIndex, false);
            schedulePlay(currentIndex, 300);
        }
    }

    public void setAdapterHeader(String channelName, String columnName) {
        if (adapter != null) {
            adapter.setTrackInfo(channelName, columnName);
        }
    }

    /**
     * This and the listener methods below only forward to the outer listener, doing nothing when
     * none is set.
     */
    @Override
    public void onClickVoiceBoradcastButton(View v, NoahNewsNode newsNode) {
        if (clickListener != null) {
            clickListener.onClickVoiceBoradcastButton(v, newsNode);
        }
    }

    @Override
    public void onPlayVrOrArVideoClick(INoahNewsEntity newsNode, JJRBGSYVideoPlayer videoPlayer, int position) {
        if (clickListener != null) {
            clickListener.onPlayVrOrArVideoClick(newsNode, videoPlayer, position);
        }
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity newsNode) {
        if (clickListener != null) {
            clickListener.onInnerItemClick(newsNode);
        }
    }

    @Override
    public void onClickShareButton(View v, NoahNewsNode newsNode) {
        if (clickListener != null) {
            clickListener.onClickShareButton(v, newsNode);
        }
    }

    @Override
    public void onClickLikeButton(View v, NoahNewsNode newsNode) {
        if (clickListener != null) {
            clickListener.onClickLikeButton(v, newsNode);
        }
    }

    @Override
    public void onClickCommentButton(View v, NoahNewsNode newsNode) {
        if (clickListener != null) {
            clickListener.onClickCommentButton(v, newsNode);
        }
    }

    @Override
    public void onSubscribeHeadClick(String subscribeId) {
        if (clickListener != null) {
            clickListener.onSubscribeHeadClick(subscribeId);
        }
    }

    @Override
    public void onClickSubscribeButton(String subscribeId, int position, boolean subscribe) {
        if (clickListener != null) {
            clickListener.onClickSubscribeButton(subscribeId, position, subscribe);
        }
    }

    @Override
    public void onClickTopTextItem(INoahNewsEntity entity, BaseQuickAdapter adapter, int position) {
        if (clickListener != null) {
            clickListener.onClickTopTextItem(entity, adapter, position);
        }
    }

    @Override
    public void onClickRollingTextViewItem(INoahNewsEntity newsNode) {
        if (clickListener != null) {
            clickListener.onClickRollingTextViewItem(newsNode);
        }
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity item) {
        if (clickListener != null) {
            clickListener.onClickCarouselItemClick(item);
        }
    }

    @Override
    public void onClickThemeCollectionItem(String themeId, String title) {
        if (clickListener != null) {
            clickListener.onClickThemeCollectionItem(themeId, title);
        }
    }

    /**
     * Retry step: the same token and position, with the attempt count raised by one.
     */
    private void scheduleVisibleCheck(int position, int count, int token) {
        postPlayItem(position, count + 1, token);
    }

    // Plays the item once its view exists, retrying up to 12 times while the request is still current.
    private void tryPlayItem(int token, int position, int count) {
        // Drops the attempt when a newer request exists or the selection has moved on.
        if (token != requestToken || position != currentIndex) {
            return;
        }
        // Prefers the carousel's current view and falls back to looking the position up.
        View itemView = carouselView.getCurrentItemView();
        if (itemView == null) {
            itemView = carouselView.getItemViewAt(position);
        }
        if (itemView == null) {
            // Each retry waits 180ms and counts 0 through 11 retry, so 12 retries follow the first
            // try, roughly 2.2 seconds in all.
            if (count < 12) {
                handler.postDelayed(() -> scheduleVisibleCheck(position, count, token), 180);
            }
            return;
        }
        // Clearing the pending mark stops the idle-state handler from requesting this item again.
        pendingPosition = -1;
        adapter.autoPlayVideo(itemView, position);
    }

    private void scheduleItemPlay(int position, int token) {
        postPlayItem(position, 0, token);
    }

    /**
     * Posting on the carousel runs the attempt after its pending layout, when item views are more
     * likely to exist.
     */
    private void postPlayItem(int position, int count, int token) {
        if (adapter == null || carouselView == null) {
            return;
        }
        carouselView.post(() -> tryPlayItem(token, position, count));
    }

    /**
     * Marks the item as pending and tags the delayed request with a fresh token.
     */
    private void schedulePlay(int position, long delayMillis) {
        pendingPosition = position;
        int token = ++requestToken;
        handler.postDelayed(() -> scheduleItemPlay(position, token), delayMillis);
    }

    private void scrollToNext() {
        if (newsList.size() <= 1 || carouselView == null) {
            return;
        }
        stopAutoScroll();
        // Wraps from the last item to the first, e.g. index 4 of 5 goes to 0; lists of one item
        // never advance.
        int nextIndex = (currentIndex + 1) % newsList.size();
        carouselView.scrollToOriginalPosition(nextIndex, true);
    }

    private void startAutoScroll() {
        if (newsList.size() <= 1) {
            return;
        }
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL_MS);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onPrepared(int index) {
        // Only the selected item's events count; late events from an item already scrolled away
        // are ignored.
        if (index == currentIndex) {
            startAutoScroll();
        }
    }

    @Override
    public void onPlayError(int index) {
        if (index == currentIndex) {
            stopAutoScroll();
            scrollToNext();
        }
    }

    @Override
    public void onAutoComplete(int index) {
        if (index == currentIndex) {
            stopAutoScroll();
            scrollToNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the auto-advance and releases the adapter's playback when the view leaves the
        // window.
        super.onDetachedFromWindow();
        stopAutoScroll();
        if (adapter != null) {
            adapter.releasePlayback();
        }
    }
}
