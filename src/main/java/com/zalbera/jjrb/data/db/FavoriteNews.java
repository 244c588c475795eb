/*
 * A plain bean for one row of the FAVORITE_NEWS table. FavoriteNewsDao fills it through the
 * all-fields constructor or the setters, and reads it back through the getters when binding an
 * insert or update. Every field is a boxed type, so a NULL column stays null rather than becoming
 * 0.
 */
package com.zalbera.jjrb.data.db;

/**
 * A news item kept in the favourites, with what the list shows of it.
 */
public class FavoriteNews {

    /**
     * Primary key, kept in the TEXT column _id; it must be non-null before an insert because that
     * column is NOT NULL.
     */
    private String id;
    private String newsId;
    private String type;
    private String title;
    private String digest;
    private String thumb;
    private String tag;
    private Long pTime;
    private Long addTime;
    private Long date;
    private Integer cCount;

    public FavoriteNews() {
    }

    /**
     * Argument order is the table's column order, 0 for id through 10 for cCount, which the DAO's
     * readEntity relies on when it passes cursor values by position; swapping two String
     * parameters here would silently swap fields.
     */
    public FavoriteNews(String id, String newsId, String type, String title, String digest, String thumb, String tag, Long pTime, Long addTime, Long date, Integer cCount) {
        this.id = id;
        this.newsId = newsId;
        this.type = type;
        this.title = title;
        this.digest = digest;
        this.thumb = thumb;
        this.tag = tag;
        this.pTime = pTime;
        this.addTime = addTime;
        this.date = date;
        this.cCount = cCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getPTime() {
        return pTime;
    }

    public void setPTime(Long pTime) {
        this.pTime = pTime;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    /**
     * cCount is read with getInt and bound with bindLong, so it holds a 32-bit value stored in a
     * 64-bit INTEGER column.
     */
    public Integer getCCount() {
        return cCount;
    }

    public void setCCount(Integer cCount) {
        this.cCount = cCount;
    }
}
