/*
 * Shows a list of search conditions in a popup and reports show, dismiss and selection through a
 * Callback. Show and dismiss are detected when the content view attaches to and detaches from the
 * window, not by overriding the show or dismiss methods. The list adapter comes later through
 * setAdapter, which also makes this popup its click handler.
 */
package com.zalbera.jjrb.mvp.ui.search.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.search.adapter.SearchItemAdapter;

/**
 * Description  搜索选择条件
 */
public class SearchItemPopupWindow extends PopupWindow implements View.OnAttachStateChangeListener, BaseQuickAdapter.OnItemClickListener {

    private Callback mCallback;

    private RecyclerView mRecyclerView;

    private SearchItemAdapter mAdapter;

    public SearchItemPopupWindow(Context context, Callback callback) {
        // Both width and height wrap the inflated content.
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_search_condition, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mCallback = callback;

        // A transparent non-null background, together with outside-touchable and focusable, lets a
        // touch outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);

        View content = getContentView();
        // A tap on the content root itself dismisses the popup.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        content.addOnAttachStateChangeListener(this);

        mRecyclerView = (RecyclerView) content.findViewById(R.id.rv_search_condition);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Must be called before any item click can be handled, since mAdapter stays null until then.
     */
    public void setAdapter(SearchItemAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (mCallback != null) {
            mCallback.onShow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Records the selection and refreshes every row before telling the callback. The popup
        // stays open unless the callback dismisses it.
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyDataSetChanged();
        String searchItem = mAdapter.getItem(position);
        if (mCallback != null) {
            mCallback.onSelect(this, searchItem);
        }
    }

    public interface Callback {
        void onSelect(SearchItemPopupWindow window, String searchItem);

        void onShow();

        void onDismiss();
    }
}
