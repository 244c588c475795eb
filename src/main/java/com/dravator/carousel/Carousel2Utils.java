/*
 * Uses reflection to alter private pager fields. For ViewPager and VerticalViewPager it clears
 * mFirstLayout, or swaps in a Carousel2Scroller with a set duration and interpolator. For
 * ViewPager2 it installs one Carousel2ScrollLayoutManger and points the pager and its helper
 * objects at it. Public overloads limit callers to these three pager types and forward to private
 * methods that take a View. Failures are printed and otherwise ignored.
 */
package com.dravator.carousel;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

class Carousel2Utils {

    private static void handleFirstPagingNoAnimatorTruly(View pager) {
        try {
            Field mFirstLayout = null;
            if (pager instanceof ViewPager) {
                // The field lookup happens before setCurrentItem, so a missing field throws first
                // and skips the call.
                mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
                ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getCurrentItem());
            } else if (pager instanceof VerticalViewPager) {
                mFirstLayout = VerticalViewPager.class.getDeclaredField("mFirstLayout");
                ((VerticalViewPager) pager).setCurrentItem(((VerticalViewPager) pager).getCurrentItem());
            }

            // Stays null for any other View type, so nothing is written.
            if (mFirstLayout != null) {
                mFirstLayout.setAccessible(true);
                mFirstLayout.set(pager, false);
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing field or an access error, leaves the pager
            // as it was.
            e.printStackTrace();
        }
    }

    public static void handleFirstPagingNoAnimator(ViewPager pager) {
        handleFirstPagingNoAnimatorTruly(pager);
    }

    public static void handleFirstPagingNoAnimator(VerticalViewPager pager) {
        handleFirstPagingNoAnimatorTruly(pager);
    }

    private static void handleViewPagerScrollSpeedTruly(View pager, int mDuration, Interpolator interpolator) {
        // A duration of zero or less returns early, so the pager keeps its own scroller or layout
        // manager.
        if (mDuration <= 0) {
            return;
        }

        // ViewPager2 has no Scroller field to replace, so it takes a separate path that ignores
        // the interpolator.
        if (pager instanceof ViewPager2) {
            handleViewPager2ScrollSpeedTruly((ViewPager2) pager, mDuration);
        } else {
            try {
                Field mScroller = null;
                if (pager instanceof ViewPager) {
                    mScroller = ViewPager.class.getDeclaredField("mScroller");
                } else if (pager instanceof VerticalViewPager) {
                    mScroller = VerticalViewPager.class.getDeclaredField("mScroller");
                }
                if (mScroller != null) {
                    mScroller.setAccessible(true);
                    Carousel2Scroller scroller = new Carousel2Scroller(pager.getContext(), interpolator);
                    mScroller.set(pager, scroller);
                    // Setting the duration after the assignment still works because the pager
                    // holds this same scroller object.
                    scroller.setDuration(mDuration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void handleViewPager2ScrollSpeedTruly(ViewPager2 viewPager, final int scrollDuration) {
        //0.拿到 mRecyclerView
        try {
            // This assumes the ViewPager2's first child is its RecyclerView; any other child makes
            // the cast throw, and the catch below handles it.
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
            // A null layout manager returns early, because the new manager copies its orientation
            // from the existing one; a non-linear manager fails the cast and is caught.
            if (recyclerView.getLayoutManager() == null) {
                return;
            }

            //1.反射修改属性
            //获取到 mLayoutManager 属性
            //new 一个自定义的 LinearLayoutManager 对象，对它的轮播速度进行重写。
            Carousel2ScrollLayoutManger linerManager = new Carousel2ScrollLayoutManger(viewPager.getContext(),
                    (LinearLayoutManager) recyclerView.getLayoutManager(), scrollDuration);
            // The new manager replaces the RecyclerView's manager and is then written into
            // ViewPager2 and its two helper objects. This keeps all of them reading one attached
            // manager rather than the discarded one.
            recyclerView.setLayoutManager(linerManager);
            Field mLayoutManager = ViewPager2.class.getDeclaredField("mLayoutManager");
            mLayoutManager.setAccessible(true);
            mLayoutManager.set(viewPager, linerManager);

            Field mPageTransformerAdapter = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            mPageTransformerAdapter.setAccessible(true);
            Object mPageTransformerAdapterValue = mPageTransformerAdapter.get(viewPager);
            // Each helper is patched only if it exists; a null helper is skipped.
            if (mPageTransformerAdapterValue != null) {
                Field mLayoutManagerValue = mPageTransformerAdapterValue.getClass().getDeclaredField("mLayoutManager");
                mLayoutManagerValue.setAccessible(true);
                mLayoutManagerValue.set(mPageTransformerAdapterValue, linerManager);
            }

            Field mScrollEventAdapter = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            mScrollEventAdapter.setAccessible(true);
            Object mScrollEventAdapterValue = mScrollEventAdapter.get(viewPager);
            if (mScrollEventAdapterValue != null) {
                Field mLayoutManagerValue = mScrollEventAdapterValue.getClass().getDeclaredField("mLayoutManager");
                mLayoutManagerValue.setAccessible(true);
                mLayoutManagerValue.set(mScrollEventAdapterValue, linerManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleViewPagerScrollSpeed(ViewPager pager, int mDuration, Interpolator interpolator) {
        handleViewPagerScrollSpeedTruly(pager, mDuration, interpolator);
    }

    public static void handleViewPagerScrollSpeed(ViewPager2 pager, int mDuration) {
        handleViewPagerScrollSpeedTruly(pager, mDuration, null);
    }

    public static void handleViewPagerScrollSpeed(VerticalViewPager pager, int mDuration, Interpolator interpolator) {
        handleViewPagerScrollSpeedTruly(pager, mDuration, interpolator);
    }
}
