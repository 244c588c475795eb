/*
 * Cycles a TextSwitcher through a list of items, moving to the next one every intervalTime
 * milliseconds with a sliding or flipping FlipAnimation. setData copies the list and shows the
 * first item. startRolling posts a delayed message; the handler advances currentIndex, wraps it to
 * 0, shows that item and calls startRolling again. The loop runs until stopRolling removes the
 * pending message. Items that are not Strings are read by reflection: the fields marked with
 * TitleField and ColorField name the getters whose results become the text and the hex color.
 * Clicks pass the current item and its index to the listener.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RollingTextView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public interface OnRollingItemClickListener {
        public void onItemClick(Object data, int index);
    }

    public static final int ROLLING_TYPE_ROTATE = 0;
    public static final int ROLLING_TYPE_SLIDE = 1;

    public static final String DEFAULT_COLOR = "1c1c1c";

    /**
     * Moves a view along the Y axis by depth pixels over its run; for ROLLING_TYPE_ROTATE it also
     * tilts the view around the X axis.
     */
    class FlipAnimation extends Animation {
        private Camera camera;

        private float pivotX;

        private float depth;
        private final float fromDegrees;
        private final float toDegrees;

        private final boolean fromTop;

        private final boolean forward;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean fromTop, boolean forward) {
            super();
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.fromTop = fromTop;
            this.forward = forward;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear in interpolatedTime; e.g. going from -90 to 0, time 0.5 gives -45.
            float degrees = this.fromDegrees
                    + ((this.toDegrees - this.fromDegrees) * interpolatedTime);
            float cx = this.pivotX;
            float cy = this.depth;
            Camera camera = this.camera;
            final Matrix matrix = t.getMatrix();
            // Sign of the travel, so one class serves both the upward and the downward pairs.
            int mForward = this.forward ? 1 : -1;
            camera.save();

            // An incoming view starts depth away from its resting place and reaches 0 at the end;
            // an outgoing view starts at 0 and ends depth away.
            if (fromTop) {
                camera.translate(0F, mForward * depth * (interpolatedTime - 1f), 0F);
            } else {
                camera.translate(0F, mForward * depth * interpolatedTime, 0F);
            }
            // rollingType is read on every frame, so setRollingType also affects the remaining
            // frames of an animation already running.
            if (rollingType == ROLLING_TYPE_ROTATE) {
                camera.rotateX(degrees);
            }

            // save and restore leave the Camera unchanged for the next frame; only the matrix
            // keeps this frame's transform.
            camera.getMatrix(matrix);
            camera.restore();
            // Translating by (-cx, -cy) before and back after moves the transform's pivot to the
            // horizontal center of the view, depth pixels down.
            matrix.preTranslate(-cx, -cy);
            matrix.postTranslate(cx, cy);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // txtMarginPercent is used directly as the travel distance in pixels; it and the pivot
            // are read each time the animation starts, so later setter calls apply from the next
            // switch.
            depth = txtMarginPercent;
            pivotX = RollingTextView.this.getWidth() / 2.0f;
        }
    }

    private OnRollingItemClickListener itemClickListener;

    private Context context;

    private RollingTextView.FlipAnimation upInAnim;

    private RollingTextView.FlipAnimation upOutAnim;

    private RollingTextView.FlipAnimation downInAnim;

    private RollingTextView.FlipAnimation downOutAnim;

    /**
     * True between startRolling and stopRolling; pauseRolling and resumeRolling test it so a call
     * that matches the current state does nothing.
     */
    private boolean isRolling;

    private int rollingType = ROLLING_TYPE_SLIDE;

    private int txtMarginPercent = 120;

    /**
     * Copied into an animation only when createAnimation runs, which happens in initView during
     * construction.
     */
    private int animTime = 600;

    private int intervalTime = 5000;

    /**
     * Index of the item on screen; onItemClick reports it and the handler advances it.
     */
    private int currentIndex = 0;

    private int textColor = Color.parseColor("#222222");

    /**
     * makeView interprets this in dip units.
     */
    private int textSize = 16;

    private int lineNum = 1;

    private int lineSpacing = 10;

    private ArrayList<T> dataList = new ArrayList<>();

    /**
     * dispatchMessage is overridden, so every message delivered to this handler advances the list,
     * whatever its what value.
     */
    @SuppressLint("HandlerLeak")
    private Handler rollHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // With one item or none, the loop stops here without reposting.
            if (dataList.size() > 1) {
                currentIndex++;
                if (currentIndex == dataList.size()) {
                    currentIndex = 0;
                }
                showCurrentItem();
                // Reposting from inside the handler keeps the cycle going every intervalTime.
                startRolling();
            }
        }
    };

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Styled attributes are read by index before initView, so makeView, which setFactory
        // calls, sees the resolved color, size, line count and spacing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView);
        this.textColor = array.getColor(2, this.textColor);
        this.textSize = array.getInteger(3, this.textSize);
        this.lineNum = array.getInteger(1, this.lineNum);
        this.lineSpacing = array.getDimensionPixelSize(0, this.lineSpacing);
        initView();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface TitleField {
        public String title() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface ColorField {
        public String color() default "1c1c1c";
    }



    /**
     * turnIn becomes the fromTop flag and turnUp becomes the forward flag; the duration, no
     * fill-after and an accelerating curve are fixed here.
     */
    private RollingTextView<T>.FlipAnimation createAnimation(float start, float end,
                                                             boolean turnIn, boolean turnUp) {
        RollingTextView<T>.FlipAnimation rotation = new FlipAnimation(start, end, turnIn, turnUp);
        rotation.setDuration(animTime);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    /**
     * Turns the first byte from lowercase to uppercase ASCII by adding 'A'-'a', so "title" becomes
     * "Title"; an empty name throws on the index, and a first byte that is not a lowercase ASCII
     * letter is shifted anyway.
     */
    private static String capitalize(String fName) {
        byte[] items = fName.getBytes();
        items[0] = (byte) ((char) items[0] + 'A' - 'a');
        return new String(items);
    }

    /**
     * Returns the first field declared on the class itself that carries the annotation, or an
     * empty string; getDeclaredFields does not cover superclass fields.
     */
    private String findAnnotatedFieldName(Class<?> clazz, Class<? extends Annotation> annotationClass) {
        Field[] fields = clazz.getDeclaredFields();
        if (fields != null) {
            for (Field field : fields) {
                Annotation anno = field.getAnnotation(annotationClass);
                if (anno != null) {
                    return field.getName();
                }
            }
        }
        return "";
    }

    private void initView() {
        // Setting the factory makes the switcher create its two TextViews through makeView.
        this.setFactory(this);

        // Up pair: the incoming view turns from -90 to 0 and the outgoing view from 0 to 90, both
        // with forward travel; the down pair mirrors the angles and the direction.
        upInAnim = createAnimation(-90, 0, true, true);
        upOutAnim = createAnimation(0, 90, false, true);
        downInAnim = createAnimation(90, 0, true, false);
        downOutAnim = createAnimation(0, -90, false, false);
        if (isRolling) {
            this.setOutAnimation(upOutAnim);
            this.setInAnimation(upInAnim);
        }
        setOnClickListener(view -> onItemClick(view));
    }

    @QtDataInstrumented
    private void onItemClick(View view) {
        if (itemClickListener != null) {
            // Only an index inside the list is passed to the listener; the click is tracked either
            // way.
            if (!dataList.isEmpty() && dataList.size() > currentIndex) {
                itemClickListener.onItemClick(dataList.get(currentIndex), currentIndex);
            }
        }
        ClickTracker.trackViewOnClick(view);
    }

    private void showCurrentItem() {
        T item = dataList.get(currentIndex);
        // Strings are shown as they are, with no color override.
        if (item instanceof String) {
            showText((String)item, null);
        } else {
            // Both names come back empty when an annotation is missing, and getDeclaredField then
            // throws. An item therefore needs both annotated fields, each with a public
            // no-argument get getter returning a String; otherwise the exception is printed and
            // the switcher stays on the previous item. A null item fails here, outside the try.
            String titleField = findAnnotatedFieldName(item.getClass(), TitleField.class); // 取出标题字段名
            String colorField = findAnnotatedFieldName(item.getClass(), ColorField.class); // 取出颜色字段名
            try {
                String titleFieldName = item.getClass().getDeclaredField(titleField).getName(); // 获得和属性对应的getXXX()方法的名字
                String titleGetMethodName = "get" + capitalize(titleFieldName);
                Method menthod = item.getClass().getMethod(titleGetMethodName); // 获得get方法
                String title = (String) menthod.invoke(item);

                String colorFieldName = item.getClass().getDeclaredField(colorField).getName();
                String colorGetMethodName = "get" + capitalize(colorFieldName);
                Method colorMenthod = item.getClass().getMethod(colorGetMethodName); // 获得get方法
                showText(title, (String)colorMenthod.invoke(item));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a color only when the context, the resource id and the view are all present. An
     * empty colorStr applies the resource color; otherwise the string gets a # prefix and is
     * parsed, so "ff3300" becomes #ff3300. A string that Color.parseColor rejects is printed and
     * the color is left as it was.
     */
    public void setTextColorOrRes(Context mContext,@ColorRes int selectColor, TextView textView, String colorStr) {
        if (mContext != null && selectColor != 0 && textView != null) {
            if (TextUtils.isEmpty(colorStr)) {
                textView.setTextColor(ContextCompat.getColor(mContext,selectColor));
            } else {
                try {
                    textView.setTextColor(Color.parseColor("#" + colorStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setDefaultTextColor(Context context, TextView textView, String colorStr) {
        setTextColorOrRes(context, R.color.noah_ui_text_main_color, textView, colorStr);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        if (this.lineNum > 1) {
            t.setGravity(Gravity.CENTER | Gravity.LEFT);
        } else {
            t.setGravity(Gravity.RIGHT);
        }

        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        t.setTextColor(this.textColor);
        t.setBackgroundColor(context.getResources().getColor(R.color.all_transparent));
        t.setLines(lineNum);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setLineSpacing(lineSpacing, 1.f);
        t.getPaint().setFakeBoldText(true);
        return t;
    }

    public void pauseRolling() {
        if (isRolling) {
            stopRolling();
        }
    }

    /**
     * Does nothing with fewer than two items, because startRolling checks the list size.
     */
    public void resumeRolling() {
        if (!isRolling) {
            startRolling();
        }
    }

    public void showText(CharSequence text, String color) {
        // Writes into the hidden child, then showNext plays the in and out animations; gravity is
        // reset to center-left here, whatever makeView set.
        TextView tv = (TextView)getNextView();
        tv.setGravity(Gravity.CENTER | Gravity.LEFT);
        tv.setText(text);
        // With no color, the view keeps the color it last had, either the initial textColor or one
        // from an earlier item, because the two children are reused in turn.
        if (!TextUtils.isEmpty(color)) {
            setDefaultTextColor(context, tv, color);
        }
        showNext();
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setData(List<T> data) {
        // Replaces the items and shows the first one at once but does not start the cycle;
        // startRolling must be called afterwards.
        currentIndex = 0;
        dataList.clear();
        dataList.addAll(data);
        if (dataList.size() > 0) {
            showCurrentItem();
        }
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void setOnRollingItemClickListener(OnRollingItemClickListener lis) {
        itemClickListener = lis;
    }

    public void setRollingType(int type) {
         rollingType = type;
    }

    public void setTxtMarginPersent(int txtMarginPersent) {
        this.txtMarginPercent = txtMarginPersent;
    }

    public void startRolling() {
        if (dataList.size() > 1) {
            if (rollHandler != null) {
                // Clearing any pending message first keeps a single loop alive when startRolling
                // is called repeatedly.
                rollHandler.removeMessages(0);
                rollHandler.sendEmptyMessageDelayed(0, intervalTime);
                isRolling = true;
                // The upward pair is set on every start, so switches made by the loop use it.
                this.setOutAnimation(upOutAnim);
                this.setInAnimation(upInAnim);
            }
        }
    }

    public void stopRolling() {
        if (rollHandler != null) {
            // Removing the pending message ends the loop; the current item stays on screen.
            rollHandler.removeMessages(0);
            isRolling = false;
        }
    }
}
