/*
 * Extends the home news list adapter with section header rows and a divider size rule. A header
 * row shows the item summary as both its title and its content description. Every row is tagged
 * with its item type. PaperStickHeaderRecyclerListener reads both of these to drive its floating
 * header.
 */
package com.zalbera.jjrb.mvp.ui.briveza.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.main.adapter.JHomeBaseNewsListAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;

/**
 * Description  报纸分区新闻列表适配器
 */
public class PaperNewsListAdapter extends JHomeBaseNewsListAdapter implements FlexibleDividerDecoration.SizeProvider {


    /**
     * Registers the section header layout on top of the view types the base adapter sets up.
     */
    public PaperNewsListAdapter(Context context) {
        super(context);
        // 3102: paper section header item
        addItemType(AppFunctionItemType.LISTITEM_PAPER_SECTION, R.layout.view_paper_stick_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        switch (helper.getItemViewType()) {
            case NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT:
                super.convert(helper, item);
                initItem101(helper, item);
                break;
            case AppFunctionItemType.LISTITEM_PAPER_SECTION:
                initT_ListItem_Paper_Section(helper, item);
                // The sticky-header listener reads this content description from the first visible
                // child to get its title.
                helper.itemView.setContentDescription(item.getSummary());
                break;
            default:
                super.convert(helper, item);
                break;
        }
        // The sticky-header listener reads this tag back as an Integer to tell section rows from
        // other rows.
        helper.itemView.setTag(Integer.valueOf(item.getItemType()));
    }

    private void initT_ListItem_Paper_Section(BaseViewHolder helper, NoahNewsNode item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getSummary());
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Converts the adapter position into an index into getData() by dropping header views. A
        // row gets size 2 only when it is past the first data row, is not a section, and the next
        // row is not a section either. Example: with one header, position 3 maps to index 2 and
        // gets 2 if rows 2 and 3 are both news.
        int p = position - getHeaderLayoutCount();
        int flag = 0;
        if (p > 0) {
            NoahNewsNode item = getData().get(p);
            int itemPosition = item.getItemType();
            if (itemPosition != AppFunctionItemType.LISTITEM_PAPER_SECTION) {
                if (getData().get(p + 1).getItemType() != AppFunctionItemType.LISTITEM_PAPER_SECTION) {
                    flag = 2;
                }
            }
        }

        return flag;
    }

    @Override
    protected void initItem101(BaseViewHolder helper, NoahNewsNode item) {
        super.initItem101(helper, item);
        // Hides the left image when the item has no first picture URL.
        if (!TextUtils.isEmpty(item.getPic1())) {
            helper.getView(R.id.iv_left).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_left).setVisibility(View.GONE);
        }
    }
}
