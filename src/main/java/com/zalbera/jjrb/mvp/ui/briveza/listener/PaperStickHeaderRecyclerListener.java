/*
 * Keeps a floating section title above a RecyclerView of paper sections. On each scroll it shows
 * the first visible row's content description as the title, or hides the container when that row
 * has none. It also pushes the container up as the next section row reaches it. Subclasses get
 * each title through onHeaderChanger.
 */
package com.zalbera.jjrb.mvp.ui.briveza.listener;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;

/**
 * Description  报纸分区列表吸顶
 */
public abstract class PaperStickHeaderRecyclerListener extends RecyclerView.OnScrollListener {
    private View mContainer;
    private TextView mStickHeaderView;

    public PaperStickHeaderRecyclerListener(View container, TextView stickHeaderView) {
        this.mContainer = container;
        this.mStickHeaderView = stickHeaderView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Child 0 is the topmost attached row. PaperNewsListAdapter gives section rows a content
        // description.
        View stickyInfoView = recyclerView.getChildAt(0);
        if (null != stickyInfoView && null != stickyInfoView.getContentDescription()) {
            this.mContainer.setVisibility(View.VISIBLE);
            String title = String.valueOf(stickyInfoView.getContentDescription());
            this.mStickHeaderView.setText(title);
            onHeaderChanger(title);
        } else {
            this.mContainer.setVisibility(View.INVISIBLE);
        }

        // Probes the row just below the container's bottom edge, at its horizontal centre.
        View transInfoView = recyclerView.findChildViewUnder(this.mContainer.getMeasuredWidth() / 2, (float) (this.mContainer.getMeasuredHeight() + 1));
        if (null != transInfoView && null != transInfoView.getTag()) {
            int transViewStatus = (Integer) transInfoView.getTag();
            int dealtY = transInfoView.getTop() - this.mContainer.getMeasuredHeight();
            // 3102: paper section header item
            if (transViewStatus == AppFunctionItemType.LISTITEM_PAPER_SECTION) {
                // When the next section row is under the container, the shift is that row's top
                // minus the container height. For example, a height of 40 with the row's top at 30
                // gives -10, which pushes the old title up as the new one arrives.
                if (transInfoView.getTop() > 0) {
                    this.mContainer.setTranslationY((float) dealtY);
                } else {
                    this.mContainer.setTranslationY(0.0F);
                }
            } else {
                this.mContainer.setTranslationY(0.0F);
            }

        }
    }

    /**
     * Called on every scroll that finds a title, even when the title has not changed.
     */
    public abstract void onHeaderChanger(String title);
}
