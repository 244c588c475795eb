/*
 * Backs the picker's grid with its own list of ImageItem objects, filled by setImages. The choice
 * lives in each item's selected flag rather than in the adapter. A check box click selects or
 * clears its item, refuses a new pick once maxCount items are chosen, and reports the new count to
 * the listener. getSelectedItems rebuilds the chosen list on each call by scanning all items.
 */
package com.zalbera.jjrb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery in the picture picker: each picture with a check box, at most maxCount chosen.
 */
public class ImageAdapter extends BaseAdapter {

    /** Hears how many pictures are chosen. */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(int count);
    }

    private final Context context;
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * Defaults to 9 until setMaxCount changes it. It is read at every click, so a change applies
     * to later picks.
     */
    private int maxCount = 9;
    private OnSelectionChangeListener listener;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImages(List<ImageItem> items) {
        images.clear();
        // Only the list is copied. The items are the caller's objects, so a selected flag set here
        // shows on them too.
        images.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<ImageItem> getSelectedItems() {
        ArrayList<ImageItem> selected = new ArrayList<>();
        for (ImageItem item : images) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** Lets go of the pictures. */
    public void release() {
        images.clear();
        listener = null;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pick_img, parent, false);
            convertView.setTag(new AQuery(convertView));
        }
        AQuery holder = (AQuery) convertView.getTag();
        final ImageItem item = getItem(position);
        // The 200 passed with the file is the target width for the decoded picture.
        holder.id(R.id.image_item_pick).image(new File(item.path), 200);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_item_pick);
        // Any checked-change listener is removed before the state is restored, so showing this
        // item's state fires no callback. Selection itself is handled by the click listener below.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.selected);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the box has already toggled, so isChecked is the
                // wanted state.
                boolean want = ((CheckBox) v).isChecked();
                // The count is taken before this item is marked. With maxCount 9 and 9 already
                // chosen, a tenth check is undone and nothing is reported. Unchecking is never
                // refused.
                if (want && getSelectedItems().size() >= maxCount) {
                    ((CheckBox) v).setChecked(false);
                    return;
                }
                // The flag lives on the item, so it survives row recycling and getView restores
                // it.
                item.selected = want;
                if (listener != null) {
                    listener.onSelectionChanged(getSelectedItems().size());
                }
            }
        });
        return convertView;
    }
}
