/*
 * Shows text either collapsed to maxLinesOnShrink lines, ending in an ellipsis and a clickable
 * expand hint, or in full with a clickable shrink hint appended. Every setText stores the
 * untouched text in fullText. getNewTextByConfig then measures that text in a DynamicLayout and
 * builds the displayed SpannableStringBuilder for the current expandState. A tap on the hint span,
 * through ToggleMovementMethod, or on the whole view, through ToggleClickListener, calls toggle.
 * toggle flips the state, notifies the ExpandListener and rebuilds the text. The measuring width
 * comes from the current layout, the view width or a caller-supplied availableWidth. A one-shot
 * global layout listener rebuilds the text once the view has been laid out.
 */
package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;

import java.lang.reflect.Field;

/**
 * A ExpandedTextView.
 */
public class ExpandableTextView2 extends AppCompatTextView {

    /**
     * Class and field names used by reflectClickListener to read the click listener that View
     * stores in its private listener holder.
     */
    private static final String VIEW_CLASS_NAME = "android.view.View";
    private static final String LISTENER_INFO_CLASS_NAME = VIEW_CLASS_NAME + "$ListenerInfo";

    /**
     * The fallback ellipsis, which init assigns when no ellipsis attribute was given.
     */
    private static final String ELLIPSIS_TEXT = "..";
    private static final String SPACE_BEFORE_EXPAND_HINT = " ";
    private static final String SPACE_BEFORE_SHRINK_HINT = " ";
    private static final String SPACE_BEFORE_IMAGE = " ";

    /**
     * Used both as the initial line limit and as the fallback when the line-limit attribute has no
     * integer value.
     */
    private static final int DEFAULT_MAX_LINES = 2;
    private static final int DEFAULT_COLLAPSED_TEXT_COLOR = 0xff3498db;
    private static final int DEFAULT_EXPANDED_TEXT_COLOR = 0xffe74c3c;
    private static final int DEFAULT_COLLAPSED_BG_COLOR = 0x55999999;
    private static final int DEFAULT_EXPANDED_BG_COLOR = 0x55999999;
    private static final boolean DEFAULT_CLICK_TO_TOGGLE = true;
    private static final boolean DEFAULT_SHOW_TOGGLE = true;
    private static final boolean DEFAULT_ANIMATE_LAYOUT = true;

    /**
     * The two values expandState takes in the code shown; toggle switches only between them.
     */
    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;

    /**
     * Both spans are created once in init and attached to every rebuilt text, so their state
     * carries over between rebuilds.
     */
    private ToggleClickableSpan clickSpan;
    private UnderlineSpan underlineSpan;

    private int collapsedTextColor = DEFAULT_COLLAPSED_TEXT_COLOR;
    private int expandedTextColor = DEFAULT_EXPANDED_TEXT_COLOR;
    private int collapsedBgColor = DEFAULT_COLLAPSED_BG_COLOR;
    private int expandedBgColor = DEFAULT_EXPANDED_BG_COLOR;
    private String ellipsisHint;
    private CharSequence expandHint;
    private CharSequence shrinkHint;
    private Drawable expandImage;
    private Drawable shrinkImage;

    private ToggleClickListener toggleListener;
    private ExpandListener expandListener;

    /**
     * Selects which form getNewTextByConfig builds; it changes through toggle, the setters or the
     * styled attribute.
     */
    private int expandState = STATE_COLLAPSED;
    /**
     * A value of 0 means the hint span keeps the paint's normal text size.
     */
    private int collapsedTextSize = 0;
    private int expandedTextSize = 0;
    private int imageAlignment = VerticalImageSpan.ALIGN_CENTER;

    private boolean clickToToggle = DEFAULT_CLICK_TO_TOGGLE;
    private boolean showToggle = DEFAULT_SHOW_TOGGLE;
    private boolean animateLayout = DEFAULT_ANIMATE_LAYOUT;

    private boolean underlineEnabled = false;
    private boolean forceShrink = false;

    private String spaceBeforeExpandHint = SPACE_BEFORE_EXPAND_HINT;
    private String spaceBeforeShrinkHint = SPACE_BEFORE_SHRINK_HINT;
    private String imageSpacer = SPACE_BEFORE_IMAGE;

