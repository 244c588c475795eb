/*
 * Contract for a view that lays tappable areas over another view. It takes the area list and that
 * view, reports clicks to a listener, and highlights a pressed area with a given paint.
 */
package com.zalbera.jjrb.mvp.ui.widget.briveza;

import android.graphics.Paint;
import android.view.View;

import com.zalbera.jjrb.mvp.model.entity.briveza.AreaItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;

import java.util.List;

public interface IAreaView {

    void setArea(List<AreaItemData> areaItemDataList,View imageView, ReadDataListItemData dataListItemData);

    void setOnAreaClickListener(OnAreaClickListener listener);

    void setPressPaint(Paint paint);

    int pointToIndex(float x, float y);

    void pressIndex(int index, long duration);

}
