/*
 * Implements every RefreshEventListener callback with an empty body, so a listener can subclass it
 * and override only the events it needs. Because the class is concrete, these eleven methods cover
 * every abstract method inherited through RefreshEventListener. That includes onLayoutChanged from
 * OnFooterListener, and onHeaderStart and onHeaderReleased, which come from the
 * RefreshStateListener side.
 */
package listener;

import androidx.annotation.NonNull;

import app.cache.strategy.RefreshAnimator;
import app.refresh2.RefreshFooter;
import app.refresh2.RefreshHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshEventAdapter implements RefreshEventListener {
   /**
    * Any callback a subclass leaves un-overridden does nothing and returns at once.
    */
   @Override
   public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
   }

   @Override
   public void onFooterReleased(RefreshFooter footer, boolean success) {
   }

   @Override
   public void onFooterStart(RefreshFooter footer, int height, int maxDragHeight) {
   }

   @Override
   public void onFooterStateChanged(RefreshFooter footer, int height, int maxDragHeight) {
   }

   @Override
   public void onHeaderFinish(RefreshHeader header, boolean success) {
   }

   @Override
   public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
   }

   @Override
   public void onHeaderStart(@NonNull RefreshLayout refreshLayout) {
   }

   @Override
   public void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight) {
   }

   @Override
   public void onHeaderStateChanged(RefreshHeader header, int height, int maxDragHeight) {
   }

   @Override
   public void onHeaderReleased(@NonNull RefreshLayout refreshLayout) {
   }

   @Override
   public void onLayoutChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshAnimator oldState, @NonNull RefreshAnimator newState) {
   }
}