    /**
     * The number of lines the collapsed form may use; text that fits within it is shown unchanged
     * in both states.
     */
    private int maxLinesOnShrink = DEFAULT_MAX_LINES;

    /**
     * The text as last given to setText, kept unmodified; the displayed text is always derived
     * from it.
     */
    private CharSequence fullText;
    private BufferType bufferType = BufferType.NORMAL;

    /**
     * Overwritten with the measuring DynamicLayout, so later width and line lookups read that
     * layout rather than the view's.
     */
    private Layout layout;
    private TextPaint paint;

    /**
     * Reset to -1 at the start of each rebuild and set from the measuring layout.
     */
    private int lineCount = -1;
    /**
     * The content width, without padding, used for measuring. It stays cached between rebuilds and
     * is replaced only when a layout is present or while it is still 0 or less.
     */
    private int layoutWidth = 0;
    /**
     * The caller's outer width, padding included, used only when neither a layout nor a view width
     * is known yet.
     */
    private int availableWidth = 0;

    /**
     * Image span for the expand and shrink images; it keeps the vertical alignment handling of
     * VerticalImageSpan.
     */
    private class ToggleImageSpan extends VerticalImageSpan {

        public ToggleImageSpan(Drawable b, int verticalAlignment) {
            super(b, verticalAlignment);
        }

        public ToggleImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        public ToggleImageSpan(Context context, int resourceId, int verticalAlignment) {
            super(context, resourceId, verticalAlignment);
        }
    }

    /**
     * Listener for the whole view, installed by init when clickToToggle is set. Any tap on the
     * view flips the state and reports the click to ClickTracker.
     */
    private class ToggleClickListener implements OnClickListener {

        @QtDataInstrumented
        @Override
        public void onClick(View widget) {
            toggle();
            /* 标记该方法已被插桩 */
            ClickTracker.trackViewOnClick(widget);
        }
    }

    /**
     * Clickable span placed over the hint text and image. Its pressed flag, driven by
     * ToggleMovementMethod, decides whether the background colour is drawn.
     */
    private class ToggleClickableSpan extends ClickableSpan {

        private boolean pressed;

        public void setPressed(boolean p) {
            pressed = p;
        }

        @QtDataInstrumented
        @Override
        public void onClick(View widget) {
            // The span toggles only when the view's own listener is absent or is not a
            // ToggleClickListener, because that listener already toggles on its own and a tap
            // reaching both would flip the state twice.
            if (!hasOnClickListeners() || !(getClickListener(
                    ExpandableTextView2.this) instanceof ToggleClickListener)) {
                toggle();
            }
            /* 标记该方法已被插桩 */
            ClickTracker.trackViewOnClick(widget);
        }

        /**
         * While collapsed the span holds the expand hint, drawn with expandedTextSize and
         * collapsedTextColor; while expanded it holds the shrink hint, drawn with
         * collapsedTextSize and expandedTextColor.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            switch (expandState) {
                case STATE_COLLAPSED:
                    if (expandedTextSize != 0) {
                        ds.setTextSize(expandedTextSize);
                    }
                    ds.setColor(collapsedTextColor);
                    // The background colour is drawn only while a press is held; otherwise it is
                    // cleared to 0.
                    ds.bgColor = pressed ? collapsedBgColor : 0;
                    break;
                case STATE_EXPANDED:
                    if (collapsedTextSize != 0) {
                        ds.setTextSize(collapsedTextSize);
                    }
                    ds.setColor(expandedTextColor);
                    ds.bgColor = pressed ? expandedBgColor : 0;
                    break;
                default:
                    ds.bgColor = 0;
                    break;
            }
            // Underlining is always turned off here; an underline appears only through the
            // separate underlineSpan when underlineEnabled is set.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Movement method used when there is no expand image. It marks the touched toggle span as
     * pressed and selects its range so the press shows, then clears both when the touch ends or
     * leaves the span.
     */
    public class ToggleMovementMethod extends LinkMovementMethod {

        private ToggleClickableSpan pressedSpan;

