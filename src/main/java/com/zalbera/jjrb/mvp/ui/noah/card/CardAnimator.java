/*
 * Arranges a list of card views as a stack and animates it, with the list's last element as the
 * top card and every other card placed by its level, meaning its distance from the top.
 * computeScale, computeRotation and computeTranslationX turn a level into that card's pose, and
 * resetCards, updateDragPosition, animateBack and dismissTopCard all place cards through them. A
 * drag moves the top card with the finger and slides each lower card partway toward the level
 * above. A dismiss flies the top card away while the others rise one level, then moves it to the
 * bottom of the list and the parent and snaps the whole stack back into place. initCards must run
 * first, as the constructor does, because it creates originalParams, which the drag and animation
 * methods read; containerWidth stays 0 until a posted task runs after layout.
 */
package com.zalbera.jjrb.mvp.ui.noah.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * CardAnimator 负责卡片堆叠动画的定义与执行 包括拖拽、滑动消失、回弹、恢复初始状态等动画
 */
public class CardAnimator {
    /**
     * 日志标签
     */
    private static final String TAG = "CardAnimator";
    /**
     * 堆叠方向：顶部 / 底部
     */
    public static final int GRAVITY_TOP = 48;
    /**
     * 48 and 80 are the same values as android.view.Gravity.TOP and Gravity.BOTTOM.
     */
    public static final int GRAVITY_BOTTOM = 80;
    /**
     * 屏幕外偏移距离
     */
    private static final int OFFSET_DISTANCE = 1000;
    /**
     * 每一层缩放比例
     */
    private static final float SCALE_NEAR = 0.92f;
    /**
     * Levels 1 and 2 use SCALE_NEAR and deeper levels use SCALE_FAR; each is applied on its own,
     * not multiplied level by level, so a level 3 card is at 0.88, not 0.92 × 0.88.
     */
    private static final float SCALE_FAR = 0.88f;
    /**
     * 每一层的旋转角度
     */
    private static final float ROTATION_STEP = 2.0f;
    private static final int MAX_ROTATION_LEVEL = 1;
    /**
     * 每一层的偏移像素
     */
    private static final float OFFSET_STEP = 4.0f;
    /**
     * 展示卡片的数目
     */
    private static final int VISIBLE_COUNT = 4;

    private static final float SCALE_LIGHT = 0.94f;
    private static final float TRANSLATION_LIGHT = 6.0f;
    /**
     * 动画时长常量
     */
    private static final int SWIPE_DELAY = 24;
    /**
     * 屏幕外参数缓存
     */
    private LayoutParams[] offscreenParams = new LayoutParams[4];
    /**
     * 卡片容器
     */
    public ArrayList<View> views;
    /**
     * 卡片的基准布局参数
     */
    private LayoutParams baseParams;
    /**
     * 容器初始宽度
     */
    private int containerWidth;
    /**
     * 卡片背景色
     */
    private int backgroundColor;
    /**
     * 堆叠方向（顶部或底部）
     */
    private int gravity;
    /**
     * 默认堆叠方向（底部）
     */
    private int defaultGravity = GRAVITY_BOTTOM;
    /**
     * 记录每个卡片的原始参数，便于动画恢复
     */
    private HashMap<View, LayoutParams> originalParams;
    /**
     * 是否启用拖拽旋转
     */
    private boolean rotationEnabled;
    /**
     * 拖拽时上次旋转角度
     */
    private float lastRotation;
    /**
     * 密度
     */
    private final float density;

    /**
     * 构造方法，初始化卡片堆叠
     *
     * @param views           卡片视图列表
     * @param backgroundColor 卡片背景色
     * @param gravity         堆叠方向
     * @param context         上下文
     */
    public CardAnimator(ArrayList<View> views, int backgroundColor,
            int gravity, Context context) {

        // The list is kept by reference, so when rotateCards reorders it, the caller's list is
        // reordered too.
        this.views = views;
        this.backgroundColor = backgroundColor;
        this.gravity = gravity;
        // Turns the dp offsets in computeTranslationX into pixels.
        this.density = context.getResources().getDisplayMetrics().density;
        // Must run before any drag or animation method, since those read originalParams, which
        // initCards creates.
        initCards();

    }

