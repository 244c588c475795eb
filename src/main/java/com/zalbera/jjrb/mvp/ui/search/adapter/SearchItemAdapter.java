/*
 * Lists search condition labels, one string per row, and keeps the index of the selected row for
 * the popup that uses it.
 */
package com.zalbera.jjrb.mvp.ui.search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;

import java.util.List;

/**
 * Description  搜索查询类别
 */
public class SearchItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row counts as selected until setSelectedPosition is called. No
     * bounds check is made.
     */
    private int mSelectedPosition = 0;

    public SearchItemAdapter(List<String> list) {
        super(R.layout.list_item_search_condition, list);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView view = helper.getView(R.id.iv_search_condition);
        TextView tvName = helper.getView(R.id.tv_search_condition_name);
        tvName.setText(item);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Only stores the index; callers must refresh the list themselves, as SearchItemPopupWindow
     * does.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }
}
