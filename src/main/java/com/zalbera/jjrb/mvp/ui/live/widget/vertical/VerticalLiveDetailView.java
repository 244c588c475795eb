/*
 * Detail panel under the vertical player for on-demand video: an expandable title and description,
 * a tab strip with a pager of menu pages, and a like/comment bottom bar. bind must be called
 * first. It stores the detail data and menu list, wires the title/description expand behaviour,
 * then calls setupMenu. setupMenu filters and sorts the menus, builds the pager adapter and
 * refreshes the bottom bar from the same data. show and hide slide the inflated content up or down
 * with a fade.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.vertical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.MenuListData;
import com.zalbera.jjrb.mvp.ui.live.adapter.LivePagerAdapter;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveDetailBottomBar;
import com.zalbera.jjrb.mvp.ui.widget.ExpandableTextView2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 点播视频详情页面
 */
public class VerticalLiveDetailView extends LinearLayout {

    public VerticalLiveDetailView(Context context) {
        super(context);
        initViews(context);
    }

    public VerticalLiveDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VerticalLiveDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private View contentView;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ExpandableTextView2 titleView;
    private ExpandableTextView2 descView;
    private LiveDetailBottomBar bottomBar;
    private Context context;
    private View dividerView;
    private View emptyView;

    private LiveNewDetailData detailData;
    private List<MenuListData> menuList;

    private void initViews(Context context) {
        this.context = context;
        contentView = inflate(context, R.layout.view_vertical_live_detail, this);
        titleView = contentView.findViewById(R.id.detailTitleTv);
        descView = contentView.findViewById(R.id.expandDescTv);
        dividerView = contentView.findViewById(R.id.vertical_divider);
        tabLayout = contentView.findViewById(R.id.tabLayout);
        viewPager = contentView.findViewById(R.id.viewPager);
        bottomBar = contentView.findViewById(R.id.bottomBar);
        emptyView = contentView.findViewById(R.id.view_empty);
    }

    /**
     * Relies on detailData having been set by bind. The passed list is changed in place: entries
     * whose isShow is not 1 are removed through the iterator, which avoids the
     * ConcurrentModificationException that removal inside a for-each loop would cause. Because
     * bind stores the same list in menuList, that field also holds the filtered result.
     */
    private void setupMenu(List<MenuListData> menuList) {
        boolean shielded = (detailData.getIsShield() == 1);
        boolean check = (detailData.getIsCheck() == 1);
        boolean commentEnable = (detailData.getIsComment() == 1);
        boolean praiseEnable = (detailData.getOpenPraise() == 1);

        Iterator<MenuListData> iterator = menuList.iterator();
        while (iterator.hasNext()) {
            MenuListData menuData = iterator.next();
            if (menuData.getIsShow() != 1) {
                iterator.remove();
            }
        }

        for (MenuListData menuListData : menuList) {
            // When the data is shielded, menus of type 1 keep their tab but get an empty URL.
            if (shielded && (menuListData.getMenuType() == 1)) {
                menuListData.setMenuUrl("");
            }
        }

        // Sorts ascending by getSort. For example, sort values 3, 1, 2 give tabs in the order 1,
        // 2, 3.
        Collections.sort(menuList, (o1, o2) -> compareBySort(o1, o2));
        // The cast requires this view to sit in a FragmentActivity; any other context throws
        // ClassCastException. The adapter gets getNoLiveAscReportJson when reportSort is 1 and
        // getNoLiveDescReportJson otherwise.
        LivePagerAdapter pagerAdapter = new LivePagerAdapter(((FragmentActivity) context).getSupportFragmentManager(),
                menuList,
                detailData.getReportSort() == 1 ? detailData.getNoLiveAscReportJson() : detailData.getNoLiveDescReportJson(),
                check, commentEnable, praiseEnable, shielded);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        updateBottomBar();
    }

