/*
 * Pairs one banner payload with an id string and gives the pair value equality over both fields.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.famousbanner;

import java.util.Objects;

public class FamousBannerJsonListData {
    private FamousBannerData data;
    private String id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FamousBannerJsonListData)) return false;
        FamousBannerJsonListData that = (FamousBannerJsonListData) o;
        // Entries are equal only when both data and id match by Objects.equals, so two null ids
        // count as equal; the payload comparison uses FamousBannerData's own equals.
        return Objects.equals(this.data, that.data) &&
                Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entries hash alike; changing
        // data or id while the entry sits in a hash set breaks lookups.
        return Objects.hash(data, id);
    }

    public FamousBannerData getData() {
        return data;
    }

    public String  getId() {
        return id;
    }

    public void setData(FamousBannerData data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }
}
