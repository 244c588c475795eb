/*
 * Shows one SmoothProgressBar segment per carousel page, in a single-row horizontal
 * GridLayoutManager. The segment at selectedPosition fills over playDuration ms, driven by a 30 ms
 * RxJava interval. When it is full, the adapter asks the linked BaseCarouselView to move to the
 * next page. Segments before the selected one are drawn full and those after it empty. The
 * constructor reads mj_play_duration and builds the list. setupCarousel then sets the page count,
 * segment width and carousel. setSelectedPosition restarts the fill on a chosen segment by
 * rebinding all rows. ProgressAdapter owns the only live timer and the bar it drives, and
 * detaching from the window disposes that timer.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zalbera.jjrb.R;
import com.dravator.carousel.BaseCarouselView;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * description 轮播图进度展示组件
 */
public class ProgressRecyclerView extends RelativeLayout {
    //每帧执行间隔时间
    private static final long FRAME_INTERVAL_MS = 30;
    /**
     * Used when mj_play_duration is absent or any duration given is zero or negative.
     */
    public static final int DEFAULT_PLAY_DURATION = 3000;
    public static final int MAX_PLAY_DURATION = 5000;
    /**
     * The full scale of every bar; ProgressViewHolder sets it as each bar's max, so a progress of
     * 300 fills the width.
     */
    private static final float MAX_PROGRESS = 300f;

    private RecyclerView recyclerView;

    /**
     * Serves as the adapter's item count, and at construction as the grid's span count, which is 1
     * then.
     */
    private int pageCount = 1;
    /**
     * Stays 0 until setupCarousel runs, so rows bound before that get zero width.
     */
    private int itemWidth;
    /**
     * In dp; the divider is built from this value in initView, so a later change through
     * setupCarousel only affects the itemWidth calculation.
     */
    private int itemSpacing = 4;

    private ProgressAdapter adapter;

    private BaseCarouselView carouselView;
    /**
     * 默认3000ms
     */
    private int playDuration = DEFAULT_PLAY_DURATION;
    /**
     * Index of the segment that is filling; rows below it draw full and rows above it empty.
     */
    private int selectedPosition;

    public ProgressRecyclerView(Context context) {
        super(context);
        initView(null);
    }

    public ProgressRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ProgressRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        readAttributes(attrs);
        // Attributes are read before inflation, so playDuration is set before any row binds.
        inflate(getContext(), R.layout.noah_view_progress_recycler, this);

