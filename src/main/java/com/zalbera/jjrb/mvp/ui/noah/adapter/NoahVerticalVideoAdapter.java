/*
 * Binds cards for vertical videos. Each card shows a title, an optional play-count line with a
 * small play icon, and a cover at a fixed height with a 3:4 width. The play-count line is shown
 * only when the app preference enables it and the count is positive. Otherwise it is set to GONE,
 * which a reused holder also needs so that it does not keep the previous count.
 */
package com.zalbera.jjrb.mvp.ui.noah.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class NoahVerticalVideoAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {
    //原始比率 300:400
    private static final float RATIO_3_4 = 3f / 4f;

    /**
     * Cover height in px, converted once from 213 dp. The cover width is derived from it on each
     * bind.
     */
    private final float coverHeight;

    public NoahVerticalVideoAdapter(List<NoahNewsEntity> dataList) {
        super(R.layout.noah_item_133_vertical_video, dataList);
        coverHeight = SizeUtils.dp2px(213.0F);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoahNewsEntity item) {
        baseViewHolder.setText(R.id.tv_content, item.getTitleW());
        TextView tvVisit = baseViewHolder.getView(R.id.tv_visit);

        //加一个小播放图标
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.noah_gsy_ic_player_small_play);
        // setCompoundDrawables draws using the drawable's own bounds, so a 10 dp square is set
        // first. If the drawable is null, null is passed and no icon is shown.
        int iconSize = SizeUtils.dp2px(10.0F);
        if (drawable != null) {
            drawable.setBounds(0, 0,iconSize,iconSize);
        }
        tvVisit.setCompoundDrawables( drawable, null, null, null);

        long pv = item.getVideoPv();
        // Both conditions are needed. For example, a count of 0 hides the line even when the
        // preference is 1.
        if (AppPreferences.getShowVideoPv() == 1 && pv > 0
        ) {
            tvVisit.setVisibility(View.VISIBLE);
            // The count is formatted by AppPreferences.formatCount and followed by a fixed suffix.
            tvVisit.setText(AppPreferences.formatCount(pv) + "次播放");
        } else {
            tvVisit.setVisibility(View.GONE);
        }

        ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
        // At density 3, 213 dp becomes 639 px, and the width is 639 × 3/4 = 479.25, truncated to
        // 479 px.
        ivCover.getLayoutParams().height = (int) coverHeight;
        ivCover.getLayoutParams().width = (int) (coverHeight * RATIO_3_4);

        ImageLoader.with(getContext())
                .placeholder(R.drawable.noah_vc_default_image_3_4)
                .load(item.getPic1())
                .into(ivCover);

    }
}
