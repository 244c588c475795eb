/*
 * Mutable holder for one record with a timestamp, name, url, title and count, plus two int type
 * constants held at class level.
 */
package live.api.request;

public class UserEntity {
    /**
     * Static constants with distinct values 1 and 2, shared by every instance and readable without
     * creating one.
     */
    public final static int TYPE_PENDING =0x01;
    public final static int TYPE_DONE = 0x02 ;

    private long timestamp;
    private String name;
    private String url;
    private String title;
    private int count;

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * count is an int, so it cannot hold values beyond Integer.MAX_VALUE.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
