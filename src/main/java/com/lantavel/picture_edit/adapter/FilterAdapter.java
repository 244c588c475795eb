/*
 * Shows one preview row per FilterItem: the title comes from the item, and the image is the
 * original Bitmap rendered through that item's GPUImage filter. Rendered previews are cached by
 * position in bitmapMap, so rebinding a row does not run its filter again. setOriginalBitmap swaps
 * the source, empties the cache and redraws all rows. release empties the cache and deletes the
 * GPUImage image. A row click hands its position and cached preview to the OnFilterClickListener.
 */
package com.lantavel.picture_edit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.picture_edit.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * 滤镜
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private Context mContext;
    private List<FilterItem> mFilterList;
    private Bitmap mOriginalBitmap;
    private OnFilterClickListener onItemClickListener;
    /**
     * One GPUImage is shared by all rows, so setImage and setFilter are reset before every render
     * and each render replaces the previous image and filter.
     */
    private GPUImage mGpuImage;
    /**
     * Cache keyed by adapter position, not by filter, so it matches only while the list order and
     * the original bitmap stay the same.
     */
    private Map<Integer, Bitmap> bitmapMap;
    public FilterAdapter(Context context, List<FilterItem> filterList, Bitmap originalBitmap) {
        mContext = context;
        mFilterList = filterList;
        mOriginalBitmap = originalBitmap;
        bitmapMap = new HashMap<>();
        mGpuImage = new GPUImage(context);
    }
    /**
     * 重新设置原始Bitmap，并清空缓存后刷新
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {
        mOriginalBitmap = originalBitmap;
        // The cache is emptied before notifying, so every rebind renders again from the new source
        // instead of showing previews of the old one.
        clearBitmapCache();
        notifyDataSetChanged();
    }

    /**
     * 清空图片缓存
     */
    public void clearBitmapCache() {
        if (bitmapMap != null) {
            bitmapMap.clear();
        }
    }
    public void setOnFilterClickListener(OnFilterClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_filter, parent, false);
        FilterViewHolder viewHolder = new FilterViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, final int position) {
        TextView titleTv  = holder.itemView.findViewById(R.id.tv_item_filter);
        ImageView imgIv  = holder.itemView.findViewById(R.id.iv_item_filter);
        titleTv.setText(mFilterList.get(position).getTitle());
        Bitmap bitmap;
        // On a miss the preview is rendered and stored. For example, the first bind of position 3
        // runs filter 3 over the original, and later binds of position 3 reuse that bitmap until
        // the cache is emptied.
        if (bitmapMap.get(position) == null) {
            mGpuImage.setImage(mOriginalBitmap);
            mGpuImage.setFilter(mFilterList.get(position).getGpuImageFilter());
            bitmap = mGpuImage.getBitmapWithFilterApplied();
            bitmapMap.put(position, bitmap);
        } else
            bitmap = bitmapMap.get(position);
        imgIv.setImageBitmap(bitmap);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Hands over the cached preview instead of rendering again; it was stored when
                    // this row was bound.
                    onItemClickListener.onFilterSelected(position, bitmapMap.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }


    class FilterViewHolder extends RecyclerView.ViewHolder {

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 释放滤镜预览图
     */
    public void release() {
        clearBitmapCache();
        // The cache is emptied first; a later bind would find it empty and render again through
        // mGpuImage.
        mGpuImage.deleteImage();
    }

    public  interface OnFilterClickListener {
        void onFilterSelected(int position, Bitmap imageBitmap);
    }
}
