/*
 * Shows the pages of a CarouselAdapter in a ViewPager2 that fills this FrameLayout. Side padding
 * lets neighbouring pages peek in, and a CenterScalePageTransformer scales them with
 * sidePageScale; onMeasure derives the pager height from the centre page width and the
 * width:height ratio. Positions are adapter positions offset by
 * CarouselIndexUtil.getStartPosition, and the page change callback jumps without animation
 * whenever currentPage sits at the first or last adapter index. Auto scroll posts a Runnable that
 * advances one page per interval; it stops on touch, drag and detach. Touch events are copied,
 * shifted by the pager padding and sent to the inner RecyclerView found by locateRecyclerView.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.carousel.transformer.CenterScalePageTransformer;

public class CarouselPageView extends FrameLayout {

    private static final String TAG = "CarouselView";
    /**
     * Null until locateRecyclerView runs in a task posted from init; while it is null, the touch
     * and view lookup methods fall back to default handling or return null.
     */
    private RecyclerView recyclerView;
    private CarouselAdapter adapter;
    private long autoScrollInterval = 3000; // 默认自动轮播间隔时间（毫秒）
    private boolean autoScrollEnabled = false;
    /**
     * Page aspect as width to height; onMeasure uses heightRatio/widthRatio, while the transformer
     * receives widthRatio/heightRatio.
     */
    private float pageRatioWidth = 3;
    private float pageRatioHeight = 4;
    private float sidePageScale = 0.6f;
    /**
     * init converts these to pixels only when XML attributes are present; with no attrs, 10 and 30
     * are used as pixel values unchanged. The horizontal pager padding on each side is peekWidth +
     * pageMargin/2.
     */
    private float pageMargin = 10;
    private float peekWidth = 30;

    /**
     * The pager's left and top padding captured by locateRecyclerView and subtracted from every
     * event copy forwarded to the RecyclerView.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Position of the last DOWN seen by onInterceptTouchEvent; each MOVE is measured against it to
     * decide between horizontal and vertical.
     */
    private float touchDownX;
    private float touchDownY;
    private int touchSlop;
    /**
     * True while startAutoScroll owns a pending post of autoScrollRunnable; it keeps
     * startAutoScroll from posting twice and lets stopAutoScroll skip when nothing is scheduled.
     */
    private boolean autoScrolling = false;
    /**
     * Set when a drag stopped auto scroll, so only that drag's return to idle restarts it.
     */
    private boolean pausedByUser = false;
    /**
     * Last adapter position from onPageSelected or setAdapter; onPageScrolled compares it with 0
     * and with the last adapter index.
     */
    private int currentPage = -1; // 使用-1表示未初始化状态
    /**
     * Number of real data items from getDataSize, kept apart from adapter.getItemCount, the number
     * of adapter positions; zero disables auto scroll, view lookups and touch forwarding.
     */
    private int originalItemCount = 0; // 保存原始页面的实际数量

    // 自动滚动的Runnable
    private Runnable autoScrollRunnable;
    private Handler autoScrollHandler;
    private ViewPager2 viewPager;
    /**
     * Caller's callback; the internal callback forwards each event to it after its own handling.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public CarouselPageView(@NonNull Context context) {
        this(context, null);
    }

    public CarouselPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 将dp转换为px
     * @param dp dp值
     * @return px值
     */
    private float dpToPx(float dp) {
        // For example, 30dp at density 3 gives 90px.
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 初始化
     * @param context 上下文
     * @param attrs 属性集合
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarouselPageView);
            autoScrollInterval = typedArray.getInt(R.styleable.CarouselPageView_autoScrollInterval, (int) autoScrollInterval);
            autoScrollEnabled = typedArray.getBoolean(R.styleable.CarouselPageView_enableAutoScroll, autoScrollEnabled);
            pageRatioWidth = typedArray.getFloat(R.styleable.CarouselPageView_pageRatioWidth, pageRatioWidth);
            pageRatioHeight = typedArray.getFloat(R.styleable.CarouselPageView_pageRatioHeight, pageRatioHeight);
            sidePageScale = typedArray.getFloat(R.styleable.CarouselPageView_sidePageScale, sidePageScale);
            // Dimensions come back in pixels and the defaults are converted from dp first, so at
            // density 2 an absent pageMargin gives 20px and an absent peekWidth gives 60px.
            pageMargin = typedArray.getDimension(R.styleable.CarouselPageView_pageMargin, dpToPx(pageMargin));
            peekWidth = typedArray.getDimension(R.styleable.CarouselPageView_peekWidth, dpToPx(peekWidth));
            typedArray.recycle();
        }

        // 初始化ViewPager2
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // 关闭ViewPager2的裁剪
        viewPager.setClipChildren(false);
        // Without clipping, the scaled side pages can draw into the padding area where they peek.
        viewPager.setClipToPadding(false);

        // 设置页面间距和预览宽度
        int padding = (int) (peekWidth + pageMargin/2);
        // With pageMargin 20px and peekWidth 60px, the padding is (int)(60 + 10) = 70px per side,
        // which onMeasure subtracts twice from the width.
        viewPager.setPadding(padding, 0, padding, 0);

        // One page is kept on each side of the current page, so the peeking neighbours are laid
        // out.
        viewPager.setOffscreenPageLimit(1);

        // 将ViewPager2添加到布局中
        addView(viewPager);

        // 在布局完成后获取RecyclerView
        viewPager.post(this::locateRecyclerView);

        // A no-argument Handler binds to the looper of the thread running the constructor, so the
        // runnable's pager calls happen on that thread.
        autoScrollHandler = new Handler();
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null && adapter != null) {
                    // Returning here does not repost, so the chain of posts ends.
                    if (originalItemCount <= 0) return; // 不滚动如果没有原始数据

                    int currentItem = viewPager.getCurrentItem();
                    // Advancing by one adapter position relies on the boundary jump in
                    // onPageScrolled to move the pager back inside the range near either end.
                    int nextItem = currentItem + 1;

                    // 执行平滑滚动
                    viewPager.setCurrentItem(nextItem, true);

                    // 重新安排下一次检查
                    autoScrollHandler.postDelayed(this, autoScrollInterval);
                }
            }
        };

        // For the default 3:4 ratio the transformer receives 0.75.
        viewPager.setPageTransformer(new CenterScalePageTransformer(pageRatioWidth / pageRatioHeight, sidePageScale));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // 记录滚动状态
            private int scrollState = ViewPager2.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;

                // A touch has already stopped auto scroll (dispatchTouchEvent), so a drag is watched
                // whenever auto scroll is enabled, and auto scroll resumes once the pager is idle.
                if (autoScrollEnabled) {
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        // 用户开始拖动，暂停自动轮播
                        stopAutoScroll();
                        pausedByUser = true;
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE && pausedByUser) {
                        // 用户拖动结束，恢复自动轮播
                        startAutoScroll();
                        pausedByUser = false;
                    }
                }

                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 如果没有适配器或原始数据，不处理
                if (originalItemCount == 0 || adapter == null) return;

                // Adapter positions run from 0 to totalItemCount - 1; reaching either end is what
                // triggers the jumps below.
                int totalItemCount = adapter.getItemCount();

                // --- 处理左边界循环 ---
                if (currentPage == 0 && originalItemCount > 0) {
                    // currentPage is mapped to its real data index, and from there to adapter
                    // position startPosition + index; the jump is skipped when the pager already
                    // stands there, so repeated onPageScrolled calls do not set the item again.
                    int currentOriginalPosition = CarouselIndexUtil.getRealPosition(currentPage, originalItemCount);
                    int targetAdapterPosition = CarouselIndexUtil.getStartPosition(originalItemCount) + currentOriginalPosition;
                    if(viewPager.getCurrentItem() != targetAdapterPosition)
                    {
                        viewPager.setCurrentItem(targetAdapterPosition, false); // 无动画跳转
                        Log.d(TAG, "Left boundary loop from " + currentPage + " to " + targetAdapterPosition);
                    }
                }
                // --- 处理右边界循环 ---
                // 使用 totalItemCount - 1 作为最右索引
                else if (currentPage == totalItemCount - 1 && originalItemCount > 0) {
                    int currentOriginalPosition = CarouselIndexUtil.getRealPosition(currentPage, originalItemCount);
                    int targetAdapterPosition = CarouselIndexUtil.getStartPosition(originalItemCount) + currentOriginalPosition;
                    if(viewPager.getCurrentItem() != targetAdapterPosition)
                    {
                        viewPager.setCurrentItem(targetAdapterPosition, false); // 无动画跳转
                        Log.d(TAG, "Right boundary loop from " + currentPage + " to " + targetAdapterPosition);
                    }
                }

                // 确保回调传递
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            // Keeps currentPage current before the caller hears of the selection; the next
            // onPageScrolled reads it for the boundary check.
            @Override
            public void onPageSelected(int position) {
                // 更新当前页面位置
                currentPage = position;

                // 通知外部选中的页面
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageSelected(position);
                }
            }
        });

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 判断是否是当前item的view
     */
    private boolean isCurrentItemView(View child) {
        // 确保 recyclerView 和 adapter 已初始化
        if (recyclerView == null || adapter == null || originalItemCount == 0 || child == null) {
            return false;
        }

        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (holder == null) {
            return false;
        }
        // The child's adapter position is compared with the pager's current item; a child being
        // removed or not yet bound has NO_POSITION and never matches.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // ViewPager2.getCurrentItem() 返回的是适配器中的位置
        return position == viewPager.getCurrentItem();
    }

    /**
     * 定位内部的RecyclerView以处理触摸事件
     */
    private void locateRecyclerView() {
        // The pager's RecyclerView is expected as child 0; if it is not there when this posted
        // task runs, recyclerView stays null and forwarding stays off.
        if (viewPager.getChildCount() > 0 && viewPager.getChildAt(0) instanceof RecyclerView) {
            recyclerView = (RecyclerView) viewPager.getChildAt(0);

            // 确保RecyclerView正确处理边缘显示
            recyclerView.setClipChildren(false);
            recyclerView.setClipToPadding(false);

            // 保存偏移量供触摸事件使用
            offsetX = viewPager.getPaddingLeft();
            offsetY = viewPager.getPaddingTop();
        }
    }

    /**
     * Runs for each event before interception or children see it; startAutoScroll itself re-checks
     * the enabled flag, the adapter and the data count, so the UP branch does nothing when any of
     * them is missing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 暂停自动滚动当用户触摸时
        if (autoScrollEnabled && ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (autoScrollEnabled && (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            // 恢复滚动如果用户没有在滚动（简化处理）
            if (viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取当前选中项对应的View
     *
     * @return 当前项的itemView, 可能为null
     */
    @Nullable
    public View getCurrentItemView() {
        if (viewPager == null || recyclerView == null || adapter == null || originalItemCount == 0) {
            Log.w(TAG, "Cannot get current item view: ViewPager2, RecyclerView, Adapter or OriginalItemCount not initialized.");
            return null;
        }

        // getCurrentItem is an adapter position, so it is looked up directly among the bound view
        // holders first.
        int currentAdapterPosition = viewPager.getCurrentItem();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(currentAdapterPosition);
        if (holder != null && holder.itemView != null) {
            Log.d(TAG, "getCurrentItemView: Found via findViewHolderForAdapterPosition for adapter pos " + currentAdapterPosition);
            return holder.itemView;
        }

        // Fallback to iterating child views if ViewHolder not found
        Log.d(TAG, "getCurrentItemView: findViewHolderForAdapterPosition failed, trying child iteration.");
        // Fallback: scan the attached children and match each one's adapter position against the
        // current item.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (isCurrentItemView(child)) { // isCurrentItemView compares adapter position
                Log.d(TAG, "getCurrentItemView: Found via child iteration.");
                return child;
            }
        }

        Log.d(TAG, "getCurrentItemView: Current item view not found. Likely not visible or fully laid out yet.");
        return null;
    }

    /**
     * 获取当前的页面变化回调
     * @return 设置的页面变化回调，可能为null
     */
    public ViewPager2.OnPageChangeCallback getOnPageChangeCallback() {
        return this.pageChangeCallback;
    }

    /**
     * 获取ViewPager2实例
     * @return ViewPager2实例
     */
    public ViewPager2 getViewPager() {
        return this.viewPager;
    }

    /**
     * 根据原始数据的位置获取对应的当前ViewHolder中的View
     * @param originalPosition 原始数据的位置
     * @return itemView, 可能为null
     */
    @Nullable
    public View getItemViewAt(int originalPosition) {
        if (recyclerView == null || adapter == null || originalItemCount == 0) {
            Log.w(TAG, "Cannot get item view: RecyclerView, Adapter or OriginalItemCount not initialized.");
            return null;
        }
        // 计算该原始位置在适配器中的实际位置
        int adapterPosition = CarouselIndexUtil.getStartPosition(originalItemCount) + originalPosition;

        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition);
        if (holder != null) {
            return holder.itemView;
        } else {
            // ViewHolder not found, likely not currently visible or bound
            Log.d(TAG, "ItemView at originalPosition " + originalPosition + " (adapterPosition " + adapterPosition + ") is not currently visible or loaded.");
            return null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 如果启用了自动滚动，在视图附加到窗口时开始滚动
        if (autoScrollEnabled) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 视图从窗口分离时停止自动滚动
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Until the RecyclerView is found and data exists, interception is left to FrameLayout.
        if (viewPager == null || recyclerView == null || originalItemCount == 0) {
            return super.onInterceptTouchEvent(ev);
        }

        final float x = ev.getX();
        final float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下位置和状态
                touchDownX = x;
                touchDownY = y;
                // The DOWN copy is shifted by the pager padding and handed straight to the
                // RecyclerView, so it starts tracking from the pressed point; the copy is recycled
                // right after dispatch.
                MotionEvent eventDown = MotionEvent.obtain(ev);
                eventDown.offsetLocation(-offsetX, -offsetY);
                recyclerView.dispatchTouchEvent(eventDown);
                eventDown.recycle();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MotionEvent eventUp = MotionEvent.obtain(ev);
                eventUp.offsetLocation(-offsetX, -offsetY);
                recyclerView.dispatchTouchEvent(eventUp);
                eventUp.recycle();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: DOWN at (100, 200) and MOVE at (130, 210) give dx 30 and dy 10, a
                // horizontal move. Equal distances, such as a MOVE at the DOWN point, go to the
                // default branch.
                final float dx = Math.abs(x - touchDownX);
                final float dy = Math.abs(y - touchDownY);
                if (dx > dy) { // x轴移动距离大于y轴，我们认为它是要水平滑动
                    // Disallowing interception keeps ancestors from taking the rest of this
                    // gesture while the pager swipes.
                    LogUtils.e("水平滑动");
                    // 如果水平滑动，请求父布局不要拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // 让事件继续向下分发
                    return super.onInterceptTouchEvent(ev);
                } else if (dy > dx) { // y轴移动距离大于x轴，我们认为它是要垂直滑动
                    // Returning true sends the rest of the gesture to this view's onTouchEvent,
                    // which still forwards shifted copies to the RecyclerView, and the pager's
                    // children receive CANCEL.
                    LogUtils.e("垂直滑动");
                    // 如果垂直滑动，允许父布局拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true; // 拦截事件，不让子视图处理
                } else {
                    // 移动距离相同，交给默认处理
                    return super.onInterceptTouchEvent(ev);
                }
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super has already measured the FrameLayout; here the pager's layout height is derived.
        // Example: width 1080 with 70px side padding gives pageWidth 1080 - 140 = 940, and a 3:4
        // ratio gives (int)(940 × 1.333…) = 1253.
        final int width = getMeasuredWidth();

        // 计算中间页面宽度（减去两侧预览区域和间距）
        final int pageWidth = width - (int)((peekWidth + pageMargin/2) * 2);

        // 确保页面宽度有效
        if (pageWidth <= 0) return;

        // 根据比例计算高度
        final int height = (int) (pageWidth * (pageRatioHeight / pageRatioWidth));

        // 设置子视图尺寸
        final ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Only a changed height is written back, since setLayoutParams requests another layout
        // pass; the new height takes effect on that pass.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取内部RecyclerView处理者
        if (viewPager == null || recyclerView == null || originalItemCount == 0) {
            return super.onTouchEvent(event);
        }

        // Reached for events this view handles itself, for example after the vertical branch of
        // onInterceptTouchEvent returns true; a shifted copy goes to the RecyclerView, and its
        // result decides whether this view keeps the gesture.
        MotionEvent eventXY = MotionEvent.obtain(event);
        eventXY.offsetLocation(-offsetX, -offsetY);

        // 让内部RecyclerView处理触摸事件
        boolean handled = recyclerView.dispatchTouchEvent(eventXY);

        // 回收MotionEvent对象
        eventXY.recycle();

        return handled;
    }

    /**
     * 滚动到指定的原始位置
     * @param position 原始数据中的位置 (0-indexed)
     */
    public void scrollToOriginalPosition(int position, boolean smooth) {
        if (viewPager == null || adapter == null || originalItemCount <= 0) {
            return;
        }
        // 确保在原始数据范围内（负数位置也循环处理）
        position = (position % originalItemCount + originalItemCount) % originalItemCount;

        // With 5 items, -1 becomes (-1 % 5 + 5) % 5 = 4 and 7 becomes 2 above, and then the start
        // position offset is added.
        int adapterPosition = CarouselIndexUtil.getStartPosition(originalItemCount) + position;

        // ViewPager2的setCurrentItem是直接操作适配器索引
        viewPager.setCurrentItem(adapterPosition, smooth);
    }

    /**
     * 设置页面宽高比
     * @param widthRatio 宽度比例
     * @param heightRatio 高度比例
     */
    public void setPageRatio(float widthRatio, float heightRatio) {
        // Rejecting zero also keeps both ratio divisions away from a zero divisor.
        if (widthRatio <= 0 || heightRatio <= 0) {
            throw new IllegalArgumentException("Page ratio must be positive.");
        }
        this.pageRatioWidth = widthRatio;
        this.pageRatioHeight = heightRatio;

        // 更新 PageTransformer 以使用新比例
        viewPager.setPageTransformer(new CenterScalePageTransformer(pageRatioWidth / pageRatioHeight, sidePageScale));

        // 重新测量视图以应用新的高度比例
        requestLayout();
    }

    public void setAdapter(@NonNull CarouselAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter cannot be null.");
        }
        this.adapter = adapter;
        this.viewPager.setAdapter(adapter);

        // getDataSize, not getItemCount, is the real item count used for wrapping and for every
        // zero check in this view.
        originalItemCount = adapter.getDataSize();

        if (originalItemCount > 0) {
            // 跳转到起始位置
            int startPosition = CarouselIndexUtil.getStartPosition(originalItemCount);
            // Jumping without animation places the pager at the start position before any page is
            // shown; currentPage is set directly here as well as by onPageSelected.
            viewPager.setCurrentItem(startPosition, false);
            currentPage = startPosition; // 更新当前页位置
        }
        // An adapter set after the view is attached starts auto scroll here, as attaching does.
        if (isAttachedToWindow()) {
            startAutoScroll();
        }
    }

    /**
     * 设置自动滚动间隔时间
     * @param interval 间隔时间，单位毫秒
     */
    public void setAutoScrollInterval(long interval) {
        this.autoScrollInterval = interval;
        // Restarting replaces the pending post, which still carries the old delay; each repost
        // after that reads the field again.
        if (autoScrolling) {
            stopAutoScroll();
            startAutoScroll();
        }
    }

    /**
     * 设置是否启用自动滚动
     * @param enable 是否启用
     */
    public void setEnableAutoScroll(boolean enable) {
        this.autoScrollEnabled = enable;
        // startAutoScroll needs an adapter with data, so enabling early only records the flag;
        // setAdapter or onAttachedToWindow starts it later.
        if (enable) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    /**
     * 设置页面变化监听器
     * @param callback 页面变化回调
     */
    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.pageChangeCallback = callback;
    }

    /**
     * 设置页面之间的间距
     * @param dp 间距大小，单位dp
     */
    public void setPageMargin(float dp) {
        // The dp value is converted, and the padding is recomputed from both fields; setPadding
        // requests a new layout, so onMeasure recomputes the page height from the new values.
        this.pageMargin = dpToPx(dp);
        // 更新ViewPager padding
        int padding = (int) (peekWidth + pageMargin/2);
        viewPager.setPadding(padding, 0, padding, 0);
    }

    /**
     * 设置侧边预览页的宽度
     * @param dp 预览宽度，单位dp
     */
    public void setPeekWidth(float dp) {
        this.peekWidth = dpToPx(dp);
        // 更新ViewPager padding
        int padding = (int) (peekWidth + pageMargin/2);
        viewPager.setPadding(padding, 0, padding, 0);
    }

    /**
     * 设置侧边页面的缩放比例
     * @param scale 缩放比例 (0-1之间)
     */
    public void setSidePageScale(float scale) {
        if (scale <= 0 || scale > 1) {
            throw new IllegalArgumentException("Side page scale must be between 0 and 1.");
        }
        // The transformer receives the ratio and the scale in its constructor, so a change to
        // either means building a new one, as setPageRatio does.
        this.sidePageScale = scale;
        // 更新 PageTransformer 以使用新的缩放比例
        viewPager.setPageTransformer(new CenterScalePageTransformer(pageRatioWidth / pageRatioHeight, sidePageScale));
    }

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        // All four conditions must hold; a call made while disabled or before setAdapter posts
        // nothing and leaves autoScrolling false, so a later call can still start the chain.
        if (autoScrollEnabled && !autoScrolling && adapter != null && originalItemCount > 0) {
            // 移除可能已有的回调，避免重复
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
            // 启动自动滚动
            autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollInterval);
            autoScrolling = true;
            Log.d(TAG, "Auto scroll started.");
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        // Guarded by autoScrolling, so posts are removed only when startAutoScroll scheduled them.
        if (autoScrolling) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
            autoScrolling = false;
            Log.d(TAG, "Auto scroll stopped.");
        }
    }
}
