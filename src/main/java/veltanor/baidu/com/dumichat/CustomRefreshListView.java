/*
 * Adds pull-to-refresh to a ListView through a TextView header hidden by negative top padding.
 * onTouchEvent moves the header in by half the drag and flips between pull and release states;
 * lifting in the release state calls refresh(), which shows the header and calls the listener.
 * onScroll only records the first visible position, which limits pulling to the top of the list.
 * While refreshing, drags leave the header alone until completeRefresh() resets it.
 */
package veltanor.baidu.com.dumichat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The chat list: pulling down at the top (further than the header's height) and letting go asks the
 * OnRefreshListener for older messages; completeRefresh() puts the header away again.
 */
public class CustomRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onPullRefresh();
    }

    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private final TextView header;
    private final int headerHeight;
    private OnRefreshListener listener;
    private int state = STATE_PULL;
    private float downY = -1;
    private int firstVisible;

    public CustomRefreshListView(Context context) {
        this(context, null);
    }

    public CustomRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp in pixels: on a density of 2.0 this is 96 px.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF999999);
        header.setText(R.string.dumi_pull_to_refresh);
        header.setHeight(headerHeight);
        // A top padding of minus the height slides the header up out of sight while it stays the
        // first row.
        header.setPadding(0, -headerHeight, 0, 0);
        // Not selectable, so taps on the header are not item clicks.
        addHeaderView(header, null, false);
        // Setting another scroll listener on this view would replace this one and stop
        // firstVisible from updating.
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** The older messages are in: the header goes away. */
    public void completeRefresh() {
        state = STATE_PULL;
        header.setPadding(0, -headerHeight, 0, 0);
        header.setText(R.string.dumi_pull_to_refresh);
    }

    /** Starts a refresh as if the list had been pulled. */
    public void refresh() {
        // Ignores calls while a refresh runs, so the listener is not asked twice before
        // completeRefresh().
        if (state == STATE_REFRESHING) {
            return;
        }
        state = STATE_REFRESHING;
        header.setPadding(0, 0, 0, 0);
        header.setText(R.string.dumi_refreshing);
        if (listener != null) {
            listener.onPullRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No down event was seen since the last lift, so this first move becomes the start
                // point.
                if (downY < 0) {
                    downY = ev.getY();
                }
                float dy = ev.getY() - downY;
                if (state != STATE_REFRESHING && firstVisible == 0 && dy > 0) {
                    // With a 96 px header, a 100 px drag gives 50 - 96 = -46 (still pull); padding
                    // reaches 0, the release point, at a 192 px drag.
                    int padding = (int) (dy / 2) - headerHeight;
                    header.setPadding(0, padding, 0, 0);
                    if (padding >= 0 && state == STATE_PULL) {
                        state = STATE_RELEASE;
                        header.setText(R.string.dumi_release_to_refresh);
                    } else if (padding < 0 && state == STATE_RELEASE) {
                        state = STATE_PULL;
                        header.setText(R.string.dumi_pull_to_refresh);
                    }
                    // Consuming the move keeps the list from scrolling while the header is pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // In pull state the header snaps back out of sight; during a refresh it stays
                // shown.
                if (state == STATE_RELEASE) {
                    refresh();
                } else if (state == STATE_PULL) {
                    header.setPadding(0, -headerHeight, 0, 0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 0 means the header row is showing, that is, the list is at its top.
        firstVisible = firstVisibleItem;
    }
}