    /**
     * 根据层级计算卡片的旋转角度
     */
    private float computeRotation(int level) {
        // Level 0 is the top card, which always stays upright.
        if (level == 0)
            return 0.0f;

        // Levels past the last index reuse the deepest real level; with 3 cards, level 5 is
        // treated as level 2.
        level = Math.min(level, views.size() > 0 ? views.size() - 1 : 0);
        if (level < 0)
            return 0.0f;

        // Levels 1 and 2 tilt by 2° and deeper levels by 4°.
        float step = (level == 1 || level == 2) ? ROTATION_STEP : 4.0f;
        // Odd levels tilt negative and even levels positive, so the cards fan out on alternating
        // sides: level 1 gives -2°, level 2 gives +2°, level 3 gives -4°.
        if ((level % 2) == 1)
            return -step;
        else
            return step;
    }

    /**
     * 根据层级计算卡片的缩放比例
     */
    private float computeScale(int level) {
        if (level == 0)
            return 1.0f;

        level = Math.min(level, views.size() > 0 ? views.size() - 1 : 0);
        if (level < 0)
            return 1.0f;

        // Example: level 1 gives 0.92, and level 4 in a stack of 5 or more gives 0.88.
        float factor = (level <= 2) ? SCALE_NEAR : SCALE_FAR;
        return Math.max(0f, factor);
    }

    /**
     * 计算卡片的水平偏移量
     */
    private float computeTranslationX(int level) {
        if (level == 0)
            return 0.0f;

        level = Math.min(level, views.size() > 0 ? views.size() - 1 : 0);
        if (level < 0)
            return 0.0f;

        float base;
        // With the pivot at the horizontal centre, scaling pulls each side in by width × (1 −
        // scale) / 2. Shifting by that amount puts one edge back where it was, and the dp term
        // makes it stick out past the top card by 1 dp (levels 1–2) or 4 dp (deeper). Example:
        // containerWidth 1000 and density 2 give level 1 = 2 + 40 = 42 px and level 3 = 8 + 60 =
        // 68 px. While containerWidth is 0, only the dp term applies.
        if (level == 1 || level == 2)
            base = 1.0f * density + containerWidth * (1 - SCALE_NEAR) / 2f;
        else if (level == 3 || level == 4)
            base = OFFSET_STEP * density + containerWidth * (1 - SCALE_FAR) / 2f;
        else
            base = OFFSET_STEP * density + containerWidth * (1 - SCALE_FAR) / 2f;

        // Odd levels shift left and even levels shift right, on the same side as their tilt in
        // computeRotation.
        if ((level % 2) == 1)
            return -base;
        else
            return base;
    }

    /**
     * 获取当前顶部卡片
     *
     * @return 顶部卡片视图，若无则返回null
     */
    private View getTopView() {
        // Callers check for this null and return early, or report the end at once.
        if (views.isEmpty()) {
            return null;
        }
        // The last element is the top card; rotateCards keeps this true by moving the dismissed
        // card to index 0.
        return views.get(views.size() - 1);
    }

    /**
     * 将指定视图移到父容器最底层
     *
     * @param view 需要移动的视图
     */
    private void moveToBack(View view) {
        // A card with no parent is left alone here; only the list order changes.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(view);
        // Index 0 is drawn first, so the card ends up drawn under all of its siblings.
        parent.addView(view, 0);
    }

    /**
     * 旋转卡片顺序，将顶部卡片移到堆底
     */
    private void rotateCards() {
        final View topCard = getTopView();
        if (topCard == null) {
            return;
        }

        // Send topCard to bottom.
        if (views.size() <= 1) {
            return;
        }

        // The parent's child order is changed together with the list, so the top of the list stays
        // the child drawn last.
        moveToBack(topCard);

        for (int i = views.size() - 1; i > 0; i--) {
            View lowerCard = views.get(i - 1);
            views.set(i, lowerCard);
        }

        views.set(0, topCard);
    }

