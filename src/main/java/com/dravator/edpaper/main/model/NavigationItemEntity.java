/*
 * Wraps a NavItem navigation column with subscription, new-column and editing flags, plus a
 * ranking used for sorting. compareTo orders entities by ascending ranking, and the default
 * ranking of -1 sorts before any item ranked 0 or higher. Equality and hashing go by the wrapped
 * item's id, so two entities for the same column are equal even when their flags differ.
 * Hash-based collections therefore treat them as one entry.
 */
package com.dravator.edpaper.main.model;

import net.dravator.mobile.model.core.nav.NavItem;

public class NavigationItemEntity implements Comparable
{
    /**
     * 不可编辑，不可排序
     */
    public static final int UNEDIABLE_UNSORT = 1;
    /**
     * 不可编辑，可排序
     */
    public static final int UNEDIABLE_SORT = 1 << 1;
    /**
     * 可编辑，可排序
     */
    public static final int EDIABLE_SORT = 1 << 2;
    /**
     * showed?
     */
    public static final int SHOWED = 1 << 3;
    /**
     * 是否已订阅
     */
    private boolean mSubcribed = false;
    /**
     * 是否是新栏目
     */
    private boolean mIsNew = false;
    /**
     * 是否处于编辑状态
     */
    private boolean mIsEditing = false;
    /**
     * 排序号
     */
    private int mRanking = -1;
    /**
     * 数据
     */
    private NavItem mData;

    public NavigationItemEntity(NavItem data)
    {
        this.mData = data;
    }

    public String getTitle()
    {
        return mData.getName();
    }

    /**
     * 栏目是否已订阅？
     *
     * @return
     */
    public boolean isSubcribed()
    {
        return mSubcribed;
    }

    public void subcribe(boolean yesOrNo)
    {
        this.mSubcribed = yesOrNo;
    }

    /**
     * 获取数据
     *
     * @return
     */
    public NavItem getData()
    {
        return mData;
    }

    /**
     * 是否是新栏目
     *
     * @return
     */
    public boolean isNew()
    {
        return mIsNew;
    }

    /**
     * 设置栏目是否为新栏目。
     *
     * @param newOrNot
     */
    public void setNewFlag(boolean newOrNot)
    {
        mIsNew = newOrNot;
    }

    /**
     * 是否处于编辑状态？
     *
     * @return
     */
    public boolean IsEditing()
    {
        return mIsEditing;
    }

    /**
     * 设置编辑状态
     *
     * @param editing
     */
    public void setEditingFlag(boolean editing)
    {
        mIsEditing = editing;
    }


    public int getRanking()
    {
        return mRanking;
    }

    public void setRanking(int ranking)
    {
        mRanking = ranking;
    }

    @Override
    public int compareTo(Object another)
    {
        // Any argument that is not a NavigationItemEntity compares as equal (0). For example,
        // rankings 3 and 5 give -2, so the first entity sorts earlier.
        int i = 0;
        if (another instanceof NavigationItemEntity)
        {
            NavigationItemEntity other = (NavigationItemEntity) another;
            i = mRanking - other.getRanking();
        }
        return i;
    }

    @Override
    public int hashCode()
    {
        if (mData != null)
        {
            // Hashes the id. This stays consistent with equals, which compares the same id.
            return mData.getId();
        }
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // When mData is null, equality falls back to Object's identity comparison.
        if (obj != null && obj instanceof NavigationItemEntity)
        {
            NavigationItemEntity item = (NavigationItemEntity) obj;
            if (mData != null)
            {
                // Only the ids are compared; the subscription, new, editing and ranking state is
                // ignored.
                return item.getData().getId() == mData.getId();
            }
        }
        return super.equals(obj);
    }

}
