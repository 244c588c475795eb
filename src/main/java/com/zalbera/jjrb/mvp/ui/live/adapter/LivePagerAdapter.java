/*
 * Builds the tabs of a live detail pager from a menu list. Each entry's menu type selects a
 * comments page, an on-site reports page, related news, a text page or a placeholder. The column
 * id and the four display flags given at construction are passed only to the reports page. Tab
 * titles come from each entry's name.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalbera.jjrb.mvp.model.entity.live.MenuListData;
import com.zalbera.jjrb.mvp.ui.live.fragment.CommentListFragment;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveRelatedNewsFragment;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveReportListFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.WapHtmlFragment;

import java.util.List;

public class LivePagerAdapter extends FragmentStatePagerAdapter {

    private List<MenuListData> menuList;
    private String columnId;
    private boolean showTitle;
    private boolean showComment;
    private boolean showShare;
    private boolean showPraise;

    public LivePagerAdapter(FragmentManager fm, List<MenuListData> list, String columnId,
                            boolean showTitle, boolean showComment, boolean showShare, boolean showPraise) {
        super(fm);
        menuList = list;
        this.columnId = columnId;
        this.showTitle = showTitle;
        this.showComment = showComment;
        this.showShare = showShare;
        this.showPraise = showPraise;
    }

    /**
     * Menu types 1 and 3 build their page from the entry's menu URL, type 2 from its live id, and
     * type 4 from its text description. Any other type gets a placeholder page.
     */
    private Fragment createFragment(MenuListData item) {
        switch (item.getMenuType()) {
            case 1://评论
                return CommentListFragment.newInstance(item.getMenuUrl());
            case 2://现场
                return LiveReportListFragment.newInstanceWithOptions(item.getLiveId(), columnId,
                        showTitle, showComment, showShare, showPraise);
            case 3://推荐
                return LiveRelatedNewsFragment.newInstance(item.getMenuUrl());
            case 4://文字
                return WapHtmlFragment.newInstance(item.getTxtDesc());
            default:
                return placeholder.PlaceholderFragment.newInstance();
        }
    }

    @io.reactivex.annotations.NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call. FragmentStatePagerAdapter asks for one only when
        // a page's fragment is not already held or restored.
        return createFragment(menuList.get(position));
    }

    @Override
    public int getCount() {
        // A null menu list counts as empty, so the pager shows no pages. getItem and getPageTitle
        // are then never called.
        if (menuList == null) {
            return 0;
        }
        return menuList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An empty or null name becomes "", so the tab shows a blank title.
        return TextUtils.isEmpty(menuList.get(position).getName()) ? "" : menuList.get(position).getName();
    }
}
