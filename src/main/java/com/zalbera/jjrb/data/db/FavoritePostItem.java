/*
 * A plain bean for one row of FAVORITE_POST_ITEM: text fields for the post and its author, two
 * timestamps and three counters. FavoritePostItemDao fills it through the all-fields constructor
 * or the setters, and reads it back through the getters when binding statements. Every field is
 * boxed, so a NULL column stays null rather than turning into 0.
 */
package com.zalbera.jjrb.data.db;

/**
 * A forum post kept in the favourites, with what the list shows of it.
 */
public class FavoritePostItem {

    /**
     * Primary key stored in the TEXT column _id; it must be set before an insert because that
     * column is NOT NULL, and a plain insert with an id already present fails on the primary key.
     */
    private String id;
    private String title;
    private String content;
    private String nickname;
    private String userIcon;
    private String type;
    /**
     * originalImgs and thumbs are single strings, each stored whole in one TEXT column; nothing in
     * this class splits or joins them.
     */
    private String originalImgs;
    private String thumbs;
    private Long pTime;
    private Long addTime;
    /**
     * The three counters are Integer, read with getInt and bound with bindLong; a counter left
     * null is stored as NULL, not 0.
     */
    private Integer commentCount;
    private Integer favoriteCount;
    private Integer likeCount;

    public FavoritePostItem() {
    }

    /**
     * Argument order matches column order 0 to 12, which the DAO's readEntity depends on when
     * passing cursor values by position; swapping two parameters of the same type here would
     * silently swap fields.
     */
    public FavoritePostItem(String id, String title, String content, String nickname, String userIcon, String type, String originalImgs, String thumbs, Long pTime, Long addTime, Integer commentCount, Integer favoriteCount, Integer likeCount) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.nickname = nickname;
        this.userIcon = userIcon;
        this.type = type;
        this.originalImgs = originalImgs;
        this.thumbs = thumbs;
        this.pTime = pTime;
        this.addTime = addTime;
        this.commentCount = commentCount;
        this.favoriteCount = favoriteCount;
        this.likeCount = likeCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOriginalImgs() {
        return originalImgs;
    }

    public void setOriginalImgs(String originalImgs) {
        this.originalImgs = originalImgs;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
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

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }
}
