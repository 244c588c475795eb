/*
 * Keeps a private copy of the row list and serves it to RecyclerView: onCreateViewHolder inflates
 * the layout a subclass names for each view type and wires a tap on the row, and onBindViewHolder
 * hands each row's item to the subclass's bindData. The add, delete, addList and clear methods
 * change the list and then send the matching notify call, so the rows and the list stay in step.
 * Code that edits getDataList directly has to notify on its own.
 */
package com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 通用列表适配器：子类给出每种类型的布局并绑定数据。
 * Rows are inflated from getItemLayoutId(viewType) and bound through bindData; a tap on a row
 * reports its position and item to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected final List<T> mData;
    private OnItemClickListener<T> mClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The caller's list is copied, so later changes to it don't reach the adapter; null starts
        // the adapter empty.
        mData = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, but parent is still
        // passed so the row's XML root gets its layout params.
        View itemView = mInflater.inflate(getItemLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(mContext, itemView);
        itemView.setOnClickListener(v -> {
            // Read at tap time, not bind time, because inserts or deletes above the row move it
            // after binding; NO_POSITION means the row is being removed or the data was reset and
            // not yet laid out.
            int position = holder.getAdapterPosition();
            // The size check also covers a list shortened through getDataList without a notify
            // call.
            if (mClickListener != null && position != RecyclerView.NO_POSITION && position < mData.size()) {
                mClickListener.onItemClick(position, mData.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * The adapter's own list; changes to it need a notify call.
     */
    public List<T> getDataList() {
        return mData;
    }

    /**
     * Replaces the rows when isRefresh is true (a pull-down), else appends to them.
     */
    public void addList(boolean isRefresh, List<T> list) {
        if (isRefresh) {
            mData.clear();
        }
        if (list != null) {
            mData.addAll(list);
        }
        // Redraws every row, since a refresh can replace all of them.
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        // position may range from 0 to size; outside that the list throws before any notify is
        // sent.
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void delete(int position) {
        // An int argument picks List.remove(int index), even when T is Integer.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
