package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 被包装的目标：原内容视图、它原来的父容器和位置。
 * TargetResolver takes the content out of its parent; LoadService puts a LoadLayout holding the
 * content back at the same index with the same layout params. The parent is null when the
 * content was not attached yet (a fragment's root before onCreateView returns); the caller then
 * uses the LoadLayout as its root.
 */
public class WrapTarget {
    private final Context context;
    private final ViewGroup parentView;
    private final View oldContent;
    private final int childIndex;

    public WrapTarget(Context context, ViewGroup parentView, View oldContent, int childIndex) {
        this.context = context;
        this.parentView = parentView;
        this.oldContent = oldContent;
        this.childIndex = childIndex;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public View getOldContent() {
        return oldContent;
    }

    public int getChildIndex() {
        return childIndex;
    }
}
