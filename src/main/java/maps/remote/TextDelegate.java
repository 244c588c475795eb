/*
 * Declares a text label on top of OverlayItemDelegate, so it is placed and anchored like a marker.
 * It adds text, font color, size and typeface, a background color and alignment.
 */
package maps.remote;

import android.graphics.Typeface;
import android.os.RemoteException;

public interface TextDelegate extends OverlayItemDelegate {

    void setText(String text) throws RemoteException;

    String getText()
            throws RemoteException;

    void setFontColor(int color) throws RemoteException;

    int getFontColor() throws RemoteException;

    void setFontSize(int size) throws RemoteException;

    int getFontSize() throws RemoteException;

    void setTypeface(Typeface typeface) throws RemoteException;

    Typeface getTypeface()
            throws RemoteException;

    int getAlignX() throws RemoteException;

    int getAlignY() throws RemoteException;

    int getBackgroundColor() throws RemoteException;

    /**
     * Alignment is set for both axes in one call but is read back separately through getAlignX and
     * getAlignY.
     */
    void setAlign(int alignX, int alignY) throws RemoteException;

    void setBackgroundColor(int color) throws RemoteException;
}
