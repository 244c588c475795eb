/*
 * A map overlay for buildings. It exposes a height, visibility, an id and destroy, and carries
 * either one BuildingOverlayOptions or a list of them.
 */
package app.map.overlay;

import com.amap.api.maps.model.BuildingOverlayOptions;

import java.util.List;

public interface BuildingOverlay {
    void setHeight(float height);
    float getHeight();
    void destroy();
    BuildingOverlayOptions getOptions();
    String getId();
    boolean isVisible();
    void setOptions(BuildingOverlayOptions buildingOverlayOptions);
    void setOptionsList(List<BuildingOverlayOptions> list);
    void setVisible(boolean visible);
    List<BuildingOverlayOptions> getOptionsList();
}
