package com.dravator.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of the carousel pages. In infinite mode the item count is the real count
 * times INFINITE_MULTIPLE and a position maps back to a data index by modulo. The data list is
 * kept by reference, so a caller that changes it and notifies sees the change.
 */
public class CarouselAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copies of the real pages laid out in infinite mode; the pager starts in the middle.
     */
    static final int INFINITE_MULTIPLE = 1000;

    protected CarouselViewCreator<E> mCarouselViewCreator;
    protected List<E> mData;
    protected boolean isInfinite;
    protected OnItemClickListener<E> mOnItemClickListener;
    protected OnItemLongClickListener<E> mOnItemLongClickListener;

    public CarouselAdapter(CarouselViewCreator<E> carouselViewCreator, List<E> data) {
        this(carouselViewCreator, data, false);
    }

    public CarouselAdapter(CarouselViewCreator<E> carouselViewCreator, List<E> data, boolean isInfinite) {
        this.mCarouselViewCreator = carouselViewCreator;
        this.mData = data == null ? new ArrayList<>() : data;
        this.isInfinite = isInfinite;
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mCarouselViewCreator.layoutId(), parent, false);
        // ViewPager2 needs pages that fill it.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        itemView.setLayoutParams(lp);
        return new CarouselViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((CarouselViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder((CarouselViewHolder) holder, position, payloads);
    }

    /**
     * Binds the creator's view and the click listeners with the data index of the page.
     */
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        final int realPosition = getRealItemPosition(position);
        if (realPosition < 0 || realPosition >= mData.size()) {
            return;
        }
        final E item = mData.get(realPosition);
        mCarouselViewCreator.convert(holder.itemView, item);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(item, realPosition);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(item, realPosition);
                return true;
            }
            return false;
        });
    }

    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        int realCount = getRealItemCount();
        if (isInfinite && realCount > 1) {
            return realCount * INFINITE_MULTIPLE;
        }
        return realCount;
    }

    public int getRealItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Data index of an adapter position; unchanged when there is no data.
     */
    public int getRealItemPosition(int position) {
        int realCount = getRealItemCount();
        if (realCount == 0) {
            return position;
        }
        return position % realCount;
    }

    /**
     * A position near the middle that maps to data index 0; 0 when not looping.
     */
    public int getMiddlePosition() {
        int realCount = getRealItemCount();
        if (!isInfinite || realCount <= 1) {
            return 0;
        }
        int middle = getItemCount() / 2;
        return middle - middle % realCount;
    }

    public void setInfinite(boolean infinite) {
        isInfinite = infinite;
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    public List<E> getData() {
        return mData;
    }

    public void setData(List<E> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener<E> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<E> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }
}
