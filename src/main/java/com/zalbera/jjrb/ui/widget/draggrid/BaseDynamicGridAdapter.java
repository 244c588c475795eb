package com.zalbera.jjrb.ui.widget.draggrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple implementation of DynamicGridAdapterInterface. No need to extend this when providing your own implementation
 * of DynamicGridAdapterInterface.
 */
public abstract class BaseDynamicGridAdapter extends AbstractDynamicGridAdapter {

    private Context context;
    private int columnCount;
    private ArrayList<Object> items = new ArrayList<Object>();
    
    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        // Ids are assigned before the items are stored, so every stored item already has an id.
        appendItems(items);
    }
    
    private void appendItems(List<?> newItems) {
        assignIds(newItems);
        items.addAll(newItems);
    }

    /**
     * Call this when you want to notify the adapter of data changes.
     *
     * @param items the items of created (removed, moved) variant.
     */
    public void setItems(List<?> items) {
        // The old ids are dropped first, so the same items get fresh ids here. clearItems()
        // notifies once and the line below notifies again.
        clearItems();
        appendItems(items);
        notifyDataSetChanged();
    }
    
    public void clearItems() {
        clearIds();
        items.clear();
        notifyDataSetChanged();
    }
    
    /**
     * Call this when you want to add an item to the adapter.
     */
    public void addItem(Object item) {
        assignId(item);
        items.add(item);
        notifyDataSetChanged();
    }
    
    /**
     * Call this when you want to remove an item from the adapter.
     */
    public void removeItem(Object item) {
        // Removes only the first equal item. Its id entry is shared by any other equal items.
        items.remove(item);
        removeId(item);
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public int getColumnCount() {
        return columnCount;
    }
    
    /**
     * Moves an item to a new position in the adapter and calls notifyDataSetChanged() therefore refreshing the gridview.
     */
    @Override
    public void moveItem(int oldPosition, int newPosition) {
        // A target at or past the end is ignored without any notification. The old position is not
        // checked here.
        if (newPosition < getCount()) {
            DynamicGridUtils.moveListItem(items, oldPosition, newPosition);
            notifyDataSetChanged();
        }
    }

    //override to implement immovable items
    @Override
    public boolean isMovable(int position) {
        return true;
    }
    
    /**
     * @return the current context.
     */
    protected Context getContext() {
        return context;
    }
}
