/*
 * Binds a news entity into a carousel card whose layout comes from layoutId. It loads the first
 * image of the entity's list image list into ivItemNewsPic, with a 16:9 default drawable as both
 * placeholder and error image.
 */
package com.zalbera.jjrb.mvp.ui.noah.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.TextViewDrawableUtil;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.carousel.CarouselViewCreator;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class LocalPictureCardCreator implements CarouselViewCreator<NoahNewsEntity> {
    private Context context;
    /**
     * Package-visible flag read by applyDrawableTint to decide whether the title keeps a tinted
     * left drawable.
     */
    boolean showIcon;

    public LocalPictureCardCreator(Context context, boolean showIcon) {
        this.context = context;
        this.showIcon = showIcon;
    }

    /**
     * With showIcon the left compound drawable is tinted with color; otherwise every compound
     * drawable is cleared from the title.
     */
    private void applyDrawableTint(TextView titleView, int color) {
        // 应用图标
        if (showIcon){
            TextViewDrawableUtil.tintCompoundDrawable(titleView,context, TextViewDrawableUtil.DrawableDirection.LEFT,color);
        }else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void convert(View itemView, NoahNewsEntity item) {
        ImageView ivItemNewsPic = itemView.findViewById(R.id.ivItemNewsPic);
        // Null and empty image lists take the second branch, so a reused item view still gets a
        // load request with the default drawables instead of keeping its old image.
        if (item.getListImageList() != null && item.getListImageList().size() > 0) {
            ImageLoader.with(context)
                    .load(item.getListImageList().get(0))
                    .placeholder(R.drawable.noah_ui_default_img_16_9)
                    .error(R.drawable.noah_ui_default_img_16_9)
                    .into(ivItemNewsPic);
        }else {
            ImageLoader.with(context)
                    .load("")
                    .placeholder(R.drawable.noah_ui_default_img_16_9)
                    .error(R.drawable.noah_ui_default_img_16_9)
                    .into(ivItemNewsPic);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.noah_item_special_area_local_picture_text_card;
    }
}
