/*
 * An immutable value object: the flag is fixed at construction and exposed only through
 * isHasCollection(), so receivers cannot change it.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   : 收藏列表是否有内容（有内容时才可编辑）
 * </pre>
 */
public class CollectionButtonEvent {
    private final boolean hasCollection;

    public CollectionButtonEvent(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

    public boolean isHasCollection() {
        return hasCollection;
    }
}
