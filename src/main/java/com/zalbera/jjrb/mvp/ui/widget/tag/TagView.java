package com.zalbera.jjrb.mvp.ui.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import tag.TagItem;

/**
 * The view of one tag in a TagListView: its title as text, the tag kept with it.
 */
public class TagView extends AppCompatTextView {

    private TagItem tag;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public TagItem getTagItem() {
        return tag;
    }

    public void setTagItem(TagItem tag) {
        this.tag = tag;
        setText(tag == null ? "" : tag.getTitle());
    }
}
