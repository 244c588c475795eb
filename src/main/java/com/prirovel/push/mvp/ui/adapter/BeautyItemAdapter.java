/*
 * Binds each beauty item to an icon and a name label. The item's action type, its
 * enableSelectChange flag and its hasSelect flag together choose the icon resource, the text color
 * and the row opacity. Only type 27 changes opacity: it dims to 0.2 when selection changes are
 * disabled, and every other type is reset to full opacity. A selected item shows its select icon
 * and color only when it is also enabled; otherwise it shows the normal icon and color.
 */
package com.prirovel.push.mvp.ui.adapter;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prirovel.push.mvp.model.entity.BaseBeautyItem;
import com.prirovel.pushlibrary.R;

import java.util.List;

public class BeautyItemAdapter extends BaseQuickAdapter<BaseBeautyItem,BaseViewHolder> {
    /**
     * The caller supplies the row layout, which must contain iv_beauty_image and tv_beauty_name,
     * or getView finds nothing to bind.
     */
    public BeautyItemAdapter(int layoutResId, @Nullable List<BaseBeautyItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBeautyItem item) {
        ImageView imageView=helper.getView(R.id.iv_beauty_image);
        TextView tvName=helper.getView(R.id.tv_beauty_name);
        boolean enable=item.enableSelectChange();
        boolean checked=item.hasSelect();
        // Type 27 is the only type whose disabled state dims the whole row.
        if(item.beautyActionType()== 27){
            if(enable){
                helper.itemView.setAlpha(1f);
                if(checked){
                    // Every branch touches the icon only when selectIconResources is positive,
                    // even where the normal icon is the one set. An item whose select icon is 0
                    // therefore keeps whatever image the recycled view held.
                    if(item.selectIconResources()>0){
                        imageView.setImageResource(item.selectIconResources());
                    }
                    tvName.setTextColor(ContextCompat.getColor(getContext(),item.selectNameColorResources()));
                }else{
                    if(item.selectIconResources()>0) {
                        imageView.setImageResource(item.normalIconResources());
                    }
                    tvName.setTextColor(ContextCompat.getColor(getContext(),item.normalNameColorResources()));
                }
            }else{
                // At 0.2 alpha a disabled type-27 row is still shown, but faded; its icon and
                // color fall back to normal.
                helper.itemView.setAlpha(0.2f);
                if(item.selectIconResources()>0) {
                    imageView.setImageResource(item.normalIconResources());
                }
                tvName.setTextColor(ContextCompat.getColor(getContext(),item.normalNameColorResources()));
            }
        }else {
            // Alpha is reset to 1 here because a recycled holder may still carry 0.2 from a
            // disabled type-27 row.
            helper.itemView.setAlpha(1f);
            if (enable) {
                if (checked) {
                    if(item.selectIconResources()>0) {
                        imageView.setImageResource(item.selectIconResources());
                    }
                    tvName.setTextColor(ContextCompat.getColor(getContext(),item.selectNameColorResources()));
                } else {
                    if(item.selectIconResources()>0) {
                        imageView.setImageResource(item.normalIconResources());
                    }
                    tvName.setTextColor(ContextCompat.getColor(getContext(),item.normalNameColorResources()));
                }
            } else {
                if(item.selectIconResources()>0) {
                    imageView.setImageResource(item.normalIconResources());
                }
                tvName.setTextColor(ContextCompat.getColor(getContext(),item.normalNameColorResources()));
            }
        }
        // The item's nameSize is treated as dp.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,item.nameSize());
        tvName.setText(item.name());
    }
}