    /**
     * Starts fully transparent and one own-height below its resting place, then animates to alpha
     * 1 and offset 0 over 380 ms. If the view has not been laid out, getHeight is 0 and only the
     * fade runs. The end listener pins the final values.
     */
    public void show() {
        setVisibility(VISIBLE);
        contentView.setAlpha(0f);
        contentView.setTranslationY(contentView.getHeight());
        ViewPropertyAnimator animator = contentView.animate();
        animator.alpha(1f)
                .translationY(0f)
                .setDuration(380)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        contentView.setAlpha(1f);
                        contentView.setTranslationY(0f);
                    }
                });
    }

    /**
     * Reverses show. Only after the animation ends is the view marked INVISIBLE, which keeps its
     * layout space.
     */
    public void hide() {
        ViewPropertyAnimator animator = contentView.animate();
        animator.alpha(0f)
                .translationY(contentView.getHeight())
                .setDuration(380)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(INVISIBLE);
                    }
                });
    }

    /**
     * The title is set before the description check because the shrink setup below compares
     * against the text and line count the title view then holds.
     */
    public void bind(LiveNewDetailData detailData, List<MenuListData> menuList) {
        this.detailData = detailData;
        this.menuList = menuList;
        String title = detailData.getTitle();
        final String description = detailData.getDescription();
        titleView.setText(title);
        if (!TextUtils.isEmpty(description)) {
            if (!TextUtils.isEmpty(title)) {
                // When the title view shows exactly the title, it is set to shrink to one line
                // fewer than it now takes, with forced shrink and no ellipsis hint. The text is
                // then set again after these settings.
                if (title.equals(titleView.getText().toString())) {
                    int lineCount = titleView.getLineCount();
                    titleView.setMaxLinesOnShrink(lineCount - 1);
                    titleView.setForceShrink(true);
                    titleView.setEllipsisHint("");
                    titleView.setText(title);
                }
            }
            // The shrink image and hint are cleared on the title. Returning to the short form is
            // handled by descView's onShrink below.
            titleView.setToShrinkImage(null);
            titleView.setToShrinkHint("");

            titleView.setExpandListener(new ExpandableTextView2.ExpandListener() {
                private void setDescriptionText(String descriptionText) {
                    descView.setText(descriptionText);
                }

                @Override
                public void onExpand(ExpandableTextView2 view) {
                    descView.setVisibility(VISIBLE);
                    dividerView.setVisibility(VISIBLE);
                    // The description text is set 200 ms after the view becomes visible, through a
                    // Handler on the calling thread's looper.
                    new Handler().postDelayed(() -> setDescriptionText(description), 200);
                }

                @Override
                public void onShrink(ExpandableTextView2 view) {
                }
            });

            descView.setExpandListener(new ExpandableTextView2.ExpandListener() {
                @Override
                public void onExpand(ExpandableTextView2 view) {
                }

                // Collapsing the description hides it and the divider, resets both views' expand
                // states and sets the title again, returning to the state bind first set up.
                @Override
                public void onShrink(ExpandableTextView2 view) {
                    descView.setVisibility(GONE);
                    dividerView.setVisibility(GONE);
                    descView.setExpandState(1);
                    titleView.setExpandState(0);
                    titleView.setText(title);
                }
            });
        } else {
            // Without a description, the description and divider stay hidden and no expand
            // listeners are attached here.
            descView.setVisibility(GONE);
            dividerView.setVisibility(GONE);
        }
        setupMenu(menuList);
    }

    /**
     * Bottom bar flags come straight from detailData, where 1 means on. Reward is always hidden,
     * and the chain ends with updateVisibility.
     */
    private void updateBottomBar() {
        bottomBar.setVisibility(VISIBLE);
        bottomBar.setCommentShown(detailData.getIsComment() == 1)
                .setLikeShown(detailData.getOpenPraise() == 1)
                .setLiked(detailData.getIsPraise() == 1)
                .setLikeCount(detailData.getPraiseCount())
                .setRewardShown(false)
                .updateVisibility();
    }

    public void setBottomBarListener(LiveDetailBottomBar.BottomBarListener listener) {
        bottomBar.setBottomBarListener(listener);
    }

    public LiveDetailBottomBar getBottomBar() {
        return bottomBar;
    }

    public View getViewEmpty() {
        return emptyView;
    }

    /**
     * Returns a negative value when data1 has the smaller sort value, which gives ascending order.
     */
    private static int compareBySort(MenuListData data1, MenuListData data2) {
        return data1.getSort() - data2.getSort();
    }
}
