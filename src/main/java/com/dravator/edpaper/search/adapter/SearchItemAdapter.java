/*
 * Binds each category label string into a list_item_search_condition row for the category popup,
 * setting only the name text. It also stores a selected position read and written through its
 * accessors.
 */
package com.dravator.edpaper.search.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class SearchItemAdapter extends BaseRecyclerAdapter<String>
{
    /**
     * Index of the chosen row, 0 by default; changed only through setSelectedPosition.
     */
    private int mSelectedPosition = 0;

    public SearchItemAdapter(Context context)
    {
        super(context);
    }

    public SearchItemAdapter(Context context, List<String> list)
    {
        super(context, list);
    }

    /**
     * Every row uses this one layout whatever the viewType.
     */
    public int getItemLayoutId(int viewType)
    {
        return R.layout.list_item_search_condition;
    }

    public void bindData(RecyclerViewHolder holder, int position, String item)
    {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_search_condition);
        TextView tvName = (TextView) holder.getView(R.id.tv_search_condition_name);
        tvName.setText(item);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }
}
