/*
 * Builds the user-center menu rows once, at construction, from two parallel resource arrays of
 * icons and names, then binds each row's icon, name and description. Only the row whose name
 * equals the my_comment string shows a description: the reply count passed to setCount. The row
 * named "设置" gets a bottom-rounded background.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.mvp.ui.main.entity.UserItemEntity;

public class UserCenterAdapter extends BaseQuickAdapter<UserItemEntity, BaseViewHolder> {
    private int mCommentCount;
    private Context mContext;

    public UserCenterAdapter(Context context) {
        super(R.layout.list_item_user_info_no_head);
        mContext = context;
        init();
    }


    private void init() {
        getData().clear();
        TypedArray iconArr = mContext.getResources().obtainTypedArray(R.array.role_icons);
        String[] nameArr = mContext.getResources().getStringArray(R.array.role_names);

        // When recommend is hidden, index 0 of both arrays is skipped. For example, five names
        // give four rows.
        int i;
        if (JJUtils.getInitData(mContext).isShowRecommend()) {
            i = 0;
        } else {
            i = 1;
        }

        for (; i < nameArr.length; i++) {
            UserItemEntity entity = new UserItemEntity();
            entity.setName(nameArr[i]);
            // Icons are matched to names by index. A slot that is not a resource yields 0.
            entity.setIcon(iconArr.getResourceId(i, 0));
            getData().add(entity);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemEntity item) {
        ImageView ivIcon = helper.getView(R.id.iv_user_item_icon);
        ivIcon.setImageResource(item.getIcon());

        TextView tvTitle = helper.getView(R.id.tv_user_item_name);
        tvTitle.setText(item.getName());

        TextView tvDesc = helper.getView(R.id.tv_user_item_desc);
        if (item.getName().equals(mContext.getString(R.string.my_comment))) {
            // For example, a count of 3 shows "3条回复", while zero or a negative count shows
            // nothing.
            tvDesc.setText(mCommentCount > 0 ? mCommentCount + "条回复" : "");
        } else {
            // Clears text on recycled holders so a reused comment row's count doesn't linger.
            tvDesc.setText("");
        }

        if (item.getName().equals("设置")) {
            helper.getView(R.id.item_ll).setBackgroundResource(R.drawable.background_bottom_left_right_corner);
        }
    }

    public void setCount(int commentCount) {
        // Rebinds every row, since the count row's position isn't tracked.
        mCommentCount = commentCount;
        notifyDataSetChanged();
    }
}
