package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 带刷新条目类型（4001）的推荐列表 adapter
 */
public class RecommendRefreshAdapter extends RecommendFocusAdapter
        implements FlexibleDividerDecoration.SizeProvider, HorizontalDividerItemDecoration.MarginProvider,
        FlexibleDividerDecoration.DrawableProvider {


    private int itemSpacing;
    public RecommendRefreshAdapter(Context context) {
        super(context);
        // This 10dp margin is given to a divider only when both the item and the one after it need
        // spacing.
        itemSpacing = (int) DensityUtils.dp2px(context, 10);
        addItemType(AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH, R.layout.t_listitem_recommend_refresh);
    }



    /**
     * Type 4001 goes to convertRefresh. Every other type, including 131, falls through to
     * RecommendFocusAdapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        switch (helper.getItemViewType()) {
            case AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH:
                convertRefresh(helper,item);
                break;
            default:
                super.convert(helper, item);
                break;
        }
    }

    public void convertRefresh(BaseViewHolder helper, NoahNewsNode item) {

    }

    /**
     * The inherited dividerSize returns either 0 or 8dp. An 8dp divider gets the thick drawable,
     * and any size up to 0.5dp gets the thin one.
     */
    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        if(dividerSize(position, parent) > DensityUtils.dp2px(getContext(),0.5f)){
            return ContextCompat.getDrawable(getContext(),R.drawable.noah_ui_list_thick_divide_view);
        }
        return ContextCompat.getDrawable(getContext(),R.drawable.noah_ui_list_divide_view);
    }

    /**
     * Left and right margins both use this class's computeDividerMargin, which also checks
     * subscribeMode, unlike the parent's version.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return computeDividerMargin(position);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return computeDividerMargin(position);
    }

    /**
     * 根据当前 item 和下一个 item 的类型决定当前 item 分割线的 margin
     *
     * @param position 当前展示的 item
     * @return 间距 margin
     * <pre>
     *     根据样式类型 showType 和 订阅样式 subscribeVo 来判断当前 item 和 下一个 item 是否需要间距
     *     两者都需要时，设置 margin 为 itemSpacing ；否则设置 margin 为  0
     *
     * </pre>
     */
    private int computeDividerMargin(int position) {
        if (getData().isEmpty()) {
            return 0;
        }
        if (position == 0 && getHeaderLayout() != null) {
            //有 HeaderView 的时候，position = 0 的 item 没有间距
            return 0;
        }
        if (position == 1 && getHeaderLayoutCount() == 2) {
            //有2个 HeaderView 的时候，position = 1 的 item 使用 itemSpacing 间距
            return itemSpacing;
        }
        // Position is compared with the data size before headers are subtracted. With h headers,
        // only positions h to size-1 are worked out; all others get 0.
        if (position < getData().size() && position >= getHeaderLayoutCount()) {
            //当前 item 和下一个 item 的大样式类型，showType
            int currentShowType, nextShowType;
            //当前 item 和下一个 item 是否带有订阅信息
            boolean currentSupportStyle, nextSupportStyle;
            // Example: with 1 header, position 3 reads data index 2 and compares it with index 3.
            int currentPosition = position - getHeaderLayoutCount();
            int nextPosition = currentPosition + 1;
            //获取当前 item 的类型
            currentShowType = getData().get(currentPosition).getShowType();
            //获取当前 item 的样式
            currentSupportStyle = getData().get(currentPosition).getSubscribeVo() != null;

            // For the last item, the next one is taken as type -1 with no subscription, which
            // needsSpacing treats as needing spacing. The margin then depends on the last item
            // alone.
            if (nextPosition < getData().size()) {
                //如果 nextPosition 没有超过 列表的大小，则获取对应类型和样式
                nextShowType = getData().get(nextPosition).getShowType();
                nextSupportStyle = getData().get(nextPosition).getSubscribeVo() != null;
            } else {
                //如果 nextPosition == getData().size() ，说明没有下一个 item
                //设置 nextShowType 为不支持的类型
                nextShowType = -1;
                //设置 nextSupportStyle 为不支持的样式
                nextSupportStyle = false;
            }

            //判断当前 item 是否需要间距
            boolean showFirst = needsSpacing(currentShowType, currentSupportStyle);
            //判断下一个 item 是否需要间距
            boolean nextSupport = needsSpacing(nextShowType, nextSupportStyle);

            //当前 item 和下一个 item 都需要间距，才会设置分割线间距
            return showFirst && nextSupport ? itemSpacing : 0;
        }
        return 0;
    }

    /**
     * 判断给定的 类型 和 订阅样式 是否需要分割线间距
     *
     * @param showType      类型
     * @param supportStyle  是否带有订阅信息
     * @return  true or false
     */
    private boolean needsSpacing(int showType, boolean supportStyle) {
        //true 转为 1，用于计算
        int flag = supportStyle && !subscribeMode ? 1 : 0;
        // These types never get spacing, whatever their subscription state.
        if(showType == NoahLayoutShowType.NOAH_129_QUICK_NEWS ||
                showType == 124 ||
                showType == 125 ||
                showType == 131 ||
                showType == NoahLayoutShowType.NOAH_114_ALL_TEXT_BOTTOM_SUB_TITLE ||
                showType == NoahLayoutShowType.NOAH_901_ECONOMIC_DATA ||
                showType == NoahLayoutShowType.NOAH_303_BACKGROUND_IMAGE_BOTTOM_TEXT_SHADOW
        )
            //这些类型不需要间距
            return false;
        // Types 101, 105, 111 and 164 lose spacing only when they carry a subscribeVo and
        // subscribeMode is off. Any other type needs spacing.
        return (showType != NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT || flag != 1) &&
                (showType != NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE || flag != 1) &&
                (showType != NoahLayoutShowType.NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES || flag != 1) &&
                (showType != NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO || flag != 1);
    }

}
