/*
 * Groups three lists of NavData, named data, data_province and order_data, as one value. Each list
 * stays null until its setter runs, and the getters return the stored list references, so callers
 * must null-check before iterating.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import java.util.ArrayList;

public class NavListData {
    private ArrayList<NavData> data;
    private ArrayList<NavData> data_province;
    private ArrayList<NavData> order_data;

    public ArrayList<NavData> getData() {
        return data;
    }

    public ArrayList<NavData> getData_province() {
        return data_province;
    }

    public ArrayList<NavData> getOrder_data() {
        return order_data;
    }

    public void setData(ArrayList<NavData> data) {
        this.data = data;
    }

    public void setData_province(ArrayList<NavData> data_province) {
        this.data_province = data_province;
    }

    public void setOrder_data(ArrayList<NavData> order_data) {
        this.order_data = order_data;
    }
}
