/*
 * Shows a list of search conditions in a dropdown PopupWindow. The caller supplies the list
 * through setConditionAdapter before showing it; tapping a row marks it selected in the adapter
 * and passes its title to the Listener, while a tap on the content view that the list does not
 * take dismisses the popup. Attaching and detaching of the content view are reported as onAttached
 * and onDismiss, so the listener learns of every show and hide, however it happens.
 */
package com.zalbera.jjrb.mvp.ui.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;

import app.ui.adapter.SearchConditionAdapter;

public class SearchConditionPopup extends PopupWindow implements OnItemClickListener, View.OnAttachStateChangeListener {

    private RecyclerView recyclerView;
    private Listener listener;
    private SearchConditionAdapter adapter;

    public interface Listener {
        void onAttached();

        void onDismiss();

        void onConditionSelected(SearchConditionPopup popup, String title);
    }

    /**
     * A non-null background together with outside-touchable and focusable lets the window close on
     * outside taps and the back key.
     */
    public SearchConditionPopup(Context context, Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_search_condition, null),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        View view = getContentView();
        // Clicks reaching the root view, outside the list rows, dismiss the popup before the click
        // is tracked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        view.addOnAttachStateChangeListener(this);
        recyclerView = view.findViewById(R.id.rv_search_condition);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Must be called before rows can be selected; the popup becomes the adapter's item click
     * listener.
     */
    public void setConditionAdapter(SearchConditionAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Selection is stored in the adapter and the whole list is redrawn to move the highlight; the
     * popup is not dismissed here, and the listener receives it so it can close it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
        String title = this.adapter.getItem(position);
        if (listener != null) {
            listener.onConditionSelected(this, title);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (listener != null) {
            listener.onAttached();
        }
    }

    /**
     * Detaching is reported as onDismiss, covering outside taps, the back key and dismiss() alike.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
