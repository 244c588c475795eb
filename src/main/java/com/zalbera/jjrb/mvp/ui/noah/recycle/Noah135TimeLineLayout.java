/*
 * Displays a titled horizontal timeline of news items with NoahTimeLineAdapter and passes taps to
 * an outside listener. The constructor inflates the layout and immediately sets up the
 * RecyclerView, so the adapter is created while newsList is still null. setData later supplies the
 * list both to the adapter and to the field that click handling indexes.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahTimeLineAdapter;

import java.util.List;

public class Noah135TimeLineLayout extends RelativeLayout {

    private RecyclerView recyclerView;
    private TextView moreTv;
    private NoahTimeLineAdapter adapter;
    private List<NoahNewsEntity> newsList;
    private NoahUiBottomButtonClickListener clickListener;
    private TextView titleTv;

    public Noah135TimeLineLayout(@NonNull Context context) {
        this(context, null);
    }

    public Noah135TimeLineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah135TimeLineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initRecycler() {
        // Items run left to right in one row, starting from the first.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new NoahTimeLineAdapter(getContext(), newsList);
        recyclerView.setAdapter(adapter);
        // Turns off the over-scroll edge effect when the row is dragged past either end.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //item之间的间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The offsets are raw pixels, not dp. Each item gets 8 px on both sides, so
                // neighbours are 16 px apart and the first and last items sit 8 px from the edges.
                outRect.right = 8;
                outRect.left = 8;
            }
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onNewsItemClick(quickAdapter, view, position);
        });
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.noah_135_time_line, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        moreTv = findViewById(R.id.tv_more);
        titleTv = findViewById(R.id.tv_title);
        initRecycler();
    }

    private void onNewsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // newsList stays null until setData receives a non-null list, and setData(null) sets it
        // back to null, which turns taps off again.
        if (clickListener != null && newsList != null) {
            clickListener.onInnerItemClick(newsList.get(position));
        }
    }

    public void setData(List<NoahNewsEntity> newslist) {
        this.newsList = newslist;
        // The field is assigned before the null check, so a null list clears the source that
        // clicks index into, while the adapter is left unchanged.
        if (newslist == null) return;
        adapter.setList(newslist);
    }

    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Does nothing when the layout has no tv_title view.
     */
    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }
}
