/*
 * Declares a polyline drawn with one texture or a texture list, on top of OverlayDelegate, and
 * configured either by a whole PolylineOptions or field by field. Besides points, width, color,
 * dotted and geodesic settings, it exposes transparency, a shown ratio or range, and a
 * nearest-point lookup.
 */
package maps.remote;

import android.os.RemoteException;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

public interface TexturePolylineDelegate extends OverlayDelegate {

    LatLng getNearestLatLng(LatLng latlng);

    void setTransparency(float transparency);

    void setShownRatio(float ratio);

    void setOptions(PolylineOptions polylineOptions);

    /**
     * Takes integers that select entries of the list given to setCustomTextureList.
     */
    void setCustomTextureIndex(List<Integer> list);

    boolean isGeodesic();

    void setGeodesic(boolean geodesic);

    void setCustomTexture(BitmapDescriptor bitmapDescriptor);

    void setCustomTextureList(List<BitmapDescriptor> list);

    PolylineOptions getOptions();

    void setShownRange(float start, float end);

    float getShownRatio();

    boolean isDottedLine();

    void setPoints(List<LatLng> list) throws RemoteException;

    List<LatLng> getPoints()
            throws RemoteException;

    void setWidth(float width) throws RemoteException;

    float getWidth() throws RemoteException;

    void setDottedLine(boolean dottedLine) throws RemoteException;

    void setColor(int color) throws RemoteException;

    int getColor() throws RemoteException;
}
