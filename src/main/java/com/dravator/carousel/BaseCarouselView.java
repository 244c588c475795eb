/*
 * Holds the state and behaviour shared by the carousel views, while a subclass inflates the pager
 * and moves the pages. Auto play is a chain of WHAT_AUTO_PLAY messages on a main-thread handler:
 * startPlay queues the first one, and each one moves a page and queues the next while mIsPlaying
 * is true. Attaching and detaching resume and stop that chain. Page events from the subclass
 * arrive as data indexes, drive the indicator row and are passed on to the listener. Setters store
 * a value in a field and call an abstract refresh hook so the subclass can apply it.
 */
package com.dravator.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the carousels: attribute readers, the auto play handler, the indicator row and
 * the listeners. Subclasses inflate their own pager layout and move the pages.
 */
public abstract class BaseCarouselView<E> extends FrameLayout {
    /**
     * Message code of the auto play chain. The handler ignores other codes, and removeMessages
     * with this code cancels a pending tick.
     */
    public static final int WHAT_AUTO_PLAY = 1000;
    /**
     * Interval used between pages when no positive play duration was given.
     */
    public static final int DEFAULT_PLAY_DURATION = 3000;

    protected Context mContext;
    /**
     * Shared with the subclass, which replaces it when pages are set. onAttachedToWindow reads its
     * size to decide whether to resume play.
     */
    protected List<E> mData = new ArrayList<>();
    /**
     * setInfinite compares against this value, so the refresh hook runs only on a real change.
     */
    protected boolean isInfinite = true;
    /**
     * CarouselView2 overwrites this from its attributes with a default of 1.0.
     */
    protected float mScale = 0.8F;
    protected float mAlphaSide = 1.0F;
    protected int mOrientation = RecyclerView.HORIZONTAL;
    /**
     * Any value of zero or less makes play use DEFAULT_PLAY_DURATION. For example, -1 gives a tick
     * every 3000 ms.
     */
    protected long mPlayDuration = -1;
    /**
     * Read only when pages are set, to decide whether play starts by itself.
     */
    protected boolean mAutoPlay;
    /**
     * True while a WHAT_AUTO_PLAY chain is running. startPlay, stopPlay and the handler all check
     * it.
     */
    protected boolean mIsPlaying;
    /**
     * Set by startPlay and not cleared by stopPlay or by detaching. Once play has started,
     * reattaching or the pager coming to rest can restart it.
     */
    protected boolean mCanPlay;

    /**
     * May be null. Each use below checks it, apart from the divider spacing, which requires the
     * drawable set up together with it.
     */
    protected RecyclerView mRvIndicators;
    protected DividerItemDecoration mIndicatorDivider;
    protected GradientDrawable mIndicatorDividerDrawable;
    /**
     * A resource of 0 means none. initIndicatorsAdapter builds no row when both resources are 0.
     */
    protected int mUnSelectIndicatorRes;
    protected int mSelectedIndicatorRes;
    protected int mUnSelectIndicatorColor;
    protected int mSelectedIndicatorColor;

    protected OnItemClickListener<E> mOnItemClickListener;
    protected OnItemLongClickListener<E> mOnItemLongClickListener;
    protected OnPageChangeListener mOnPageChangeListener;

    /**
     * Each auto play message moves one page on and queues the next one while play is on.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Checking mIsPlaying ends the chain if a message is handled after play was turned
            // off.
            if (msg.what == WHAT_AUTO_PLAY && mIsPlaying) {
                smoothScrollToNextPage();
                // Re-queues itself, so the interval is read on every tick: a setPlayDuration call
                // takes effect from the next page, and 0 falls back to 3000 ms.
                sendEmptyMessageDelayed(WHAT_AUTO_PLAY, mPlayDuration > 0 ? mPlayDuration : DEFAULT_PLAY_DURATION);
            }
        }
    };

    public BaseCarouselView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores the context only; subclasses read their attributes and inflate after this returns.
     */
    public BaseCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Layout the subclass inflates into this view. It holds the pager and the indicator row.
     */
    protected abstract int getContentLayoutId();

    /**
     * Called by the handler once per auto play tick.
     */
    public abstract void smoothScrollToNextPage();

    public abstract void setUserInputEnable(boolean isEnable);

    public abstract void setRecyclerOverScrollMode(int overScrollMode);

