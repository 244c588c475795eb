/*
 * Shows the push history. Each row displays the push time and a content area that is rebuilt on
 * every bind. Grouped pushes get one clickable title per news item; other pushes get a single
 * title-and-summary block. Views are inflated in code with the stored inflater, and every click
 * first opens news through NewsSkipUtils where there is news to open, then reports to the click
 * tracker.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;

public class PushMessageAdapter extends BaseQuickAdapter<PushListItemData, BaseViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    public PushMessageAdapter(Context context) {
        super(R.layout.list_item_push_message);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Builds one standalone TextView for a news entry; clicking it opens that entry.
     */
    public View createNewsView(final NoahNewsEntity news) {
        // Inflated without a parent; convert attaches it afterwards with addView.
        TextView tvNews = (TextView) inflater.inflate(R.layout.list_item_push_message_item, null);
        tvNews.setText(news.getTitleW());
        tvNews.setTextColor(context.getResources().getColor(R.color.tab_text_normal_deep));
        tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                NewsSkipUtils.skipNews(context, news);
                ClickTracker.trackViewOnClick(v);
            }
        });

        return tvNews;
    }

    public View createTitleView(final PushListItemData item) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.list_item_push_message_title_item, null);
        TextView tvTitle = (TextView) ll.findViewById(R.id.tv_push_content_title);
        tvTitle.setTextColor(context.getResources().getColor(R.color.text_black_color));

        TextView tvSummary = (TextView) ll.findViewById(R.id.tv_push_content_summary);
        tvSummary.setTextColor(context.getResources().getColor(R.color.tab_text_normal_deep));
        // An empty title hides the title view so only the summary shows; visibility is set in both
        // branches because these views are rebuilt on each bind.
        if (TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
        }
        tvSummary.setText(item.getContent());
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // With no linked news the click is only tracked; otherwise it opens the first
                // linked entry and ignores any others.
                if (item.getNewsInfoList() == null || item.getNewsInfoList().isEmpty()) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                NewsSkipUtils.skipNews(context, item.getNewsInfoList().get(0));
                ClickTracker.trackViewOnClick(v);
            }
        });

        return ll;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushListItemData item) {
        TextView tvDate = helper.getView(R.id.tv_push_date);
        tvDate.setText(item.getPushTime());

        LinearLayout llContent = helper.getView(R.id.ll_push_content);
        // Views added during an earlier bind of this recycled row are removed before new ones are
        // built.
        llContent.removeAllViews();

        // A value of 1 marks a grouped push; its news list is iterated directly, so it must not be
        // null.
        if (item.getPushOfGroup() == 1) {
            //分组文章推送
            for (int i = 0; i < item.getNewsInfoList().size(); i++) {
                llContent.addView(createNewsView(item.getNewsInfoList().get(i)));
            }

        } else {
            llContent.addView(createTitleView(item));
        }


    }
}
