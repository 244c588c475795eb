/*
 * A single listener for refresh, load more and refresh state changes, and for the header's and
 * footer's drag life cycle: started, moving, released, and header finish or footer state changed.
 * The moving callbacks report whether the user is dragging, the drag percent, the offset, the
 * part's height and its maximum drag height.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public interface MultiPurposeListener extends OnRefreshLoadMoreListener, OnStateChangeListener {
	void onHeaderMovingChanged(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

	void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

	void onFooterStateChanged(RefreshFooter footer, boolean success);

	void onHeaderFinish(RefreshHeader header, boolean success);

	void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

	void onFooterStarted(RefreshFooter footer, int footerHeight, int maxDragHeight);

	void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

	void onHeaderStarted(RefreshHeader header, int headerHeight, int maxDragHeight);
}
