/*
 * Extends ConvenientBanner with touch handling against scrolling parents and helpers for the
 * indicator and page layout. init caches the indicator container and the library's loop ViewPager
 * after the superclass constructor has run. When interception is enabled, onTouchEvent decides on
 * each move whether the parent may take the gesture. Transformers set by setPageHeightScale and
 * setPageAlpha replace one another, so the last call wins.
 */
package com.ixbero.noah.ui.carousel;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.FloatRange;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.ixbero.noah.ui.R;
import com.ixbero.noah.ui.carousel.transformer.AlphaPageTransformer;
import com.ixbero.noah.ui.carousel.transformer.ScaleInTransformer;

/**
 * Title: <br>
 * Description: 轮播控件<br>
 */

public class CusConvenientBanner<T> extends ConvenientBanner<T> {

    /**
     * Seconds between automatic page turns; startTurning() multiplies this by 1000 and passes 5000
     * ms.
     */
    private static final int DEFAULT_TURNING_TIME = 5;

    private ViewPager mViewPager;

    private ViewGroup mIndicatorViews;

    /**
     * Off by default, so touches go through ConvenientBanner's own handling until
     * setInterceptTouch(true) is called.
     */
    private boolean interceptTouch = false;

    public CusConvenientBanner(Context context) {
        super(context);
        init();
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CusConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CusConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // setPageIndicatorAlign reads this view, so the id must exist in the layout the superclass
        // builds.
        mIndicatorViews = findViewById(R.id.loPageTurningPoint); // 指示器显示的mIndicatorViews

        mViewPager = getViewPager();
    }

    /**
     * Start point of the current gesture, kept so each ACTION_MOVE measures its drag from
     * ACTION_DOWN.
     */
    int downX, downY;

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (interceptTouch) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) e.getX();
                    downY = (int) e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) e.getX();
                    int moveY = (int) e.getY();
                    //左右滑动，则拦截事件，不给上层滚动
                    //上下滑动，则交给上层滚动，ViewPager不拦截事件
                    if (Math.abs(moveX - downX) < Math.abs(moveY - downY)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // A negative dx drags left, toward the next page. With 4 pages, item 3
                        // frees the parent while items 0 to 2 keep the gesture in the banner.
                        if (moveX - downX < 0) {
                            // With no adapter there are no pages to turn, so the parent may
                            // intercept.
                            if (mViewPager.getAdapter() == null) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (getCurrentItem() ==
                                    mViewPager.getAdapter().getCount() - 1) {
                                //左滑（翻页），且已经滑动到最后一页，将事件交给上层处理
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (getCurrentItem() <
                                    mViewPager.getAdapter().getCount() - 1) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        } else {
                            //右滑（翻页），且已经滑动到第一页，则将事件交给上层处理
                            if (getCurrentItem() == 0) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (getCurrentItem() > 0) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // The event skips super and goes straight to the ViewPager, and its result tells the
            // dispatcher whether the event was consumed.
            return mViewPager.onTouchEvent(e);
        } else {
            return super.onTouchEvent(e);
        }
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align, float dpBottomMargin) {
        setPageIndicatorAlign(align, dpBottomMargin, 0);
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align, float dpBottomMargin,
                                      float dpSideMargin) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mIndicatorViews.getLayoutParams();

        // addRule adds to the existing params without clearing earlier rules, so calling with LEFT
        // and later RIGHT leaves both alignments set.
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.leftMargin = dpToPx(dpSideMargin);
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.rightMargin = dpToPx(dpSideMargin);
        } else {
            // Passing 0 for any other alignment clears CENTER_HORIZONTAL instead of setting it.
            layoutParams
                    .addRule(RelativeLayout.CENTER_HORIZONTAL,
                            (align == PageIndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0));
        }

        // The bottom margin applies to every alignment, and setting the params again makes the
        // layout pick up the changes.
        layoutParams.bottomMargin = dpToPx(dpBottomMargin);
        mIndicatorViews.setLayoutParams(layoutParams);
    }

    public void startTurning() {
        this.startTurning(DEFAULT_TURNING_TIME * 1000);
    }

    /**
     * 设置每页间的间距 ViewPage层面
     *
     * @param dpMargin dp
     */
    public void setPageMarginToOther(float dpMargin) {
        CBLoopViewPager viewPager = getViewPager();
        viewPager.setPageMargin(dpToPx(dpMargin));
    }

    /**
     * 设置父控件布局大小 ViewPage层面
     *
     * @param dpMarginLeft 距离左边间距
     * @param dpMarginRight 距离右边距离
     */
    public void setPageMarginToParent(int dpMarginLeft, int dpMarginRight) {
        CBLoopViewPager viewPager = getViewPager();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = dpToPx(dpMarginLeft);
        params.rightMargin = dpToPx(dpMarginRight);
        viewPager.setLayoutParams(params);
        // 屏幕外保留页面的数量
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * 设置子控件布局大小 ViewPage层面
     *
     * @param heightScale 高度百分比
     */
    public void setPageHeightScale(@FloatRange(from = 0.0f, fromInclusive = false, to = 1.0f, toInclusive = true) float heightScale) {

        CBLoopViewPager viewPager = getViewPager();

        // The float is compared exactly, so only 1.0 takes this branch, which passes heightScale
        // to AlphaPageTransformer.
        if (1.0f == heightScale) {
            //不需要进行缩放处理
            viewPager.setPageTransformer(true, new AlphaPageTransformer(heightScale));
        } else {
            viewPager.setPageTransformer(true, new ScaleInTransformer(heightScale));
        }
    }

    /**
     * 设置透明度
     * @param pageAlpha 透明度
     */
    public void setPageAlpha(@FloatRange(from = 0.0f, to = 1.0f) float pageAlpha) {

        CBLoopViewPager viewPager = getViewPager();
        // This replaces any transformer set earlier by setPageHeightScale, and true reverses the
        // drawing order of the pages.
        viewPager.setPageTransformer(true, new AlphaPageTransformer(pageAlpha));
    }

    /**
     * Falls back to system metrics when there is no context, and rounds half up. For example, 10dp
     * at density 2.75 gives 27.5 + 0.5 = 28px.
     */
    private int dpToPx(float dpValue) {
        float scale = 0f;
        if (getContext() == null) {
            scale = Resources.getSystem().getDisplayMetrics().density;
        } else {
            scale = getContext().getResources().getDisplayMetrics().density;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    private int getScreenWidth() {
        if (getContext() == null) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

}
