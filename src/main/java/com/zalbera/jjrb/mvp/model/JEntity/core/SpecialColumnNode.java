/*
 * News node for items inside a special column: it extends NoahNewsNode with its own position field
 * and an optional SpecialColumnEntity, from which the column id and title are read, with fallbacks
 * when none is attached.
 */
package com.zalbera.jjrb.mvp.model.JEntity.core;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;

/**
 * @packageName com.zalbera.jjrb.mvp.model.JEntity.core
 * @des 专题中的新闻专用
 */
public class SpecialColumnNode extends NoahNewsNode {

    /**
     * Overrides the parent's position storage and is 0 until setPosition runs.
     */
    private int position;

    private SpecialColumnEntity specialColumnEntity;

    public SpecialColumnNode(){
        // Passes a null entity on to the parent constructor.
        this(null);
    }

    public SpecialColumnNode(INoahNewsEntity noahNewsEntity) {
        super(noahNewsEntity);
    }

    @Override
    public int getPosition() {
        return position;
    }

    public long getSpecialColumnId() {

        // Yields -1 when no column entity is attached, such as before setSpecialColumnEntity, so
        // callers must treat -1 as no column.
        if (null != specialColumnEntity) {
            return specialColumnEntity.getId();
        } else {
            return -1;
        }
    }

    public String getSpecialColumnTitle() {
        // The title is null in the same case.
        if (null != specialColumnEntity) {
            return specialColumnEntity.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setSpecialColumnEntity(SpecialColumnEntity specialColumnEntity) {
        this.specialColumnEntity = specialColumnEntity;
    }
}
