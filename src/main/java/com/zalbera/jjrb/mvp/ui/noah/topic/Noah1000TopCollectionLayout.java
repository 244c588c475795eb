/*
 * Shows a carousel of theme collections with the current theme's title, a page counter and up to
 * three news rows beneath it. setDataList fills the carousel. Each page selection updates the
 * counter, title and news rows and replays a slide animation on the theme block. Auto-play runs
 * only with two or more themes while the view is actually on screen. updatePlayState decides this
 * again on attach, on visibility changes and on every scroll of the nearest enclosing
 * RecyclerView; its scroll listener is added on attach and removed on detach. Banner clicks go to
 * the bottom-button listener with the theme id and title.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahThemeCollectionEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahVerticalNewsAdapter;
import com.zalbera.jjrb.mvp.ui.noah.carousel.transformer.DepthPageTransformer;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.carousel.OnPageChangeListener;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class Noah1000TopCollectionLayout extends RelativeLayout {

    private final Context context;
    private TextView titleView;
    private TextView indexView;
    private TextView countView;
    private CarouselView2 carouselView;
    private RecyclerView recyclerView;
    private NoahVerticalNewsAdapter adapter;
    private LinearLayout containerLayout;

    private NoahUiBottomButtonClickListener clickListener;

    /**
     * Starts empty so the page listener's bounds check works before any data arrives; setDataList
     * replaces it with the caller's list by reference.
     */
    private List<NoahThemeCollectionEntity> themeList = new ArrayList<>();

    private LinearLayout themeLayout;
    /**
     * True only when more than one theme is set; updatePlayState requires it before starting the
     * carousel.
     */
    private boolean autoPlayEnabled;
    /**
     * The ancestor RecyclerView currently holding scrollListener, or null; kept so the listener is
     * removed from the same instance it was added to.
     */
    private RecyclerView attachedRecyclerView;
    /**
     * Reused by getGlobalVisibleRect so scroll callbacks do not allocate a new Rect each time.
     */
    private final Rect visibleRect = new Rect();
    /**
     * Rechecks play state on every scroll, so the carousel stops once scrolled out of view and
     * resumes when back.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updatePlayState();
        }
    };
    /**
     * One shared filler entry, appended as many times as needed to pad the news rows to three.
     */
    private final NoahNewsEntity placeholderNews = new NoahNewsEntity();

    public Noah1000TopCollectionLayout(Context context) {
        this(context, null);
    }

    public Noah1000TopCollectionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be inflated before setupViews, which configures the RecyclerView and carousel
     * found in the inflated layout.
     */
    public Noah1000TopCollectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateViews();
        setupViews();
    }

    /**
     * The early return avoids adding the listener twice when the ancestor is unchanged; a previous
     * ancestor loses the listener before the switch.
     */
    private void attachScrollListener() {
        RecyclerView recyclerView = findParentRecyclerView();
        if (attachedRecyclerView == recyclerView) {
            return;
        }
        detachScrollListener();
        attachedRecyclerView = recyclerView;
        if (attachedRecyclerView != null) {
            attachedRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    private void detachScrollListener() {
        if (attachedRecyclerView != null) {
            attachedRecyclerView.removeOnScrollListener(scrollListener);
            attachedRecyclerView = null;
        }
    }

    /**
     * Walks up the parent chain and returns the nearest RecyclerView ancestor, or null when the
     * view is not hosted in one.
     */
    private RecyclerView findParentRecyclerView() {
        ViewParent currentParent = getParent();
        while (currentParent != null) {
            if (currentParent instanceof RecyclerView) {
                return (RecyclerView) currentParent;
            }
            currentParent = currentParent.getParent();
        }
        return null;
    }

    private void setupViews() {
        adapter = new NoahVerticalNewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        HorizontalDividerItemDecoration.Builder listItem = new HorizontalDividerItemDecoration.Builder(context);
        recyclerView.addItemDecoration(listItem.drawable(R.drawable.noah_ui_list_divide_view).sizeResId(R.dimen.size_0_5).marginResId(R.dimen.size_12).build());

        carouselView.setPageTransformer(new DepthPageTransformer());
        carouselView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the theme list; while the list is still empty, size -
                // 1 is -1, so every position returns here.
                if (position < 0 || position > themeList.size() - 1) {
                    return;
                }
                // The counter is 1-based: position 2 shows "3" next to the "/N" total set in
                // setDataList.
                indexView.setText(String.valueOf(position + 1));
                titleView.setText(themeList.get(position).getTitle());
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_topic_collection_news);
                // A repeat count of 1 makes the animation run twice in total.
                animation.setRepeatCount(1);
                themeLayout.startAnimation(animation);
                setRecyclerData(themeList.get(position).getNewsList());
            }
        });
    }

    private void inflateViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.noah_1000_topic_collection, this);
        titleView = view.findViewById(R.id.tvTitle);
        carouselView = view.findViewById(R.id.banner);
        recyclerView = view.findViewById(R.id.recyclerView);
        indexView = view.findViewById(R.id.tv_index);
        countView = view.findViewById(R.id.tv_count);
        containerLayout = view.findViewById(R.id.ll_container);
        themeLayout = view.findViewById(R.id.ll_theme);
    }

    public void setDataList(List<NoahThemeCollectionEntity> themeList) {
        // A null or empty list hides the whole view and stops play, keeping the previous theme
        // list.
        if (themeList == null || themeList.isEmpty()) {
            autoPlayEnabled = false;
            carouselView.stopPlay();
            setVisibility(GONE);
            return;
        }
        this.themeList = themeList;
        countView.setText("/" + themeList.size());
        // With one theme the counter block is hidden but keeps its space, the carousel does not
        // loop and auto-play stays off.
        if (themeList.size() == 1) {
            containerLayout.setVisibility(INVISIBLE);
            carouselView.setInfinite(false);
            autoPlayEnabled = false;
        } else {
            containerLayout.setVisibility(VISIBLE);
            carouselView.setInfinite(true);
            autoPlayEnabled = true;
        }
        TopicBannerCreator creator = new TopicBannerCreator();
        carouselView.setPages(creator, themeList);
        // Play is stopped after setting pages and restarted only by updatePlayState, so a refilled
        // carousel that is offscreen does not auto-scroll.
        carouselView.stopPlay();
        // The first theme's news rows show at once, without waiting for a page selection.
        setRecyclerData(themeList.get(0).getNewsList());
        // Posted so the visibility check runs after the pending layout pass, when the global
        // visible rect reflects the new layout.
        post(this::updatePlayState);
    }

    private void updatePlayState() {
        if (carouselView == null) {
            return;
        }
        // getGlobalVisibleRect returns false when no part of the view is on screen, so play stops
        // once the view is scrolled fully out of its list even though isShown still holds.
        if (autoPlayEnabled && isShown() && getGlobalVisibleRect(visibleRect)) {
            carouselView.startPlay();
        } else {
            carouselView.stopPlay();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachScrollListener();
        post(this::updatePlayState);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the scroll listener and stops play so the carousel does not keep turning after
        // the view leaves the window.
        detachScrollListener();
        carouselView.stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updatePlayState();
    }

    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener listener) {
        // Banner clicks read this field at click time; the news adapter gets its own copy of the
        // listener below.
        this.clickListener = listener;
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    /**
     * Binds each carousel page: loads the theme cover over a 16:9 placeholder and forwards clicks
     * with the theme id as a string plus the title.
     */
    private class TopicBannerCreator implements CarouselViewCreator<NoahThemeCollectionEntity> {

        @Override
        public int layoutId() {
            return R.layout.noah_ui_item_topic_collection_banner;
        }

        @Override
        public void convert(View view, NoahThemeCollectionEntity entity) {
           ImageView imageView = view.findViewById(R.id.iv_item_banner);
           ImageLoader.with(view.getContext()).placeholder(R.drawable.noah_ui_default_img_16_9).load(entity.getCoverImage()).into(imageView);
           imageView.setOnClickListener(v -> {
               if (clickListener != null) {
                   clickListener.onClickThemeCollectionItem(String.valueOf(entity.getThemeId()), entity.getTitle());
               }
               // The click is tracked whether or not a listener is set.
               ClickTracker.trackViewOnClick(v);
           });
        }
    }

    // Shows at most three news items, padding with placeholder entries up to three.
    public void setRecyclerData(List<NoahNewsEntity> newsList) {
        List<NoahNewsEntity> limitedList;
        // Starts at 3 for the null or empty case, giving three placeholder rows; a list of 5 keeps
        // its first 3 with none added, and a list of 2 gets one placeholder.
        int emptyItemCount = 3;
        if (newsList == null || newsList.isEmpty()) {
            limitedList = new ArrayList<>();
        } else if (newsList.size() > 3) {
            // subList is a view of the caller's list; nothing is added to it because this branch
            // pads with zero items.
            limitedList = newsList.subList(0, 3);
            emptyItemCount = 0;
        } else {
            limitedList = newsList;
            emptyItemCount = 3 - newsList.size();
        }
        if (emptyItemCount > 0) {
            for (int i = 0; i < emptyItemCount; i++) {
                limitedList.add(placeholderNews);
            }
        }
        adapter.setList(limitedList);
    }

    // Doubles the title height when any title is too wide for a single line.
    private void adjustTitleHeight() {
        if (themeList == null || themeList.isEmpty()) {
            return;
        }
        Paint paint = titleView.getPaint();
        String spaceString = "  ";
        float spaceWidth = paint.measureText(spaceString);
        // Usable width is the screen width minus 16dp padding on each side and the width of two
        // spaces; at 3x density on a 1080px screen that is 1080 - 96 - space width.
        float textWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 16 * 2) - spaceWidth;
        for (NoahThemeCollectionEntity data : themeList) {
            float titleWidth = paint.measureText(data.getTitle());
            if (titleWidth >= textWidth) {
                Paint.FontMetrics fm = titleView.getPaint().getFontMetrics();
                // One line's height is descent minus ascent (ascent is negative), rounded up; the
                // view is then set to twice that.
                int height = (int) Math.ceil(fm.descent - fm.ascent);
                titleView.setHeight(2*height);
                // One overlong title is enough, so the loop stops at the first.
                break;
            }
        }
    }
}
