/*
 * Feeds a RecyclerView from a list shared with the caller. Position 0 uses the header layout, the
 * other items use the item layout, and one extra row after the last item is a footer. Binding that
 * footer triggers paging: while the page listener reports more, the footer shows a spinner and
 * calls loadMore; otherwise it shows the no-more tip. The adapter keeps the caller's list rather
 * than a copy, so new pages are appended to that same list and then notified.
 */
package com.zalbera.jjrb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.PageListener;
import com.zalbera.jjrb.utils.DateFormatter;

import java.util.Date;
import java.util.List;

/**
 * The activities grid: the first activity large across the grid, then two to a row, and a footer
 * row that loads the next page while the page listener has more. A click opens the activity.
 */
public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.Holder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final List<Item> items;
    private final PageListener pageListener;

    public ActivityAdapter(Context context, List<Item> items, PageListener pageListener) {
        this.context = context;
        this.items = items;
        this.pageListener = pageListener;
    }

    public Item getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows at all, not even a footer, so an empty first page
        // never triggers loadMore. Otherwise, for example, 5 items give 6 rows, the last one being
        // the footer.
        return items == null || items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row just past the last item: with 5 items it is position 5.
        if (position == items.size()) {
            return TYPE_FOOTER;
        }
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_huodong_header
                : viewType == TYPE_FOOTER ? R.layout.footer_loading : R.layout.item_huodong;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // loadMore is called from binding, so it fires again each time the footer row is bound
            // while hasMore stays true, for example when it scrolls off and back on.
            boolean more = pageListener != null && pageListener.hasMore();
            holder.aq.id(R.id.progress_footer).visibility(more ? View.VISIBLE : View.GONE);
            holder.aq.id(R.id.tv_footer_tip).text(more ? R.string.loading_more : R.string.tip_no_more);
            if (more) {
                pageListener.loadMore();
            }
            return;
        }
        // Header and item rows bind the same fields and differ only in their layout.
        final Item item = items.get(position);
        holder.aq.id(R.id.tv_item_title).text(item.getTitle());
        holder.aq.id(R.id.tv_item_date).text(DateFormatter.format(new Date(item.getDate())));
        // A missing thumbnail or no-image mode shows the placeholder. Otherwise the thumbnail URL
        // loads with memory and file caching, no target width, and the placeholder as fallback.
        if (item.getThumb() == null || AppSession.getInstance().isNoImageMode(context)) {
            holder.aq.id(R.id.image_item_thumb).image(R.drawable.loading_land_default);
        } else {
            holder.aq.id(R.id.image_item_thumb).image(item.getThumb(), true, true, 0, R.drawable.loading_land_default);
        }
        // The click listener is set on every bind because holders are reused for other positions;
        // it captures the item bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.openItem(context, item);
            }
        });
    }

    /**
     * Wraps the row in AQuery once per holder, so each bind only looks up view ids.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final AQuery aq;

        Holder(View itemView) {
            super(itemView);
            aq = new AQuery(itemView);
        }
    }
}
