/*
 * Keeps a floating header in step with a RecyclerView: each scroll shows the first child's content
 * description as the header title or hides the header, then slides the header up as a tagged item
 * below it approaches.
 */
package ui.scroll;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyHeaderListener extends RecyclerView.OnScrollListener {

    private View headerView;
    private TextView headerText;

    public StickyHeaderListener(View headerView, TextView headerText){
        this.headerView = headerView;
        this.headerText = headerText;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Child 0 is the first attached child; its content description, when present, supplies the
        // title passed on to subclasses.
        View child = recyclerView.getChildAt(0);
        if (child != null && child.getContentDescription() != null) {
            headerView.setVisibility(View.VISIBLE);
            String title = String.valueOf(child.getContentDescription());
            headerText.setText(title);
            // Called on every scroll callback that finds a description, not only when the text
            // differs.
            onHeaderTextChanged(title);
        } else {
            // INVISIBLE hides the header while keeping its layout space.
            headerView.setVisibility(View.INVISIBLE);
        }
        // Probes one pixel below the header's bottom at its horizontal middle, using measured
        // sizes, to find the item the header overlaps next.
        View viewUnder = recyclerView.findChildViewUnder(headerView.getMeasuredWidth() / 2, headerView.getMeasuredHeight()+1);
        if (viewUnder != null && viewUnder.getTag() != null) {
            // The tag is cast to int, so a tag that is not an Integer throws ClassCastException.
            int tag = (int) viewUnder.getTag();
            int moveY = viewUnder.getTop()-headerView.getMeasuredHeight();
            // only items tagged 3102 push the header up
            if (tag == 3102){
                // Example: header height 100 and item top 60 give moveY -40, lifting the header 40
                // pixels; a top of 0 or less resets it.
                if (viewUnder.getTop() > 0){
                    headerView.setTranslationY(moveY);
                } else {
                    headerView.setTranslationY(0);
                }
            } else {
                headerView.setTranslationY(0);
            }
        }
    }

    public abstract void onHeaderTextChanged(String title);
}
