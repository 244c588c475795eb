/*
 * Gives each item a stable numeric id, kept in a map keyed by the item itself, so the grid can
 * follow items as they move. Subclasses call assignId or assignIds when adding items and removeId
 * or clearIds when dropping them, and getItemId reads the item at a position and assigns an id on
 * demand.
 */
package com.zalbera.jjrb.ui.widget.draggrid;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Extend AbstractDynamicGridAdapter and override getView(int, View, ViewGroup) to get a dynamic grid.
 */
public abstract class AbstractDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {

    private int nextItemId = 0;
    /**
     * Equal items share one key, so assigning an equal item again replaces its id with the next
     * counter value.
     */
    private HashMap<Object, Integer> itemIds = new HashMap<Object, Integer>();
    
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    protected void assignId(Object item) {
        itemIds.put(item, nextItemId++);
    }

    protected void assignIds(List<?> items) {
        for(Object item : items)
            assignId(item);
    }

    @Override
    public final long getItemId(int position) {
        if (position < 0 || position >= itemIds.size()) {
            return -1;
        }
        Object item = getItem(position);
        Integer id = itemIds.get(item);
        if (id == null) {
            assignId(item);
            id = itemIds.get(item);
        }
        return id;
    }
    
    protected void clearIds() {
        itemIds.clear();
    }
    
    protected void removeId(Object item) {
        itemIds.remove(item);
    }
}
