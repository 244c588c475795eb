/*
 * Implements a full-screen overlay for editing channels, with two four-column grids: the user's
 * channels and the other available channels. Both grids read the same two lists owned by a
 * TabPickerManager. Each tap, removal, addition or drag edits those lists in place, then refreshes
 * the adapters and tells the listener. show() slides the panel down from above the screen and
 * leaves edit mode. close() slides it up, hides it when the animation ends, and hands both lists
 * to onPickingFinished whenever a manager and a listener are set. selectedIndex follows the
 * highlighted channel through edits.
 */
package com.zalbera.jjrb.mvp.ui.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 频道选择面板：覆盖在首页新闻频道上，上半部分是“我的频道”（点选切换、编辑时删除、拖动排序），
 * 下半部分是“更多频道”（点击添加）。固定频道（isFixed）不能删除也不能移动。
 * 关闭时若有改动，由 {@link TabPickerListener#onPickingFinished} 交回两个列表。
 */
public class TabPickerView extends FrameLayout {

    /**
     * 频道数据的来源：两个 load 方法只在第一次取数据时调用一次，之后面板改动的都是这里的两个列表。
     */
    public abstract static class TabPickerManager {
        protected final Context context;
        /**
         * Each list is cached on first access as a new ArrayList copied from what the load method
         * returned, so later edits by the panel never touch the loader's own list; null means not
         * loaded yet.
         */
        private List<ChanelItem> activeChannels;
        private List<ChanelItem> moreChannels;

        public TabPickerManager(Context context) {
            this.context = context;
        }

        public abstract List<ChanelItem> loadActiveChannels();

        public abstract List<ChanelItem> loadMoreChannels();

        /**
         * 我的频道；没有任何数据时为 null。
         */
        public List<ChanelItem> getSelectedChannels() {
            if (activeChannels == null) {
                // If loadActiveChannels returns null, nothing is cached, so the next call asks the
                // loader again.
                List<ChanelItem> loaded = loadActiveChannels();
                if (loaded == null) {
                    return null;
                }
                activeChannels = new ArrayList<>(loaded);
            }
            return activeChannels;
        }

        /**
         * 更多频道，从不为 null。
         */
        public List<ChanelItem> getUnSelectedChannels() {
            if (moreChannels == null) {
                List<ChanelItem> loaded = loadMoreChannels();
                // A null from loadMoreChannels is cached as an empty list, so this loader, unlike
                // the active one, runs at most once.
                moreChannels = loaded == null ? new ArrayList<>() : new ArrayList<>(loaded);
            }
            return moreChannels;
        }
    }

    /**
     * Every callback fires after the lists have changed; onItemRemoved gets the index the channel
     * had before it was removed.
     */
    public interface TabPickerListener {
        void onItemPicked(ChanelItem item);

        void onItemRemoved(int index, ChanelItem item);

        void onMove(int selectPosition, int mItemPosition);

        void onPickingFinished(List<ChanelItem> active, List<ChanelItem> unActive);

        void onTabSelected(int position);
    }

    /**
     * Receives the animator after its translation and duration are set and before start() is
     * called.
     */
    public interface AnimationAction {
        void call(ViewPropertyAnimator animator);
    }

    private static final int SPAN_COUNT = 4;
    private static final long ANIMATION_DURATION = 300;

    private TabPickerManager manager;
    private TabPickerListener listener;
    private AnimationAction onShowAnimation;
    private AnimationAction onHideAnimation;

    private final TextView editButton;
    private final ChannelAdapter activeAdapter;
    private final ChannelAdapter moreAdapter;
    private boolean editing;
    private boolean showing;
    /**
     * Position in the active list of the highlighted channel; edits adjust it, but nothing checks
     * it against the list's size.
     */
    private int selectedIndex;

    public TabPickerView(Context context) {
        this(context, null);
    }

    public TabPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_tab_picker, this, true);
        // The panel starts hidden until show(); being clickable makes it consume touches, so taps
        // do not fall through to the content beneath.
        setVisibility(GONE);
        setClickable(true);
        setBackgroundColor(Color.WHITE);

        editButton = findViewById(R.id.tv_tab_picker_edit);
        ImageView closeButton = findViewById(R.id.iv_tab_picker_close);
        RecyclerView activeView = findViewById(R.id.rv_tab_picker_active);
        RecyclerView moreView = findViewById(R.id.rv_tab_picker_more);

        activeAdapter = new ChannelAdapter(true);
        moreAdapter = new ChannelAdapter(false);
        activeView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        activeView.setAdapter(activeAdapter);
        moreView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        moreView.setAdapter(moreAdapter);

        // Drag handling for the active grid only; the swipe directions are 0, so swiping never
        // removes a channel.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // There is no drag outside edit mode, for a holder no longer bound to a position
                // (-1), or for a fixed channel.
                if (!editing || position < 0 || activeAdapter.get(position).isFixed()) {
                    return 0;
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                // The returned boolean tells ItemTouchHelper whether the item really moved.
                return moveActive(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press starts a drag only while editing, which matches the check in
                // getMovementFlags.
                return editing;
            }
        }).attachToRecyclerView(activeView);

        editButton.setOnClickListener(v -> setEditing(!editing));
        closeButton.setOnClickListener(v -> close());
    }

    public void setTabPickerManager(TabPickerManager manager) {
        this.manager = manager;
        // Rebinds both grids for the new manager; its lists are loaded lazily the first time the
        // adapters ask for their sizes.
        refresh();
    }

    public TabPickerManager getTabPickerManager() {
        return manager;
    }

    public void setOnTabPickingListener(TabPickerListener listener) {
        this.listener = listener;
    }

    public void setOnShowAnimation(AnimationAction action) {
        this.onShowAnimation = action;
    }

    public void setOnHideAnimator(AnimationAction action) {
        this.onHideAnimation = action;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 重新显示频道名（例如地区频道改名后）。
     */
    public void refresh() {
        activeAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * 打开面板，selectedIndex 为当前选中的频道位置。
     */
    public void show(int selectedIndex) {
        // A second show while the panel is open is ignored, so selectedIndex is not overwritten.
        if (showing) {
            return;
        }
        showing = true;
        this.selectedIndex = selectedIndex;
        setEditing(false);
        refresh();
        setVisibility(VISIBLE);
        // The panel starts one screen height above its place and animates to 0 over 300 ms; on a
        // display 1920 pixels high, it travels 1920 pixels.
        setTranslationY(-getResources().getDisplayMetrics().heightPixels);
        ViewPropertyAnimator animator = animate().translationY(0).setDuration(ANIMATION_DURATION);
        if (onShowAnimation != null) {
            onShowAnimation.call(animator);
        }
        animator.start();
    }

    /**
     * 关闭面板；面板本来开着才返回 true。
     */
    public boolean close() {
        if (!showing) {
            return false;
        }
        showing = false;
        setEditing(false);
        // Slides up by the panel's own height rather than the screen height, and becomes GONE only
        // when the animation ends, so it stays visible while sliding.
        ViewPropertyAnimator animator = animate().translationY(-getHeight()).setDuration(ANIMATION_DURATION)
                .withEndAction(() -> setVisibility(GONE));
        if (onHideAnimation != null) {
            onHideAnimation.call(animator);
        }
        animator.start();
        // The lists are reported on every close that has a manager and a listener, whether or not
        // anything changed; a null active list is replaced by an empty one.
        if (listener != null && manager != null) {
            List<ChanelItem> active = manager.getSelectedChannels();
            listener.onPickingFinished(active == null ? new ArrayList<>() : active, manager.getUnSelectedChannels());
        }
        return true;
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        editButton.setText(editing ? R.string.tab_picker_done : R.string.tab_picker_edit);
        // Only the active grid depends on edit mode: its labels gain the × mark and its highlight
        // is dropped.
        activeAdapter.notifyDataSetChanged();
    }

    private List<ChanelItem> active() {
        List<ChanelItem> list = manager == null ? null : manager.getSelectedChannels();
        // Collections.emptyList is read-only, but code that changes the list runs only after a
        // bounds check, which an empty list always fails.
        return list == null ? Collections.emptyList() : list;
    }

    private List<ChanelItem> more() {
        return manager == null ? Collections.emptyList() : manager.getUnSelectedChannels();
    }

    private boolean moveActive(int from, int to) {
        List<ChanelItem> list = active();
        // A drop onto a fixed channel is refused; the dragged channel itself was already checked
        // in getMovementFlags.
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size() || list.get(to).isFixed()) {
            return false;
        }
        // Removing and then inserting at to shifts the channels in between: moving from 1 to 3 in
        // [A,B,C,D] gives [A,C,D,B].
        ChanelItem item = list.remove(from);
        list.add(to, item);
        activeAdapter.notifyItemMoved(from, to);
        // selectedIndex follows the highlighted channel only when that channel is the one being
        // dragged; other shifts leave it unchanged.
        if (selectedIndex == from) {
            selectedIndex = to;
        }
        if (listener != null) {
            listener.onMove(from, to);
        }
        return true;
    }

    private void onActiveClicked(int position) {
        List<ChanelItem> list = active();
        if (position < 0 || position >= list.size()) {
            return;
        }
        ChanelItem item = list.get(position);
        if (editing) {
            if (item.isFixed()) {
                return;
            }
            // The removed channel goes to the front of the more list, so it shows first among the
            // channels that can be added.
            list.remove(position);
            more().add(0, item);
            // Removing a channel at or before the highlighted position moves the highlight one
            // step left, but never below 0: with selectedIndex 3, removing position 1 gives 2, and
            // removing position 3 also gives 2.
            if (selectedIndex >= position && selectedIndex > 0) {
                selectedIndex--;
            }
            refresh();
            if (listener != null) {
                listener.onItemRemoved(position, item);
            }
        } else {
            // Outside edit mode, a tap picks the channel and closes the panel; close() reports the
            // lists through onPickingFinished before onTabSelected is called.
            selectedIndex = position;
            close();
            if (listener != null) {
                listener.onTabSelected(position);
            }
        }
    }

    private void onMoreClicked(int position) {
        List<ChanelItem> list = more();
        // Nothing is added when the active list could not be loaded.
        if (position < 0 || position >= list.size() || manager == null || manager.getSelectedChannels() == null) {
            return;
        }
        ChanelItem item = list.remove(position);
        // The picked channel is appended to the end of the active list, and the listener hears of
        // it only after both grids are refreshed.
        manager.getSelectedChannels().add(item);
        refresh();
        if (listener != null) {
            listener.onItemPicked(item);
        }
    }

    private class ChannelAdapter extends RecyclerView.Adapter<ChannelHolder> {
        /**
         * True for the grid of the user's channels and false for the more grid; it chooses the
         * list, the label form and the click handler.
         */
        private final boolean activeList;

        ChannelAdapter(boolean activeList) {
            this.activeList = activeList;
        }

        ChanelItem get(int position) {
            // Reads the manager's list on every call, so the adapter keeps no copy and always
            // matches the latest edits.
            return (activeList ? active() : more()).get(position);
        }

        @NonNull
        @Override
        public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // The 36 dp height and 5 dp margin are converted to pixels; at density 3.0 that gives
            // 108 and 15 pixels.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins(margin, margin, margin, margin);
            text.setLayoutParams(params);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setSingleLine(true);
            text.setBackgroundResource(R.drawable.shape_tab_picker_item);
            return new ChannelHolder(text);
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
            ChanelItem item = get(position);
            String name = item.getName() == null ? "" : item.getName();
            if (activeList) {
                // The × suffix marks channels that can be removed in edit mode; outside edit mode,
                // only the channel at selectedIndex gets the primary colour.
                holder.text.setText(editing && !item.isFixed() ? name + " ×" : name);
                holder.text.setTextColor(!editing && position == selectedIndex
                        ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#222222"));
                // The position is read with getAdapterPosition at click time, since moves and
                // removals can shift an item without rebinding it; a result of -1 fails the bounds
                // checks.
                holder.text.setOnClickListener(v -> onActiveClicked(holder.getAdapterPosition()));
            } else {
                holder.text.setText("+ " + name);
                holder.text.setTextColor(Color.parseColor("#222222"));
                holder.text.setOnClickListener(v -> onMoreClicked(holder.getAdapterPosition()));
            }
        }

        @Override
        public int getItemCount() {
            return activeList ? active().size() : more().size();
        }
    }

    private static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ChannelHolder(View itemView) {
            super(itemView);
            // Every item view is the TextView built in onCreateViewHolder, so the cast holds.
            text = (TextView) itemView;
        }
    }
}