    /**
     * Called by setScale after mScale is updated. The subclass applies the new minimum scale to
     * its side pages.
     */
    protected abstract void refreshScale(float scale);

    protected abstract void refreshAlphaSide(float alphaSide);

    /**
     * Called by setInfinite only when the flag actually changed. The subclass rebuilds its pages
     * for the new item count.
     */
    protected abstract void refreshInfinite();

    public abstract void setItemInterval(float itemInterval);

    public abstract void setCarouselLeftMargin(int carouselLeftMargin);

    public abstract void setCarouselRightMargin(int carouselRightMargin);

    public abstract void setCarouselTopMargin(int carouselTopMargin);

    public abstract void setCarouselBottomMargin(int carouselBottomMargin);

    /**
     * An implementation has to set mIsPlaying before queuing WHAT_AUTO_PLAY, since the handler
     * drops the message while the flag is false.
     */
    public abstract void startPlay();

    public abstract void stopPlay();

    // ---- attribute readers: a null TypedArray gives the default ----

    protected int optInt(@Nullable TypedArray typedArray, int index, int def) {
        return typedArray == null ? def : typedArray.getInt(index, def);
    }

    protected float optFloat(@Nullable TypedArray typedArray, int index, float def) {
        return typedArray == null ? def : typedArray.getFloat(index, def);
    }

    protected boolean optBoolean(@Nullable TypedArray typedArray, int index, boolean def) {
        return typedArray == null ? def : typedArray.getBoolean(index, def);
    }

    protected float optDimension(@Nullable TypedArray typedArray, int index, float def) {
        return typedArray == null ? def : typedArray.getDimension(index, def);
    }

    /**
     * Chosen over the float overload when the default is an int. getDimensionPixelSize gives whole
     * pixels, while the float overload keeps fractions.
     */
    protected int optDimension(@Nullable TypedArray typedArray, int index, int def) {
        return typedArray == null ? def : typedArray.getDimensionPixelSize(index, def);
    }

    protected int optResourceId(@Nullable TypedArray typedArray, int index, int def) {
        return typedArray == null ? def : typedArray.getResourceId(index, def);
    }

    protected int optColor(@Nullable TypedArray typedArray, int index, int def) {
        return typedArray == null ? def : typedArray.getColor(index, def);
    }

