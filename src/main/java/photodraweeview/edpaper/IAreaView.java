/*
 * Contract for a view that maps touch coordinates to an area index, highlights a pressed area with
 * a configurable paint and reports clicks to an OnAreaClickListener.
 */
package photodraweeview.edpaper;

import android.graphics.Paint;
import android.view.View;

import java.util.List;

import net.dravator.mobile.model.briveza.AreaItemData;
import net.dravator.mobile.model.briveza.ReadDataListItemData;

public interface IAreaView {
    void setArea(List<AreaItemData> list, View view, ReadDataListItemData total);
    void setOnAreaClickListener(OnAreaClickListener listener);
    int pointToIndex(float x, float y);
    void pressIndex(int newIndex, long mPressDuration);
    void setPressPaint(Paint pressPaint);
}
