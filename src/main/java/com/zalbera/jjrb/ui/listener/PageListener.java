package com.zalbera.jjrb.ui.listener;

/**
 * A list that loads its pages on demand: the adapter asks for the next page when its last row
 * shows.
 */
public interface PageListener {

    void loadMore();

    boolean hasMore();
}
