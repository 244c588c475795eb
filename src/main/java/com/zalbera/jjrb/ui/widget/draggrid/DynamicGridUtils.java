package com.zalbera.jjrb.ui.widget.draggrid;

import android.view.View;

import java.util.List;

/**
 * Helper class to handle data modification.
 */
public class DynamicGridUtils {

    /**
     * Moves the item from the original position to the new position.
     *
     * @param list the list to operate on
     * @param originalPosition the original position of the item on the list
     * @param newPosition the new position of the item on the list
     */
    public static void moveListItem(List list, int originalPosition, int newPosition) {
        // The new position is an index in the list after the removal. For example, [A,B,C,D] with
        // 0→2 becomes [B,C,D] and then [B,C,A,D].
        list.add(newPosition, list.remove(originalPosition));
    }

    /**
     * Get the half width of a view, even number variant.
     */
    public static float getHalfWidth(View view) {
        // Integer division happens before the float cast, so an odd width rounds down: a width of
        // 7 gives 3.0.
        return (float)Math.abs((view.getRight() - view.getLeft()) / 2);
    }

    /**
     * Get the half height of a view, even number variant.
     */
    public static float getHalfHeight(View view) {
        // Same rounding as the width: a height of 5 gives 2.0.
        return (float)Math.abs((view.getBottom() - view.getTop()) / 2);
    }

}