        /**
         * Converts the touch point to layout coordinates, finds the character offset under it, and
         * returns the first ToggleClickableSpan covering that offset, or null.
         */
        private ToggleClickableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Subtracting the total padding and adding the scroll offset turns view coordinates
            // into the coordinates the Layout uses.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int lineNumber = layout.getLineForVertical(y);
            int index = layout.getOffsetForHorizontal(lineNumber, x);

            ToggleClickableSpan[] spans = buffer.getSpans(index, index, ToggleClickableSpan.class);

            return (spans.length > 0) ? spans[0] : null;
        }

        /**
         * Always returns true, so the text view consumes the whole touch sequence.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpanAt(widget, buffer, event);

                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    // Selecting the span's range is what makes the press highlight visible.
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ToggleClickableSpan overSpan = findSpanAt(widget, buffer, event);
                // Moving off the pressed span cancels the press, so a later up event will not fire
                // the click.
                if (pressedSpan != null && overSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    // The superclass runs only while a span is still pressed; on ACTION_UP
                    // LinkMovementMethod calls that span's onClick.
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            return true;
        }
    }

    /**
     * Called by toggle after expandState has changed and before the text is rebuilt.
     */
    public interface ExpandListener {

        void onExpand(ExpandableTextView2 view);

        void onShrink(ExpandableTextView2 view);
    }

    /**
     * Without an AttributeSet no attributes are read, so every field keeps its default.
     */
    public ExpandableTextView2(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init checks expandImage, clickToToggle and
        // the hint fields.
        readAttributes(context, attrs);
        init();
    }

    public ExpandableTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }


    // ======================[ public / protected methods] =================================================

    public View.OnClickListener getClickListener(View view) {
        // Returns the listener read by reflection, or null if the view has none or the lookup
        // fails.
        return reflectClickListener(view);
    }

    public String getEllipsisHint() {
        return ellipsisHint;
    }

    public int getExpandState() {
        return expandState;
    }

    public int getMaxLinesOnShrink() {
        return maxLinesOnShrink;
    }

    public CharSequence getToShrinkHint() {
        return shrinkHint;
    }

    public Drawable getToShrinkImage() {
        return shrinkImage;
    }

    public boolean isForceShrink() {
        return forceShrink;
    }

    /**
     * availableWidth is set before setText because the rebuild inside setText falls back to it
     * when the view has not been measured yet.
     */
    public void setTextWithWidth(CharSequence fullText, int availableWidth) {
        this.availableWidth = availableWidth;
        setText(fullText);
    }

    public void setTextWithWidthAndState(CharSequence fullText, int availableWidth, int expandState) {
        this.availableWidth = availableWidth;
        // The state is set before setText so the first rebuild already produces the requested
        // form.
        this.expandState = expandState;
        setText(fullText);
    }

    public void setTextWithWidthAndType(CharSequence fullText, BufferType bufferType,int availableWidth) {
        this.availableWidth = availableWidth;
        setText(fullText, bufferType);
    }

