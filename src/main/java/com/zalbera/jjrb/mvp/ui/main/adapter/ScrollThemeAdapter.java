/*
 * Binds news items for a scrolling topic list. Each row shows the first image, the topic title
 * coloured by read state, and an optional date, comment count and tag, while the voice marker is
 * always hidden. The lookups for date, comment count, tag and voice are null-checked, so the same
 * adapter can serve layouts that lack those views.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.mvp.model.entity.core.NewsData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

/**
 * @Description:滚动专题数据
 */

public class ScrollThemeAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {

    public ScrollThemeAdapter(List<NewsData> data) {
        super(R.layout.t_listitem_scroll_theme_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsData data) {
        ImageView imageView = holder.getView(R.id.t_listitem_scrolltheme_image);

        // Only the first image URL is loaded, as image type 1 with a 4:3 placeholder. A null or
        // empty image list leaves the image view as it is.
        if (data.getImglist() == null || data.getImglist().length == 0) {
        } else {
            ImageLoader.with(getContext()).load(data.getImglist()[0])
                    .setImageType(1).placeholder(R.mipmap.default_img_big_4_3)
                    .into(imageView);
        }

        TextView title = holder.getView(R.id.t_listitem_scrolltheme_title);
        title.setText(data.getTopic());

        // The title colour depends on whether this item's id is already in the application's
        // read-state list.
        setTitleColor(title, data.getId());

        TextView date = holder.getView(R.id.t_listitem_date);
        if (date != null) {
            date.setText(data.getReleasedate());
        }

        TextView commentCount = holder.getView(R.id.t_listitem_comment_count);
        if (commentCount != null) {

            // A zero or negative count hides the view. A positive count is formatted by the
            // application's comment-count helper.
            if (data.getCommentCount() <= 0) {
                commentCount.setVisibility(View.GONE);
            } else {
                commentCount.setVisibility(View.VISIBLE);
                commentCount.setText(((EDApp) HBaseApplication.getInstance()).changeCommentCountToString(data.getCommentCount()));
            }
        }

        TextView newstagName = holder.getView(R.id.t_listitem_tag);
        if (newstagName != null) {
            // The tag view shows only when the tag name is non-empty and is hidden otherwise.
            if (!TextUtils.isEmpty(data.getNewstagName())) {
                newstagName.setVisibility(View.VISIBLE);
                newstagName.setText(data.getNewstagName());
            } else {
                newstagName.setVisibility(View.GONE);
            }
        }

        ImageView tip = holder.getView(R.id.t_listitem_voice);
        if (tip != null) {
            tip.setVisibility(View.GONE);
        }
    }

    /**
     * Ids found in the application's read-state list get the normal tab text colour. All others
     * get black text.
     */
    private void setTitleColor(TextView title, String id) {
        if (!((EDApp) HBaseApplication.getInstance()).getReadStateList().contains(id)) {
            title.setTextColor(getContext().getResources().getColor(R.color.text_black));
        } else {
            title.setTextColor(getContext().getResources().getColor(R.color.tab_text_normal));
        }
    }
}
