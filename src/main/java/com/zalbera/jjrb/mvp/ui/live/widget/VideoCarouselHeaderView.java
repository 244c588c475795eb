/*
 * Top of a video list: a looping carousel of news items with a page progress indicator and a
 * gradient mask tinted from the app's background color. setData replaces the pages and decides
 * whether to loop and show the indicator. The page-change listener keeps the indicator on the
 * current item, and a tap on a page is forwarded to OnCarouselItemListener as a position.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.carousel.ProgressRecyclerView;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表顶部轮播图布局
 */
public class VideoCarouselHeaderView extends LinearLayout {

    private ProgressRecyclerView progressView;

    private CarouselView2 carouselView;

    private OnCarouselItemListener listener;

    /**
     * Copy of the current items, used to map carousel positions back to item indexes.
     */
    private List<NoahNewsEntity> dataList = new ArrayList<>();

    public VideoCarouselHeaderView(Context context) {
        this(context, null);
    }

    public VideoCarouselHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCarouselHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.view_video_carousel_header, this);

        progressView = rootView.findViewById(R.id.rv_progress);

        View maskView = rootView.findViewById(R.id.view_mask);

        // 蒙层颜色跟随背景色
        int bgColor = AppPreferences.getBackgroundColor(getContext());
        // A stored color of 0 falls back to a fixed opaque color.
        if (bgColor == 0) {
            bgColor = 0xff006abc;
        }

        // The gradient runs from the background color at the top to fully transparent at the
        // bottom.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bgColor, Color.parseColor("#00FFFFFF")});
        maskView.setBackground(background);

        carouselView = rootView.findViewById(R.id.carousel_view);
        carouselView.setPages(new VideoNewsViewCreator(), dataList);
        carouselView.setOnItemClickListener((data, pos) -> onItemClick(data, pos));
        carouselView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (dataList.isEmpty()) {
                    return;
                }
                // A looping carousel reports positions beyond the item count, and the modulo maps
                // them back: with 3 items, position 7 selects index 1.
                int pos = position % dataList.size();
                progressView.setSelectedPosition(pos);
            }
        });
    }

    /**
     * Forwards the index the carousel gives; the item object is ignored.
     */
    private void onItemClick(Object o, int index) {
        if (listener != null) {
            listener.onPositionSelected(index);
        }
    }

    public void setData(List<NoahNewsEntity> list) {
        // A null or empty list hides the header and leaves the previous items in place.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        dataList.clear();
        dataList.addAll(list);
        // With one item there is nothing to loop or track, so looping is off and the indicator is
        // hidden. With more items, the indicator is set up for the item count and bound to the
        // carousel.
        if (dataList.size() == 1) {
            carouselView.setInfinite(false);
            // 隐藏进度条
            progressView.setVisibility(GONE);
        } else {
            // 多于一页，设置轮播并显示进度条
            carouselView.setInfinite(true);
            progressView.setVisibility(VISIBLE);

            progressView.setupCarousel(dataList.size(), carouselView, 48, 6);
        }
        carouselView.setPages(new VideoNewsViewCreator(), list);
        // Resets the indicator to the first item after the pages are replaced.
        progressView.setSelectedPosition(0);
    }

    public void setListener(OnCarouselItemListener listener) {
        this.listener = listener;
    }

    public interface OnCarouselItemListener {

        void onPositionSelected(int position);
    }
}