    /**
     * Converts with the display density. For example, 8 dp at density 2.0 gives 16 px.
     */
    protected float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Forwards to the float version, so int callers get the same conversion.
     */
    protected float dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    // ---- page events ----

    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is a data index, already converted by the subclass.
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * position is already a data index. The indicator row follows it.
     */
    protected void onPageSelected(int position) {
        if (mRvIndicators != null && mRvIndicators.getAdapter() instanceof IndicatorsAdapter) {
            ((IndicatorsAdapter) mRvIndicators.getAdapter()).setSelectedPosition(position);
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Forwards only; pausing and resuming play on drag happens in the subclass override.
     */
    protected void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    // ---- indicators ----

    /**
     * Sets the unselected and selected indicator drawables and redraws the row.
     */
    public void setIndicators(int unSelectIndicatorRes, int selectedIndicatorRes) {
        // Stored so an indicator adapter built later by initIndicatorsAdapter uses them. An
        // existing adapter is updated now.
        mUnSelectIndicatorRes = unSelectIndicatorRes;
        mSelectedIndicatorRes = selectedIndicatorRes;
        if (mRvIndicators != null && mRvIndicators.getAdapter() instanceof IndicatorsAdapter) {
            ((IndicatorsAdapter) mRvIndicators.getAdapter()).setIndicators(unSelectIndicatorRes, selectedIndicatorRes);
        }
    }

    /**
     * Colours tint the indicator drawables; 0 keeps the drawable's own colour.
     */
    public void setIndicatorsColor(int unSelectIndicatorColor, int selectedIndicatorColor) {
        // Stored as well as applied, for the same reason as the drawables.
        mUnSelectIndicatorColor = unSelectIndicatorColor;
        mSelectedIndicatorColor = selectedIndicatorColor;
        if (mRvIndicators != null && mRvIndicators.getAdapter() instanceof IndicatorsAdapter) {
            ((IndicatorsAdapter) mRvIndicators.getAdapter()).setIndicatorsColor(unSelectIndicatorColor, selectedIndicatorColor);
        }
    }

    public void setIndicatorsVisibility(int visibility) {
        // Before the row exists there is nothing to hide, and the call does nothing.
        if (mRvIndicators != null) {
            mRvIndicators.setVisibility(visibility);
        }
    }

    /**
     * Space between two indicators, in dp.
     */
    public void setIndicatorDividerSpace(int space) {
        // The drawable only exists once the subclass has built the indicator row. Only its width
        // is set, and the height of -1 is left alone. For example, 4 dp at density 3 gives 12 px
        // between indicators. invalidateItemDecorations makes the row measure the gap again.
        if (mIndicatorDividerDrawable != null) {
            mIndicatorDividerDrawable.setSize((int) dpToPx(space), -1);
            mRvIndicators.invalidateItemDecorations();
        }
    }

    // ---- settings ----

    public void setInfinite(boolean infinite) {
        // Skips the page rebuild in refreshInfinite when the value is unchanged.
        if (isInfinite == infinite) {
            return;
        }
        isInfinite = infinite;
        refreshInfinite();
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    /**
     * No equality check here, so the refresh hook runs on every call.
     */
    public void setScale(float scale) {
        mScale = scale;
        refreshScale(scale);
    }

    public void setAlphaSide(float alphaSide) {
        mAlphaSide = alphaSide;
        refreshAlphaSide(alphaSide);
    }

    /**
     * Only stores the value. The subclass reads it at construction to pick its layout, and
     * CarouselView2 overrides this to pass it to ViewPager2.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * Interval between two pages in auto play, in milliseconds.
     */
    public void setPlayDuration(long playDuration) {
        // Read at every tick. Zero or a negative value falls back to DEFAULT_PLAY_DURATION.
        mPlayDuration = playDuration;
    }

    public void setAutoPlay(boolean autoPlay) {
        // Takes effect at the next setPages, which is where it is read.
        mAutoPlay = autoPlay;
    }

    public List<E> getData() {
        // The live list, not a copy, so changes made through it are seen by the pager's adapter.
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener<E> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<E> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * Play stops when the view leaves the window, so no message keeps running for a hidden view.
     */
    @Override
    protected void onDetachedFromWindow() {
        // mCanPlay is left set, so onAttachedToWindow can tell that play had been started and
        // resume it.
        super.onDetachedFromWindow();
        mHandler.removeMessages(WHAT_AUTO_PLAY);
        mIsPlaying = false;
    }

    /**
     * A view that comes back keeps playing when play had been started.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A single page or no pages never plays, matching the check in setPages.
        if (mCanPlay && !mIsPlaying && mData != null && mData.size() > 1) {
            startPlay();
        }
    }

    /**
     * Sizes the indicator row to itemCount, which is the real item count, not the looped count.
     */
    protected void initIndicatorsAdapter(int itemCount) {
        if (mRvIndicators == null) {
            return;
        }
        // With neither drawable set there is nothing to show, so no adapter is built.
        if (mUnSelectIndicatorRes == 0 && mSelectedIndicatorRes == 0) {
            return;
        }
        RecyclerView.Adapter<?> adapter = mRvIndicators.getAdapter();
        IndicatorsAdapter indicatorsAdapter;
        // An existing adapter is reused and only given the new count, keeping the drawables and
        // colours it already holds.
        if (adapter instanceof IndicatorsAdapter) {
            indicatorsAdapter = (IndicatorsAdapter) adapter;
            indicatorsAdapter.setItemCount(itemCount);
            indicatorsAdapter.notifyDataSetChanged();
        } else {
            // The first adapter takes the drawables and colours stored earlier by setIndicators
            // and setIndicatorsColor.
            indicatorsAdapter = new IndicatorsAdapter(itemCount, mUnSelectIndicatorRes, mSelectedIndicatorRes, mUnSelectIndicatorColor, mSelectedIndicatorColor);
            mRvIndicators.setAdapter(indicatorsAdapter);
        }
    }

    /**
     * Hook for subclasses that build their own page views.
     */
    protected void bindItemClick(View itemView, E item, int position) {
        // The listener field is read at click time, so a listener set after the page was bound
        // still gets the click.
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(item, position);
            }
        });
        // Returning true only when a listener handled it leaves an unhandled long press to the
        // default handling.
        itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(item, position);
                return true;
            }
            return false;
        });
    }
}
