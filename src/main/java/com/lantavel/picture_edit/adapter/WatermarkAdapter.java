/*
 * Shows a list of bitmaps in a RecyclerView, one inflated image item per bitmap. A tap reports the
 * item's position and bitmap to the single listener set through setOnWatermarkSelectListener. The
 * constructor keeps the given list itself, so whatever that list holds is what is shown, and a
 * null list counts as empty.
 */
package com.lantavel.picture_edit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.picture_edit.R;

import java.util.List;

/**
 * The watermarks to choose from, in a row; a tap hands the watermark's bitmap to the listener.
 */
public class WatermarkAdapter extends RecyclerView.Adapter<WatermarkAdapter.WatermarkViewHolder> {

    public interface OnWatermarkSelectListener {
        void onWatermarkSelected(int position, Bitmap watermark);
    }

    private final Context context;
    private final List<Bitmap> watermarks;
    private OnWatermarkSelectListener listener;

    public WatermarkAdapter(Context context, List<Bitmap> watermarks) {
        this.context = context;
        this.watermarks = watermarks;
    }

    public void setOnWatermarkSelectListener(OnWatermarkSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public WatermarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WatermarkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_add_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WatermarkViewHolder holder, int position) {
        final Bitmap watermark = watermarks.get(position);
        holder.image.setImageBitmap(watermark);
        holder.itemView.setOnClickListener(v -> {
            // The position is read again when the tap happens instead of being captured at bind
            // time, so a holder that was moved reports where it is now. NO_POSITION (an item being
            // removed) and a missing listener make the tap do nothing.
            int p = holder.getAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) {
                listener.onWatermarkSelected(p, watermarks.get(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never reached with it.
        return watermarks == null ? 0 : watermarks.size();
    }

    static class WatermarkViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        WatermarkViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_addimage);
        }
    }
}
