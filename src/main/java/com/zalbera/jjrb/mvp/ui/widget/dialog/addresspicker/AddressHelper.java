/*
 * Static helpers that walk an AddressNode tree of provinces, cities and districts and turn
 * positions, or saved names and ids, into PickResult values. A province whose name is in the fixed
 * municipalities list has its grandchildren flattened into one second level, so its picks have two
 * levels while other provinces can have three. resolve finds indexes with indexOf and then calls
 * buildResult or buildResultWithDistrict, the same builders the dialog uses.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AddressHelper {

    private static final List<String> municipalities = Arrays.asList("北京", "天津", "上海", "重庆");

    private AddressHelper() {
    }

    /**
     * Returns the node's own list, not a copy; a null node or null children gives the immutable
     * empty list.
     */
    public static List<AddressNode> childrenOf(AddressNode node) {
        if (node == null || node.getChildren() == null) {
            return Collections.emptyList();
        }
        return node.getChildren();
    }

    public static boolean isMunicipality(AddressNode provinceNode) {
        return provinceNode != null && municipalities.contains(provinceNode.getName());
    }

    // Matches by id first, then falls back to the name.
    private static int indexOf(List<AddressNode> nodes, String name, long id) {
        if (nodes == null) {
            return -1;
        }
        // An id of 0 means none, so the id scan is skipped; e.g. id 0, or id 5 absent from the
        // list, falls through to an exact, untrimmed name match.
        if (id > 0L) {
            for (int i = 0; i < nodes.size(); i++) {
                if (parseId(nodes.get(i)) == id) {
                    return i;
                }
            }
        }
        if (hasText(name)) {
            for (int i = 0; i < nodes.size(); i++) {
                AddressNode node = nodes.get(i);
                if (node != null && name.equals(node.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Null for a null list or any index outside 0..size-1, including the -1 used for none.
     */
    public static AddressNode getItemAt(List<AddressNode> nodes, int index) {
        if (nodes == null || index < 0 || index >= nodes.size()) {
            return null;
        }
        return nodes.get(index);
    }

    /**
     * Zero stands for no id: null, blank, non-numeric, zero or negative all give 0, while " 42 "
     * trims and parses to 42.
     */
    public static long parseId(AddressNode node) {
        if (node == null || node.getId() == null) {
            return 0L;
        }
        String id = node.getId().trim();
        if (id.length() == 0) {
            return 0L;
        }
        try {
            long parsed = Long.parseLong(id);
            return parsed > 0L ? parsed : 0L;
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    // For municipalities the districts of all child nodes are listed directly under the province.
    public static List<AddressNode> flatChildren(AddressNode province) {
        List<AddressNode> cities = childrenOf(province);
        if (!isMunicipality(province)) {
            return cities;
        }

        List<AddressNode> districts = new ArrayList<>();
        for (AddressNode child : cities) {
            districts.addAll(childrenOf(child));
        }
        // With no grandchildren the plain child list is kept, so positions then refer to direct
        // children.
        return districts.isEmpty() ? cities : districts;
    }

    /**
     * For a municipality the picked flat item becomes the district and its parent becomes the
     * city, which is null when flatChildren fell back to direct children.
     */
    public static PickResult buildResult(List<AddressNode> provinces, int provinceIndex, int cityIndex) {
        AddressNode province = getItemAt(provinces, provinceIndex);
        AddressNode selectedCity = getItemAt(flatChildren(province), cityIndex);
        if (province == null || selectedCity == null) {
            return null;
        }

        if (!isMunicipality(province)) {
            return new PickResult(province, selectedCity, null, false, provinceIndex, cityIndex, -1);
        }

        AddressNode previousCity = parentOf(province, selectedCity);
        return new PickResult(province, previousCity, selectedCity, true, provinceIndex, cityIndex, -1);
    }

    /**
     * Ordinary provinces only: a municipality or any out-of-range index returns null.
     */
    public static PickResult buildResultWithDistrict(List<AddressNode> provinces, int provinceIndex,
                                                     int cityIndex, int districtIndex) {
        AddressNode province = getItemAt(provinces, provinceIndex);
        if (province == null || isMunicipality(province)) {
            return null;
        }

        AddressNode city = getItemAt(childrenOf(province), cityIndex);
        AddressNode district = getItemAt(childrenOf(city), districtIndex);
        if (city == null || district == null) {
            return null;
        }
        return new PickResult(province, city, district, false, provinceIndex, cityIndex, districtIndex);
    }

    public static PickResult resolve(List<AddressNode> provinces, String provinceName, String cityName,
                                     String districtName, long provinceId, long cityId, long districtId) {
        int provinceIndex = indexOf(provinces, provinceName, provinceId);
        AddressNode province = getItemAt(provinces, provinceIndex);
        if (province == null) {
            return null;
        }

        if (isMunicipality(province)) {
            // Municipalities have one second level, so the district's name and id are preferred,
            // each falling back to the city's independently.
            String locationName = hasText(districtName) ? districtName : cityName;
            long locationId = districtId > 0L ? districtId : cityId;
            int districtIndex = indexOf(flatChildren(province), locationName, locationId);
            return buildResult(provinces, provinceIndex, districtIndex);
        }

        List<AddressNode> cities = childrenOf(province);
        int cityIndex = indexOf(cities, cityName, cityId);
        AddressNode city = getItemAt(cities, cityIndex);
        if (city == null) {
            return null;
        }
        // A city without districts resolves at two levels; otherwise an unmatched district gives
        // -1 and so a null result.
        if (childrenOf(city).isEmpty()) {
            return buildResult(provinces, provinceIndex, cityIndex);
        }
        int districtIndex = indexOf(childrenOf(city), districtName, districtId);
        return buildResultWithDistrict(provinces, provinceIndex, cityIndex, districtIndex);
    }

    /**
     * Matches by reference, so target must come from this same tree.
     */
    private static AddressNode parentOf(AddressNode province, AddressNode target) {
        for (AddressNode child : childrenOf(province)) {
            for (AddressNode district : childrenOf(child)) {
                if (district == target) {
                    return child;
                }
            }
        }
        return null;
    }

    private static boolean hasText(String value) {
        return value != null && value.length() > 0;
    }
}
