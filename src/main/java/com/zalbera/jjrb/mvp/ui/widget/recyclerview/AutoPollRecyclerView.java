/*
 * RecyclerView that scrolls itself without stopping. startAutoPoll queues a PollTask, which
 * scrolls by a fixed step and reposts itself on the view's message queue. This repeats until
 * stopAutoPoll clears the flag and removes pending posts. Touch events are not consumed, so the
 * user cannot drag the list.
 */
package com.zalbera.jjrb.mvp.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds between scroll steps.
     */
    private static final long POLL_INTERVAL = 16;

    private final PollTask pollTask;

    private boolean isPollStarted;
    private boolean isAutoPolling;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollTask = new PollTask(this);
    }

    public void startAutoPoll() {
        // Removing the queued task before restarting keeps only one chain of posts running.
        if (isAutoPolling) {
            stopAutoPoll();
        }

        isPollStarted = true;
        isAutoPolling = true;

        postDelayed(pollTask, POLL_INTERVAL);
    }

    public void stopAutoPoll() {
        isAutoPolling = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves every touch unconsumed, so the list cannot be scrolled by hand.
        return false;
    }

    /**
     * Static with a weak reference, so a queued task does not keep the view alive.
     */
    static class PollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollTask(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            // Checked on each run, so a task that runs after stopAutoPoll neither scrolls nor
            // reposts.
            if (recyclerView != null && recyclerView.isAutoPolling && recyclerView.isPollStarted) {
                // Each step asks for 4 px horizontally and 2 px vertically; RecyclerView only
                // applies the axis its layout manager can scroll.
                recyclerView.scrollBy(4, 2);
                recyclerView.postDelayed(recyclerView.pollTask, POLL_INTERVAL);
            }
        }
    }
}
