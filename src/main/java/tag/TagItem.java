package tag;

/**
 * One tag of a TagListView: its title, its position id, and for a promoted (ad) tag the id of the
 * ad behind it.
 */
public class TagItem {
    private int id;
    private String title;
    private boolean adv;
    private String dataId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAdv() {
        return adv;
    }

    public void setAdv(boolean adv) {
        this.adv = adv;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
