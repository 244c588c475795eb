/*
 * Request bean for one page of a column's news; callers set columnId and current, while size stays
 * 20 items per page unless setSize changes it.
 */
package com.zalbera.jjrb.mvp.model.JEntity.core.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * One page (from 1) of a special topic's column (special/columnNewsList).
 */
public class SpecialColumnParam extends BaseParam2 {
    private long columnId;
    /**
     * Has no default, so it is 0 until set; set it to 1 for the first page.
     */
    private int current;
    private int size = 20;

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