        recyclerView = findViewById(R.id.progress_recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), pageCount,
            RecyclerView.HORIZONTAL, false);

        recyclerView.setLayoutManager(gridLayoutManager);

        if (adapter == null) {
            adapter = new ProgressAdapter();
        }

        recyclerView.setAdapter(adapter);

        // The divider is transparent and only adds itemSpacing dp of gap between segments.
        recyclerView.addItemDecoration(new ItemDivider.Builder(recyclerView.getContext())
            .size(SizeUtils.dp2px(itemSpacing)).colorResId(R.color.trans).build());
    }

    private void readAttributes(AttributeSet attr) {
        if (attr == null) {
            return;
        }
        // Only one attribute is requested, so it is read at index 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, new int[]{R.attr.mj_play_duration});
        int duration = typedArray.getInt(0, DEFAULT_PLAY_DURATION);
        playDuration = validDuration(duration);
        // The TypedArray is recycled as soon as the value is read, as the framework requires.
        typedArray.recycle();
    }

    /**
     * Raises non-positive values to the default, so 0 or -5 become 3000; large values are kept as
     * given.
     */
    private int validDuration(int duration) {
        if (duration <= 0) {
            duration = DEFAULT_PLAY_DURATION;
        }
        return duration;
    }

    public void setupCarousel(int pageCount, BaseCarouselView carouselView, int marginH, int space) {
        this.pageCount = pageCount;
        this.carouselView = carouselView;
        this.itemSpacing = space;

        // The margin and gaps are summed in dp before conversion. For example, with a 1080px
        // screen, density 3, marginH 32, space 4 and pageCount 3, dp2px(40) is 120 and each
        // segment is (1080-120)/3 = 320px.
        itemWidth = (int) ((DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), marginH + space * (pageCount - 1))) / pageCount);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing the interval here keeps it from ticking on bars that are no longer on screen.
        if (adapter != null) {
            adapter.stopTimer();
        }
        super.onDetachedFromWindow();
    }


    /**
     * Rebinding restarts the selected segment from 0 with the new duration.
     */
    public void setPlayDuration(int duration) {
        duration = validDuration(duration);
        playDuration = duration;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        // Negative positions and positions above pageCount are ignored.
        if (position < 0 || position > pageCount) {
            return;
        }

        if (adapter != null) {
            this.selectedPosition = position;
            // Scrolls so the selected segment is visible; the rebind then restarts its fill.
            recyclerView.scrollToPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    private class ProgressAdapter extends RecyclerView.Adapter<ProgressViewHolder> {
        /**
         * The bar being filled; it is tracked so it can be topped up and its timer stopped when a
         * new selection binds.
         */
        private SmoothProgressBar currentBar;
        /**
         * The single live interval subscription, or null when none is running.
         */
        private Disposable timer;

        @Override
        @NonNull
        public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.noah_view_progress_recycler_item, parent, false);
            ProgressViewHolder viewHolder = new ProgressViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position) {
            SmoothProgressBar bar = holder.progressBar;
            //绑定宽度
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) bar.getLayoutParams();
            layoutParams.width = itemWidth;
            bar.setLayoutParams(layoutParams);

            // On a match, the previous active bar is set full and its timer disposed, so only one
            // interval runs at a time.
            if (selectedPosition == position) {
                //如果已经存在当前进度条，且命中，则先把当前进度条中的进度条加满
                if (currentBar != null) {
                    currentBar.setProgress(MAX_PROGRESS);
                    stopTimer();
                }
                //当前进度条
                currentBar = bar;
                //设置当前进度
                currentBar.setProgress(0);
                //开始进度
                startProgress(bar);
            } else if (position > selectedPosition) {
                // Segments after the selected one show empty.
                bar.setProgress(0);
            } else {
                // Segments before the selected one show full.
                bar.setProgress(MAX_PROGRESS);
            }
        }

        private void startProgress(SmoothProgressBar bar) {
            //只有一张图时直接满进度显示
            if (pageCount == 1) {
                bar.setProgress(MAX_PROGRESS);
                return;
            }

            //每帧需要走的进度
            float itemProgress = MAX_PROGRESS * FRAME_INTERVAL_MS / playDuration;
            // The interval ticks off the main thread, and observeOn moves each tick to the main
            // thread, where the view can be updated.
            timer = Observable.interval(FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onTick(bar, itemProgress, aLong));
        }

        /**
         * @param bar          进度条
         * @param itemProgress 单位进度
         * @param aLong        计时次数
         */
        private void onTick(SmoothProgressBar bar, float itemProgress, Long aLong) throws Exception {
            // The step is added to the bar's current value, so the fill resumes from whatever
            // progress the bar already shows.
            float progress = bar.getProgress();
            progress += itemProgress;
            bar.setProgress(progress);
            //播放完成
            if (progress >= MAX_PROGRESS) {
                stopTimer();
                if (carouselView != null) {
                    // Advancing the carousel is skipped when setupCarousel was never given a
                    // carousel.
                    carouselView.smoothScrollToNextPage();
                }
            }
        }

        /**
         * Safe to call repeatedly; timer is reset to null only after a live subscription is
         * disposed.
         */
        private void stopTimer() {
            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
                timer = null;
            }
        }

        @Override
        public int getItemCount() {
            // One segment per page, as set by setupCarousel.
            return pageCount;
        }
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        SmoothProgressBar progressBar;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            // Each bar's scale is matched to MAX_PROGRESS here, when the row is created, before
            // any progress is set.
            progressBar.setMax((int) MAX_PROGRESS);
        }
    }
}
