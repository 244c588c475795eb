/*
 * A LiveTypedItem whose title, item type and span size are fixed by the constructor in its own
 * public fields, which the three overridden getters read instead of the parent's.
 */
package live.entity;

public class TitledItem extends LiveTypedItem {

    public String title;

    public int itemType;

    public int spanSize;

    public TitledItem(String title, int itemType, int spanSize) {
        this.title = title;
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }
}
