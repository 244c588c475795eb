/*
 * Supplies CardStack with items and card views by position. getView asks the subclass for a view
 * type, inflates that type's layout when no view is passed in, then lets bindView fill it.
 * Visibility changes reach only card views that implement CardVisibilityListener. The click
 * listener is only stored here; CardStack calls it.
 */
package com.zalbera.jjrb.mvp.ui.noah.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CardAdapter<T> {
    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;
    private ItemClickListener<T> itemClickListener;

    public CardAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public ItemClickListener<T> getItemClickListener() {
        return itemClickListener;
    }

    /**
     * A null list counts as empty, so callers see zero cards rather than an exception.
     */
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * A null list or an out-of-range position yields null, so bindView can receive a null item.
     */
    public T getItem(int position) {
        if (data != null && position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    /**
     * CardStack always passes null for cachedView, so each call inflates a fresh view. With
     * attachToRoot false, parentView supplies only layout params and the view is not attached.
     */
    public View getView(int position, View cachedView, ViewGroup parentView) {
        int type = getItemType(position);
        int layoutId = getLayoutRes(type);
        View view = cachedView;
        if (view == null) {
            view = inflater.inflate(layoutId, parentView, false);
        }
        bindView(view, getItem(position), position, type);
        return view;
    }

    protected abstract void bindView(View convertView, T item, int realPosition, int viewType);

    public abstract int getItemType(int realPosition);

    protected abstract int getLayoutRes(int viewType);

    public void notifyVisibility(View targetView, boolean isVisible){
        if (targetView instanceof CardVisibilityListener) {
            ((CardVisibilityListener) targetView).onVisibilityChanged(targetView, isVisible);
        }
    }

    /**
     * Only swaps the list; CardStack shows the new data after refresh or setAdapter.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item, int realPosition);
    }
}
