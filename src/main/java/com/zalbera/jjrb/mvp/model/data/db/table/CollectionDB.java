/*
 * Holds only a private newsID, with no accessors or constructors.
 */
package com.zalbera.jjrb.mvp.model.data.db.table;

public class CollectionDB {

    private Long newsID;
}
