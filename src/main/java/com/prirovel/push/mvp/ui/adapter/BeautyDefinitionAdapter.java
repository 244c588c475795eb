/*
 * Binds each beauty item to one name label in the definition list. The label gets the highlight
 * background and the selected color only when the item allows selection changes and is also
 * selected. In every other case it has no background and the normal color, and text size (in dp)
 * and text always come from the item.
 */
package com.prirovel.push.mvp.ui.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prirovel.push.mvp.model.entity.BaseBeautyItem;
import com.prirovel.pushlibrary.R;

import java.util.List;

public class BeautyDefinitionAdapter extends BaseQuickAdapter<BaseBeautyItem, BaseViewHolder> {
    /**
     * The row layout is fixed to push_item_beauty_definition, and the data list may be null.
     */
    public BeautyDefinitionAdapter(@Nullable List<BaseBeautyItem> data) {
        super(R.layout.push_item_beauty_definition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBeautyItem item) {
        TextView tvName=helper.getView(R.id.tv_beauty_name);
        boolean enable=item.enableSelectChange();
        boolean checked=item.hasSelect();
        // When selection changes are disabled, the checked flag is ignored, so a disabled but
        // selected item looks the same as an unselected one.
        if(enable){
            if(checked){
                tvName.setBackground(getContext().getResources().getDrawable(R.drawable.push_shape_definition_item));
                tvName.setTextColor(ContextCompat.getColor(getContext(),item.selectNameColorResources()));
            }else{
                // The background is cleared explicitly because view holders are recycled, and
                // without this a row that was highlighted before would keep its background.
                tvName.setBackground(null);
                tvName.setTextColor(ContextCompat.getColor(getContext(),item.normalNameColorResources()));
            }
        }else {
            tvName.setBackground(null);
            tvName.setTextColor(ContextCompat.getColor(getContext(),item.normalNameColorResources()));
        }
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,item.nameSize());
        tvName.setText(item.name());
    }

}
