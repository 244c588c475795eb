/*
 * Shows a carousel of theme collections with a page counter, the selected collection's title, and
 * a news list that always has three rows. setDataList stores the collections, sizes the title,
 * configures the carousel and fills the list from the first collection. After that, each page
 * selection rewrites the index, the title and the rows from that same stored list. Taps on banner
 * images go to the listener set through setNoahUiBottomButtonClickListener, which is also handed
 * to the news adapter.
 */
package com.ixbero.noah.ui.topic;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.carousel.OnPageChangeListener;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahThemeCollectionEntity;
import com.ixbero.noah.ui.R;
import com.ixbero.noah.ui.adapter.TopicNewsAdapter;
import com.dravator.carousel.CarouselPageTransformer;
import com.zalbera.jjrb.app.util.DrawableInTxtUtils;

import java.util.ArrayList;
import java.util.List;

import p6.NewsItemListener;

public class Noah1000TopCollectionLayout extends RelativeLayout {
    private View rootView;

    private TopicNewsAdapter adapter;
    private CarouselView2 carouselView;
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView indexView;
    private TextView countView;
    /**
     * Starts as an empty list, so the bounds check in onPageSelected holds before any data
     * arrives. setDataList replaces it by reference, not by copy.
     */
    private List<NoahThemeCollectionEntity> themeCollections = new ArrayList<>();
    private LinearLayout containerLayout;

    private NewsItemListener bottomButtonListener;
    private Context context;
    /**
     * Number of news rows: longer lists are cut to this size and shorter ones are padded up to it.
     */
    private final int MAX_NEWS_COUNT = 3;
    /**
     * One shared empty entry that is added once per missing row, so the same object can appear up
     * to three times in the adapter.
     */
    private NoahNewsEntity placeholderNews = new NoahNewsEntity();

    public Noah1000TopCollectionLayout(@NonNull Context context) {
        this(context, null);
    }

