/*
 * Builds its pager in initView from XML attributes: it inflates a layout with either a ViewPager2
 * or a ViewPager, sets the offscreen limit, padding and margins, and builds the indicator row.
 * setPages then creates the matching adapter, where infinite mode multiplies the count by
 * CarouselAdapter.INFINITE_MULTIPLE, and starts at a position that maps to the first item. Page
 * callbacks turn adapter positions into data indexes with getRealPosition before the base class
 * updates the indicators and listener. Auto play runs through the base handler: startPlay queues
 * the first tick, and smoothScrollToNextPage moves one page per tick. Drags pause play and rest
 * resumes it. Only one pager field is set, and most methods branch on which one is non-null.
 */
package com.dravator.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of pages made by a CarouselViewCreator. It pages with a ViewPager2 (the default), or
 * with a ViewPager (a vertical one for the vertical orientation) when mj_carousel_useViewPager2
 * is false. It loops through a long adapter in infinite mode, plays on a timer and shows a row of
 * indicators.
 */
public class CarouselView2<E> extends BaseCarouselView<E> {
    /**
     * Fixed in initView. It decides which of viewPager2 and viewPager is created, and
     * getContentLayoutId reads it.
     */
    protected boolean useViewPager2;
    /**
     * Also decides whether a drag pauses play and rest resumes it.
     */
    protected boolean userInputEnable;
    /**
     * -1 by default. Only the ViewPager mode passes it on to the scroll speed helper.
     */
    protected int carouselInterpolator;
    /**
     * -1 by default. initView caps it at the play duration.
     */
    private int scrollDuration = -1;
    /**
     * Pager padding at the start and end in pixels. It is set from attributes or by
     * setMarginToParent.
     */
    private int marginStartParent;
    private int marginEndParent;

    /**
     * After initView exactly one of these two fields is non-null.
     */
    protected ViewPager2 viewPager2;
    protected ViewPager viewPager;
    protected Carousel2PageTransformer carousel2PageTransformer;
    protected Carousel2MarginPageTransformer carousel2MarginPageTransformer;
    /**
     * Kept so applyPageTransformers can add it again each time it rebuilds the composite.
     */
    private ViewPager2.PageTransformer customPageTransformer;

    protected CarouselViewCreator<E> mCarouselViewCreator;
    /**
     * Set by setPages in the matching mode. refreshInfinite uses whichever of the two is non-null.
     */
    private CarouselAdapter<E> carouselAdapter;
    private PagerAdapterImpl pagerAdapter;

    public CarouselView2(@NonNull Context context) {
        this(context, null);
    }

