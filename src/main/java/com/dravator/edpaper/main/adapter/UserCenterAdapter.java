/*
 * Builds a fixed list of user-center menu rows from the role_names and role_icons resource arrays,
 * then binds each row to an icon, a name and a description. init pairs names and icons by index,
 * so the icon array is read at every index of the name array. Each row's divider flag selects its
 * view type, which in turn picks one of two layouts. setCount stores a comment count that only the
 * row named my_comment displays.
 */
package com.dravator.edpaper.main.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;

import com.dravator.edpaper.R;
import com.dravator.edpaper.main.model.UserItemEntity;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import com.dravator.xinhuasdk.widget.text.FontTextView;

public class UserCenterAdapter extends BaseRecyclerAdapter<UserItemEntity>
{
    private final int TYPE_HAS_DIVIDER = 0;
    private final int TYPE_NO_DIVIDER = 1;
    private int mCommentCount;

    public UserCenterAdapter(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        // Clearing first leaves the data holding only the resource-built rows, whatever the base
        // constructor put there.
        mData.clear();
        String[] nameArr = mContext.getResources().getStringArray(R.array.role_names);
        TypedArray iconArr = mContext.getResources().obtainTypedArray(R.array.role_icons);
        for (int i = 0; i < nameArr.length; i++)
        {
            UserItemEntity entity = new UserItemEntity();
            entity.setName(nameArr[i]);
            // TypedArray.getResourceId returns the default 0 when index i holds no resource.
            entity.setIcon(iconArr.getResourceId(i, 0));
            // Rows at indexes 0, 2 and 4 use the layout with a header divider; all other indexes
            // use the one without.
            if (i == 0 || i == 2 || i == 4)
            {
                entity.setHasDivider(true);
            } else
                entity.setHasDivider(false);
            mData.add(entity);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        UserItemEntity entity = mData.get(position);
        return entity.isHasDivider() ? TYPE_HAS_DIVIDER : TYPE_NO_DIVIDER;
    }

    @Override
    public int getItemLayoutId(int viewType)
    {

        return viewType == TYPE_HAS_DIVIDER ? R.layout.list_item_user_info_has_head : R.layout.list_item_user_info_no_head;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, UserItemEntity item)
    {
        ImageView ivIcon = holder.getView(R.id.iv_user_item_icon);
        ivIcon.setImageResource(item.getIcon());
        FontTextView tvTitle = holder.getView(R.id.tv_user_item_name);
        tvTitle.setText(item.getName());
        FontTextView tvDesc = holder.getView(R.id.tv_user_item_desc);
        // The comment row is found by matching its display text against the my_comment string. A
        // count of 3 shows "3条回复", while 0 or below shows an empty string.
        if (item.getName().equals(mContext.getString(R.string.my_comment)))
        {
            tvDesc.setText(mCommentCount > 0 ? mCommentCount + "条回复" : "");
        } else
        {
            tvDesc.setText("");
        }
    }

    public void setCount(int commentCount)
    {
        mCommentCount = commentCount;
        // Rebinds every row so that the comment row picks up the new count.
        notifyDataSetChanged();
    }


}
