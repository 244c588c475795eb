/*
 * Binds a discovery list of DiscoveryData rows in two layouts. A content row shows the remark and,
 * when present, the name of its first child entry. A service row shows a title over a three-column
 * grid of its child entries. Each service bind gives the inner RecyclerView a fresh
 * GridLayoutManager and a fresh DiscoveryServiceItemAdapter over that row's child list, and
 * tapping a grid cell opens WapDetailActivity with the cell's own URL. The class also serves as
 * the divider size provider, with one fixed height for every row.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class DiscoveryAdapter extends BaseMultiItemQuickAdapter<DiscoveryData, BaseViewHolder>
        implements FlexibleDividerDecoration.SizeProvider {
    /**
     * Column count of the nested service grid; a row with seven children lays out as rows of 3, 3
     * and 1.
     */
    public static final int SPAN_COUNT = 3;

    public DiscoveryAdapter() {
        super(null);
        // item type 2: 内容条目, item type 1: 服务条目
        addItemType(DiscoveryData.TYPE_CONTENT, R.layout.list_item_discovery_jing);
        addItemType(DiscoveryData.TYPE_SERVICE, R.layout.list_item_discovery_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryData item) {
        // Dispatches on the view type the base adapter resolved for this item, so each branch
        // touches only views that exist in its own layout.
        switch (helper.getItemViewType()) {
            case DiscoveryData.TYPE_CONTENT:
                // Only the first child entry is displayed; a null or empty child list blanks both
                // text views instead.
                if (item.getItems() != null && item.getItems().size() > 0) {
                    helper.setText(R.id.tv_discovery_jing_content, item.getItems().get(0).getRemark());
                    if (TextUtils.isEmpty(item.getItems().get(0).getName())) {
                        // An empty or null name collapses the author line rather than leaving a
                        // blank gap under the content.
                        helper.setGone(R.id.tv_discovery_jing_author, true);
                    } else {
                        helper.setGone(R.id.tv_discovery_jing_author, false);
                        helper.setText(R.id.tv_discovery_jing_author, item.getItems().get(0).getName());
                    }
                } else {
                    helper.setText(R.id.tv_discovery_jing_content, "");
                    helper.setText(R.id.tv_discovery_jing_author, "");
                }
                break;
            case DiscoveryData.TYPE_SERVICE:
                helper.setText(R.id.tv_discovery_service_topic, item.getName());
                // The layout manager and adapter are replaced on every bind, so a recycled holder
                // never shows the previous row's cells.
                RecyclerView rv_discovery_service_content = helper.getView(R.id.rv_discovery_service_content);
                rv_discovery_service_content.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
                if(item.getItems() != null) {
                    DiscoveryServiceItemAdapter adapter = new DiscoveryServiceItemAdapter(item.getItems());
                    adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Here position indexes the inner adapter's list, so the URL comes
                            // from the tapped cell and not from the service row; both flags are
                            // passed to WapDetailActivity as fixed values.
                            WapDetailActivity.show(((DiscoveryData) adapter.getItem(position)).getUrl(),true,false);
                        }
                    });
                    rv_discovery_service_content.setAdapter(adapter);
                    rv_discovery_service_content.setVisibility(View.VISIBLE);
                }else {
                    // Only a null child list hides the grid; a non-null empty list keeps it
                    // visible with no cells.
                    rv_discovery_service_content.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // The same 1dp, converted to pixels for the current screen density, is returned for every
        // position.
        return (int) DensityUtils.dp2px(getContext(), 1.0F);
    }

}
