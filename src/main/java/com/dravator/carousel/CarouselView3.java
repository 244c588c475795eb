/*
 * A carousel view built on a ViewPager2 from its content layout. Pages get scale, alpha and
 * spacing transforms, and a RecyclerView row of indicators sits beside them, with timed auto-play
 * and optional infinite paging. The constructor reads every XML attribute once in initView, which
 * assigns viewPager2 and mRvIndicators, so the other methods depend on it having run. Pager events
 * go through the inner callback into the base-class hooks. Auto-play state (mIsPlaying, mCanPlay,
 * mHandler) is shared with the base class, and startPlay and stopPlay check it so repeated calls
 * queue no extra messages.
 */
package com.dravator.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public class CarouselView3 extends BaseCarouselView<Object> {
    /**
     * RecyclerView.HORIZONTAL or VERTICAL; it picks the axis used for touch drags, parent padding
     * and the scale transformer.
     */
    protected int carouselOrientation;
    protected int carouselInterpolator;
    /**
     * Kept so refreshScale and refreshAlphaSide can change its minimum scale and alpha after
     * construction and re-run it.
     */
    protected Carousel2PageTransformer carousel2PageTransformer;
    /**
     * Kept so setItemInterval can change the gap between pages after construction.
     */
    protected Carousel2MarginPageTransformer carousel2MarginPageTransformer;
    protected CarouselPageTransformer carouselPageTransformer;
    protected ViewPager2 viewPager2;
    /**
     * Read once from attributes; onPageScrollStateChanged only pauses and resumes auto-play around
     * drags while this is true.
     */
    protected boolean userInputEnable;
    /**
     * Page-scroll duration handed to Carousel2Utils when an adapter is set; -1 when unset, and
     * capped at mPlayDuration when assigned.
     */
    private int scrollDuration = -1;
    /**
     * Computed once from the default locale when the view is built, so a later locale change is
     * not picked up.
     */
    private final boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;

    public CarouselView3(@NonNull Context context) {
        this(context, null);
    }

    public CarouselView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * In infinite mode the carousel adapter maps the pager's virtual position to a data index;
     * otherwise, or with no adapter yet, the position is returned unchanged.
     */
    private int getRealItemPosition(int position) {
        if (isInfinite) {
            final CarouselAdapter<?> adapter = (CarouselAdapter<?>) viewPager2.getAdapter();
            if (adapter != null) {
                position = adapter.getRealItemPosition(position);
            }
        }
        return position;
    }

    /**
     * Previous touch coordinate along the carousel axis, used to turn each move event into a
     * delta.
     */
    private float lastValue = 0f;

    /**
     * Vertical carousels use Y; horizontal ones use X, negated under RTL.
     */
    private float getValue(MotionEvent event) {
        return carouselOrientation == RecyclerView.VERTICAL ? event.getY() : mirrorInRtl(event.getX());
    }

    /**
     * Turns raw touches from the view given to setFakeDragView into ViewPager2 fake drags. Down
     * starts the drag and pauses auto-play, each move drags by the change since the last event,
     * and up or cancel ends the drag and restarts play. For example, horizontal LTR, down at x=100
     * then a move to x=70 calls fakeDragBy(-30). Returning true consumes the whole gesture so
     * later move and up events keep arriving.
     */
    private boolean handleOnTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastValue = getValue(event);
                viewPager2.beginFakeDrag();
                stopPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentValue = getValue(event);
                final float dragBy = currentValue - lastValue;
                viewPager2.fakeDragBy(carouselOrientation == RecyclerView.VERTICAL ? dragBy : mirrorInRtl(dragBy));
                lastValue = currentValue;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                viewPager2.endFakeDrag();
                startPlay();
                break;
        }
        return true;
    }

    /**
     * typedArray stays null when no AttributeSet is given; each opt helper is passed it together
     * with a default value. All reads happen before recycle, and all views are set up after it.
     */
    private void initView(AttributeSet attrs) {
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CarouselView3);
        }
        //pager自身属性
        carouselOrientation = optInt(typedArray, R.styleable.CarouselView3_mj_carousel_orientation, RecyclerView.HORIZONTAL);
        float alphaScale = optFloat(typedArray, R.styleable.CarouselView3_mj_carousel_scale, 0.8F);
        float alphaSide = optFloat(typedArray, R.styleable.CarouselView3_mj_carousel_alpha_side, 1.0F);
        float itemInterval = optDimension(typedArray, R.styleable.CarouselView3_mj_carousel_item_interval, 0f);
        int maxVisibleCount = optInt(typedArray, R.styleable.CarouselView3_mj_carousel_max_visible_count, 3);
        int marginStartParent = optDimension(typedArray, R.styleable.CarouselView3_mj_carousel_margin_start_parent, 0);
        int marginEndParent = optDimension(typedArray, R.styleable.CarouselView3_mj_carousel_margin_end_parent, 0);
        //item属性
        isInfinite = optBoolean(typedArray, R.styleable.CarouselView3_mj_carousel_infinite, true);
        userInputEnable = optBoolean(typedArray, R.styleable.CarouselView3_mj_carousel_user_input_enable, true);
        carouselInterpolator = optInt(typedArray, R.styleable.CarouselView3_mj_carousel_interpolator, -1);
        //layout属性
        int carouselLeftMargin = optDimension(typedArray, R.styleable.CarouselView3_mj_carousel_margin_left, 0);
        int carouselTopMargin = optDimension(typedArray, R.styleable.CarouselView3_mj_carousel_margin_top, 0);
        int carouselRightMargin = optDimension(typedArray, R.styleable.CarouselView3_mj_carousel_margin_right, 0);
        int carouselBottomMargin = optDimension(typedArray, R.styleable.CarouselView3_mj_carousel_margin_bottom, 0);
        scrollDuration = optInt(typedArray, R.styleable.CarouselView3_mj_carousel_scroll_duration, -1);
        //indicator属性
        int indicatorsVisibility = optInt(typedArray, R.styleable.CarouselView3_mj_indicator_visibility, View.GONE);
        int unSelectIndicatorRes = optResourceId(typedArray, R.styleable.CarouselView3_mj_indicator_src_unSelect, R.drawable.ic_carousel_indicator_unselect);
        int selectIndicatorRes = optResourceId(typedArray, R.styleable.CarouselView3_mj_indicator_src_selected, R.drawable.ic_carousel_indicator_selected);
        int unSelectIndicatorColorId = optColor(typedArray, R.styleable.CarouselView3_mj_indicator_color_unSelect, 0);
        int selectIndicatorColorId = optColor(typedArray, R.styleable.CarouselView3_mj_indicator_color_selected, 0);
        int indicatorDividerDrawableSize = optDimension(typedArray, R.styleable.CarouselView3_mj_indicator_divider_space, 0);
        int indicatorGravity = optInt(typedArray, R.styleable.CarouselView3_mj_indicator_gravity, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        int indicatorLeftMargin = optDimension(typedArray, R.styleable.CarouselView3_mj_indicator_margin_left, 0);
        int indicatorTopMargin = optDimension(typedArray, R.styleable.CarouselView3_mj_indicator_margin_top, 0);
        int indicatorRightMargin = optDimension(typedArray, R.styleable.CarouselView3_mj_indicator_margin_right, 0);
        int indicatorBottomMargin = optDimension(typedArray, R.styleable.CarouselView3_mj_indicator_margin_bottom, 0);
        //自身特有属性
        mPlayDuration = optInt(typedArray, R.styleable.CarouselView3_mj_play_duration, -1);
        mAutoPlay = optBoolean(typedArray, R.styleable.CarouselView3_mj_play_auto, false);
        if (typedArray != null) {
            typedArray.recycle();
        }
        // Keeps a page scroll no longer than the auto-play interval; for example, a scroll of 1000
        // with a play duration of 800 becomes 800.
        if (scrollDuration > mPlayDuration) {
            scrollDuration = (int) mPlayDuration;
        }
        @SuppressLint("InflateParams") View rootView = View.inflate(mContext, getContentLayoutId(), this);
        mRvIndicators = rootView.findViewById(R.id.recyclerView_indicators);
        // Keeps floor(maxVisibleCount / 2) pages alive on each side: the default 3 gives 1, and 5
        // gives 2. A count below 2 gives 0, which ViewPager2 rejects.
        int offscreenPageLimit = (int) Math.floor(maxVisibleCount / 2.0F);
        viewPager2 = rootView.findViewById(R.id.viewPager2_carousel);
        viewPager2.setOffscreenPageLimit(offscreenPageLimit);
        viewPager2.setUserInputEnabled(userInputEnable);
        viewPager2.setOrientation(carouselOrientation);
        // viewPager2 must already be assigned, since addOnPageChangeListener registers on it
        // directly.
        addOnPageChangeListener(new ViewPager2PageChangeListener());
        carousel2PageTransformer = new Carousel2PageTransformer(alphaScale, alphaSide, carouselOrientation);
        carousel2MarginPageTransformer = new Carousel2MarginPageTransformer((int) itemInterval);
        // Scale and alpha run first, then the margin shift, on every page.
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(carousel2PageTransformer);
        compositePageTransformer.addTransformer(carousel2MarginPageTransformer);
        viewPager2.setPageTransformer(compositePageTransformer);
        // ViewPager2's first child is its internal RecyclerView. Padding it while clipToPadding is
        // off leaves room so that neighbouring pages show in the start and end margins.
        View firstView = viewPager2.getChildAt(0);
        if (firstView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) firstView;
            //不剪出padding
            recyclerView.setClipToPadding(false);
            if (carouselOrientation == RecyclerView.HORIZONTAL) {
                recyclerView.setPadding(marginStartParent, 0, marginEndParent, 0);
            } else {
                recyclerView.setPadding(0, marginStartParent, 0, marginEndParent);
            }
        }
        //layout属性
        FrameLayout.LayoutParams viewPagerParams = (FrameLayout.LayoutParams) viewPager2.getLayoutParams();
        viewPagerParams.setMargins(carouselLeftMargin, carouselTopMargin, carouselRightMargin, carouselBottomMargin);
        viewPager2.setLayoutParams(viewPagerParams);
        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mRvIndicators.getLayoutParams();
        indicatorParams.gravity = indicatorGravity;
        indicatorParams.leftMargin = indicatorLeftMargin;
        indicatorParams.topMargin = indicatorTopMargin;
        indicatorParams.rightMargin = indicatorRightMargin;
        indicatorParams.bottomMargin = indicatorBottomMargin;
        mRvIndicators.setLayoutParams(indicatorParams);
        //indicator divider
        mIndicatorDivider = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        mIndicatorDividerDrawable = new GradientDrawable();
        mIndicatorDividerDrawable.setSize(indicatorDividerDrawableSize, -1);
        mIndicatorDivider.setDrawable(mIndicatorDividerDrawable);
        mRvIndicators.addItemDecoration(mIndicatorDivider);
        mRvIndicators.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        //indicator visibility and icon
        setIndicators(unSelectIndicatorRes, selectIndicatorRes);
        setIndicatorsColor(unSelectIndicatorColorId, selectIndicatorColorId);
        setIndicatorsVisibility(indicatorsVisibility);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_carousel_view3_viewpager2;
    }

    /**
     * Negates a horizontal value under RTL so drags follow the reading direction.
     */
    private float mirrorInRtl(float valueX) {
        return isRtl ? -valueX : valueX;
    }

    /**
     * Replaces any touch listener on the given view so its touches drive the pager; null is
     * ignored.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setFakeDragView(View view) {
        if (view != null) {
            view.setOnTouchListener((v, event) -> handleOnTouchEvent(event));
        }
    }

    public void addOnPageChangeListener(@NonNull ViewPager2.OnPageChangeCallback callback) {
        viewPager2.registerOnPageChangeCallback(callback);
    }

    /**
     * Swaps out the whole transformer set, including the built-in scale and margin ones. After
     * that, refreshScale, refreshAlphaSide and setItemInterval still update those objects, but
     * they are no longer attached. Null or empty input leaves the current set in place.
     */
    public void setPageTransformers(ViewPager2.PageTransformer... transformers) {
        if (transformers == null || transformers.length == 0) {
            return;
        }
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        for (ViewPager2.PageTransformer transformer : transformers) {
            compositePageTransformer.addTransformer(transformer);
        }
        viewPager2.setPageTransformer(compositePageTransformer);
    }

    @Override
    public void setUserInputEnable(boolean isEnable) {
        viewPager2.setUserInputEnabled(isEnable);
    }

    /**
     * Dragging pauses auto-play and idle resumes it, both only when play is allowed and user input
     * was enabled. Idle also recentres infinite carousels.
     */
    @Override
    protected void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        switch (state) {
            case ViewPager2.SCROLL_STATE_DRAGGING:
                if (mCanPlay && userInputEnable) {
                    stopPlay();
                }
                break;
            case ViewPager2.SCROLL_STATE_SETTLING:
                break;
            case ViewPager2.SCROLL_STATE_IDLE:
                if (mCanPlay && userInputEnable) {
                    startPlay();
                }
                scrollToFirstPosition();
                break;
        }
    }

    /**
     * Jumps without animation from an end of the virtual range back into the middle copy. With 5
     * real items and middle position M, resting at 0 moves to M, and resting at the last index
     * moves to M+4, so swiping can go on in both directions.
     */
    private void scrollToFirstPosition() {
        if (isInfinite) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = viewPager2.getAdapter();
            if (adapter instanceof CarouselAdapter) {
                CarouselAdapter<?> carouselAdapter = (CarouselAdapter<?>) adapter;
                int currentItem = viewPager2.getCurrentItem();
                if (currentItem == 0) {
                    int position = carouselAdapter.getMiddlePosition();
                    viewPager2.setCurrentItem(position, false);
                } else if (currentItem == carouselAdapter.getItemCount() - 1) {
                    int position = carouselAdapter.getMiddlePosition() + carouselAdapter.getRealItemCount() - 1;
                    viewPager2.setCurrentItem(position, false);
                }
            }
        }
    }

    /**
     * Only onPageSelected maps positions to real item indexes; onPageScrolled forwards raw pager
     * positions.
     */
    private class ViewPager2PageChangeListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            CarouselView3.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            position = getRealItemPosition(position);
            CarouselView3.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            CarouselView3.this.onPageScrollStateChanged(state);
        }
    }

    /**
     * Animated move by one page. ViewPager2 clamps the index to the last page, so a finite
     * carousel stays put at its end.
     */
    @Override
    public void smoothScrollToNextPage() {
        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
    }

    /**
     * The early return keeps at most one WHAT_AUTO_PLAY message queued. Setting mCanPlay lets the
     * scroll-state hooks resume play after later drags.
     */
    public void startPlay() {
        if (mIsPlaying) return;
        mIsPlaying = true;
        mCanPlay = true;
        mHandler.sendEmptyMessageDelayed(BaseCarouselView.WHAT_AUTO_PLAY, mPlayDuration);
    }

    /**
     * Leaves mCanPlay set, so the idle state after a drag can restart play.
     */
    public void stopPlay() {
        if (mIsPlaying) {
            mIsPlaying = false;
            mHandler.removeMessages(BaseCarouselView.WHAT_AUTO_PLAY);
        }
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * Applies the same cap as initView, then changes the current pager's scroll speed at once.
     */
    public void setScrollDuration(int scrollDuration) {
        if (scrollDuration > mPlayDuration) {
            scrollDuration = (int) mPlayDuration;
        }
        this.scrollDuration = scrollDuration;
        Carousel2Utils.handleViewPagerScrollSpeed(viewPager2, scrollDuration);
    }

    @Override
    public void setRecyclerOverScrollMode(int overScrollMode) {
        viewPager2.setOverScrollMode(overScrollMode);
    }

    /**
     * requestTransform re-runs the transformers on the attached pages without scrolling.
     */
    @Override
    protected void refreshScale(float scale) {
        carousel2PageTransformer.setMinScale(scale);
        viewPager2.requestTransform();
    }

    @Override
    protected void refreshAlphaSide(float alphaSide) {
        carousel2PageTransformer.setMinAlpha(alphaSide);
        viewPager2.requestTransform();
    }

    /**
     * itemInterval is in dp; it is converted to pixels and truncated to an int.
     */
    @Override
    public void setItemInterval(float itemInterval) {
        int margin = (int) dpToPx(itemInterval);
        carousel2MarginPageTransformer.setMargin(margin);
        viewPager2.requestTransform();
    }

    /**
     * Applies symmetric padding in pixels on the carousel axis. It then detaches and re-sets a
     * Carousel3Adapter so the pages are rebuilt with the new padding, which also sends an infinite
     * carousel back to its middle position. Auto-play is paused around the swap; the startPlay
     * after setPages returns early if setPages already started play.
     */
    public void setMarginToParent(float marginToParent) {
        int margin = (int) dpToPx(marginToParent);
        View firstView = viewPager2.getChildAt(0);
        if (firstView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) firstView;
            recyclerView.setClipToPadding(false);
            if (carouselOrientation == RecyclerView.HORIZONTAL) {
                recyclerView.setPadding(margin, 0, margin, 0);
            } else {
                recyclerView.setPadding(0, margin, 0, margin);
            }
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = viewPager2.getAdapter();
            if (adapter instanceof Carousel3Adapter) {
                if (mCanPlay) {
                    stopPlay();
                }
                Carousel3Adapter<?> carousel3Adapter = (Carousel3Adapter<?>) adapter;
                //需要置空
                viewPager2.setAdapter(null);
                setPages(carousel3Adapter);
                if (mCanPlay) {
                    startPlay();
                }
            }
        }
    }

    /**
     * Each margin setter takes dp, converts it to pixels truncated to an int, and changes only one
     * side.
     */
    @Override
    public void setCarouselLeftMargin(int carouselLeftMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager2.getLayoutParams();
        params.leftMargin = (int) dpToPx(carouselLeftMargin);
        viewPager2.setLayoutParams(params);
    }

    @Override
    public void setCarouselRightMargin(int carouselRightMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager2.getLayoutParams();
        params.rightMargin = (int) dpToPx(carouselRightMargin);
        viewPager2.setLayoutParams(params);
    }

    @Override
    public void setCarouselTopMargin(int carouselTopMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager2.getLayoutParams();
        params.topMargin = (int) dpToPx(carouselTopMargin);
        viewPager2.setLayoutParams(params);
    }

    @Override
    public void setCarouselBottomMargin(int carouselBottomMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager2.getLayoutParams();
        params.bottomMargin = (int) dpToPx(carouselBottomMargin);
        viewPager2.setLayoutParams(params);
    }

    /**
     * The base class is updated first; the pager is touched only when the orientation really
     * changes.
     */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        if (carouselOrientation == orientation) {
            return;
        }
        carouselOrientation = orientation;
        viewPager2.setOrientation(carouselOrientation);
    }

    /**
     * Infinite mode is set on the adapter before it is attached, and the scroll speed is applied
     * after, because the speed is set on the pager that now holds the adapter. Infinite carousels
     * start at the middle position without animation. The indicator adapter is built only when an
     * indicator resource is set; it is created once, then reused with the real item count.
     */
    public void setPages(@NonNull Carousel3Adapter<?> carouselAdapter) {
        carouselAdapter.setInfinite(isInfinite);
        viewPager2.setAdapter(carouselAdapter);
        Carousel2Utils.handleViewPagerScrollSpeed(viewPager2, scrollDuration);
        if (isInfinite) {
            viewPager2.setCurrentItem(carouselAdapter.getMiddlePosition(), false);
        }
        if (mUnSelectIndicatorRes != 0 || mSelectedIndicatorRes != 0) {
            RecyclerView.Adapter<?> adapter = mRvIndicators.getAdapter();
            IndicatorsAdapter indicatorsAdapter;
            if (adapter == null) {
                indicatorsAdapter = new IndicatorsAdapter(carouselAdapter.getRealItemCount(), mUnSelectIndicatorRes, mSelectedIndicatorRes, mUnSelectIndicatorColor, mSelectedIndicatorColor);
            } else {
                indicatorsAdapter = (IndicatorsAdapter) adapter;
                indicatorsAdapter.setItemCount(carouselAdapter.getRealItemCount());
                indicatorsAdapter.notifyDataSetChanged();
            }
            mRvIndicators.setAdapter(indicatorsAdapter);
        }
        if (mAutoPlay) {
            startPlay();
        }
    }

    /**
     * Switches infinite mode on the current adapter and jumps to its middle position, or to 0 when
     * finite. Auto-play is paused around the reset.
     */
    @Override
    protected void refreshInfinite() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = viewPager2.getAdapter();
        if (adapter instanceof CarouselAdapter) {
            if (mCanPlay) {
                stopPlay();
            }
            CarouselAdapter<?> carouselAdapter = (CarouselAdapter<?>) adapter;
            carouselAdapter.setInfinite(isInfinite);
            carouselAdapter.notifyDataSetChanged();
            if (isInfinite) {
                viewPager2.setCurrentItem(carouselAdapter.getMiddlePosition(), false);
            } else {
                viewPager2.setCurrentItem(0, false);
            }
            if (mCanPlay) {
                startPlay();
            }
        }
    }
}
