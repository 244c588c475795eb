/*
 * Holds one row for a multi-type list adapter: getItemType, required by MultiItemEntity, returns
 * the stored itemType, and the TYPE_TITLE and TYPE_CONTENT constants name the values 0 and 1.
 * Title, level and spanSize are plain values set through setters, and nothing here checks itemType
 * against the two constants.
 */
package live.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveTypedItem implements MultiItemEntity {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    private String title;
    private int itemType;
    private int level;
    private int spanSize;

    public int getLevel() {
        return level;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitle() {
        return title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setTitle(String title){
        this.title = title;
    }

}
