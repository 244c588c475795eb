/*
 * Shows a titled, horizontally scrolling row of vertical videos. setDataList replaces the
 * adapter's data and the list that click positions index into. When a listener is set, a click
 * loads the whole list into the shared NewsCache as page 1, tagged with specialId, and then passes
 * the tapped item to the listener. The first item gets no left gap and the others 8dp; the last
 * item also gets a 12dp right margin.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahVerticalVideoAdapter;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.news.NewsCache;

public class Noah133VerticalVideoLayout extends RelativeLayout {

    private Context context;
    private TextView moreView;
    private TextView titleView;
    private RecyclerView topicsRecycler;
    private View rootView;
    private NoahVerticalVideoAdapter adapter;

    /**
     * Same list the adapter shows and the one click positions index into; replaced by setDataList.
     */
    private List<NoahNewsEntity> newsList;

    /**
     * Stored in the cache as its page token on click; null until setSpecialId is called.
     */
    private String specialId;
    private NoahUiBottomButtonClickListener clickListener;

    public Noah133VerticalVideoLayout(Context context) {
        this(context, null);
    }

    public Noah133VerticalVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah133VerticalVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initAdapter();
    }


    private void initAdapter() {
        newsList = new ArrayList<>();
        adapter = new NoahVerticalVideoAdapter(newsList);
        topicsRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_133_vertical_item, this);
        moreView = rootView.findViewById(R.id.tv_more);
        titleView = rootView.findViewById(R.id.tvTitle);
        topicsRecycler = rootView.findViewById(R.id.rv_topics);
        // Keeps a layout manager declared in the layout file; otherwise the row scrolls
        // horizontally.
        if (topicsRecycler.getLayoutManager() == null) {
            topicsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        // Guards against stacking a second copy of the spacing decoration.
        if (topicsRecycler.getItemDecorationCount() == 0) {
            topicsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    outRect.left = position == 0 ? 0 : (int) DensityUtils.dp2px(context, 8);
                    // The item count is read at layout time, so the trailing margin follows the
                    // current data size.
                    if (position == getAdapterItemCount() - 1) {
                        outRect.right = (int) DensityUtils.dp2px(context, 12);
                    }
                }
            });
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (clickListener != null) {
            NewsCache newsCache = NewsCache.getInstance();
            // Cleared before filling so the next screen sees only this row's items as page 1.
            newsCache.clear();
            newsCache.setHeadlines(newsList);
            newsCache.setPage(1);
            newsCache.setPageToken(specialId);
            clickListener.onInnerItemClick(newsList.get(position));
        }
    }


    private int getAdapterItemCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    public void setDataList(List<NoahNewsEntity> newsList) {
        // Null is ignored; otherwise the caller's list itself becomes the click source, so
        // positions match the adapter's items.
        if (newsList == null) {
            return;
        }
        this.newsList = newsList;
        if (adapter != null) {
            adapter.setList(newsList);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Without a listener, clicks neither fill the cache nor reach any handler.
     */
    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener listener) {
        this.clickListener = listener;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }
}