    public CarouselView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * With null attrs, each opt reader returns its default, so a view created in code gets the
     * same values as an empty XML tag.
     */
    private void initView(AttributeSet attrs) {
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CarouselView2);
        }
        mOrientation = optInt(typedArray, R.styleable.CarouselView2_mj_carousel_orientation, RecyclerView.HORIZONTAL);
        // A default of 1.0 overrides the base field's 0.8, so side pages are full size unless the
        // attribute asks otherwise.
        mScale = optFloat(typedArray, R.styleable.CarouselView2_mj_carousel_scale, 1.0F);
        mAlphaSide = optFloat(typedArray, R.styleable.CarouselView2_mj_carousel_alpha_side, 1.0F);
        // The 0f default selects the float overload, so the interval keeps fractions until it is
        // cast for the transformer or page margin.
        float itemInterval = optDimension(typedArray, R.styleable.CarouselView2_mj_carousel_item_interval, 0f);
        // Turned into the offscreen limit below as max(1, floor(n / 2)). For example, 3 gives 1, 5
        // gives 2, and 1 still gives 1.
        int maxVisibleCount = optInt(typedArray, R.styleable.CarouselView2_mj_carousel_max_visible_count, 3);
        marginStartParent = optDimension(typedArray, R.styleable.CarouselView2_mj_carousel_margin_start_parent, 0);
        marginEndParent = optDimension(typedArray, R.styleable.CarouselView2_mj_carousel_margin_end_parent, 0);
        useViewPager2 = optBoolean(typedArray, R.styleable.CarouselView2_mj_carousel_useViewPager2, true);
        isInfinite = optBoolean(typedArray, R.styleable.CarouselView2_mj_carousel_infinite, true);
        userInputEnable = optBoolean(typedArray, R.styleable.CarouselView2_mj_carousel_user_input_enable, true);
        carouselInterpolator = optInt(typedArray, R.styleable.CarouselView2_mj_carousel_interpolator, -1);
        int carouselLeftMargin = optDimension(typedArray, R.styleable.CarouselView2_mj_carousel_margin_left, 0);
        int carouselTopMargin = optDimension(typedArray, R.styleable.CarouselView2_mj_carousel_margin_top, 0);
        int carouselRightMargin = optDimension(typedArray, R.styleable.CarouselView2_mj_carousel_margin_right, 0);
        int carouselBottomMargin = optDimension(typedArray, R.styleable.CarouselView2_mj_carousel_margin_bottom, 0);
        scrollDuration = optInt(typedArray, R.styleable.CarouselView2_mj_carousel_scroll_duration, -1);
        int indicatorsVisibility = optInt(typedArray, R.styleable.CarouselView2_mj_indicator_visibility, View.VISIBLE);
        int unSelectIndicatorRes = optResourceId(typedArray, R.styleable.CarouselView2_mj_indicator_src_unSelect, R.drawable.ic_carousel_indicator_unselect);
        int selectIndicatorRes = optResourceId(typedArray, R.styleable.CarouselView2_mj_indicator_src_selected, R.drawable.ic_carousel_indicator_selected);
        int unSelectIndicatorColor = optColor(typedArray, R.styleable.CarouselView2_mj_indicator_color_unSelect, 0);
        int selectIndicatorColor = optColor(typedArray, R.styleable.CarouselView2_mj_indicator_color_selected, 0);
        int indicatorDividerSize = optDimension(typedArray, R.styleable.CarouselView2_mj_indicator_divider_space, 0);
        int indicatorGravity = optInt(typedArray, R.styleable.CarouselView2_mj_indicator_gravity, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        int indicatorLeftMargin = optDimension(typedArray, R.styleable.CarouselView2_mj_indicator_margin_left, 0);
        int indicatorTopMargin = optDimension(typedArray, R.styleable.CarouselView2_mj_indicator_margin_top, 0);
        int indicatorRightMargin = optDimension(typedArray, R.styleable.CarouselView2_mj_indicator_margin_right, 0);
        int indicatorBottomMargin = optDimension(typedArray, R.styleable.CarouselView2_mj_indicator_margin_bottom, 0);
        // Defaults to 3000 ms when the attribute is absent.
        mPlayDuration = optInt(typedArray, R.styleable.CarouselView2_mj_play_duration, DEFAULT_PLAY_DURATION);
        mAutoPlay = optBoolean(typedArray, R.styleable.CarouselView2_mj_play_auto, false);
        // Recycled only after the last read, since every opt call above uses it.
        if (typedArray != null) {
            typedArray.recycle();
        }
        // Keeps a page move no longer than the interval between moves. For example, a scroll of
        // 5000 with play at 3000 becomes 3000. The default of -1 is never raised.
        if (scrollDuration > mPlayDuration) {
            scrollDuration = (int) mPlayDuration;
        }

        // Inflates into this view. getContentLayoutId reads useViewPager2 and mOrientation, so the
        // attributes must be read before this call.
        @SuppressLint("InflateParams") View rootView = View.inflate(mContext, getContentLayoutId(), this);
        mRvIndicators = rootView.findViewById(R.id.recyclerView_indicators);
        View pagerView;
        if (useViewPager2) {
            viewPager2 = rootView.findViewById(R.id.viewPager2_carousel);
            viewPager2.setOffscreenPageLimit(Math.max(1, (int) Math.floor(maxVisibleCount / 2.0F)));
            viewPager2.setUserInputEnabled(userInputEnable);
            viewPager2.setOrientation(mOrientation);
            // Each callback converts the adapter position to a data index before the base handler
            // sees it. For example, position 2002 with 4 items reports 2.
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    CarouselView2.this.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    CarouselView2.this.onPageSelected(getRealPosition(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    CarouselView2.this.onPageScrollStateChanged(state);
                }
            });
            // Built from the attribute values: the scale and alpha of the side pages, and the
            // interval in pixels.
            carousel2PageTransformer = new Carousel2PageTransformer(mScale, mAlphaSide, mOrientation);
            carousel2MarginPageTransformer = new Carousel2MarginPageTransformer((int) itemInterval);
            applyPageTransformers();
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The
            // padding goes on that view, and clipToPadding false lets the side pages draw inside
            // the padding.
            View firstView = viewPager2.getChildAt(0);
            if (firstView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) firstView;
                recyclerView.setClipToPadding(false);
                if (mOrientation == RecyclerView.HORIZONTAL) {
                    recyclerView.setPadding(marginStartParent, 0, marginEndParent, 0);
                } else {
                    recyclerView.setPadding(0, marginStartParent, 0, marginEndParent);
                }
            }
            pagerView = viewPager2;
        } else {
            // A separate vertical pager is used for the vertical orientation, since the layout
            // chosen by getContentLayoutId holds that view.
            viewPager = rootView.findViewById(mOrientation == RecyclerView.VERTICAL ? R.id.vertical_viewPager_carousel : R.id.viewPager_carousel);
            viewPager.setOffscreenPageLimit(Math.max(1, (int) Math.floor(maxVisibleCount / 2.0F)));
            viewPager.setPageMargin((int) itemInterval);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    CarouselView2.this.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    CarouselView2.this.onPageSelected(getRealPosition(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    CarouselView2.this.onPageScrollStateChanged(state);
                }
            });
            // Only these two pager types can turn off swiping; any other ViewPager keeps user
            // input.
            if (viewPager instanceof ScrollableViewPager) {
                ((ScrollableViewPager) viewPager).setScrollable(userInputEnable);
            } else if (viewPager instanceof VerticalViewPager) {
                ((VerticalViewPager) viewPager).setScrollable(userInputEnable);
            }
            // The pager is padded only when a margin was given, so clipping stays at its default
            // otherwise.
            if (marginStartParent > 0 || marginEndParent > 0) {
                viewPager.setClipToPadding(false);
                viewPager.setPadding(marginStartParent, 0, marginEndParent, 0);
            }
            pagerView = viewPager;
        }

        // The cast relies on the layout giving the pager FrameLayout parameters. The margins here
        // are already in pixels from the attributes.
        FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams) pagerView.getLayoutParams();
        pagerParams.setMargins(carouselLeftMargin, carouselTopMargin, carouselRightMargin, carouselBottomMargin);
        pagerView.setLayoutParams(pagerParams);

        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mRvIndicators.getLayoutParams();
        indicatorParams.gravity = indicatorGravity;
        indicatorParams.leftMargin = indicatorLeftMargin;
        indicatorParams.topMargin = indicatorTopMargin;
        indicatorParams.rightMargin = indicatorRightMargin;
        indicatorParams.bottomMargin = indicatorBottomMargin;
        mRvIndicators.setLayoutParams(indicatorParams);
        // Spacing between indicators comes from an empty GradientDrawable whose width is the
        // divider space. A horizontal DividerItemDecoration uses that width as the gap.
        mIndicatorDivider = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        mIndicatorDividerDrawable = new GradientDrawable();
        mIndicatorDividerDrawable.setSize(indicatorDividerSize, -1);
        mIndicatorDivider.setDrawable(mIndicatorDividerDrawable);
        mRvIndicators.addItemDecoration(mIndicatorDivider);
        mRvIndicators.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // No indicator adapter exists yet, so these calls only store the drawables and colours.
        // The adapter is built with them in setPages.
        setIndicators(unSelectIndicatorRes, selectIndicatorRes);
        setIndicatorsColor(unSelectIndicatorColor, selectIndicatorColor);
        setIndicatorsVisibility(indicatorsVisibility);
    }

    @Override
    protected int getContentLayoutId() {
        // Must match the pager ids looked up in initView: the ViewPager2 layout, or the vertical
        // or horizontal ViewPager layout.
        if (useViewPager2) {
            return R.layout.layout_carousel_view2_viewpager2;
        }
        return mOrientation == RecyclerView.VERTICAL ? R.layout.layout_carousel_view2_viewpager_vertical : R.layout.layout_carousel_view2_viewpager;
    }

    /**
     * Maps an adapter position to a data index by modulo in infinite mode, for example 4 items and
     * position 3999 give 3. Outside infinite mode, or with no data, the position is returned as it
     * is.
     */
    private int getRealPosition(int position) {
        int realCount = mData == null ? 0 : mData.size();
        if (isInfinite && realCount > 0) {
            return position % realCount;
        }
        return position;
    }

    /**
     * A new composite is built on each call, in this order: scale and alpha, then margin, then the
     * caller's transformer. Replacing the custom transformer never stacks an old one.
     */
    private void applyPageTransformers() {
        if (viewPager2 == null) {
            return;
        }
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(carousel2PageTransformer);
        compositePageTransformer.addTransformer(carousel2MarginPageTransformer);
        if (customPageTransformer != null) {
            compositePageTransformer.addTransformer(customPageTransformer);
        }
        viewPager2.setPageTransformer(compositePageTransformer);
    }

    /**
     * Adds a transformer after the scale and margin ones; a later call replaces an earlier one.
     */
    public void setPageTransformer(ViewPager2.PageTransformer transformer) {
        // In the horizontal ViewPager mode, the method reference adapts the ViewPager2 transformer
        // to ViewPager's interface, and null clears it. The vertical ViewPager gets no
        // transformer.
        customPageTransformer = transformer;
        if (viewPager2 != null) {
            applyPageTransformers();
        } else if (viewPager != null && !(viewPager instanceof VerticalViewPager)) {
            viewPager.setPageTransformer(false, transformer == null ? null : transformer::transformPage);
        }
    }

    /**
     * Shows the given list with pages from the creator, starting at the first item. Play starts
     * when mj_play_auto is set and there is more than one item.
     */
    public void setPages(CarouselViewCreator<E> creator, List<E> data) {
        // The list is kept by reference and handed to the adapter, so the view and the adapter
        // read the same data.
        mCarouselViewCreator = creator;
        mData = data == null ? new ArrayList<>() : data;
        if (useViewPager2) {
            carouselAdapter = new CarouselAdapter<>(creator, mData, isInfinite);
            // These forward to the view's listener fields at click time, so setOnItemClickListener
            // works before or after setPages.
            carouselAdapter.setOnItemClickListener((item, position) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, position);
                }
            });
            carouselAdapter.setOnItemLongClickListener((item, position) -> {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(item, position);
                }
            });
            viewPager2.setAdapter(carouselAdapter);
            Carousel2Utils.handleViewPagerScrollSpeed(viewPager2, scrollDuration);
            // Starts at the middle without animation. For example, 4 looping items give a count of
            // 4000 and a middle of 2000, which maps to item 0. This leaves room to scroll both
            // ways.
            viewPager2.setCurrentItem(carouselAdapter.getMiddlePosition(), false);
        } else {
            pagerAdapter = new PagerAdapterImpl();
            viewPager.setAdapter(pagerAdapter);
            Carousel2Utils.handleViewPagerScrollSpeed(viewPager, scrollDuration, CarouselInterpolatorUtil.getCarouselInterpolator(carouselInterpolator));
            viewPager.setCurrentItem(pagerAdapter.getMiddlePosition(), false);
        }
        // The indicator row counts real items. It selects 0 to match the start page, since
        // setCurrentItem without animation may not report a selection.
        initIndicatorsAdapter(mData.size());
        if (mRvIndicators.getAdapter() instanceof IndicatorsAdapter) {
            ((IndicatorsAdapter) mRvIndicators.getAdapter()).setSelectedPosition(0);
        }
        // A single page never plays, matching the check in onAttachedToWindow.
        if (mAutoPlay && mData.size() > 1) {
            startPlay();
        }
    }

    public int getCurrentItem() {
        // Returns a data index, not the adapter position.
        if (viewPager2 != null) {
            return getRealPosition(viewPager2.getCurrentItem());
        }
        return viewPager == null ? 0 : getRealPosition(viewPager.getCurrentItem());
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void smoothScrollToNextPage() {
        if (viewPager2 != null) {
            // An empty or single-page pager does not move.
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            if (adapter == null || adapter.getItemCount() <= 1) {
                return;
            }
            // At the end of the adapter the jump back to 0 is made without animation, and any
            // other step is animated. For example, with 3 pages and no looping, page 2 jumps to 0.
            int next = viewPager2.getCurrentItem() + 1;
            // Not looping: after the last page play starts over at the first one.
            viewPager2.setCurrentItem(next >= adapter.getItemCount() ? 0 : next, next < adapter.getItemCount());
        } else if (viewPager != null && viewPager.getAdapter() != null) {
            int count = viewPager.getAdapter().getCount();
            if (count <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // Same rule for ViewPager: the wrap to 0 is instant, and other steps scroll.
            viewPager.setCurrentItem(next >= count ? 0 : next, next < count);
        }
    }

    @Override
    public void startPlay() {
        // Keeps a second chain from being queued, which would make pages move twice per interval.
        if (mIsPlaying) return;
        mIsPlaying = true;
        mCanPlay = true;
        // Zero or a negative duration falls back to DEFAULT_PLAY_DURATION, as in the handler.
        mHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, mPlayDuration > 0 ? mPlayDuration : DEFAULT_PLAY_DURATION);
    }

    @Override
    public void stopPlay() {
        // Removing the pending message ends the chain at once, instead of waiting for the
        // handler's flag check.
        if (mIsPlaying) {
            mIsPlaying = false;
            mHandler.removeMessages(WHAT_AUTO_PLAY);
        }
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * Play pauses while the user drags and resumes when the pager comes to rest; at rest an
     * infinite pager that reached either end jumps back near the middle.
     */
    @Override
    protected void onPageScrollStateChanged(int state) {
        // ViewPager and ViewPager2 use the same values for their scroll states, so these
        // ViewPager2 constants serve both modes.
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // mCanPlay limits this to carousels that have been playing. A carousel that never
            // played is not started by a drag.
            if (mCanPlay && userInputEnable) {
                stopPlay();
            }
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (mCanPlay && userInputEnable) {
                startPlay();
            }
            // Only the ViewPager2 mode is re-centred here. Reaching the first or last position
            // jumps to the same item near the middle, for example 3999 with 4 items goes to 2000 +
            // 3, which is 2003.
            if (isInfinite && viewPager2 != null && carouselAdapter != null && carouselAdapter.getRealItemCount() > 1) {
                int currentItem = viewPager2.getCurrentItem();
                if (currentItem == 0 || currentItem == carouselAdapter.getItemCount() - 1) {
                    viewPager2.setCurrentItem(carouselAdapter.getMiddlePosition() + getRealPosition(currentItem), false);
                }
            }
        }
    }

    @Override
    public void setUserInputEnable(boolean isEnable) {
        // Stored as well, because it also decides whether dragging pauses play.
        userInputEnable = isEnable;
        if (viewPager2 != null) {
            viewPager2.setUserInputEnabled(isEnable);
        } else if (viewPager instanceof ScrollableViewPager) {
            ((ScrollableViewPager) viewPager).setScrollable(isEnable);
        } else if (viewPager instanceof VerticalViewPager) {
            ((VerticalViewPager) viewPager).setScrollable(isEnable);
        }
    }

    @Override
    public void setRecyclerOverScrollMode(int overScrollMode) {
        if (viewPager2 != null) {
            // Over-scroll is set on ViewPager2's internal RecyclerView, since that is the view
            // that scrolls.
            viewPager2.getChildAt(0).setOverScrollMode(overScrollMode);
        } else if (viewPager != null) {
            viewPager.setOverScrollMode(overScrollMode);
        }
    }

    @Override
    protected void refreshScale(float scale) {
        // Only the ViewPager2 mode has this transformer, so ViewPager mode ignores scale changes.
        // requestTransform applies the new value to pages already laid out.
        if (carousel2PageTransformer != null) {
            carousel2PageTransformer.setMinScale(scale);
            viewPager2.requestTransform();
        }
    }

    @Override
    protected void refreshAlphaSide(float alphaSide) {
        // As with scale: ViewPager2 only, applied to visible pages at once.
        if (carousel2PageTransformer != null) {
            carousel2PageTransformer.setMinAlpha(alphaSide);
            viewPager2.requestTransform();
        }
    }

    /**
     * Argument in dp.
     */
    @Override
    public void setItemInterval(float itemInterval) {
        // Converted to pixels first, for example 10 dp at density 2 gives 20 px. ViewPager2 uses
        // the margin transformer, and ViewPager uses its own page margin.
        int margin = (int) dpToPx(itemInterval);
        if (carousel2MarginPageTransformer != null) {
            carousel2MarginPageTransformer.setMargin(margin);
            viewPager2.requestTransform();
        } else if (viewPager != null) {
            viewPager.setPageMargin(margin);
        }
    }

    /**
     * Same dp padding at both ends of the pager, so the side pages show inside it.
     */
    public void setMarginToParent(float marginToParent) {
        // Replaces the attribute values with the converted dp value, so start and end become
        // equal.
        int margin = (int) dpToPx(marginToParent);
        marginStartParent = margin;
        marginEndParent = margin;
        if (viewPager2 != null) {
            View firstView = viewPager2.getChildAt(0);
            if (firstView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) firstView;
                recyclerView.setClipToPadding(false);
                // ViewPager2 pads along its orientation. The ViewPager branch below pads only left
                // and right.
                if (mOrientation == RecyclerView.HORIZONTAL) {
                    recyclerView.setPadding(margin, 0, margin, 0);
                } else {
                    recyclerView.setPadding(0, margin, 0, margin);
                }
            }
        } else if (viewPager != null) {
            viewPager.setClipToPadding(false);
            viewPager.setPadding(margin, 0, margin, 0);
        }
    }

    private View pagerView() {
        // The pager that is in use; the margin setters below rely on it being non-null.
        return viewPager2 != null ? viewPager2 : viewPager;
    }

    @Override
    public void setCarouselLeftMargin(int carouselLeftMargin) {
        View pager = pagerView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
        // The argument is taken in dp, unlike the attribute path in initView, which already gives
        // pixels.
        params.leftMargin = (int) dpToPx(carouselLeftMargin);
        pager.setLayoutParams(params);
    }

    @Override
    public void setCarouselRightMargin(int carouselRightMargin) {
        View pager = pagerView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
        params.rightMargin = (int) dpToPx(carouselRightMargin);
        pager.setLayoutParams(params);
    }

    @Override
    public void setCarouselTopMargin(int carouselTopMargin) {
        View pager = pagerView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
        params.topMargin = (int) dpToPx(carouselTopMargin);
        pager.setLayoutParams(params);
    }

    @Override
    public void setCarouselBottomMargin(int carouselBottomMargin) {
        View pager = pagerView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
        params.bottomMargin = (int) dpToPx(carouselBottomMargin);
        pager.setLayoutParams(params);
    }

    @Override
    public void setOrientation(int orientation) {
        // Only ViewPager2 can change orientation after it is built. In ViewPager mode the pager
        // picked at construction stays as it is.
        super.setOrientation(orientation);
        if (viewPager2 != null) {
            viewPager2.setOrientation(orientation);
        }
    }

    /**
     * Rebuilds the pages with the new item count; play is paused meanwhile.
     */
    @Override
    protected void refreshInfinite() {
        // Before setPages there are no pages to rebuild. The new flag is used when setPages
        // creates the adapter.
        if (mCarouselViewCreator == null) {
            return;
        }
        // Play is stopped while the count changes, so no tick moves a page of the old adapter.
        boolean wasPlaying = mIsPlaying;
        stopPlay();
        if (carouselAdapter != null) {
            carouselAdapter.setInfinite(isInfinite);
            carouselAdapter.notifyDataSetChanged();
            // Goes back to the middle position, which is the first item, because old positions
            // mean nothing under the new count.
            viewPager2.setCurrentItem(carouselAdapter.getMiddlePosition(), false);
        } else if (pagerAdapter != null) {
            // PagerAdapterImpl reads isInfinite directly, so notifying is enough to change its
            // count.
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(pagerAdapter.getMiddlePosition(), false);
        }
        // Play resumes only if it was running before.
        if (wasPlaying) {
            startPlay();
        }
    }

    /**
     * Page adapter of the ViewPager modes: the same long-list looping as CarouselAdapter.
     */
    private class PagerAdapterImpl extends PagerAdapter {
        @Override
        public int getCount() {
            // Loops only with more than one item, the same rule as CarouselAdapter.
            int realCount = mData.size();
            return isInfinite && realCount > 1 ? realCount * CarouselAdapter.INFINITE_MULTIPLE : realCount;
        }

        int getMiddlePosition() {
            int realCount = mData.size();
            if (!isInfinite || realCount <= 1) {
                return 0;
            }
            // Same arithmetic as CarouselAdapter. The count is a multiple of the real count, so
            // the middle already maps to item 0.
            int middle = getCount() / 2;
            return middle - middle % realCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated without attaching, then added by hand, because ViewPager
            // expects instantiateItem to add the view to the container.
            int realPosition = getRealPosition(position);
            View itemView = LayoutInflater.from(container.getContext()).inflate(mCarouselViewCreator.layoutId(), container, false);
            E item = mData.get(realPosition);
            mCarouselViewCreator.convert(itemView, item);
            bindItemClick(itemView, item, realPosition);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is rebuilt on notifyDataSetChanged, so refreshInfinite's new count and
            // position take effect.
            return POSITION_NONE;
        }
    }
}
