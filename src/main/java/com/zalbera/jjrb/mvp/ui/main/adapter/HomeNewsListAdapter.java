/*
 * Binds the home news feed on top of JHomeBaseNewsListAdapter, adds a recommend-refresh row type,
 * and serves as the size and margin provider for a horizontal divider decoration. For each divider
 * position, dividerSize and the margin methods subtract the header count to reach a data index,
 * then look at the item at that index and the one after it. judgeNeedDivide gives a thickness in
 * dp per show type, and judgeNeedMargin decides whether the line is inset by 10 dp. The thicker
 * side wins, and the line is inset only when both sides agree.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;

public class HomeNewsListAdapter extends JHomeBaseNewsListAdapter implements FlexibleDividerDecoration.SizeProvider, HorizontalDividerItemDecoration.MarginProvider {

    /**
     * 10 dp in pixels, computed once per instance and reused for every inset.
     */
    private int margin10 = (int) DeviceUtils.dpToPixel(mContext, 10);

    public HomeNewsListAdapter(Context context) {
        super(context);
        addItemType(AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH, R.layout.t_listitem_recommend_refresh);
    }

    /**
     * The refresh row is bound here and never reaches the superclass binding; every other type is
     * delegated to it.
     */
    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        switch (helper.getItemViewType()) {
            case AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH:
                initT_ListItem_Recommend_Refresh(helper, item);
                break;
            default:
                super.convert(helper, item);
                break;
        }
    }


    public void initT_ListItem_Recommend_Refresh(BaseViewHolder holder, NoahNewsNode item) {

    }

    /**
     * Returns the divider thickness in pixels for the given adapter position, or 0 when the data
     * is null or empty.
     */
    @Override
    public int dividerSize(int position, RecyclerView parent) {
        int size = 0;
        if (getData() != null && getData().size() != 0) {
            // When a header layout exists, position 0 is treated as the header row. Its divider
            // takes the first data item's thickness, and it gets none at all when that item is
            // left-image-right-text.
            if (position == 0 && getHeaderLayout() != null) {
                int divide = judgeNeedDivide(getData().get(0).getShowType(), getData().get(0).getSubscribeVo() != null);
                if (getData().get(position).getShowType() == NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT) {
                    size = 0;
                } else {
                    size = (int) DeviceUtils.dpToPixel(mContext, divide);
                }

            } else if (position <= getData().size()) {
                // Shifts out the header rows: with one header, position 3 is data index 2,
                // compared against index 3.
                int curPosition = position - getHeaderLayoutCount();
                int nextPosition = curPosition + 1;
                int curShowType = getData().get(curPosition).getShowType();
                boolean curHasSubscribeData = false;//当前是否有推荐订阅数据
                boolean nextHasSubscribeData = false;//下一个是否有推荐订阅数据
                if (getData().get(curPosition).getSubscribeVo() != null) {
                    curHasSubscribeData = true;
                }
                // -1 marks that there is no next item. judgeNeedDivide treats it as an ordinary
                // type and returns 1, so the last row's divider depends only on itself.
                int nextShowType = -1;
                if (nextPosition < getData().size()) {
                    nextShowType = getData().get(nextPosition).getShowType();
                    if (getData().get(nextPosition).getSubscribeVo() != null) {
                        nextHasSubscribeData = true;
                    }
                }
                int curItemNeedDivide = judgeNeedDivide(curShowType, curHasSubscribeData);
                int nextItemNeedDivide = judgeNeedDivide(nextShowType, nextHasSubscribeData);
                // The thicker side wins: a 6 dp subscribed item next to a 1 dp item gives a 6 dp
                // divider.
                size = (int) DeviceUtils.dpToPixel(mContext, Math.max(curItemNeedDivide, nextItemNeedDivide));
            } else {
                // Positions past the data, such as a footer, get a 1 dp line.
                size = (int) DeviceUtils.dpToPixel(mContext, 1);
            }
        }
        return size;
    }


    /**
     * Maps a show type to a thickness in dp. The first listed group gets 10; the four image or
     * video types get 6 when they carry subscribe data; economic data gets 8; everything else gets
     * 1.
     */
    private int judgeNeedDivide(int showType, boolean hasSubscribeHeadData) {
        if (showType != NoahLayoutShowType.NOAH_129_QUICK_NEWS
                && showType != 124
                && showType != 125
                && showType != 131
                && showType != NoahLayoutShowType.NOAH_116_HORIZATIONAL_NEWS
                && showType != NoahLayoutShowType.NOAH_114_ALL_TEXT_BOTTOM_SUB_TITLE
                && showType != NoahLayoutShowType.NOAH_303_BACKGROUND_IMAGE_BOTTOM_TEXT_SHADOW) {
            // && binds tighter than ||, so each type here counts only when hasSubscribeHeadData is
            // true; without it, these types fall through to 1.
            if (showType == NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT && hasSubscribeHeadData
                    || showType == NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE && hasSubscribeHeadData
                    || showType == NoahLayoutShowType.NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES && hasSubscribeHeadData
                    || showType == NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO && hasSubscribeHeadData) {
                return 6;
            } else if (showType == NoahLayoutShowType.NOAH_901_ECONOMIC_DATA) {
                return 8;
            } else {
                return 1;
            }
        } else {
            return 10;
        }
    }

    /**
     * 判断该类型的条目分割线是否需要左右缩进10dp
     */
    private boolean judgeNeedMargin(int showType, boolean hasSubscribeHeadData) {
        // Returns false for the group that judgeNeedDivide sizes at 10 dp, for economic data, and
        // for the four types when they carry subscribe data. Everything else is inset, including
        // the -1 no-next marker.
        return showType != NoahLayoutShowType.NOAH_129_QUICK_NEWS
                && showType != 124
                && showType != 125
                && showType != 131
                && showType != NoahLayoutShowType.NOAH_116_HORIZATIONAL_NEWS
                && showType != NoahLayoutShowType.NOAH_114_ALL_TEXT_BOTTOM_SUB_TITLE
                && showType != NoahLayoutShowType.NOAH_901_ECONOMIC_DATA
                && showType != NoahLayoutShowType.NOAH_303_BACKGROUND_IMAGE_BOTTOM_TEXT_SHADOW
                && (showType != NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT || !hasSubscribeHeadData)
                && (showType != NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE || !hasSubscribeHeadData)
                && (showType != NoahLayoutShowType.NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES || !hasSubscribeHeadData)
                && (showType != NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO || !hasSubscribeHeadData);
    }


    /**
     * Left and right insets come from the same rule, so an inset line is always symmetric.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return dividerAllMargin(position);
    }

    /**
     * Returns margin10 or 0 pixels, mapping header and footer positions the way dividerSize does.
     */
    private int dividerAllMargin(int position) {
        int size = 0;
        if (getData() != null && getData().size() != 0) {
            if (position == 0 && getHeaderLayout() != null) {
                size = 0;//有头布局 不需要缩进
            } else if (position == 1 && getHeaderLayoutCount() == 2) {
                size = margin10;//有二级头布局
            } else if (position <= getData().size()) {
                int curPosition = position - getHeaderLayoutCount();
                int nextPosition = curPosition + 1;
                int curShowType = getData().get(curPosition).getShowType();
                boolean curHasSubscribeData = false;//当前是否有推荐订阅数据
                boolean nextHasSubscribeData = false;//下一个是否有推荐订阅数据
                if (getData().get(curPosition).getSubscribeVo() != null) {
                    curHasSubscribeData = true;
                }
                int nextShowType = -1;
                if (nextPosition < getData().size()) {
                    nextShowType = getData().get(nextPosition).getShowType();
                    if (getData().get(nextPosition).getSubscribeVo() != null) {
                        nextHasSubscribeData = true;
                    }
                }
                boolean curItemNeedMargin = judgeNeedMargin(curShowType, curHasSubscribeData);
                boolean nextItemNeedMargin = judgeNeedMargin(nextShowType, nextHasSubscribeData);
                // Inset only when neither neighbour is excluded, so a full-width row on either
                // side forces a full-width line.
                if (curItemNeedMargin && nextItemNeedMargin) {
                    size = margin10;
                }
            } else {
                size = 0;//页脚布局 不需要缩进
            }
        } else {
            size = 0;
        }
        return size;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return dividerAllMargin(position);
    }

}
