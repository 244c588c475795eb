/*
 * Feeds a list of TimeWeekEntity items to a wheel picker, answering count, item at an index and
 * index of an item straight from the list, which is kept by reference, so later changes to it show
 * through.
 */
package com.dravator.xinhuasdk.widget.dialog.timepicker;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;

/**
 * description: 中文周适配器
 */

public class TimeWeekAdapter implements WheelAdapter {

    private ArrayList<TimeWeekEntity> listDate;

    public TimeWeekAdapter(ArrayList<TimeWeekEntity> listDate) {
        super();
        this.listDate = listDate;
    }

    @Override
    public int getItemsCount() {
        return listDate.size();
    }

    @Override
    public Object getItem(int index) {
        return listDate.get(index);
    }

    @Override
    public int indexOf(Object o) {
        // Matching uses the entity's equals; -1 comes back both when nothing matches and when the
        // lookup throws.
        try {
            return listDate.indexOf(o);
        } catch (Exception e) {
            return -1;
        }
    }

}
