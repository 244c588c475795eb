package com.zalbera.jjrb.ui.widget.draggrid;

/**
 * Changing the implementation of these methods is optional.
 */
public interface DynamicGridAdapterInterface {

    /**
     * How your dataset should behave after a move event occured.
     *
     * @param originalPosition the original position
     * @param newPosition the new position
     */
    void moveItem(int originalPosition, int newPosition);

    /**
     * Reference how many columns your DynamicGrid should have.
     *
     * @return columnCount
     */
    int getColumnCount();

    /**
     * Returns true if the item is marked as movable or false if not. Mark this item as not movable if you need
     * the position to stay the same even when another item gets dragged.
     *
     * @param position the position of the item to check
     * @return true if the item is movable
     */
    boolean isMovable(int position);

}
