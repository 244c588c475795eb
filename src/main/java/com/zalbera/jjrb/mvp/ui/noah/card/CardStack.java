/*
 * Shows adapter items as a pile of visibleCount FrameLayout slots, with the last slot as the top
 * card, and lets the user swipe the top card away. Touches pass through onInterceptTouchEvent and
 * onTouchEvent into CardStackTouchHelper, then into a DragTouchHandler. Its callbacks drive
 * CardAnimator and ask the SwipeListener whether a drag may start and whether it should dismiss
 * the card. currentIndex is the shared position: the top slot shows that item, lower slots show
 * the following ones, and each finished swipe advances it and refills the bottom slot. After each
 * change, updateTopCard reports the top card and sends visible or hidden notices to card views.
 */
package com.zalbera.jjrb.mvp.ui.noah.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.UITabViewPager;

import java.util.ArrayList;

public class CardStack extends RelativeLayout {
    private int cardBackgroundColor = Color.WHITE;
    private int maxRotation;
    private boolean reverseAnim;
    /**
     * Number of slots; the top card always sits in slot visibleCount - 1.
     */
    private int visibleCount = 5; // 显示页数
    /**
     * When set, every position is taken modulo the item count, so the pile wraps instead of
     * running out.
     */
    private boolean loopEnabled; // 循环滚动
    private int cardSpacing; // 卡片偏移间距
    /**
     * Gates the drag animation and dismissal only; the SwipeListener is still asked during drag
     * start and move.
     */
    private boolean swipeEnabled = true;
    private SwipeListener swipeListener = new DefaultSwipeListener(300);
    private CardAdapter<?> adapter;
    /**
     * Index 0 is the bottom slot and the last index is the top, because later children of this
     * layout draw above earlier ones. The same list is handed to CardAnimator.
     */
    ArrayList<View> cardContainers = new ArrayList<>(); // FrameLayout槽位，用来承载卡片
    /**
     * Item shown on the top card. It only grows as swipes finish, so in loop mode it can exceed
     * the item count and is reduced modulo count wherever it is used.
     */
    private int currentIndex = 0; // 当前最上面卡片索引
    private CardStackTouchHelper touchHelper;
    private View.OnClickListener cardClickListener;
    /**
     * True only while a drag is in progress. Drag callbacks ignore events while it is false.
     */
    private boolean touching = false;
    private OnTouchListener touchListener;
    private CardAnimator cardTransformer;
    private View draggableView;
    /**
     * Must be true for hasDraggableView to search the top card at all.
     */
    boolean draggableFound = false;
    /**
     * Card view last reported visible, kept so the matching hidden notice can be sent later.
     */
    private View topCardView = null;
    private TopCardChangeListener topCardChangeListener;
    private static final String TAG = "CardStack";

    public CardStack(Context context) {
        this(context, null);
    }

