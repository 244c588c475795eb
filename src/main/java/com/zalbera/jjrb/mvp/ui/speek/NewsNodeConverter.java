/*
 * Turns a list node into the entity the player uses. A null node or null payload gives null. A
 * payload that already is an entity is returned unchanged. Otherwise a new entity is built from
 * the node's fields.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;

final class NewsNodeConverter {

    private NewsNodeConverter() {
    }

    static NoahNewsEntity toEntity(NoahNewsNode node) {
        if (node == null || node.getData() == null) {
            return null;
        }
        if (node.getData() instanceof NoahNewsEntity) {
            return (NoahNewsEntity) node.getData();
        }
        NoahNewsEntity entity = new NoahNewsEntity();
        entity.setId(node.getId());
        entity.setTitle(node.getTitle());
        entity.setPublishTime(node.getPublishTime());
        entity.setListImgs(node.getImageList());
        entity.setDocType(node.getDocType());
        // Only the text is read from the payload; every other field comes from the node itself.
        entity.setTxt(node.getData().getTxtW());
        return entity;
    }
}
