/*
 * Holds only a private newsID field, which nothing here reads or sets.
 */
package mobile.xinhuamm.datamanager.db.table;

public class CollectionDB {

	private Long newsID;
}
