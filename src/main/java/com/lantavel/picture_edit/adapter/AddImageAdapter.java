/*
 * Feeds a list of Bitmaps into a RecyclerView, one row per Bitmap, setting each row's ImageView to
 * the bitmap at its position. A click on a row passes that position and bitmap to the
 * OnItemClickListener given by setOnItemClickListener. With no listener set, clicks do nothing.
 * The list is kept by reference, not copied, so a caller that changes it must notify the adapter
 * itself.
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

import com.lantavel.picture_edit.R;

import java.util.List;

/**
 * 添加的图片
 */
public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.AddImageViewHolder> {
    private Context mContext;

    /**
     * Read directly by binding and getItemCount, so its current size sets the row count.
     */
    private List<Bitmap> mDataList;
    private OnItemClickListener onItemClickListener;
    public AddImageAdapter(Context context, List<Bitmap> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AddImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_add_image, parent, false);
        AddImageViewHolder viewHolder = new AddImageViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AddImageViewHolder holder, final int position) {
        // Looked up on every bind because the holder keeps no field for the image view.
        ImageView imgIv  = holder.itemView.findViewById(R.id.iv_item_addimage);

        imgIv.setImageBitmap(mDataList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the one captured when this row was bound.
                    onItemClickListener.onItemClick(position, mDataList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    class AddImageViewHolder extends RecyclerView.ViewHolder {

        public AddImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public  interface OnItemClickListener {
        void onItemClick(int position, Bitmap imageBitmap);
    }
}