    /**
     * 缓存顶部卡片滑出屏幕时的参数
     */
    private void cacheOffscreenParams() {
        View topCard = getTopView();
        if (topCard == null) {
            return;
        }

        // Stores four copies of the top card's params with margins moved 1000 px, one for each
        // direction constant used as the index. For example, UP_LEFT moves the card up and to the
        // left.
        offscreenParams[CardLayoutHelper.DIRECTION_UP_LEFT] = CardLayoutHelper.getOffsetLayoutParams(topCard, OFFSET_DISTANCE, -OFFSET_DISTANCE);
        offscreenParams[CardLayoutHelper.DIRECTION_UP_RIGHT] = CardLayoutHelper.getOffsetLayoutParams(topCard, OFFSET_DISTANCE, OFFSET_DISTANCE);
        offscreenParams[CardLayoutHelper.DIRECTION_DOWN_LEFT] = CardLayoutHelper.getOffsetLayoutParams(topCard, -OFFSET_DISTANCE, -OFFSET_DISTANCE);
        offscreenParams[CardLayoutHelper.DIRECTION_DOWN_RIGHT] = CardLayoutHelper.getOffsetLayoutParams(topCard, -OFFSET_DISTANCE, OFFSET_DISTANCE);
    }

    /**
     * 顶部卡片滑出屏幕的动画
     *
     * @param direction 滑动方向
     * @param listener  动画结束监听器
     */
    public void dismissTopCard(int direction, final Animator.AnimatorListener listener) {
        AnimatorSet cardDirectAnimatorSet = new AnimatorSet();
        ArrayList<Animator> animations = new ArrayList<>();

        final View topCard = getTopView();
        if (topCard == null) {
            // With no cards, the listener gets a null Animator right away, so listeners must
            // accept null.
            if (listener != null)
                listener.onAnimationEnd(null);
            return;
        }

        // Animates scale, not alpha: the card shrinks from its current scale to 0 as it leaves.
        ValueAnimator directCardAlpha = ValueAnimator.ofFloat(topCard.getScaleX(), 0f);
        directCardAlpha.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                topCard.setScaleX(value);
                topCard.setScaleY(value);
            }
        });

        // Directions 0 and 2 (the left ones) spin -180° and move 1000 px left. Directions 1 and 3
        // spin +180° and move right.
        float rotationAddition = (direction == 0 || direction == 2) ? -180f : 180f;
        ValueAnimator directCardRotation = ValueAnimator.ofFloat(topCard.getRotation(),
                topCard.getRotation() + rotationAddition);
        directCardRotation.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                topCard.setRotation(value);
            }
        });

        float translationXAddition = (direction == 0 || direction == 2) ? -OFFSET_DISTANCE : OFFSET_DISTANCE;
        ValueAnimator directCardMoveX = ValueAnimator.ofFloat(topCard.getTranslationX(),
                topCard.getTranslationX() + translationXAddition);
        directCardMoveX.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                topCard.setTranslationX(value);
            }
        });

        // Directions 0 and 1 (the up ones) move 1000 px up. For example, DOWN_RIGHT (3) gives
        // +180°, +1000 x and +1000 y.
        float translationYAddition = (direction == 0 || direction == 1) ? -OFFSET_DISTANCE : OFFSET_DISTANCE;
        ValueAnimator directCardMoveY = ValueAnimator.ofFloat(topCard.getTranslationY(),
                topCard.getTranslationY() + translationYAddition);
        directCardMoveY.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                topCard.setTranslationY(value);
            }
        });

        // All animators in this set last 250 ms and play together, so the card leaves at the same
        // pace as the lower cards rise.
        directCardAlpha.setDuration(250);
        directCardRotation.setDuration(250);
        directCardMoveX.setDuration(250);
        directCardMoveY.setDuration(250);
        animations.add(directCardAlpha);
        animations.add(directCardRotation);
        animations.add(directCardMoveX);
        animations.add(directCardMoveY);

        // Skips the last index, which is the top card. Each lower card aims one level higher than
        // it is now. With 4 cards, i = 2 sits at level 1 and goes to level 0, so it grows to full
        // scale with no tilt.
        for (int i = 0; i < views.size() - 1; i++) {
            View v = views.get(i);
            int level = (views.size() - 1) - i - 1;

            // Fix coords and rotation since it will be shifted at this point
            level = Math.max(0, level);

            // Puts back the layout params stored by resetCards, so earlier margin changes don't
            // stack with the transforms.
            v.setLayoutParams(originalParams.get(v));

            // Scale down animation
            float scale = computeScale(level);
            ValueAnimator animation = ValueAnimator.ofFloat(v.getScaleX(), scale);
            animation.setDuration(250);
            animation.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    v.setScaleX(value);
                    v.setScaleY(value);
                }
            });

            animations.add(animation);

            // Animate cards up one position
            float rot = computeRotation(level);

            ValueAnimator rotationAnim = ValueAnimator.ofFloat(v.getRotation(), rot);
            rotationAnim.setDuration(250);
            rotationAnim.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setRotation((Float) animation.getAnimatedValue());
                }
            });
            animations.add(rotationAnim);

            float tx = computeTranslationX(level);
            ValueAnimator xAnim = ValueAnimator.ofFloat(v.getTranslationX(), tx);
            xAnim.setDuration(250);
            xAnim.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setTranslationX((Float) animation.getAnimatedValue());
                }
            });
            animations.add(xAnim);

            // Cards in the stacked pose have no vertical offset.
            ValueAnimator yAnim = ValueAnimator.ofFloat(v.getTranslationY(), 0f);
            yAnim.setDuration(250);
            yAnim.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setTranslationY((Float) animation.getAnimatedValue());
                }
            });
            animations.add(yAnim);
        }

        // The list is rotated before the listener runs, so the listener already sees the new top
        // card, but the poses are still the ones left by the animation. resetCards then snaps
        // every card, including the dismissed one now at index 0, to its level pose.
        cardDirectAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (views.size() > 1) {
                    rotateCards();
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
                resetCards();
            }
        });

        if (!animations.isEmpty()) {
            cardDirectAnimatorSet.playTogether(animations);
            cardDirectAnimatorSet.start();
        } else {
            if (listener != null)
                listener.onAnimationEnd(null);

            resetCards();
        }
    }

    /**
     * 拖拽时更新顶部卡片的位置、旋转和下层卡片的动画
     *
     * @param downEvent 按下事件
     * @param moveEvent 移动事件
     * @param xOffset   x偏移
     * @param yOffset   y偏移
     */
    public void updateDragPosition(MotionEvent downEvent, MotionEvent moveEvent, float xOffset, float yOffset) {
        View topCard = getTopView();
        if (topCard == null) {
            return;
        }

        // Uses raw screen coordinates, so the offset does not depend on the card's own movement.
        // The int casts drop the fractions.
        int currentX = (int) (moveEvent.getRawX() - downEvent.getRawX());
        int currentY = (int) (moveEvent.getRawY() - downEvent.getRawY());

        topCard.setTranslationX(currentX);
        topCard.setTranslationY(currentY);

        if (rotationEnabled) {
            // Tilt grows with horizontal drag: 200 px gives 10°.
            lastRotation = currentX / 20f;
            topCard.setRotation(lastRotation);
        }

        // Fills in the width here if the posted task in initCards has not run yet.
        if (containerWidth == 0 && !views.isEmpty() && views.get(0).getParent() != null) {
            containerWidth = ((View) views.get(0).getParent()).getWidth();
        }

        float halfContainer = containerWidth / 2f;
        // A width of 0 would divide by zero, so 500 px is used as half the width instead.
        if (halfContainer == 0)
            halfContainer = 500f;
        // Progress is the drag distance over half the container width, capped at 1. For example,
        // width 1000 and a 250 px drag give 0.5.
        float progress = Math.min(Math.abs(currentX) / halfContainer, 1f);

        // Each lower card moves in a straight line from its own pose to the pose one level up, and
        // at progress 1 it matches what dismissTopCard aims for. At 0.5, level 1 scales to 0.96,
        // and level 2 keeps 0.92 but its tilt passes through 0° on the way from +2° to -2°.
        for (int i = 0; i < views.size() - 1; i++) {
            View v = views.get(i);
            v.setLayoutParams(originalParams.get(v));

            int level = (views.size() - 1) - i;
            int prevLevel = Math.max(0, level - 1);

            float startScale = computeScale(level);
            float startRot = computeRotation(level);
            float startTx = computeTranslationX(level);

            float endScale = computeScale(prevLevel);
            float endRot = computeRotation(prevLevel);
            float endTx = computeTranslationX(prevLevel);

            float newScale = startScale + (endScale - startScale) * progress;
            v.setScaleX(newScale);
            v.setScaleY(newScale);

            float newRot = startRot + (endRot - startRot) * progress;
            v.setRotation(newRot);

            float newTx = startTx + (endTx - startTx) * progress;
            v.setTranslationX(newTx);

            v.setTranslationY(0f);
        }
    }

    /**
     * 重置所有卡片参数为初始叠加状态
     */
    public void resetCards() {
        // Sets every pose at once, with no animation, taking each card's level from its list
        // index.
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            int level = (views.size() - 1) - i;

            // Directly apply the base layout parameters instead of animating
            v.setLayoutParams(CardLayoutHelper.copyLayoutParams(baseParams));

            // Set initial scale, rotation, and translation based on computed values
            float scale = computeScale(level);
            v.setScaleX(scale);
            v.setScaleY(scale);

            float rot = computeRotation(level);
            v.setRotation(rot);

            float tx = computeTranslationX(level);
            v.setTranslationX(tx);

            v.setTranslationY(0f); // No vertical shift in stacked state

            // Stores a copy made separately from the one given to the view, so later changes to
            // the view's params don't change the stored value.
            originalParams.put(v, CardLayoutHelper.copyLayoutParams(baseParams));
        }

        // The top card may have changed, so the off-screen params are built again from the current
        // top.
        cacheOffscreenParams();
    }

    /**
     * 判断卡片是否启用旋转
     *
     * @return 是否启用
     */
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /**
     * 拖拽释放后卡片回弹动画
     *
     * @param downEvent 按下事件
     * @param moveEvent 移动事件
     */
    public void animateBack(MotionEvent downEvent, MotionEvent moveEvent) {
        // The top card goes back to the level 0 pose (upright, full scale, no offset) over 250 ms.
        // The lower cards go back to their own levels in a faster 100 ms, so they settle first.
        final View topCard = getTopView();
        if (topCard == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animations = new ArrayList<>();

        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(topCard.getRotation(), computeRotation(0));
        rotationAnimator.setDuration(250);
        rotationAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotation = (Float) animation.getAnimatedValue();
                topCard.setRotation(rotation);
            }
        });
        animations.add(rotationAnimator);

        ValueAnimator scaleX = ValueAnimator.ofFloat(topCard.getScaleX(), computeScale(0));
        scaleX.setDuration(250);
        scaleX.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                topCard.setScaleX((Float) animation.getAnimatedValue());
            }
        });
        animations.add(scaleX);

        ValueAnimator scaleY = ValueAnimator.ofFloat(topCard.getScaleY(), computeScale(0));
        scaleY.setDuration(250);
        scaleY.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                topCard.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        animations.add(scaleY);

        ValueAnimator txAnim = ValueAnimator.ofFloat(topCard.getTranslationX(), computeTranslationX(0));
        txAnim.setDuration(250);
        txAnim.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                topCard.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animations.add(txAnim);

        ValueAnimator tyAnim = ValueAnimator.ofFloat(topCard.getTranslationY(), 0f);
        tyAnim.setDuration(250);
        tyAnim.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                topCard.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animations.add(tyAnim);

        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // Skipped by identity, because its own animators were already added above.
            if (v == topCard) {
                continue;
            }

            v.setLayoutParams(originalParams.get(v));
            int level = (views.size() - 1) - views.indexOf(v);

            // Scale
            float scale = computeScale(level);
            ValueAnimator sAnim = ValueAnimator.ofFloat(v.getScaleX(), scale);
            sAnim.setDuration(100);
            sAnim.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    v.setScaleX(value);
                    v.setScaleY(value);
                }
            });
            animations.add(sAnim);

            // Rotation
            float rot = computeRotation(level);

            ValueAnimator rAnim = ValueAnimator.ofFloat(v.getRotation(), rot);
            rAnim.setDuration(100);
            rAnim.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setRotation((Float) animation.getAnimatedValue());
                }
            });
            animations.add(rAnim);

            // TranslationX
            float tx = computeTranslationX(level);
            ValueAnimator txAnimLower = ValueAnimator.ofFloat(v.getTranslationX(), tx);
            txAnimLower.setDuration(100);
            txAnimLower.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setTranslationX((Float) animation.getAnimatedValue());
                }
            });
            animations.add(txAnimLower);

            // Reset TranslationY
            ValueAnimator tyAnimLower = ValueAnimator.ofFloat(v.getTranslationY(), 0f);
            tyAnimLower.setDuration(100);
            tyAnimLower.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setTranslationY((Float) animation.getAnimatedValue());
                }
            });
            animations.add(tyAnimLower);
        }

        if (!animations.isEmpty()) {
            animatorSet.playTogether(animations);
            animatorSet.start();
        }
    }

    /**
     * 设置是否启用拖拽旋转
     *
     * @param enabled 是否启用
     */
    public void setRotationEnabled(boolean enabled) {
        // Defaults to false, so a drag moves the card without tilting it until this is turned on.
        rotationEnabled = enabled;
    }

    /**
     * 卡片位置变化回调（空实现）
     *
     * @param index 当前卡片索引
     */
    public void onPositionChanged(int index) {
    }

    /**
     * 设置堆叠方向
     *
     * @param gravity 堆叠方向（顶部或底部）
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 初始化所有卡片的布局参数。
     */
    public void initCards() {
        // A fresh map each time, so calling initCards again drops the stored params.
        originalParams = new HashMap<View, LayoutParams>();
        LayoutParams lp;
        for (View v : views) {
            // Each card must already have RelativeLayout.LayoutParams, which it does once it is a
            // child of a RelativeLayout; otherwise the cast throws.
            lp = (LayoutParams) v.getLayoutParams();
            // Every card is pinned to the parent's bottom, centred, and as wide as the parent, so
            // all cards sit in the same spot before the transforms are applied.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            // A color value of -1 leaves the card's background as it is.
            if (backgroundColor != -1)
                v.setBackgroundColor(backgroundColor);

            v.setLayoutParams(lp);
        }

        if (!views.isEmpty()) {
            baseParams = (LayoutParams) views.get(0).getLayoutParams();
            // One copy of the first card's params becomes the template that resetCards gives every
            // card.
            baseParams = CardLayoutHelper.copyLayoutParams(baseParams);
        }

        // after layout is measured

        if (!views.isEmpty() && views.get(0).getParent() != null) {
            // Waits until after layout so that widths and heights are measured. If the first card
            // has no parent yet, this never runs, containerWidth stays 0 until a drag fills it in,
            // and the stacked pose is not applied.
            views.get(0).post(new Runnable() {
                @Override
                public void run() {
                    containerWidth = ((View) views.get(0).getParent()).getWidth();
                    for (View view : views) {
                        // The pivot is at the bottom centre, so cards shrink toward their bottom
                        // edge and tilt around that point.
                        view.setPivotY(view.getHeight());
                        view.setPivotX(view.getWidth() / 2f);
                    }

                    // This first resetCards call is what applies the stacked pose, after sizes and
                    // pivots are known.
                    resetCards();
                }
            });
        }
    }

}
