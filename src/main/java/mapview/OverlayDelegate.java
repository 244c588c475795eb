/*
 * Adds nothing to ProjectionDelegate; MapDelegate.getTileOverlay returns this type.
 */
package mapview;

import maps.remote.ProjectionDelegate;

public interface OverlayDelegate extends ProjectionDelegate {
}
