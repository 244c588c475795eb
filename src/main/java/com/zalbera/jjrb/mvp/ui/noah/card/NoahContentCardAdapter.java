/*
 * Card adapter with one view type and one layout, noah_item_card_content. bindView hands each item
 * to bindCardView, which sets the title text and colours the title from the item's card colour. It
 * also loads pic1 into the image, with a 16:9 default drawable as placeholder and error image.
 */
package com.zalbera.jjrb.mvp.ui.noah.card;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.ColorParseUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class NoahContentCardAdapter extends CardAdapter<NoahNewsEntity> {
    public NoahContentCardAdapter(Context serviceContext, List<NoahNewsEntity> items) {
        super(serviceContext, items);
    }

    private void bindCardView(View itemView, NoahNewsEntity item) {
        TextView tvCardTitle = itemView.findViewById(R.id.tv_card_title);
        ImageView ivItemNewsPic = itemView.findViewById(R.id.ivItemNewsPic);

        // A null item leaves the recycled view's previous title, colours and image untouched.
        if (item != null) {
            tvCardTitle.setText(item.getTitleW());

            String rawColor = item.getCardColor();
            String colorToParse = ColorParseUtils.normalizeColor(rawColor);
            // A null result from normalizeColor means the raw value was not accepted as a colour;
            // the black fallback passed to parseColor applies only when a normalized value still
            // fails to parse.
            if (colorToParse != null) {
                // 只有在颜色有效时，才设置颜色
                tvCardTitle.setTextColor(Color.WHITE);
                int backgroundColor = ColorParseUtils.parseColor(colorToParse, Color.BLACK);
                tvCardTitle.setBackgroundColor(backgroundColor);
            } else {
                // 如果颜色无效，设置默认颜色
                tvCardTitle.setTextColor(Color.BLACK);
                tvCardTitle.setBackgroundColor(Color.WHITE);
            }

            ImageLoader.with(context)
                    .load(item.getPic1())
                    .placeholder(R.drawable.noah_ui_default_img_16_9)
                    .error(R.drawable.noah_ui_default_img_16_9)
                    .into(ivItemNewsPic);
        }
    }

    @Override
    public int getItemType(int position) {
        // Every position maps to view type 0, and getLayoutRes ignores the type anyway.
        return 0;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.noah_item_card_content;
    }

    @Override
    protected void bindView(View itemView, NoahNewsEntity item, int viewType, int position) {
        bindCardView(itemView, item);
    }
}
