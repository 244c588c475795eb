/*
 * Declares the stroke width and stroke color accessors that an arc overlay adds to the shared
 * OverlayDelegate operations.
 */
package maps.remote;

import android.os.RemoteException;

/**
 * <p>
 * 圆弧
 * </p>
 */
public interface ArcDelegate extends OverlayDelegate {

    void setStrokeWidth(float width) throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    int getStrokeColor()
            throws RemoteException;

    void setStrokeColor(int color) throws RemoteException;
}