    public Noah1000TopCollectionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah1000TopCollectionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views must be bound first, because the setup below uses recyclerView and carouselView.
        bindViews();
        setupRecyclerAndCarousel();
    }

    private void setupRecyclerAndCarousel() {
        adapter = new TopicNewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDivider.Builder(context)
                .sizeResId(R.dimen.size_0_5)
                .colorResId(R.color.noah_ui_background_divide_view)
                .marginResId(R.dimen.size_5)
                .build());
        carouselView.setPageTransformer(new CarouselPageTransformer());
        carouselView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the stored list, which also covers an empty list.
                if (position >= 0 && position <= (themeCollections.size() - 1)) {
                    // The index is one-based, so with countView showing "/3" the first page reads
                    // "1/3".
                    indexView.setText(String.valueOf(position + 1));
                    DrawableInTxtUtils.setDrawableInTxt(context, titleView, themeCollections.get(position).getTitle(), R.drawable.noah_ui_ic_topic);
                    // Cuts the title to two lines by keeping the text up to the end of the second
                    // line, minus one character, and appending "...". If line two ends at index
                    // 40, characters 0 to 38 are kept. The cast assumes the helper above left a
                    // SpannableStringBuilder as the text.
                    if (titleView.getLineCount() > 2) {
                        int endIndex = titleView.getLayout().getLineEnd(1);
                        SpannableStringBuilder sp = (SpannableStringBuilder) ((SpannableStringBuilder) titleView.getText()).subSequence(0, endIndex - 1);
                        sp.append("...");
                        titleView.setText("");
                        titleView.append(sp);
                    }
                    //标题入场动画
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_topic_collection_news);
                    // A repeat count of 1 plays the entrance animation twice.
                    animation.setRepeatCount(1);
                    titleView.startAnimation(animation);
                    // Switches the rows to the selected collection, with the same cutting and
                    // padding that the first page gets.
                    setRecyclerData(themeCollections.get(position).getNewsList());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_1000_topic_collection, this);
        titleView = rootView.findViewById(R.id.tvTitle);
        carouselView = rootView.findViewById(R.id.banner);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        indexView = rootView.findViewById(R.id.tv_index);
        countView = rootView.findViewById(R.id.tv_count);
        containerLayout = rootView.findViewById(R.id.ll_container);
    }

    private class TopicCollectionBannerCreator implements CarouselViewCreator<NoahThemeCollectionEntity> {
        @Override
        public int layoutId() {
            return R.layout.noah_ui_item_topic_collection_banner;
        }

        @Override
        public void convert(View view, NoahThemeCollectionEntity themeCollectionEntity) {
            ImageView ivBanner = view.findViewById(R.id.iv_item_banner);
            ImageLoader.with(view.getContext())
                    .placeholder(R.drawable.noah_ui_default_img_16_9)
                    .load(themeCollectionEntity.getCoverImage())
                    .into(ivBanner);
            ivBanner.setOnClickListener(v -> onItemClick(themeCollectionEntity, v));
        }

        private void onItemClick(NoahThemeCollectionEntity themeCollectionEntity, View v) {
            // Reports the collection's id as a string together with its title, to the listener
            // last passed to setNoahUiBottomButtonClickListener.
            bottomButtonListener.onClickThemeCollectionItem(String.valueOf(themeCollectionEntity.getThemeId()), themeCollectionEntity.getTitle());
        }
    }

    /**
     * Reserves two lines of title height when any title is too wide for a single line.
     */
    private void adjustTitleHeight() {
        if (themeCollections == null || themeCollections.isEmpty()) {
            return;
        }
        Paint p = titleView.getPaint();
        // Available width is the screen width minus 32 dp minus the width of two spaces; any title
        // at least that wide counts as needing two lines.
        float wRis = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 32) - p.measureText("  ");
        for (NoahThemeCollectionEntity entity : themeCollections) {
            float wText = p.measureText(entity.getTitle());
            if (wText < wRis) {
                continue;
            }
            Paint.FontMetrics fontMetrics = titleView.getPaint().getFontMetrics();
            // Height is twice the rounded-up line height: a descent minus ascent of 37.5 px
            // becomes 38, giving 76 px. The loop stops at the first long title, and nothing here
            // shrinks the height back.
            titleView.setHeight((int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) * 2);
            break;
        }
    }

    public void setDataList(List<NoahThemeCollectionEntity> themeCollections) {
        // Null or empty input only hides the view. The previous data stays in place, and nothing
        // in this class makes the view visible again.
        if (themeCollections == null || themeCollections.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        this.themeCollections = themeCollections;
        countView.setText("/" + themeCollections.size());
        adjustTitleHeight();
        // With a single collection, the container is hidden but keeps its space, and the carousel
        // no longer wraps around.
        if (themeCollections.size() == 1) {
            containerLayout.setVisibility(INVISIBLE);
            carouselView.setInfinite(false);
        } else {
            containerLayout.setVisibility(VISIBLE);
            carouselView.setInfinite(true);
        }
        carouselView.setPages(new TopicCollectionBannerCreator(), themeCollections);
        // The index view is not set here; only onPageSelected changes it.
        setRecyclerData(themeCollections.get(0).getNewsList());
    }

    public void setNoahUiBottomButtonClickListener(NewsItemListener newsItemListener) {
        bottomButtonListener = newsItemListener;
        // The adapter is created in the constructor, so this check always passes once construction
        // is done.
        if (adapter != null) {
            adapter.setNewsItemListener(newsItemListener);
        }
    }

    public void setRecyclerData(List<NoahNewsEntity> list) {
        // Null or empty input becomes three placeholder rows.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
        } else {
            if (list.size() > MAX_NEWS_COUNT) {
                // subList returns a view backed by the caller's list, not a copy. The padding
                // below is also appended to the list object in hand, so a short list from the
                // caller gains the placeholder entries itself.
                list = list.subList(0, MAX_NEWS_COUNT);
            }
        }
        // pad with empty entries so the list always shows MAX_NEWS_COUNT rows
        int placeCount = MAX_NEWS_COUNT - list.size();
        if (placeCount > 0) {
            for (int i = 0; i < placeCount; i++) {
                list.add(placeholderNews);
            }
        }
        adapter.setList(list);
    }
}
