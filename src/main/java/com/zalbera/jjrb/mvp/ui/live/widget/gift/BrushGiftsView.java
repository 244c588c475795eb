/*
 * Shows queued gift notices as a short stack of animated rows. Callers offer gifts into a queue; a
 * 500 ms timer moves one at a time into the container while fewer than mostShowNum rows are shown.
 * A 1 s timer removes at most one row per tick once it has been on screen for perShowTime
 * milliseconds, timed by a timestamp stored on its avatar view. Both timers start in the
 * constructor and run until release; pause and resume only gate what their ticks do.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.gift;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class BrushGiftsView<T extends GiftInfo> extends LinearLayout {

    private Context context;
    private LinearLayout giftContainer;
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * Unbounded queue, so offering never blocks; gifts wait here while the container is full or
     * the view is paused.
     */
    private LinkedBlockingQueue<T> pendingGifts;
    // 2 while paused, 1 once resumed
    private int state;
    /**
     * Checked only when adding, so lowering it later leaves the extra rows in place until they
     * expire.
     */
    private int mostShowNum = 3;
    /**
     * Milliseconds a row stays before removal; with the 1 s tick, a row at the default leaves
     * between 4 and about 5 seconds after it appeared.
     */
    private int perShowTime = 4000;

    private final CompositeDisposable removeDisposables = new CompositeDisposable();
    private final CompositeDisposable addDisposables = new CompositeDisposable();

    public BrushGiftsView(Context context) {
        this(context, null);
    }

    public BrushGiftsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BrushGiftsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pendingGifts = new LinkedBlockingQueue();
        initView(context);
        loadAnimations();
        // The timers start here, so every instance must later be released to stop them.
        startAddTimer();
        startRemoveTimer();
    }


    private void addGiftView(T giftInfo) {
        if (giftContainer != null && giftInfo != null) {
            final View giftView = createGiftView(giftInfo);
            giftContainer.addView(giftView);
        }
    }

    private View createGiftView(T giftInfo) {
        // Inflated without a parent, so the container gives it default layout params when it is
        // added.
        View giftView = LayoutInflater.from(context).inflate(R.layout.item_gift, null);
        ImageView head = giftView.findViewById(R.id.iv_head);
        ImageLoader.with(context).load(giftInfo.getHeadImg()).into(head);
        TextView name = giftView.findViewById(R.id.tv_name);
        TextView number = giftView.findViewById(R.id.tv_num);
        String user = giftInfo.getUserName();

        // This creation time is what the remove timer compares against perShowTime.
        head.setTag(System.currentTimeMillis());
        name.setText(user);
        number.setText(String.valueOf(giftInfo.getNumber()));
        giftView.startAnimation(inAnimation);
        return giftView;
    }

    private void loadAnimations() {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.gift_in);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_brush_gifts, this);
        this.giftContainer = (LinearLayout) findViewById(R.id.ll_gift_container);
    }

    private void playOutAnimation(View v) {
        v.startAnimation(outAnimation);
    }

    /**
     * LinkedBlockingQueue rejects null with a NullPointerException, so callers must pass real
     * gifts.
     */
    public void offerGift(T giftInfo) {
        pendingGifts.offer(giftInfo);
    }

    public void offerGifts(List<T> giftInfos) {
        for (T gift : giftInfos) {
            offerGift(gift);
        }
    }

    private void startAddTimer() {
        // The first tick fires immediately; e.g. with three gifts queued and an empty container,
        // rows appear at 0, 500 and 1000 ms, and a fourth waits for a free slot.
        addDisposables.add(Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Only state 2 pauses; the initial 0 behaves like resumed.
                        if (state == 2) {
                            return;
                        }
                        final int childCount = giftContainer.getChildCount();
                        if (childCount >= mostShowNum) {
                            return;
                        }
                        T gift = pendingGifts.poll();
                        if (gift != null) {
                            addGiftView(gift);
                        }
                    }
                }));
    }

    private void startRemoveTimer() {
        removeDisposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (state == 2) {
                            return;
                        }
                        long now = System.currentTimeMillis();
                        final int childCount = giftContainer.getChildCount();
                        // Rows are appended in arrival order, so scanning from index 0 finds the
                        // oldest expired row first; the break limits each tick to one removal.
                        for (int i = 0; i < childCount; i++) {
                            ImageView head = giftContainer.getChildAt(i).findViewById(R.id.iv_head);
                            final long time = (long) head.getTag();
                            if (now - time >= perShowTime) {
                                removeGiftAt(i);
                                break;
                            }
                        }
                    }
                }));
    }

    /**
     * The out animation is shared, so each call replaces its listener; the removal is posted so it
     * runs after the animation callback returns.
     */
    private void removeGiftAt(final int index) {
        final View child = giftContainer.getChildAt(index);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        child.clearAnimation();
                        giftContainer.removeViewAt(index);
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ((Activity) context).runOnUiThread(() -> playOutAnimation(child));
    }

    /**
     * Cancels both animations and disposes both timers; after this, gifts still queued or offered
     * later are never shown.
     */
    public void release() {
        inAnimation.cancel();
        outAnimation.cancel();
        addDisposables.clear();
        removeDisposables.clear();
        addDisposables.dispose();
        removeDisposables.dispose();
    }

    public void pause() {
        state = 2;
    }

    public void resume() {
        state = 1;
    }

    public void setMostShowNum(int mostShowNum) {
        this.mostShowNum = mostShowNum;
    }

    public void setPerShowTime(int perShowTime) {
        this.perShowTime = perShowTime;
    }
}
