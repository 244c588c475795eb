/*
 * Adds nothing to UiControlDelegate; MapDelegate.getLabelDelegate returns this type.
 */
package mapview;

import maps.remote.UiControlDelegate;

public interface LabelDelegate extends UiControlDelegate {
}
