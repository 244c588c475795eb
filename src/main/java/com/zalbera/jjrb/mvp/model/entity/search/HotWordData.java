package com.zalbera.jjrb.mvp.model.entity.search;

/**
 * A hot search word (search/hotword). isAdv is 1 for a promoted word, whose id is then reported as
 * an ad.
 */
public class HotWordData {
    private String id;
    private String hotWord;
    private int isAdv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public int getIsAdv() {
        return isAdv;
    }

    public void setIsAdv(int isAdv) {
        this.isAdv = isAdv;
    }

    public boolean isAdv() {
        return isAdv == 1;
    }
}
