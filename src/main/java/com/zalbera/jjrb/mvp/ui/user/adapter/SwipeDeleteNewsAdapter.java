/*
 * Extends the recommend news list so each row can be swiped open to reveal a delete button.
 * createBaseViewHolder wraps each row in a swipe menu with the button. convert wires the content
 * tap to the item click listener and the button to the delete listener, and records that node as
 * pending. The host later calls removePendingNode to drop it. Divider side margins come from the
 * show types of the current and next items.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendFocusAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

import com.chad.library.adapter.base.util.AdapterUtilsKt;

public class SwipeDeleteNewsAdapter extends RecommendFocusAdapter implements FlexibleDividerDecoration.SizeProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    /**
     * The pending node is only recorded when this is set.
     */
    private OnItemDeleteListener deleteListener;
    /**
     * The last node whose delete button was tapped while a listener was set. It stays set after
     * removal.
     */
    private NoahNewsNode pendingNode;

    public interface OnItemDeleteListener {
        void onItemDelete(NoahNewsNode noahNewsNode);
    }

    public SwipeDeleteNewsAdapter(Context context) {
        super(context);
    }

    /**
     * The position includes headers. An empty list or position 0 with a header gives 0. Position 1
     * gets 14dp when the header count is exactly 2. Outside the data range gives 0. Otherwise both
     * the current item and the next one must need spacing. Example: with 1 header, position 3
     * compares data items 2 and 3; both of show type 101 without a subscription gives 14dp, while
     * item 3 with a subscription gives 0.
     */
    private int computeDividerMargin(int position) {
        if (getData() == null || getData().isEmpty()) {
            return 0;
        }
        if (position == 0 && getHeaderLayout() != null) {
            return 0;
        }
        if (position == 1 && getHeaderLayoutCount() == 2) {
            return (int) DensityUtils.dp2px(getContext(), 14.0f);
        }
        if (position >= getData().size() || position < getHeaderLayoutCount()) {
            return 0;
        }
        int currentPosition = position - getHeaderLayoutCount();
        int nextPosition = currentPosition + 1;
        int currentItemShowType = getData().get(currentPosition).getShowType();
        boolean currentHasSubscribe = getData().get(currentPosition).getSubscribeVo() != null;
        // With no next item, the type stays -1 and the subscription stays false. needsSpacing
        // returns true for that pair, so the last item's margin depends only on its own type.
        int nextItemShowType = -1;
        boolean nextHasSubscribe = false;
        if (nextPosition < getData().size()) {
            nextItemShowType = getData().get(nextPosition).getShowType();
            nextHasSubscribe = getData().get(nextPosition).getSubscribeVo() != null;
        }
        boolean currentNeed = needsSpacing(currentItemShowType, currentHasSubscribe);
        boolean nextNeed = needsSpacing(nextItemShowType, nextHasSubscribe);
        if (currentNeed && nextNeed) {
            return (int) DensityUtils.dp2px(getContext(), 14.0f);
        }
        return 0;
    }

    /**
     * The listed show types never get spacing. Types 101, 105, 111 and 164 lose it only when the
     * item has a subscription. Every other value, including -1, needs spacing.
     */
    private boolean needsSpacing(int showType, boolean hasSubscribe) {
        if (showType == 129 || showType == 124 || showType == 125 || showType == 131 || showType == 116 || showType == 114 || showType == 901 || showType == 303) {
            return false;
        }
        if (showType == 101 && hasSubscribe) {
            return false;
        }
        if (showType == 105 && hasSubscribe) {
            return false;
        }
        if (showType == 111 && hasSubscribe) {
            return false;
        }
        return (showType == 164 && hasSubscribe) ? false : true;
    }

    @QtDataInstrumented
    private void onChildItemClick(BaseViewHolder baseViewHolder, View view) {
        if (getOnItemClickListener() != null) {
            // The header count is subtracted so the listener receives a data index. The view
            // passed is the whole swipe row, not the tapped child.
            getOnItemClickListener().onItemClick(this, baseViewHolder.itemView, baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
        }
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onDeleteClick(NoahNewsNode item, View view) {
        if (this.deleteListener != null) {
            // The listener runs before pendingNode is set, so a removePendingNode call made inside
            // the listener still sees the previous node.
            this.deleteListener.onItemDelete(item);
            this.pendingNode = item;
        }
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final NoahNewsNode noahNewsNode) {
        View view = baseViewHolder.itemView;
        // Child 0 is the content view that createBaseViewHolder adds first. Taps on it count as
        // item clicks at the holder's layout position less the header count.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).getChildAt(0).setOnClickListener(clicked -> onChildItemClick(baseViewHolder, clicked));
        }
        // Looked up with the null-tolerant getter, so a holder built without the delete button is
        // skipped instead of throwing.
        View viewOrNull = baseViewHolder.getViewOrNull(R.id.delete_iv);
        if (viewOrNull != null) {
            viewOrNull.setOnClickListener(clicked -> onDeleteClick(noahNewsNode, clicked));
        }
        // Called last, so the parent's binding runs after the click handlers are attached here.
        super.convert(baseViewHolder, noahNewsNode);
    }

    // Wraps the item view in a swipe menu whose hidden part holds a delete button
    @Override
    @NotNull
    protected BaseViewHolder createBaseViewHolder(@NotNull ViewGroup viewGroup, int layoutId) {
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) AdapterUtilsKt.getItemView(viewGroup, R.layout.fav_layout);
        View view = AdapterUtilsKt.getItemView(viewGroup, layoutId);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // The hidden panel is 100dp wide and full height, with a 36dp delete icon centred in it.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) DensityUtils.dp2px(getContext(), 100.0f), RelativeLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(getContext().getResources().getColor(R.color.main_bg_color));
        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DensityUtils.dp2px(getContext(), 36.0f), (int) DensityUtils.dp2px(getContext(), 36.0f));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.icon_delete);
        // This id is what convert looks up to attach the delete handler.
        imageView.setId(R.id.delete_iv);
        relativeLayout.addView(imageView);
        // The content view is added before the delete panel, which makes it child 0, the child
        // convert attaches the item click to.
        swipeMenuLayout.addView(view);
        swipeMenuLayout.addView(relativeLayout);
        return super.createBaseViewHolder(swipeMenuLayout);
    }

    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView) {
        // The left and right margins are always equal.
        return computeDividerMargin(i);
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView) {
        return computeDividerMargin(i);
    }

    /**
     * Removes by object equality from the backing list and redraws everything. It does nothing if
     * no delete was recorded.
     */
    public void removePendingNode() {
        if (this.pendingNode != null) {
            getData().remove(this.pendingNode);
            notifyDataSetChanged();
        }
    }

    public void setDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.deleteListener = onItemDeleteListener;
    }
}
