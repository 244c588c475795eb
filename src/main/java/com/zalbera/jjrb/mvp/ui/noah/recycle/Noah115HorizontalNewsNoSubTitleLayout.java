/*
 * Builds a titled, horizontally scrolling news strip from the noah_115 layout and styles it from
 * the global and cell-115 settings read from NoahConfigManager. The two shorter constructors pass
 * null attrs and style 0 to the three-argument one. That constructor inflates the views before
 * wiring the RecyclerView, so initData can rely on titleView and recyclerView already being found.
 * Callers then push items through setDataList, which hands them to the NoahHorizontalNewsAdapter,
 * and can style the header through getTitleView.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell115ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahHorizontalNewsAdapter;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Noah的横向滑动新闻列表
 */
public class Noah115HorizontalNewsNoSubTitleLayout extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    private View rootView;
    private List<NoahNewsEntity> newsList;
    private FlexibleDividerDecoration itemDecoration;
    private NoahTitleTextView titleView;
    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell115ConfigEntity cellConfig;

    public Noah115HorizontalNewsNoSubTitleLayout(Context context) {
        this(context, null);
    }

    public Noah115HorizontalNewsNoSubTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah115HorizontalNewsNoSubTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initData();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's content under this LinearLayout
        // and returns this view itself. That is why the background colour set later covers the
        // whole strip.
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_115_horizontal_news_no_subtitle, this);
        titleView = rootView.findViewById(R.id.tv_title);
        recyclerView = rootView.findViewById(R.id.rv_news);
    }

    private void initData() {
        // Both settings are read once, at construction, so a strip that is already built does not
        // pick up later changes to them.
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        cellConfig = NoahConfigManager.getAllConfig().getNewsCell115();
        newsList = new ArrayList<>();
        itemDecoration = new ItemDivider.Builder(context)
                .colorResId(R.color.all_transparent)
                .build();
        // The null and zero checks stop a layout manager or divider that is already present from
        // being replaced or added a second time.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // The adapter starts on an empty list; real items arrive only through setDataList.
        NoahHorizontalNewsAdapter recyclerAdapter = new NoahHorizontalNewsAdapter(newsList);
        recyclerView.setAdapter(recyclerAdapter);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // Each margin is a dp value from the settings, converted to pixels and truncated to int.
        // Left comes from the global left spacing, top from the title spacing, and bottom from the
        // picture spacing, which sets the gap between the title and the list. For example, 15 dp
        // at density 3 gives 45 px.
        params.setMargins((int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace()), (int) DensityUtils.dp2px(context, cellConfig.getTitleTopSpace()), 0, (int) DensityUtils.dp2px(context, cellConfig.getPicTopSpace()));
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // recognised colour, which makes construction fail.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    public NoahTitleTextView getTitleView() {
        return titleView;
    }

    public void setDataList(List<NoahNewsEntity> dataList) {
        // The field keeps the caller's list reference, and replaceData receives that same list.
        this.newsList = dataList;
        if (recyclerView.getAdapter() != null) {
            ((NoahHorizontalNewsAdapter) recyclerView.getAdapter()).replaceData(dataList);
        }
    }
}
