/*
 * Shows a title over a horizontal list of news items, styled from global config read through
 * NoahUiManager. The constructor inflates the views first and then runs setupRecyclerView, which
 * needs them: it attaches a horizontal layout manager, a transparent divider and a
 * Noah115HorizontalNewsAdapter, sets the title margins and paints the background from config.
 * setDataList later hands new items to that adapter.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell115ConfigEntity;
import com.ixbero.noah.ui.R;
import com.ixbero.noah.ui.adapter.Noah115HorizontalNewsAdapter;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import java.util.ArrayList;
import java.util.List;

import com.ixbero.noah.NoahUiManager;

public class Noah115HorizontalNewsNoSubTitleLayout extends LinearLayout {

    private Context mContext;
    private View mView;
    private NoahTitleTextView titleView;
    private RecyclerView newsRecyclerView;
    private List<NoahNewsEntity> mData;
    private FlexibleDividerDecoration mItemDecoration;
    private NoahNewsCellGlobalConfigEntity config;
    private NoahNewsCell115ConfigEntity config115;

    public Noah115HorizontalNewsNoSubTitleLayout(Context context) {
        this(context, null);
    }

    public Noah115HorizontalNewsNoSubTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah115HorizontalNewsNoSubTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Reads the shared cell config and this cell type's settings each time a view is built;
        // getXyItemBackgroundColor must return a string Color.parseColor accepts, or that call
        // throws IllegalArgumentException.
        config = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        config115 = NoahUiManager.getGlobalConfigData().getNewsCell115();
        mData = new ArrayList<>();
        mItemDecoration = new ItemDivider.Builder(mContext)
                .colorResId(R.color.all_transparent)
                .build();
        // Set only when none is present, so a manager already given to the list is kept.
        if (newsRecyclerView.getLayoutManager() == null) {
            newsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        }
        // Added only when the list has no decorations yet, so dividers do not stack.
        if (newsRecyclerView.getItemDecorationCount() == 0) {
            newsRecyclerView.addItemDecoration(mItemDecoration);
        }
        // The adapter starts with the empty mData list; items arrive later through setDataList.
        Noah115HorizontalNewsAdapter adapter = new Noah115HorizontalNewsAdapter(mData);
        newsRecyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        // Left margin comes from the shared left spacing, top from this cell's title top spacing,
        // and bottom from its picture top spacing, which sets the gap between title and list; each
        // config value is in dp and converted to pixels.
        layoutParams.setMargins((int) ScreenUtils.dp2px(mContext, config.getXyLeftSpace()), (int) ScreenUtils.dp2px(mContext, config115.getTitleTopSpace()), 0, (int) ScreenUtils.dp2px(mContext, config115.getPicTopSpace()));
        mView.setBackgroundColor(Color.parseColor(config.getXyItemBackgroundColor()));
    }

    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.noah_115_horizontal_news_no_subtitle, this);
        titleView = mView.findViewById(R.id.tv_title);
        newsRecyclerView = mView.findViewById(R.id.rv_news);
    }

    public NoahTitleTextView getTitleView() {
        return titleView;
    }

    /**
     * The list reaches the adapter through replaceData so the shown items change; nothing is
     * passed on when no adapter is set.
     */
    public void setDataList(List<NoahNewsEntity> dataList) {
        mData = dataList;
        if (newsRecyclerView.getAdapter() != null) {
            Noah115HorizontalNewsAdapter adapter = (Noah115HorizontalNewsAdapter) newsRecyclerView.getAdapter();
            adapter.replaceData(dataList);
        }
    }
}