    public void setEllipsisHint(String ellipsisHint) {
        this.ellipsisHint = ellipsisHint;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * This setter does not rebuild the text; the change shows on the next setText or toggle, as it
     * does for the other plain setters here.
     */
    public void setExpandState(int expandState) {
        this.expandState = expandState;
    }

    public void setForceShrink(boolean forceShrink) {
        this.forceShrink = forceShrink;
    }

    public void setMaxLinesOnShrink(int maxLinesOnShrink) {
        this.maxLinesOnShrink = maxLinesOnShrink;
    }

    /**
     * TextView routes setText calls through this overload, so fullText always holds the caller's
     * text while the view shows the derived version.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        setTextSuper(getNewTextByConfig(), type);
    }

    public void setToShrinkHint(CharSequence toShrinkHint) {
        this.shrinkHint = toShrinkHint;
    }

    public void setToShrinkImage(Drawable toShrinkImage) {
        this.shrinkImage = toShrinkImage;
    }

    // ======================[ private / protected methods] =================================================

    private String toStringOrEmpty(CharSequence cs) {
        return (cs == null) ? "" : cs.toString();
    }

    private int intrinsicWidthOf(Drawable drawable) {
        // Returns 0 for a missing drawable, so width sums still work when no image is configured.
        return (drawable == null) ? 0 : drawable.getIntrinsicWidth();
    }

    private int lengthOf(CharSequence cs) {
        return (cs == null) ? 0 : cs.length();
    }

    /**
     * Reads a field named mOnClickListener declared directly on View; returns null if reading it
     * throws.
     */
    private OnClickListener reflectOnClickListenerField(View view) {
        Field onClickListener;
        View.OnClickListener onClickListenerValue = null;
        try {
            onClickListener = View.class.getDeclaredField("mOnClickListener");
            onClickListener.setAccessible(true);
            onClickListenerValue = (View.OnClickListener) onClickListener.get(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onClickListenerValue;
    }

    /**
     * Reads View's private listener holder and then the click listener field inside it. Any
     * reflection failure is printed and leads to null.
     */
    private OnClickListener reflectClickListener(View view) {
        Field field;
        OnClickListener value = null;
        try {

            field = View.class.getDeclaredField("mListenerInfo");
            field.setAccessible(true);
            Object o = field.get(view);

            Field field1 = Class.forName(LISTENER_INFO_CLASS_NAME)
                    .getDeclaredField("mOnClickListener");
            // The holder is null when no listener has ever been set, and the result then stays
            // null.
            if (null != o) {
                field1.setAccessible(true);
                value = (OnClickListener) field1.get(o);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Sets up spans, the movement method, default hints and click handling, then schedules one
     * rebuild after the first layout, when a real width is known.
     */
    private void init() {
        clickSpan = new ToggleClickableSpan();
        underlineSpan = new UnderlineSpan();
        // With an expand image the plain LinkMovementMethod is used, with collapsedBgColor as the
        // highlight colour, instead of the pressed-state handling of ToggleMovementMethod.
        if (expandImage == null) {
            setMovementMethod(new ToggleMovementMethod());
        } else {
            setMovementMethod(new LinkMovementMethod());
            setHighlightColor(collapsedBgColor);
        }
        // Empty or missing hints fall back to the built-in ellipsis and the default expand and
        // shrink hint texts.
        if (TextUtils.isEmpty(ellipsisHint)) {
            ellipsisHint = ELLIPSIS_TEXT;
        }
        if (TextUtils.isEmpty(expandHint)) {
            expandHint = "展开";
        }
        if (TextUtils.isEmpty(shrinkHint)) {
            shrinkHint = "收起";
        }
        // When clickToToggle is off, no view-wide listener is installed and only the hint span
        // toggles.
        if (clickToToggle) {
            toggleListener = new ToggleClickListener();
            setOnClickListener(toggleListener);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the rebuild runs only on the first global
                // layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setTextSuper(getNewTextByConfig(), bufferType);
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs == null) {
            return;
        }

        // Only attributes present in the XML are visited, so absent ones keep their field
        // defaults.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView2);
        int indexCount = t.getIndexCount();

        for (int i = 0; i < indexCount; i++) {

            int index = t.getIndex(i);

            // Each index is compared with a fixed position in the ExpandableTextView2 styleable
            // array and its value is stored in the matching field.
            if (index == 7) {

                maxLinesOnShrink = t.getInteger(index, DEFAULT_MAX_LINES);

            } else if (index == 0) {

                ellipsisHint = t.getString(index);

            } else if (index == 9) {

                expandHint = t.getText(index);

            } else if (index == 16) {

                shrinkHint = t.getText(index);

            } else if (index == 14) {

                expandImage = t.getDrawable(index);

            } else if (index == 21) {

                shrinkImage = t.getDrawable(index);

            } else if (index == 1) {

                clickToToggle = t.getBoolean(index, DEFAULT_CLICK_TO_TOGGLE);

            } else if (index == 12) {

                showToggle = t.getBoolean(index, DEFAULT_SHOW_TOGGLE);

            } else if (index == 19) {

                animateLayout = t.getBoolean(index, DEFAULT_ANIMATE_LAYOUT);

            } else if (index == 10) {

                // Colours are read as plain integers, with the DEFAULT_ colour constants as
                // fallbacks.
                collapsedTextColor = t.getInteger(index, DEFAULT_COLLAPSED_TEXT_COLOR);

            } else if (index == 17) {

                expandedTextColor = t.getInteger(index, DEFAULT_EXPANDED_TEXT_COLOR);

            } else if (index == 11) {

                collapsedBgColor = t.getInteger(index, DEFAULT_COLLAPSED_BG_COLOR);

            } else if (index == 18) {

                expandedBgColor = t.getInteger(index, DEFAULT_EXPANDED_BG_COLOR);

            } else if (index == 6) {

                expandState = t.getInteger(index, STATE_COLLAPSED);

            } else if (index == 4) {

                spaceBeforeExpandHint = t.getString(index);

            } else if (index == 5) {

                spaceBeforeShrinkHint = t.getString(index);

            } else if (index == 3) {

                imageSpacer = t.getString(index);

            } else if (index == 8) {

                underlineEnabled = t.getBoolean(index, false);

            } else if (index == 13) {

                collapsedTextSize = t.getDimensionPixelSize(index, 0);

            } else if (index == 20) {

                expandedTextSize = t.getDimensionPixelSize(index, 0);

            } else if (index == 15) {

                imageAlignment = t.getInteger(index, VerticalImageSpan.ALIGN_CENTER);

            } else if (index == 2) {

                forceShrink = t.getBoolean(index, false);

            }
        }

        // The TypedArray is recycled after every attribute has been copied into a field.
        t.recycle();
    }

    /**
     * Removes every trailing newline. For example "ab\n\n" becomes "ab", whose length 2 is then
     * used to cut the original sequence.
     */
    private String stripTrailingNewlines(CharSequence text) {
        String s = text.toString();
        while (s.endsWith("\n")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * A state other than the two constants is left unchanged, but the text is still rebuilt.
     */
    private void toggle() {
        switch (expandState) {
            case STATE_COLLAPSED:
                expandState = STATE_EXPANDED;
                if (expandListener != null) {
                    expandListener.onExpand(ExpandableTextView2.this);
                }
                break;
            case STATE_EXPANDED:
                expandState = STATE_COLLAPSED;
                if (expandListener != null) {
                    expandListener.onShrink(ExpandableTextView2.this);
                }
                break;
        }
        setTextSuper(getNewTextByConfig(), bufferType);
    }

    /**
     * Goes straight to TextView.setText, bypassing the override, so the derived text is shown
     * without replacing fullText.
     */
    private void setTextSuper(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Builds the text to display from fullText, expandState, the hint settings and the measured
     * width. It returns fullText itself when the text is empty, no width is known, or the text
     * fits within maxLinesOnShrink lines.
     */
    private CharSequence getNewTextByConfig() {
        if (TextUtils.isEmpty(fullText)) {
            return fullText;
        }

        layout = getLayout();
        if (layout != null) {
            layoutWidth = layout.getWidth();
        }

        //布局宽度为0时使用view的宽度，若都为0，则使用 availableWidth
        if (layoutWidth <= 0) {
            // Example: with no layout and a view width of 0, an availableWidth of 1080 and 16 px
            // of padding on each side give a layoutWidth of 1048; with availableWidth 0 the full
            // text is returned and the layout listener rebuilds later.
            if (getWidth() == 0) {
                if (availableWidth == 0) {
                    return fullText;
                } else {
                    layoutWidth = availableWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        paint = getPaint();

        // Both branches measure fullText with the same settings: normal alignment, spacing
        // multiplier 1, extra spacing 0 and no font padding. The builder is used on Android P and
        // newer, the constructor on older versions.
        lineCount = -1;

        CharSequence workingText = fullText;

        switch (expandState) {

            case STATE_EXPANDED:

                // With animateLayout off, the expanded form is the bare full text with no shrink
                // hint.
                if (!animateLayout) return fullText;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DynamicLayout.Builder builder = DynamicLayout.Builder.obtain(fullText,
                            paint, layoutWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setLineSpacing(0, 1)
                            .setIncludePad(false);
                    layout = builder.build();
                } else {
                    layout = new DynamicLayout(fullText,
                            paint,
                            layoutWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            1.0f,
                            0.0f,
                            false);
                }
                lineCount = layout.getLineCount();

                // Text that fits the collapsed line count needs no hint in either state.
                if (lineCount <= maxLinesOnShrink) return fullText;

                // The shrink hint follows the text after spaceBeforeShrinkHint.
                workingText = new SpannableStringBuilder(fullText)
                        .append(spaceBeforeShrinkHint)
                        .append(shrinkHint);

                // The click span covers the hint and, when present, imageSpacer plus one space
                // whose last character carries the image; the space before the hint stays outside
                // it. With the default two-character hint, no image and spaceBeforeShrinkHint " ",
                // the span covers the last 2 characters.
                int shrinkHintLength = lengthOf(shrinkHint);
                int shrinkImageLength = 0;

                if (shrinkImage != null) {
                    shrinkImageLength = lengthOf(SPACE_BEFORE_IMAGE) + lengthOf(imageSpacer);
                    ((SpannableStringBuilder) workingText).append(imageSpacer).append(
                            SPACE_BEFORE_IMAGE);
                    // The image span measures and draws with the drawable's bounds, so the bounds
                    // are set to its intrinsic size first.
                    shrinkImage.setBounds(0, 0, shrinkImage.getIntrinsicWidth(),
                            shrinkImage.getIntrinsicHeight());
                    ((SpannableStringBuilder) workingText).setSpan(
                            new ToggleImageSpan(shrinkImage, imageAlignment),
                            workingText.length() - 1, workingText.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ((SpannableStringBuilder) workingText).setSpan(clickSpan,
                        workingText.length() - shrinkHintLength - shrinkImageLength,
                        workingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (underlineEnabled) {
                    ((SpannableStringBuilder) workingText).setSpan(underlineSpan,
                            workingText.length() - shrinkHintLength - shrinkImageLength,
                            workingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                break;

            case STATE_COLLAPSED:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DynamicLayout.Builder builder = DynamicLayout.Builder.obtain(fullText,
                            paint, layoutWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setLineSpacing(0, 1)
                            .setIncludePad(false);
                    layout = builder.build();
                } else {
                    layout = new DynamicLayout(fullText,
                            paint,
                            layoutWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            1.0f,
                            0.0f,
                            false);
                }
                lineCount = layout.getLineCount();

                if (lineCount <= maxLinesOnShrink) return fullText;

                int lastCharShown;
                int lineStart;

                // With a line limit of 0 or forceShrink set, the cut point and line start are both
                // placed at the end of the text instead of at the last allowed line.
                if (maxLinesOnShrink == 0 || forceShrink) {
                    lastCharShown = fullText.length();
                    lineStart = fullText.length();
                } else {
                    // lineStart and lastCharShown mark the start and end of the last line that may
                    // be shown.
                    lastCharShown = getValidLayout().getLineEnd(maxLinesOnShrink - 1);
                    lineStart = getValidLayout().getLineStart(maxLinesOnShrink - 1);
                }

                // A character count that is used only for a rough first trim before measuring in
                // pixels.
                int actionLength = (showToggle) ? lengthOf(expandHint.toString()) + lengthOf(
                        spaceBeforeExpandHint) + intrinsicWidthOf(expandImage) + (expandImage == null
                        ? 0 : imageSpacer.length() + 1) : 0;
                // Example: the last line spans 40 to 80, the ellipsis ".." has 2 characters, and
                // the hint plus its space has 3 more. visibleTextEnd becomes 75, which is past 40,
                // so the cut moves to 75.
                int visibleTextEnd = lastCharShown - lengthOf(ellipsisHint) - actionLength;
                // only trim when something of the last line remains
                if (visibleTextEnd > lineStart) {
                    lastCharShown = visibleTextEnd;
                }
                // leftWidth is the pixel space left on the last line after the kept text, with the
                // measured width rounded to the nearest pixel.
                int leftWidth = getValidLayout().getWidth() - (int) (paint.measureText(
                        fullText.subSequence(lineStart, lastCharShown).toString()) + 0.5);

                // actionWidth is the pixel width of the ellipsis, and of the hint and its space
                // when showToggle is set; the image spacer and the image width are added when
                // there is an image.
                float actionWidth = paint.measureText(toStringOrEmpty(ellipsisHint) + (showToggle ? toStringOrEmpty(
                        expandHint) + toStringOrEmpty(spaceBeforeExpandHint) : ""));

                if (expandImage != null) {
                    actionWidth = actionWidth + paint.measureText(imageSpacer) + intrinsicWidthOf(
                            expandImage);
                }

                int endIndex;
                if (leftWidth > actionWidth) {
                    // room left: take in more characters while the hint still fits
                    int offset = 0;
                    int extraWidth = 0;
                    // Example: leftWidth 100, actionWidth 60, characters 15 px wide. Offsets 1 and
                    // 2 add 15 and 30, and both still fit; offset 3 adds 45, and 105 no longer
                    // fits, so endIndex becomes lastCharShown + 2.
                    while (leftWidth > extraWidth + actionWidth) {
                        offset++;
                        // Running past the end of the text stops the growth; endIndex then equals
                        // the text length.
                        if (lastCharShown + offset > fullText.length()) {
                            break;
                        }
                        extraWidth = (int) (paint.measureText(fullText.subSequence(lastCharShown,
                                lastCharShown + offset).toString()) + 0.5);
                    }
                    endIndex = lastCharShown + (offset - 1);
                } else {
                    // not enough room: drop characters until the hint fits
                    int offset = 0;
                    int freedWidth = 0;
                    // Example: leftWidth 20, actionWidth 60, characters 15 px wide. Dropping 1 or
                    // 2 characters frees 15 or 30, which is still short; dropping 3 frees 45,
                    // since 65 is at least 60, so endIndex becomes lastCharShown - 3. The loop
                    // also stops when it reaches lineStart.
                    while (freedWidth + leftWidth < actionWidth) {
                        offset--;
                        if (lastCharShown + offset <= lineStart) {
                            break;
                        }
                        freedWidth = (int) (paint.measureText(fullText.subSequence(
                                lastCharShown + offset, lastCharShown).toString()) + 0.5);
                    }
                    endIndex = lastCharShown + offset;
                }

                CharSequence subStringText = fullText.subSequence(0, endIndex);

                // The cut is taken from subStringText itself, not from the stripped string, so any
                // spans in that range are kept; only trailing newlines are dropped.
                CharSequence finalText = subStringText.subSequence(0,
                        stripTrailingNewlines(subStringText).length());

                // The ellipsis is always appended. With showToggle off, nothing else is added and
                // no click span is set, so only the view-wide listener can toggle.
                workingText = new SpannableStringBuilder(finalText).append(ellipsisHint);

                if (showToggle) {
                    ((SpannableStringBuilder) workingText).append(
                            toStringOrEmpty(spaceBeforeExpandHint));
                    ((SpannableStringBuilder) workingText).append(toStringOrEmpty(expandHint));

                    int expandHintLength = lengthOf(expandHint);
                    int expandImageLength = 0;

                    // The image goes on one trailing space after imageSpacer, so expandImageLength
                    // counts those added characters.
                    if (expandImage != null) {
                        expandImageLength = lengthOf(SPACE_BEFORE_IMAGE) + lengthOf(imageSpacer);
                        ((SpannableStringBuilder) workingText).append(imageSpacer);
                        ((SpannableStringBuilder) workingText).append(
                                SPACE_BEFORE_IMAGE);
                        expandImage.setBounds(0, 0, expandImage.getIntrinsicWidth(),
                                expandImage.getIntrinsicHeight());
                        ((SpannableStringBuilder) workingText).setSpan(
                                new ToggleImageSpan(expandImage, imageAlignment), workingText.length() - 1,
                                workingText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    ((SpannableStringBuilder) workingText).setSpan(clickSpan,
                            workingText.length() - expandHintLength - expandImageLength,
                            workingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The underline span covers the same range as the click span.
                    if (underlineEnabled) {
                        ((SpannableStringBuilder) workingText).setSpan(underlineSpan,
                                workingText.length() - expandHintLength - expandImageLength, workingText.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                break;
        }

        // Returns fullText when nothing needed changing, otherwise the rebuilt
        // SpannableStringBuilder.
        return workingText;
    }

    private Layout getValidLayout() {
        // Prefers the measuring layout stored by getNewTextByConfig and falls back to the view's
        // own layout.
        return layout != null ? layout : getLayout();
    }
}
