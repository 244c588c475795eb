/*
 * The constructor inflates the title, tag image and list, then setupRecyclerView wires a
 * horizontal layout manager, 10dp transparent dividers and a Noah116HorizontalNewsAdapter.
 * setDataList keeps mData and the adapter's list in step, because the click handler looks up the
 * tapped item in mData by position. The listener can be set or replaced at any time; clicks while
 * it is null are ignored.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.ui.R;
import com.ixbero.noah.ui.adapter.Noah116HorizontalNewsAdapter;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import com.ixbero.noah.listener.NoahUiBottomButtonClickListener;

/**
 * Horizontal news list with a title and a theme tag image. Item clicks are passed to a
 * NoahUiBottomButtonClickListener.
 */
public class Noah116HorizontalNewsLayout extends RelativeLayout {

    private Context mContext;
    private View mView;
    private NoahTitleTextView titleView;
    private ImageView themeTagIv;
    private RecyclerView newsRecyclerView;
    private List<NoahNewsEntity> mData;
    private NoahUiBottomButtonClickListener mListener;

    public Noah116HorizontalNewsLayout(Context context) {
        this(context, null);
    }

    public Noah116HorizontalNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah116HorizontalNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Starts empty so the adapter has a list to show; setDataList replaces it.
        mData = new ArrayList<>();
        if (newsRecyclerView.getLayoutManager() == null) {
            newsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        }
        BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> adapter = new Noah116HorizontalNewsAdapter(mData);

        // A 10dp divider, e.g. 30px at density 3, drawn in a transparent color so it acts as
        // spacing; showFirstDivider and showLastDivider add that space before the first and after
        // the last item as well.
        newsRecyclerView.addItemDecoration(
                ((ItemDivider.Builder) new ItemDivider.Builder(mContext).size((int) ScreenUtils.dp2px(mContext, 10))
                        .colorResId(R.color.trans)
                        .showFirstDivider()
                        .showLastDivider())
                        .build());
        newsRecyclerView.setAdapter(adapter);
        newsRecyclerView.setFocusableInTouchMode(false);
        newsRecyclerView.requestFocus();
        // The handler reads mListener at click time, so a listener set after setup still receives
        // clicks.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //item点击
                if (mListener != null) {
                    // position indexes mData, which setDataList sets to the same list it gives the
                    // adapter, so the tapped item is the one passed on.
                    mListener.onInnerItemClick(mData.get(position));

                }
            }
        });
    }

    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.noah_116_horizontal_news, this);
        titleView = mView.findViewById(R.id.tv_title);
        themeTagIv = mView.findViewById(R.id.iv_theme_tag);
        newsRecyclerView = mView.findViewById(R.id.rv_news);
    }

    public ImageView getTagIv() {
        return themeTagIv;
    }

    public NoahTitleTextView getTitleView() {
        return titleView;
    }

    public void setDataList(List<NoahNewsEntity> dataList) {
        // Null is ignored, leaving the current items shown; an empty list is passed on and clears
        // them.
        if (dataList == null) {
            return;
        }
        // Stored before updating the adapter so later clicks resolve against the new items.
        mData = dataList;
        if (newsRecyclerView.getAdapter() != null) {
            Noah116HorizontalNewsAdapter adapter = (Noah116HorizontalNewsAdapter) newsRecyclerView.getAdapter();
            adapter.setList(dataList);
        }
    }

    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener listener) {
        mListener = listener;
    }
}
