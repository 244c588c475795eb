/*
 * Lays out tag views left to right in the order they were added, starting a new line when the next
 * tag, with the gap before it, would pass the content width. addTag and setTags keep the tags list
 * and the child views in step, one TagView per item, and each view's click reports its own view
 * and item to the current listener. onMeasure and onLayout apply the same wrap rule, so the lines
 * laid out are the lines measured. Both skip gone children, and a tag wider than a line is cut to
 * the line's width and sits on a line alone.
 */
package com.zalbera.jjrb.mvp.ui.widget.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tag.TagItem;

/**
 * Tags laid out left to right, wrapping to a new line when a line is full. A tap on a tag reports
 * the tag's view and item.
 */
public class TagListView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, TagItem tag);
    }

    /**
     * Kept in the same order as the child views; removeAllTags clears both together.
     */
    private final List<TagItem> tags = new ArrayList<>();
    /**
     * One gap in pixels, used both between tags on a line and between lines.
     */
    private final int spacing;
    private final int paddingH;
    private final int paddingV;
    private OnTagClickListener onTagClickListener;
    private int tagBackgroundRes;
    private int tagTextColor = Color.BLACK;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixel sizes are fixed at construction from dp: at a density of 3 the 10dp gap is 30px.
        spacing = dp(10);
        paddingH = dp(12);
        paddingV = dp(6);
    }

    private int dp(float value) {
        // The cast drops the fraction, so 3dp at a density of 1.5 gives 4 pixels, not 4.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Background of every tag, applied to the tags already shown too. */
    public void setTagViewBackgroundRes(int resId) {
        this.tagBackgroundRes = resId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }

    /** Text colour (a colour value) of every tag, applied to the tags already shown too. */
    public void setTagViewTextColorRes(int color) {
        this.tagTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setTextColor(color);
        }
    }

    public List<TagItem> getTags() {
        // The live list, not a copy: changing it adds or removes no views.
        return tags;
    }

    public void addTag(TagItem tag) {
        tags.add(tag);
        TagView view = new TagView(getContext());
        view.setTagItem(tag);
        // Colour and background are the ones set at the time of the add; the two setters re-apply
        // later changes to views already shown.
        view.setTextColor(tagTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(paddingH, paddingV, paddingH, paddingV);
        // 0 means no background was set, so the view keeps its own.
        if (tagBackgroundRes != 0) {
            view.setBackgroundResource(tagBackgroundRes);
        }
        view.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                // The lambda captures this tag and its view, so each click reports its own pair
                // whatever is added later.
                onTagClickListener.onTagClick(view, tag);
            }
        });
        addView(view);
    }

    public void setTags(List<TagItem> list) {
        removeAllTags();
        if (list != null) {
            for (TagItem tag : list) {
                addTag(tag);
            }
        }
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED imposes no width limit, so every tag fits on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wider than the line is counted at the line's width.
            int w = Math.min(child.getMeasuredWidth(), maxWidth);
            int h = child.getMeasuredHeight();
            // Wrap when the line already holds a tag and the gap plus this tag would pass
            // maxWidth: with maxWidth 300, spacing 30 and tags of 120, the second tag makes 270
            // and the third would make 420, so it opens a second line and height gains the first
            // line's height plus 30.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // Adds the last line, which the loop never closes; with no visible tags the height stays
        // 0.
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure: x already includes the gap after the previous tag, so x + w
            // is the line's width plus gap plus this tag, offset by the left padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
