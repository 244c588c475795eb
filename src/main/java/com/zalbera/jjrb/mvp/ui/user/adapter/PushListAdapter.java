/*
 * Binds each push record to a list row by showing its time and then filling a container with
 * content views. Grouped pushes get one clickable line per news entity, and other pushes get a
 * single title-and-summary block. Every click goes through NewsSkipUtils to open a news entity.
 * The container's children are rebuilt on every bind.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import com.ixbero.noah.entity.NoahNewsEntity;

/**
 * 推送列表适配器
 */

public class PushListAdapter extends BaseQuickAdapter<PushListItemData, BaseViewHolder> {

    private LayoutInflater mInflater;

    public PushListAdapter(Context context){
        super(R.layout.list_item_push_message);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    protected void convert(BaseViewHolder helper, PushListItemData item) {
        TextView tvDate = helper.getView(R.id.tv_push_date);
        tvDate.setText(item.getPushTime());
        LinearLayout llContent = helper.getView(R.id.ll_push_content);
        // Rows are recycled, so the old children must be cleared first; otherwise a reused row
        // would keep the lines of the item it showed before.
        llContent.removeAllViews();
        // Only the value 1 means a grouped push; any other value, 0 included, takes the
        // single-block path. For example, a group holding three news entities adds three lines
        // here.
        if(item.getPushOfGroup()==1){
            for(int i=0;i<item.getNewsInfoList().size();i++){
                View view = buildSubFloor(item.getNewsInfoList().get(i));
                llContent.addView(view);
            }
        }else {
            View view = buildTitleSubFloor(item);
            llContent.addView(view);
        }
    }

    public View buildSubFloor(final NoahNewsEntity item){
        // The view is inflated with no parent, so the layout's root must itself be a TextView for
        // this cast, and its layout params come from the container's defaults when added.
        TextView view = (TextView)mInflater.inflate(R.layout.list_item_push_message_item, null);
        view.setText(item.getTitleW());
        view.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal_deep));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsSkipUtils.skipNews(mContext, item);
            }
        });
        return view;
    }

    public View buildTitleSubFloor(final PushListItemData item){
        LinearLayout view = (LinearLayout)mInflater.inflate(R.layout.list_item_push_message_title_item, null);
        TextView title = (TextView)view.findViewById(R.id.tv_push_content_title);
        title.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
        TextView summary = (TextView)view.findViewById(R.id.tv_push_content_summary);
        summary.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal_deep));
        // A null or empty title hides the title view, so only the summary shows. VISIBLE is set
        // again in the other branch so that a title hidden for an earlier item does not stay
        // hidden.
        if(TextUtils.isEmpty(item.getTitle())){
            title.setVisibility(View.GONE);
        }else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        }
        summary.setText(item.getContent());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no news entities attached the tap does nothing; otherwise only the first
                // entity is opened, whatever the list's size.
                if(item.getNewsInfoList()==null||item.getNewsInfoList().isEmpty()){
                    return;
                }
                NewsSkipUtils.skipNews(mContext, item.getNewsInfoList().get(0));
            }
        });
        return view;
    }

}
