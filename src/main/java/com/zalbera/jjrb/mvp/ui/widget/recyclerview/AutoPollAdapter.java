/*
 * Supplies text rows to a RecyclerView. Each row is inflated from one layout and filled with a
 * string from the list. In loop mode the adapter reports a near-endless count and wraps positions
 * back into the list, so scrolling never reaches an end.
 */
package com.zalbera.jjrb.mvp.ui.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final List<String> items;
    private boolean isLoopEnabled;

    public AutoPollAdapter(Context context, List<String> items, boolean isLoopEnabled) {
        this.context = context;
        this.items = items;
        this.isLoopEnabled = isLoopEnabled;
    }

    @Override
    public int getItemCount() {
        // In loop mode the count is Integer.MAX_VALUE, and positions are mapped back with a modulo
        // in onBindViewHolder.
        return isLoopEnabled ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Example with 3 items: position 7 gives 7 % 3 = 1, the second string. The list must be
        // non-empty when rows are bound.
        baseViewHolder.setText(R.id.tv_content, items.get(i%items.size()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_auto_poll, viewGroup, false);
        return new BaseViewHolder(view);
    }
}
