package com.lantavel.picture_edit.adapter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One filter of the filter list: its name and the GPUImage filter.
 */
public class FilterItem {

    private final String title;
    private final GPUImageFilter gpuImageFilter;

    public FilterItem(String title, GPUImageFilter gpuImageFilter) {
        this.title = title;
        this.gpuImageFilter = gpuImageFilter;
    }

    public String getTitle() {
        return title;
    }

    public GPUImageFilter getGpuImageFilter() {
        return gpuImageFilter;
    }
}
