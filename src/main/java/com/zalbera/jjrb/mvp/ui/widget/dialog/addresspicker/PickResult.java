/*
 * Immutable record of a finished pick: the chosen nodes, whether the province is a municipality,
 * and their indexes in the provinces tree. Ids and names are derived from the nodes on each call,
 * giving 0 and an empty string when a node is missing.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker;

public final class PickResult {
    private final AddressNode province;
    private final AddressNode city;
    private final AddressNode district;
    private final boolean municipality;
    private final int provinceIndex;
    private final int cityIndex;
    private final int districtIndex;

    /**
     * For a municipality, district is the picked flat item, city its parent or null, and
     * districtIndex -1; without a district level, district is null and districtIndex -1.
     */
    PickResult(AddressNode province,
               AddressNode city,
               AddressNode district,
               boolean municipality,
               int provinceIndex,
               int cityIndex,
               int districtIndex) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.municipality = municipality;
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        this.districtIndex = districtIndex;
    }

    private static String nameOrEmpty(AddressNode node) {
        return node == null || node.getName() == null ? "" : node.getName();
    }

    AddressNode getDistrictNode() {
        return district;
    }

    public long getDistrictId() {
        return AddressHelper.parseId(district);
    }

    public String getDistrictName() {
        return nameOrEmpty(district);
    }

    int getDistrictIndex() {
        return districtIndex;
    }

    AddressNode getCityNode() {
        return city;
    }

    public long getCityId() {
        return AddressHelper.parseId(city);
    }

    public String getCityName() {
        return nameOrEmpty(city);
    }

    int getCityIndex() {
        return cityIndex;
    }

    /**
     * Skips the city for a municipality, so province A with district C gives "AC"; missing parts
     * add nothing.
     */
    public String getFullName() {
        return municipality ? getProvinceName() + getDistrictName()
                : getProvinceName() + getCityName() + getDistrictName();
    }

    AddressNode getProvinceNode() {
        return province;
    }

    public long getProvinceId() {
        return AddressHelper.parseId(province);
    }

    public String getProvinceName() {
        return nameOrEmpty(province);
    }

    int getProvinceIndex() {
        return provinceIndex;
    }

    public boolean isMunicipality() {
        return municipality;
    }
}
