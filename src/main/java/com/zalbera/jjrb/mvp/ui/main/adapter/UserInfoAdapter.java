/*
 * Builds and shows the entries of the user menu. Each row is a LiveTypedItem whose title comes
 * from a string array and whose icon resource id is carried in its span size field. loadRoles
 * fills the list from resources when the adapter is created, skipping entries that the init data,
 * the logged-in user or fixed rules exclude. setReplyCount later adds a reply count to the
 * my-comment row.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import live.entity.LiveTypedItem;

public class UserInfoAdapter extends BaseQuickAdapter<LiveTypedItem, BaseViewHolder> {
    private Context context;
    /**
     * Number of replies shown beside the my-comment entry. A value of 0 or less shows nothing.
     */
    private int replyCount;

    public UserInfoAdapter(Context context) {
        super(R.layout.list_item_user_info_no_head);
        this.context = context;
        loadRoles();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTypedItem item) {
        // Only layout position 0 is given the first-item background.
        if (helper.getLayoutPosition() == 0) {
            helper.itemView.setBackgroundResource(R.drawable.background_my_list_first_item);
        }
        ImageView icon = helper.getView(R.id.iv_user_item_icon);
        // The span size field holds the drawable id stored by loadRoles, not a span.
        icon.setImageResource(item.getSpanSize());
        TextView name = helper.getView(R.id.tv_user_item_name);
        name.setText(item.getTitle());

        TextView desc = helper.getView(R.id.tv_user_item_desc);
        // Only the my-comment entry shows the reply count text. Every other row is cleared to
        // empty.
        if (item.getTitle().equals(context.getString(R.string.my_comment))) {
            desc.setText(replyCount > 0 ? replyCount + "条回复" : "");
        } else {
            desc.setText("");
        }
        // The entry titled with the literal settings string gets rounded bottom corners on its
        // inner layout.
        if (item.getTitle().equals("设置")) {
            helper.getView(R.id.item_ll).setBackgroundResource(R.drawable.background_bottom_left_right_corner);
        }
    }

    public void loadRoles() {
        // Clears and refills the list in place without issuing a change notification. Names and
        // icons are read at the same index i, so both arrays must be in the same order, and a
        // skipped entry drops its name and its icon together.
        getData().clear();
        TypedArray icons;
        if (AppPreferences.isNewYear(context)) {
            icons = context.getResources().obtainTypedArray(R.array.role_newyear_icons);
        } else {
            icons = context.getResources().obtainTypedArray(R.array.role_icons);
        }
        String[] names = context.getResources().getStringArray(R.array.role_names);
        for (int i = 0; i < names.length; i++) {
            // Indexes 0 and 1 are hidden only when init data exists and switches them off. With no
            // init data, both entries stay.
            if (i == 0 && AppPreferences.getInitData(context) != null && !AppPreferences.getInitData(context).isShowRecommend()) {
                continue;
            }
            if (i == 1 && AppPreferences.getInitData(context) != null && !AppPreferences.getInitData(context).isShowDuibaShoppingType()) {
                continue;
            }
            // The live-task entry appears only for a logged-in reporter, and the my-focus entry is
            // never added.
            if (context.getString(R.string.live_task).equals(names[i])) {
                if (AppPreferences.getCurrentUser(context) == null || !AppPreferences.getCurrentUser(context).isReporter()) {
                    continue;
                }
            }
            if (context.getString(R.string.my_focus).equals(names[i])) {
                continue;
            }
            LiveTypedItem liveTypedItem = new LiveTypedItem();
            liveTypedItem.setTitle(names[i]);
            liveTypedItem.setSpanSize(icons.getResourceId(i, 0));
            getData().add(liveTypedItem);
        }
    }

    /**
     * Rebinds every row so the my-comment entry picks up the new count.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
        notifyDataSetChanged();
    }
}
