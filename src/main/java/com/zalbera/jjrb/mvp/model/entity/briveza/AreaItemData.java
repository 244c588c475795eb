/*
 * Holds one item's fields as plain getters and setters, and parses a vertex string into coordinate
 * pairs. Every field starts as null or 0 until its setter runs. The no-argument getNewsVertex
 * returns the stored raw string. The one-argument overload parses whatever string it is given and
 * never reads or changes the field, so callers pass the stored value in themselves. Parsing works
 * pair by pair: malformed pairs are dropped and well-formed ones are kept in input order.
 */
package com.zalbera.jjrb.mvp.model.entity.briveza;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AreaItemData {

    private String author;
    private String newsVertex;
    private String detailUrl;
    private String id;
    private String period;
    private String publishTimestamp;
    private String specialTopicName;
    private String title;
    private String shareUrl;
    private String thumbnail;
    private String originality;
    private int commentNum;
    private int canComment;
    private int collected;
    private int docType;
    private int voiceBroadcast;

    public String getAuthor() {
        return author;
    }

    public int getCanComment() {
        return canComment;
    }

    public int getCollected() {
        return collected;
    }

    public int getCommentNum() {
        return commentNum;
    }


    public String getDetailUrl() {
        return detailUrl;
    }

    public int getDocType() {
        return docType;
    }

    public String getId() {
        return id;
    }

    public String getNewsVertex() {
        return newsVertex;
    }

    /**
     * 解析 "x%,y%;x%,y%" 格式的顶点字符串为坐标列表
     */
    public List<float[]> getNewsVertex(String newsVertex) {
        // A new list is built on every call, and null, empty or blank input returns it empty.
        List<float[]> vertexList = new ArrayList<>();
        if (newsVertex == null || newsVertex.trim().isEmpty()) return vertexList;
        // Locale.ROOT keeps the percent symbol and decimal separator the same on every device
        // locale; a percent format divides by 100, so "25%" parses to 0.25.
        NumberFormat percentInstance = NumberFormat.getPercentInstance(Locale.ROOT);
        // Pairs are separated by ';' and an empty chunk between two ';' is skipped, so
        // "10%,20%;;30%,40%" yields [0.1, 0.2] and [0.3, 0.4].
        String[] split = newsVertex.split(";");
        for (String chunk : split) {
            if (chunk == null || chunk.trim().isEmpty())
                continue;
            String[] parts = chunk.split(",");
            // A chunk with one value or with three or more, such as "10%" or "1%,2%,3%", is
            // skipped instead of failing the whole parse.
            if (parts == null || parts.length != 2) continue;
            if (parts[0] == null || parts[1] == null) continue;
            try {
                // Each value is trimmed first, so spaces around the comma or semicolon are
                // accepted.
                Number point1 = percentInstance.parse(parts[0].trim());
                Number point2 = percentInstance.parse(parts[1].trim());
                if (point1 == null || point2 == null)
                    continue;
                vertexList.add(new float[]{point1.floatValue(), point2.floatValue()});
            } catch (Exception e) {
                // Any exception from one chunk is printed and only that pair is dropped; the loop
                // goes on with the next chunk.
                e.printStackTrace();
            }
        }
        return vertexList;
    }

    public String getOriginality() {
        return originality;
    }

    public String getPeriod() {
        return period;
    }

    public String getPublishTimestamp() {
        return publishTimestamp;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSpecialTopicName() {
        return specialTopicName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getVoiceBroadcast() {
        return voiceBroadcast;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsVertex(String newsVertex) {
        this.newsVertex = newsVertex;
    }

    public void setOriginality(String originality) {
        this.originality = originality;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPublishTimestamp(String publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpecialTopicName(String specialTopicName) {
        this.specialTopicName = specialTopicName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoiceBroadcast(int voiceBroadcast) {
        this.voiceBroadcast = voiceBroadcast;
    }
}
