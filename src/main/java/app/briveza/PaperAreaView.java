/*
 * Defines a view that lays clickable hot areas over one e-paper page: areas are bound together
 * with their container view and the page data, content coordinates are mapped to an area index,
 * and press and click events go to an AreaClickListener.
 */
package app.briveza;

import android.graphics.Paint;
import android.view.View;

import com.zalbera.jjrb.mvp.model.entity.briveza.AreaItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;

import java.util.List;

/**
 * 电子报热区绘制
 */
public interface PaperAreaView {


    /**
     * 返回给定坐标处热区的索引
     */
    int findAreaAt(float contentX, float contentY);

    /**
     * 设置热区数据
     * @param areas 热区列表
     * @param rootView 承载容器
     * @param source 当前报版数据
     */
    void bindAreas(List<AreaItemData> areas, View rootView, ReadDataListItemData source);

    /** 设置区域按下时的绘制画笔参数 */
    void setPressPaint(Paint paint);

    /** 热区点击监听 */
    void setOnAreaClickListener(AreaClickListener listener);

    /**
     * Records a time in milliseconds against the area at the given index.
     */
    void recordDuration(int index, long durationMs);
}
