/*
 * Feeds a list of time-bucket strings to a wheel picker through WheelAdapter, answering count,
 * item and position lookups directly from that list.
 */
package com.dravator.xinhuasdk.widget.dialog.timepicker;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class TimeBucketAdapter implements WheelAdapter {
    private List<String> buckets;

    public TimeBucketAdapter(List<String> buckets) {
        this.buckets = buckets;
    }

    @Override
    public int getItemsCount() {
        return buckets.size();
    }

    @Override public Object getItem(int index) {
        return buckets.get(index);
    }

    /**
     * Gives -1 when the object is absent or when the list lookup throws.
     */
    @Override public int indexOf(Object o) {
        int index = -1;

        try {
            index = buckets.indexOf(o);
        } catch (Exception e) {
        }

        return index;
    }
}
