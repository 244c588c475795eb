/*
 * Runs a focus-news carousel: images and titles are shown in a CarouselView3 with a
 * ProgressRecyclerView indicator, and taps are forwarded to an outside listener. Construction
 * inflates the layout and binds one Carousel3Adapter to a list object that is never replaced.
 * setDataList refills that list, notifies the adapter, and chooses between a single-page and a
 * looping carousel. Page selections and clicks arrive as raw carousel positions and are reduced
 * modulo the item count, so both the indicator and the listener work with real list indices.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.noah.carousel.ProgressRecyclerView;
import com.dravator.carousel.Carousel3Adapter;
import com.dravator.carousel.CarouselView3;
import com.dravator.carousel.CarouselViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Noah136FocusNewsLayout extends ConstraintLayout {

    private CarouselView3 carouselView;
    private ProgressRecyclerView progressView;
    /**
     * Final and only refilled in place, so the reference handed to the adapter at construction is
     * the same list that setDataList updates.
     */
    private final List<NoahNewsEntity> newsList = new ArrayList<>();
    private Carousel3Adapter<NoahNewsEntity> adapter;

    private NoahUiBottomButtonClickListener clickListener;

    public Noah136FocusNewsLayout(Context context) {
        this(context, null);
    }

    public Noah136FocusNewsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah136FocusNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initCarousel();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.noah_136_carousel, this, true);
        carouselView = findViewById(R.id.carousel);
        progressView = findViewById(R.id.rv_progress);
    }

    private void initCarousel() {
        adapter = new Carousel3Adapter<NoahNewsEntity>(R.layout.noah_136_carousel_item_view, newsList) {
            @Override
            protected void convert(@NonNull CarouselViewHolder holder, NoahNewsEntity entity) {
                ImageView imageView = holder.itemView.findViewById(R.id.ivImg);
                TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);

                RequestBuilder<Drawable> glideRequest;
                glideRequest = Glide.with(Noah136FocusNewsLayout.this.getContext())
                        .load(entity.getCarouselImgW())
                        .placeholder(R.drawable.noah_ui_default_img_16_9);

                glideRequest.into(imageView);
                tvTitle.setText(entity.getTitleW());
                tvTitle.setTextColor(Color.WHITE);
            }
        };
        // The adapter is attached before any data exists; items appear once setDataList fills the
        // list and calls notifyDataSetChanged.
        carouselView.setPages(adapter);
        adapter.setOnItemClickListener((data, position) -> {
            onCarouselItemClick(data, position);
        });
        carouselView.addOnPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 在这里处理页面的选择变化
                if (newsList.isEmpty()) return;
                // In looping mode the position can run past the list size. With 3 items, position
                // 7 maps to 7 % 3 = 1, the second item. The empty check above prevents division by
                // zero.
                int currentIndex = position % newsList.size();
                progressView.setSelectedPosition(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onCarouselItemClick(NoahNewsEntity data, int position) {
        if (clickListener != null && !newsList.isEmpty()) {
            // Uses the same modulo mapping as page selection, so a tap on a repeated page reports
            // the underlying item.
            int currentIndex = position % newsList.size();
            clickListener.onInnerItemClick(newsList.get(currentIndex));
        }
    }

    public void setDataList(List<NoahNewsEntity> dataList) {
        // A null or empty list hides the whole carousel and leaves the earlier items in newsList
        // unchanged.
        if (dataList == null || dataList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        newsList.clear();
        newsList.addAll(dataList);

        adapter.notifyDataSetChanged();
        // A single item cannot loop, so looping and the indicator are turned off. With two or more
        // items the carousel loops and the indicator is set up for the item count.
        if (newsList.size() <= 1) {
            carouselView.setInfinite(false);
            progressView.setVisibility(View.GONE);
        } else {
            carouselView.setInfinite(true);
            progressView.setVisibility(View.VISIBLE);
            progressView.setupCarousel(newsList.size(), carouselView, 48, 5);
        }
        // The indicator is reset to the first item after every refill, whatever page was showing
        // before.
        progressView.setSelectedPosition(0);
    }

    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
