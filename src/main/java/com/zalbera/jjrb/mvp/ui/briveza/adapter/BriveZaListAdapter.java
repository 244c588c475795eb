/*
 * Adapts the shared recommend-list adapter for the newspaper directory. It adds a section-header
 * row type, binds those headers from the node summary, and hides the left thumbnail on image rows
 * that have no picture. It also acts as the divider size provider, so no divider is drawn around
 * section headers.
 */
package com.zalbera.jjrb.mvp.ui.briveza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendFocusAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;

public class BriveZaListAdapter extends RecommendFocusAdapter implements FlexibleDividerDecoration.SizeProvider {


    public BriveZaListAdapter(Context context) {
        super(context);
        // 3102 matches the showType that BriveZaNewsFragment.buildNodes gives section header
        // nodes.
        addItemType(AppFunctionItemType.LISTITEM_PAPER_SECTION, R.layout.view_paper_stick_header);
    }

    /**
     * Section headers carry their caption in the summary field, for example "3版：X" from
     * buildNodes, so the title view shows the summary.
     */
    private void bindStickHeader(BaseViewHolder helper, NoahNewsNode item) {
        TextView titleView = helper.getView(R.id.tv_title);
        titleView.setText(item.getSummary());
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        int type = helper.getItemViewType();
        switch (type) {
            case AppFunctionItemType.LISTITEM_PAPER_SECTION:
                bindStickHeader(helper, item);
                // The same caption becomes the row's accessibility description.
                helper.itemView.setContentDescription(item.getSummary());
                break;
            case NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT:
                super.convert(helper, item);
                bindLeftImageRightText(helper, item);
                break;
            default:
                super.convert(helper, item);
                break;
        }
        // Every row is tagged with its item type, whichever branch ran.
        helper.itemView.setTag(item.getItemType());
    }

    @Override
    protected void bindLeftImageRightText(BaseViewHolder holder, NoahNewsNode item) {
        super.bindLeftImageRightText(holder, item);
        // Both branches set visibility because holders are recycled; without the else branch, a
        // row with no pic1 could keep an image view left visible by an earlier row.
        if (!TextUtils.isEmpty(item.getPic1())) {
            holder.getView(R.id.iv_left).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_left).setVisibility(View.GONE);
        }
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Adapter positions count header views, so the data index is the position minus the header
        // count; header rows and data index 0 get no divider.
        int index = position - getHeaderLayoutCount();
        if (index > 0) {
            // Example: for data [section, A, B, section, C], both section rows and B (which is
            // followed by a section) get 0, while A and C get the parent's size; the bounds check
            // keeps the last row from reading past the list.
            if (getData().get(index).getItemType() == AppFunctionItemType.LISTITEM_PAPER_SECTION) {
                return 0;
            } else if (index + 1 < getData().size() && getData().get(index + 1).getItemType() == AppFunctionItemType.LISTITEM_PAPER_SECTION) {
                return 0;
            }
            return super.dividerSize(position, parent);
        }
        return 0;
    }
}
