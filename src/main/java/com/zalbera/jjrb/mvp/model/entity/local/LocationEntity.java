/*
 * Describes one area record that can hold child records of the same type in list, forming a tree
 * that is also linked upward through parentId. It is Serializable, so a whole tree can be
 * serialized along with its children. All fields are strings apart from list, and each starts null
 * until set.
 */
package com.zalbera.jjrb.mvp.model.entity.local;

import java.io.Serializable;
import java.util.List;

public class LocationEntity implements Serializable {


    /**
     * A fixed id keeps previously serialized instances readable after compatible edits to the
     * class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 3915798662712815982L;
    /*
    "abbreviation": "北京",
    "areaCode": "110100",
    "areaName": "北京市",
    "id": "2",
    "parentId": "0",
    "remark": "310"
     */
    private String abbreviation;
    private String areaCode;
    private String areaName;
    private String id;
    private String parentId;
    private String remark;
    /**
     * Child records of the same type; null when never set, and at run time the list object and its
     * elements must be serializable for Java serialization to succeed.
     */
    private List<LocationEntity> list;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getId() {
        return id;
    }

    public List<LocationEntity> getList() {
        return list;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<LocationEntity> list) {
        this.list = list;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