    /**
     * Defaults of 80 for rotation and 20px for spacing apply only when attrs are given; stacks
     * built in code keep zero for both.
     */
    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CardStack);
            cardBackgroundColor = attributes.getColor(0, cardBackgroundColor);
            maxRotation = attributes.getInteger(3, 80);
            reverseAnim = attributes.getBoolean(2, false);
            visibleCount = attributes.getInteger(5, visibleCount);
            loopEnabled = attributes.getBoolean(1, loopEnabled);
            cardSpacing = attributes.getDimensionPixelOffset(4, 20);
            attributes.recycle();
        }
        // Created once and kept across resets; onAttachedToWindow gives it the parent.
        touchHelper = new CardStackTouchHelper(getContext(), this);
        // 点击事件
        cardClickListener = new View.OnClickListener() {
            @Override // 卡片监听
            @QtDataInstrumented
            public void onClick(View v) {
                // Only the top slot forwards an item click. A click on any slot is still passed to
                // the click tracker afterwards.
                if (v == getTopCardContainer()) {
                    if (adapter != null && adapter.getCount() > 0) {
                        // Example: in loop mode with 5 items, currentIndex 7 gives 7 % 5 = 2.
                        // Without looping, currentIndex 5 fails the range check and no callback
                        // fires.
                        int realIndex = currentIndex;
                        if (loopEnabled && adapter.getCount() > 0) {
                            realIndex = realIndex % adapter.getCount();
                            if (realIndex < 0) {
                                realIndex += adapter.getCount();
                            }
                        }
                        if (realIndex >= 0 && realIndex < adapter.getCount()) {
                            Object bean = adapter.getItem(realIndex);
                            if (adapter != null) {
                                // The raw type lets the wildcard-typed item go back to onItemClick
                                // as a plain Object.
                                CardAdapter clickAdapter = adapter;
                                if (clickAdapter.getItemClickListener() != null) {
                                    clickAdapter.getItemClickListener().onItemClick(bean, realIndex);
                                }
                            }
                        }
                    }
                }
                // 追踪点击
                ClickTracker.trackViewOnClick(v);
            }
        };
    }

    /**
     * 添加卡片
     * @param shouldAnimate 是否需要加载动画
     */
    private void addCardContainer(boolean shouldAnimate) {
        // Each slot is appended to both the list and the layout, so list order matches draw order
        // and the newest slot is on top.
        FrameLayout container = new FrameLayout(getContext());
        cardContainers.add(container);
        addView(container);
        // reset requests this animation only for the top slot.
        if (shouldAnimate) {
            container.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.undo_anim));
        }
        // 卡片监听
        container.setOnClickListener(cardClickListener);
    }

    // 父布局滑动控制
    private void setParentScrollEnabled(ViewParent parent, boolean enabled) {
        // Walks up ViewGroup parents and toggles scrolling only on the nearest UITabViewPager. It
        // stops with no effect at a parent that is not a ViewGroup.
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup instanceof UITabViewPager) {
                ((UITabViewPager) viewGroup).setScanScroll(enabled);
            } else {
                setParentScrollEnabled(viewGroup.getParent(), enabled);
            }
        }
    }

    /*在卡片视图中递归查找可横向拖拽的子视图*/
    private View findDraggableView(View view) {
        // Depth-first search in child order, where the first match wins. A horizontal list placed
        // earlier therefore hides a carousel placed later.
        if (view == null) {
            return null;
        }
        if (view instanceof CarouselCardView2 || view instanceof ViewPager) { // 轮播
            return view;
        }
        // A RecyclerView counts only with a horizontal LinearLayoutManager. Other RecyclerViews
        // are searched into like any ViewGroup.
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                View result = findDraggableView(child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    // 触发拖拽时获取指定view
    private boolean hasDraggableView() {
        // When draggableFound is false, this returns without searching and draggableView keeps its
        // previous value.
        if (!this.draggableFound) {
            return false;
        }
        // Cleared before the search, so a card with no draggable child does not reuse the last
        // card's match.
        this.draggableView = null;
        ViewGroup topCardContainer = getTopCardContainer();
        if (topCardContainer != null && topCardContainer.getChildCount() > 0) {
            // Only the card view that layoutCards placed as the slot's first child is searched.
            View child = topCardContainer.getChildAt(0);
            View draggable = findDraggableView(child);
            if (draggable != null) {
                this.draggableView = draggable;
                return true;
            }
        }
        return false;
    }

    // 重新布局卡片
    private void layoutCards() {
        // 如果父容器是空或者适配器为null，清空
        if (cardContainers.isEmpty() || adapter == null) {
            // With no slots or no adapter, the old top card is told it is hidden. updateTopCard
            // then reports position -1 and null data.
            notifyCardVisibility(topCardView, false);
            topCardView = null;
            updateTopCard();
            return;
        }
        // Walks from the top slot down; slot i shows item currentIndex + visibleCount - 1 - i.
        // With 5 slots and currentIndex 2, top slot 4 shows item 2 and bottom slot 0 shows item 6.
        for (int i = visibleCount - 1; i >= 0; i--) {
            if (i < cardContainers.size()) {
                FrameLayout container = (FrameLayout) cardContainers.get(i);
                int dataIndex = currentIndex + visibleCount - 1 - i;
                // 循环模式下取模
                if (loopEnabled && adapter.getCount() > 0) {
                    // With looping and 4 items, item 6 maps to 2. Without looping, items 4 to 6
                    // are out of range, so slots 0 to 2 are hidden.
                    dataIndex = dataIndex % adapter.getCount();
                    if (dataIndex < 0) {
                        dataIndex += adapter.getCount();
                    }
                }
                if (dataIndex >= 0 && dataIndex < adapter.getCount()) {
                    // The new view is inflated before the old content is removed, and a fresh view
                    // is built on every layout.
                    View cardView = adapter.getView(dataIndex, null, container);
                    container.removeAllViews();
                    container.addView(cardView);
                    container.setVisibility(View.VISIBLE);
                    container.setOnClickListener(cardClickListener);
                    // Only the top slot's view becomes topCardView here; its visible notice waits
                    // for updateTopCard.
                    if (i == visibleCount - 1) {
                        topCardView = cardView;
                    }
                } else {
                    container.setVisibility(View.GONE);
                    container.removeAllViews();
                    // Hidden slots also lose their click listener, so they no longer react to
                    // clicks.
                    container.setOnClickListener(null); //清除点击事件
                }
            }
        }
        //初始化动画
        if (cardTransformer != null) {
            // updateTopCard is posted rather than called, so the listener and visibility callbacks
            // run after the current call chain returns.
            cardTransformer.initCards();
            post(new Runnable() {
                @Override
                public void run() {
                    updateTopCard();
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    updateTopCard();
                }
            });
        }
    }

    /**
     * Runs after a finished swipe has incremented currentIndex, and refills only slot 0.
     */
    private void loadNextCard() {
        if (cardContainers.isEmpty() || adapter == null) {
            notifyCardVisibility(topCardView, false);
            topCardView = null;
            return;
        }
        FrameLayout container = (FrameLayout) cardContainers.get(0);
        // This is the layoutCards formula for slot 0. With 5 slots and currentIndex 3 it loads
        // item 7. Looping over 6 items turns that into 1; without looping the slot is hidden.
        int nextIndex = (visibleCount - 1) + currentIndex;
        if (nextIndex >= adapter.getCount() && loopEnabled) {
            nextIndex = nextIndex % adapter.getCount();
        }
        if (loopEnabled || nextIndex < adapter.getCount()) {
            View cardView = adapter.getView(nextIndex, null, container);
            container.removeAllViews();
            container.addView(cardView);
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(cardClickListener);
        } else {
            container.setVisibility(View.GONE);
            container.removeAllViews();
            container.setOnClickListener(null);
        }
    }

    // 通知卡片可见状态
    private void notifyCardVisibility(View cardView, boolean isVisible) {
        // A null adapter drops the notice. The adapter itself skips views that do not implement
        // CardVisibilityListener.
        if (adapter != null) {
            adapter.notifyVisibility(cardView, isVisible);
        }
    }

    // 重置方法
    private void reset(boolean resetPosition, boolean shouldAnimate) {
        // The old top card is told it is hidden before its views are removed.
        notifyCardVisibility(topCardView, false);
        topCardView = null;
        if (resetPosition) {
            // When resetPosition is false, currentIndex is kept, so the rebuild reopens at the
            // same card.
            currentIndex = 0;
        }
        // The slot list is cleared in place; setupTouch therefore sees the same list instance.
        removeAllViews();
        cardContainers.clear();
        for (int i = 0; i < visibleCount; i++) {
            boolean showAnimation = false;
            if (shouldAnimate && i == visibleCount - 1) {
                showAnimation = true;
            }
            addCardContainer(showAnimation);
        }
        // Order matters: slots first, then the animator and touch setup over them, then the
        // content.
        setupTouch();
        layoutCards();
    }

    private void setupTouch() {
        // 初始化变形器
        if (cardTransformer == null || cardTransformer.views != cardContainers) {
            // A new animator is built only when there is none or it holds a different list
            // instance. Because reset refills the same list, the existing animator is kept and
            // only resetCards runs.
            cardTransformer = new CardAnimator(cardContainers, cardBackgroundColor, cardSpacing, getContext());
            cardTransformer.onPositionChanged(maxRotation);
            cardTransformer.setRotationEnabled(reverseAnim);
        }
        cardTransformer.resetCards();
        // Every slot gets the click listener here, including slots that layoutCards may then hide
        // and clear.
        for (View view : cardContainers) {
            if (view instanceof FrameLayout) {
                view.setOnClickListener(cardClickListener);
            }
        }
        // A new handler and touchListener are built on each call; onTouchEvent forwards handled
        // events to them.
        DragTouchHandler touchHandler = new DragTouchHandler(getContext(), new DragTouchHandler.DragCallback() {
            @Override
            public boolean onDragStart(MotionEvent firstEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
                // 动画效果
                if (swipeEnabled && touching) {
                    // The start result comes from the SwipeListener only while touching, even when
                    // swipeEnabled is false.
                    cardTransformer.updateDragPosition(firstEvent, currentEvent, distanceX, distanceY);
                }
                float startX = firstEvent.getRawX();
                float startY = firstEvent.getRawY();
                float endX = currentEvent.getRawX();
                float endY = currentEvent.getRawY();
                // Raw screen coordinates are used, so moving cards do not shift the measured
                // direction or distance.
                int direction = CardLayoutHelper.getDirection(startX, startY, endX, endY);
                float distance = CardLayoutHelper.distance(startX, startY, endX, endY);
                if (touching) {
                    return swipeListener.canStartSwipe(direction, distance);
                }
                return false;
            }

            @Override
            public boolean onDragMove(MotionEvent firstEvent, MotionEvent currentEvent, float deltaX, float deltaY) {
                if (swipeEnabled && touching) {
                    cardTransformer.updateDragPosition(firstEvent, currentEvent, deltaX, deltaY);
                }
                float startX = firstEvent.getRawX();
                float startY = firstEvent.getRawY();
                float endX = currentEvent.getRawX();
                float endY = currentEvent.getRawY();
                int direction = CardLayoutHelper.getDirection(startX, startY, endX, endY);
                // onDragMove reports separate absolute distances per axis, while drag start and
                // end use straight-line distance.
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                if (touching) {
                    return swipeListener.onDragMove(direction, distanceX, distanceY);
                }
                return false;
            }

            @Override
            public boolean onDragEnd(MotionEvent firstEvent, MotionEvent currentEvent) {
                float startX = firstEvent.getRawX();
                float startY = firstEvent.getRawY();
                float endX = currentEvent.getRawX();
                float endY = currentEvent.getRawY();
                float distance = CardLayoutHelper.distance(startX, startY, endX, endY);
                int direction = CardLayoutHelper.getDirection(startX, startY, endX, endY);
                // Dismissal is decided only while swiping is enabled and a drag is active.
                if (swipeEnabled && touching) {
                    if (swipeListener.isSwipeOut(direction, distance)) {
                        // The hidden notice goes out before the dismiss animation, so the outgoing
                        // card stops while it flies out.
                        notifyCardVisibility(topCardView, false);
                        cardTransformer.dismissTopCard(direction, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The index advances only when the animation ends. The listener
                                // gets the dismissed card's index: after the first swipe
                                // currentIndex becomes 1 and 0 is reported. This index is not
                                // reduced modulo count.
                                currentIndex++;
                                swipeListener.onSwipeComplete(currentIndex - 1, direction);
                                loadNextCard();
                                updateTopCard();
                            }
                        });
                    } else {
                        // A card that does not pass isSwipeOut animates back, and the top card is
                        // re-reported on a later message turn.
                        cardTransformer.animateBack(firstEvent, currentEvent);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                updateTopCard();
                            }
                        });
                    }
                }
                // Cleared on every drag end, whether or not swiping is enabled.
                touching = false;
                return true;
            }

            @Override
            public boolean onSingleTap() {
                // A tap resets the listener's drag state, then clicks the top slot through
                // cardClickListener if it is visible.
                swipeListener.onDragReset();
                FrameLayout topCardContainer = getTopCardContainer();
                if (topCardContainer != null && topCardContainer.getVisibility() == View.VISIBLE) {
                    return topCardContainer.performClick();
                }
                return false;
            }
        });
        touchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchHandler.handleTouch(event);
            }
        };
    }

    // 更新最顶层
    private void updateTopCard() {
        // The top view is read from the top slot instead of trusting topCardView, then compared
        // with the previous one to choose notices.
        View oldTopCard = topCardView;
        FrameLayout topContainer = null;
        if (!cardContainers.isEmpty() && visibleCount > 0) {
            topContainer = (FrameLayout) cardContainers.get(visibleCount - 1);
            if (topContainer.getChildCount() > 0) {
                topCardView = topContainer.getChildAt(0);
            } else {
                topCardView = null;
            }
        } else {
            topCardView = null;
        }
        Object data = null;
        int uiPos = -1;
        // uiPos stays -1 with no adapter or no items. Otherwise it is currentIndex, reduced modulo
        // count in loop mode. Without looping, currentIndex 6 over 5 items gives uiPos 6 with null
        // data.
        if (adapter != null && adapter.getCount() > 0) {
            int dataIndex = currentIndex;
            if (loopEnabled) {
                dataIndex = dataIndex % adapter.getCount();
                if (dataIndex < 0) {
                    dataIndex += adapter.getCount();
                }
            }
            uiPos = dataIndex;
            if (dataIndex >= 0 && dataIndex < adapter.getCount()) {
                data = adapter.getItem(dataIndex);
            }
        }
        if (topCardChangeListener != null) {
            // The container passed to the listener is null when there are no slots.
            topCardChangeListener.onTopCardChanged(uiPos, topContainer, data);
        }
        // The old card is told it is hidden only when it was replaced. The current top is told it
        // is visible on every call, even when unchanged, so receivers get repeated true notices.
        if (oldTopCard != null && oldTopCard != topCardView) {
            notifyCardVisibility(oldTopCard, false);
        }
        if (topCardView != null) {
            notifyCardVisibility(topCardView, true);
        } else if (oldTopCard == null && topCardView == null) {
            notifyCardVisibility(null, false);
        }
    }

    public CardAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Always restarts at position 0 without animation. If called before attach, the slots already
     * exist, so onAttachedToWindow only sets up touch and re-reports the top card.
     */
    public void setAdapter(CardAdapter<?> adapter) {
        notifyCardVisibility(topCardView, false);
        topCardView = null;
        this.adapter = adapter;
        reset(true, false);
    }

    // 获取最顶层父容器
    public FrameLayout getTopCardContainer() {
        // The cast relies on addCardContainer having created every slot as a FrameLayout.
        if (cardContainers.isEmpty() || visibleCount <= 0) {
            return null;
        }
        return (FrameLayout) cardContainers.get(visibleCount - 1);
    }

    public void setListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 获取父容器，用来拦截操作
        if (getParent() instanceof ViewGroup) {
            // The parent is passed again on each attach.
            touchHelper.setParentView((ViewGroup) getParent());
        }
        // On first attach with no slots, this builds them and lays out if an adapter is set.
        // Otherwise it only sets up touch and re-sends the visible notice that detach withdrew.
        if (cardContainers.isEmpty()) {
            for (int i = 0; i < visibleCount; i++) {
                addCardContainer(false);
            }
            setupTouch();
            if (adapter != null) {
                layoutCards();
            }
        } else {
            setupTouch();
            post(new Runnable() {
                @Override
                public void run() {
                    updateTopCard();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The top card is told it is hidden while off screen; the next attach re-announces it.
        notifyCardVisibility(topCardView, false);
        topCardView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On each down event, parent pager scrolling is turned off and touchHelper learns the top
        // slot and any draggable child. handleTouch's result then decides interception.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setParentScrollEnabled(getParent(), false);
            boolean hasDraggable = hasDraggableView();
            touchHelper.setTouchTarget(hasDraggable, draggableView, getTopCardContainer());
        }
        return touchHelper.handleTouch(ev, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Dragging state is captured before the helper sees the event. On up or cancel, touching
        // takes that earlier value, so onDragEnd still sees the drag and clears touching itself.
        boolean wasDragging = this.touchHelper.dragging;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Restores the parent pager scrolling that onInterceptTouchEvent turned off.
            setParentScrollEnabled(getParent(), true);
        }
        boolean handled = touchHelper.handleTouch(event, false);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.touching = wasDragging;
        } else {
            this.touching = touchHelper.dragging;
        }
        // Events the helper does not handle return false and never reach DragTouchHandler.
        if (handled) {
            if (touchListener != null) {
                return touchListener.onTouch(null, event);
            }
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setOnTopCardChangeListener(TopCardChangeListener listener) {
        this.topCardChangeListener = listener;
    }

    /**
     * Receives position -1 and null data when there are no items.
     */
    public interface TopCardChangeListener {
        void onTopCardChanged(int uiPosition, FrameLayout container, Object data);
    }

    /**
     * isSwipeOut chooses between dismissal and animating back. onSwipeComplete receives the index
     * from before the advance.
     */
    public interface SwipeListener {
        boolean canStartSwipe(int swipeDirection, float swipeDistance);

        boolean isSwipeOut(int swipeDirection, float swipeDistance);

        boolean onDragMove(int swipeDirection, float swipeDistanceX, float swipeDistanceY);

        void onDragReset();

        void onSwipeComplete(int cardIndex, int swipeDirection);
    }

    /**
     * true restarts at the first item and false keeps the current one. Both rebuild every slot and
     * re-inflate the card views.
     */
    public void refresh(boolean reset) {
        reset(reset, false);
    }
}
