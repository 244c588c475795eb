/*
 * An abstract RecyclerView adapter that makes a finite list look endless. It reports
 * Integer.MAX_VALUE items whenever it holds data, and folds each bound position back into the list
 * with CarouselIndexUtil.getRealPosition before handing the element to the subclass's bindItem.
 * setData swaps in a copy of the given list and triggers a full rebind. Every row is inflated from
 * the single layout id given to the constructor, and CarouselViewHolder2 gives subclasses a typed
 * child lookup.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description 可无限循环的轮播适配器
 */
public abstract class CarouselAdapter<T> extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder2> {
    private int layoutId;
    protected List<T> items;
    protected Context context;

    public CarouselAdapter(Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = new ArrayList<>();
    }

    public int getDataSize() {
        return items.size();
    }

    public List<T> getData() {
        return items;
    }

    /**
     * Each virtual position is reduced modulo the list size, so with 3 items positions 7 and 1
     * both bind index 1.
     */
    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder2 holder, int position) {
        //将position进行重新映射
        int realPosition = CarouselIndexUtil.getRealPosition(position, getDataSize());
        // For an empty list getRealPosition returns 0, so this check keeps items.get(0) from being
        // called on an empty list.
        if (!items.isEmpty()) {
            bindItem(holder, items.get(realPosition), realPosition);
        }
    }

    @NonNull
    @Override
    public CarouselViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CarouselViewHolder2(view);
    }

    @Override
    public int getItemCount() {
        // An empty adapter reports 0 rows, so the list lays out nothing instead of MAX_VALUE empty
        // rows.
        if (items.isEmpty()) {
            return 0;
        }
        //将itemCount设置为较大的数字，看起来像可以无限循环，
        return Integer.MAX_VALUE;
    }

    public void setData(List<T> data) {
        // A null argument clears the carousel rather than failing.
        if (data == null) {
            items = new ArrayList<>();
        } else {
            // The adapter keeps its own ArrayList, so later edits to the caller's list do not
            // reach it until setData is called again.
            items = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 数据绑定回调函数
     *
     * @param contentItem
     * @param data
     * @param realPosition 数据中的真实位置
     */
    public abstract void bindItem(@NonNull CarouselViewHolder2 contentItem, T data, int realPosition);


    public static class CarouselViewHolder2 extends RecyclerView.ViewHolder {


        public CarouselViewHolder2(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The cast is unchecked, so the caller's target type decides V; a mismatched view type
         * fails with ClassCastException where the result is assigned.
         */
        public <V extends View> V findChildView(int layoutId) {
            return (V) this.itemView.findViewById(layoutId);
        }
    }
}
