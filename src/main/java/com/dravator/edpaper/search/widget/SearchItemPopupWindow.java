/*
 * Pops up a vertical list of string choices for search and reports picks to a Callback. The
 * constructor inflates the layout and makes the window focusable and closable from outside.
 * setAdapter then attaches the SearchItemAdapter and registers this window for row clicks.
 * Attaching and detaching the content view drive onShow and onDismiss. A row click marks that row
 * selected, redraws the list and passes the window and item to onSelect, so the caller can dismiss
 * it.
 */
package com.dravator.edpaper.search.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dravator.edpaper.R;
import com.dravator.edpaper.search.adapter.SearchItemAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

public class SearchItemPopupWindow extends PopupWindow implements View.OnAttachStateChangeListener,
        BaseRecyclerAdapter.OnItemClickListener<String> {

    private RecyclerView mRecyclerView;
    private SearchItemAdapter mAdapter;
    private Callback mCallback;

    public SearchItemPopupWindow(Context context, Callback callback) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_search_condition, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCallback = callback;
        // PopupWindow needs a non-null background to close on outside touches on older platform
        // versions; colour 0 keeps that background fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        View content = getContentView();
        // Taps on the content view itself, outside the rows, close the popup.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tying onShow and onDismiss to attach and detach makes them fire however the window is
        // opened or closed.
        content.addOnAttachStateChangeListener(this);
        mRecyclerView = (RecyclerView) content.findViewById(R.id.rv_search_condition);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Must be called before any row click, because onItemClick uses mAdapter.
     */
    public void setAdapter(SearchItemAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (mCallback != null)
            mCallback.onShow();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mCallback != null)
            mCallback.onDismiss();
    }

    @Override
    public void onItemClick(int position, String item) {
        mAdapter.setSelectedPosition(position);
        // A full redraw clears the highlight on the row picked before.
        mAdapter.notifyDataSetChanged();
        if (mCallback != null) {
            mCallback.onSelect(this, item);
        }
    }

    public interface Callback {

        void onShow();

        void onSelect(SearchItemPopupWindow window, String item);

        void onDismiss();
    }
}
