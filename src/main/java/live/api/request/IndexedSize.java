/*
 * Plain holder pairing an int index with a long size; both start at zero, and the setters store
 * any value unchecked.
 */
package live.api.request;

public class IndexedSize {
    // 资源索引
    private int index ;
    // 资源大小
    private long size ;

    public long getSize() {
        return size;
    }

    public int getIndex() {
        return index;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
