/*
 * Binds NewsData items into rows of a scrolling-theme list, filling an image, title, date, comment
 * count and tag from each item. The base recycler adapter supplies the holder, asks
 * getItemLayoutId for the row layout and then calls bindData for each row. bindData looks up each
 * view by id and skips any optional view the layout lacks. The title colour comes from the
 * read-state list held by the application singleton, so it reflects whatever ids that list
 * contains at bind time.
 */
package com.dravator.edpaper.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

import net.dravator.mobile.model.core.indexlist.NewsData;

public class ScrollThemeAdapter extends BaseRecyclerAdapter<NewsData>
{
    public ScrollThemeAdapter(Context ctx, List<NewsData> list)
    {
        super(ctx, list);
    }

    public ScrollThemeAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.t_listitem_scroll_theme_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, NewsData item)
    {
        SimpleDraweeView iv = holder.getView(R.id.t_listitem_scrolltheme_image);
        // Only the first image is shown; for a null or empty imglist no load is issued, leaving
        // the view's existing image in place.
        if (item.imglist != null && item.imglist.length != 0)
        {
            HFresco.with(iv).load(item.imglist[0]);
        }
        TextView tvTitle = holder.getView(R.id.t_listitem_scrolltheme_title);
        tvTitle.setText(item.topic);
        setTitleReadStatus(tvTitle, item.id);

        TextView tvDate = holder.getView(R.id.t_listitem_date);
        // The date, comment, tag and voice views are null-checked because the layout may not
        // contain them; the image and title views are assumed present.
        if (tvDate != null)
        {
            tvDate.setText(item.releasedate);
        }
        TextView tvComment = holder.getView(R.id.t_listitem_comment_count);
        if (tvComment != null)
        {
            // A count of zero or below hides the view; for example 0 hides it, while 12 shows it
            // with the text from the application's changeCommentCountToString.
            if (item.commentCount <= 0)
            {
                tvComment.setVisibility(View.GONE);
            } else
            {
                tvComment.setVisibility(View.VISIBLE);
                tvComment.setText(((EDApp) EDApp.getInstance()).changeCommentCountToString(item.commentCount));
            }
        }
        TextView tvTag = holder.getView(R.id.t_listitem_tag);
        if (tvTag != null)
        {
            if (!TextUtils.isEmpty(item.newstagName))
            {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(item.newstagName);
            } else
            {
                tvTag.setVisibility(View.GONE);
            }
        }
        ImageView ivVoice = holder.getView(R.id.t_listitem_voice);
        if (ivVoice != null)
        {
            // The voice indicator is hidden for this row type whatever the item holds.
            ivVoice.setVisibility(View.GONE);
        }
    }

    /**
     * 设置已读未读文章标题颜色
     */
    private void setTitleReadStatus(TextView title, long newId)
    {
        List<Long> rsList = ((EDApp) (EDApp.getInstance())).getReadStateList();
        // Ids found in the application's read-state list get the tab_text_normal colour, and all
        // others get text_black; the list is read fresh on every bind.
        if (!rsList.contains(newId))
        {
            title.setTextColor(mContext.getResources().getColor(R.color.text_black));
        } else
        {
            title.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        }
    }
}
