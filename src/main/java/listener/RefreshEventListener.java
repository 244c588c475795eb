/*
 * Combines RefreshStateListener and OnFooterListener with eight callbacks that pass the
 * RefreshFooter or RefreshHeader itself. Movement callbacks carry a drag flag, percent, offset,
 * height and maximum drag height; release and finish carry a success flag; start and state-change
 * carry height and maximum drag height.
 */
package listener;

import app.refresh2.RefreshFooter;
import app.refresh2.RefreshHeader;

public interface RefreshEventListener extends RefreshStateListener, OnFooterListener {
   void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int height, int maxDragHeight);

   void onFooterReleased(RefreshFooter footer, boolean success);

   void onFooterStart(RefreshFooter footer, int height, int maxDragHeight);

   void onFooterStateChanged(RefreshFooter footer, int height, int maxDragHeight);

   void onHeaderFinish(RefreshHeader header, boolean success);

   void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight);

   void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight);

   void onHeaderStateChanged(RefreshHeader header, int height, int maxDragHeight);
}
