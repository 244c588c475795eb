/*
 * Lists favorited news nodes using the binding from the home news adapter. Each row is wrapped in
 * a SwipeMenuLayout that reveals a 100dp delete panel. A tap on the row's content goes to the item
 * click listener. A tap on the delete icon passes the item to OnCheckChangeListener and remembers
 * it in deleteItem, which deleteItemSuccess later removes. removeDeleteListForData removes items
 * in bulk by id. Divider heights and side margins are chosen from the showType and subscribe data
 * of each row and the row after it.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.adapter.JHomeBaseNewsListAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;

import java.util.HashMap;

public class FavNewsListAdapter extends JHomeBaseNewsListAdapter implements FlexibleDividerDecoration.SizeProvider, HorizontalDividerItemDecoration.MarginProvider {


    private OnCheckChangeListener mOnCheckChangeListener;
    /**
     * The last item whose delete icon was tapped while a listener was set. deleteItemSuccess reads
     * it, and it is not cleared afterwards.
     */
    private NoahNewsNode deleteItem;

    public FavNewsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        // Child 0 is the news view that getItemView adds first. The click passes the view with id
        // content and the layout position to the item click listener.
        if (helper.itemView instanceof ViewGroup) {
            ViewGroup contentLayout = ((ViewGroup) helper.itemView);
            contentLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnItemClickListener().onItemClick(FavNewsListAdapter.this, helper.getViewOrNull(R.id.content), helper.getLayoutPosition());
                }
            });
        }
        // getViewOrNull is used because the delete icon only exists in rows built by getItemView.
        ImageView itemDeleteIv = helper.getViewOrNull(R.id.delete_iv);
        if (itemDeleteIv != null) {
            itemDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCheckChangeListener != null){
                        mOnCheckChangeListener.checkChange(item);
                        // deleteItem is assigned after checkChange returns. So deleteItemSuccess
                        // removes this item only when it is called after that callback has
                        // finished.
                        deleteItem = item;
                    }
                }
            });
        }

        // The base adapter binds the news content after the row listeners are attached.
        super.convert(helper, item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // BRVAH 3 inflates a row without asking getItemView, so the row is built here; a type never registered takes
        // the 101 layout, as in the base adapter.
        return createBaseViewHolder(getItemView(layoutResId == -404 ? R.layout.noah_101_recycle_item : layoutResId, parent));
    }

    /**
     * Inflates the fav_layout wrapper and then the news layout, with the wrapper as parent for its
     * layout params. The news view is added first and the delete panel second. That order makes
     * the news view child 0, which convert depends on.
     */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        SwipeMenuLayout saveItemView = (SwipeMenuLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_layout, parent, false);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, saveItemView, false);

        RelativeLayout deleteRl = new RelativeLayout(mContext);
        // The panel is 100dp wide and as tall as the row. The icon is 36dp square and centered in
        // it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) DeviceUtils.dpToPixel(mContext, 100), RelativeLayout.LayoutParams.MATCH_PARENT);
        deleteRl.setLayoutParams(params);
        deleteRl.setBackgroundColor(mContext.getResources().getColor(R.color.main_bg_color));

        ImageView deleteIv = new ImageView(mContext);
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams((int) DeviceUtils.dpToPixel(mContext, 36), (int) DeviceUtils.dpToPixel(mContext, 36));
        ivParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteIv.setLayoutParams(ivParams);
        deleteIv.setImageResource(R.drawable.icon_delete);
        // This id lets convert find the icon through getViewOrNull.
        deleteIv.setId(R.id.delete_iv);
        deleteRl.addView(deleteIv);


        saveItemView.addView(view);
        saveItemView.addView(deleteRl);
        return saveItemView;
    }


    /**
     * Removes the tapped item and rebinds the whole list. If that item is no longer in getData(),
     * List.remove leaves the list unchanged.
     */
    public void deleteItemSuccess() {
        if (deleteItem != null){
            getData().remove(deleteItem);
            notifyDataSetChanged();
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void checkChange(NoahNewsNode item);
    }


    /**
     * Walks backward so that removing index i does not shift items still to be checked. Each id is
     * parsed with Long.parseLong to match the map keys, so a non-numeric id throws
     * NumberFormatException. A single full rebind follows all the removals.
     */
    public void removeDeleteListForData(HashMap<Long, NoahNewsNode> map) {
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (map.containsKey(Long.parseLong(getData().get(i).getId()))) {
                getData().remove(i);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the divider height for the row at an adapter position. It is 0 for an empty list or
     * a header at position 0. Otherwise it is the larger need of this row and the next; for
     * example, 1 and 12 give 12dp. Positions from getData().size() on get 1dp.
     */
    @Override
    public int dividerSize(int position, RecyclerView parent) {
        if (getData() == null || getData().size() == 0) {
            return 0;
        }

        if (position == 0 && getHeaderLayout() != null) {
            return (int) DeviceUtils.dpToPixel(mContext, 0);
        }
        // curPosition removes the header offset. For example, with one header, position 3 compares
        // data items 2 and 3. The last item has no successor, so nextShowType stays -1 and counts
        // as 1.
        if (position < getData().size()) {
            int curPosition = position - getHeaderLayoutCount();
            int nextPosition = curPosition + 1;
            int curShowType = getData().get(curPosition).getShowType();
            boolean curHasSubscribeData = getData().get(curPosition).getSubscribeVo() != null;
            boolean nextHasSubscribeData = false;
            int nextShowType = -1;
            if (nextPosition < getData().size()) {
                nextShowType = getData().get(nextPosition).getShowType();
                nextHasSubscribeData = getData().get(nextPosition).getSubscribeVo() != null;
            }
            int curItemNeedDivide = judgeNeedDivide(curShowType, curHasSubscribeData);
            int nextItemNeedDivide = judgeNeedDivide(nextShowType, nextHasSubscribeData);
            // Example: the current row needs 1 and the next needs 6, so the divider is 6dp.
            return (int) DeviceUtils.dpToPixel(mContext, Math.max(curItemNeedDivide, nextItemNeedDivide));
        } else {
            return (int) DeviceUtils.dpToPixel(mContext, 1);
        }
    }

    /**
     * Heights are in dp. The listed large types give 12, and types 101, 105, 111 or 164 with
     * subscribe data give 6. Type 303 gives 10, and anything else, including -1, gives 1.
     */
    private int judgeNeedDivide(int showType, boolean hasSubscribeHeadData) {

        if (showType == 129
                || showType == 124
                || showType == 125
                || showType == 131
                || showType == 116
                || showType == 114
                || showType == 901
                ) {
            return 12;
        } else if (showType == 101 && hasSubscribeHeadData
                || showType == 105 && hasSubscribeHeadData
                || showType == 111 && hasSubscribeHeadData
                || showType == 164 && hasSubscribeHeadData
                ) {
            return 6;
        } else if (showType == 303) {
            return 10;
        } else {
            return 1;
        }
    }

    /**
     * Returns false for exactly the types that judgeNeedDivide gives 12, 10 or 6. So only rows
     * whose divider would be 1dp ask for a margin.
     */
    private boolean judgeNeedMargin(int showType, boolean hasSubscribeHeadData) {

        if (showType == 129
                || showType == 124
                || showType == 125
                || showType == 131
                || showType == 116
                || showType == 114
                || showType == 901
                || showType == 303) {
            return false;
        } else return !(showType == 101 && hasSubscribeHeadData
                || showType == 105 && hasSubscribeHeadData
                || showType == 111 && hasSubscribeHeadData
                || showType == 164 && hasSubscribeHeadData);
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return dividerAllMargin(position);
    }

    /**
     * A 14dp inset on both sides is used only when both this row and the next need a margin, which
     * means a thin divider between two plain rows. For example, types 101 without subscribe data
     * followed by 303 give 0. Position 1 with exactly two headers gets 14dp directly.
     */
    private int dividerAllMargin(int position) {
        if (getData() == null || getData().size() == 0) {
            return 0;
        }
        if (position == 0 && getHeaderLayout() != null) {
            return 0;
        }
        if (position == 1 && getHeaderLayoutCount() == 2) {
            return (int) DeviceUtils.dpToPixel(mContext, 14);
        }
        if (position < getData().size()) {

            int curPosition = position - getHeaderLayoutCount();
            int nextPosition = curPosition + 1;
            int curShowType = getData().get(curPosition).getShowType();
            boolean curHasSubscribeData = getData().get(curPosition).getSubscribeVo() != null;
            boolean nextHasSubscribeData = false;
            int nextShowType = -1;
            if (nextPosition < getData().size()) {
                nextShowType = getData().get(nextPosition).getShowType();
                nextHasSubscribeData = getData().get(nextPosition).getSubscribeVo() != null;
            }
            boolean curItemNeedMargin = judgeNeedMargin(curShowType, curHasSubscribeData);
            boolean nextItemNeedMargin = judgeNeedMargin(nextShowType, nextHasSubscribeData);

            if (curItemNeedMargin && nextItemNeedMargin) {
                return (int) DeviceUtils.dpToPixel(mContext, 14);
            } else {
                return 0;
            }

        } else {
            return 0;
        }
    }


    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return dividerAllMargin(position);
    }

}
