/*
 * Mutable tree node with an id string, a name, a child list and a selected flag;
 * AddressHelper.parseId reads the id and the adapters colour items by the flag.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker;

import java.util.List;

public class AddressNode {
    private String id;
    private String name;
    /**
     * Set and cleared by the dialog on nodes of the caller's tree.
     */
    private boolean selected;
    private List<AddressNode> children;

    public List<AddressNode> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildren(List<AddressNode> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setId(String id) {
        this.id = id;
    }
}
