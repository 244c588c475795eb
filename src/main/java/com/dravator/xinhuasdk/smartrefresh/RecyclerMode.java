package com.dravator.xinhuasdk.smartrefresh;

/**
 * @类描述: 列表刷新模式：是否允许下拉刷新、上拉加载。
 * NONE allows neither, TOP only pull-to-refresh, BOTTOM only load-more, BOTH both.
 */
public enum RecyclerMode {
    NONE, TOP, BOTTOM, BOTH
}
