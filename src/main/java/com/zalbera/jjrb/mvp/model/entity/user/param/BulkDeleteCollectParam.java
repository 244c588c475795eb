/*
 * Holds one news id string and one document type for a bulk collection delete request.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

public class BulkDeleteCollectParam {

    private String newsId;
    private int docType;

    /**
     * The newsIds argument is stored as given in the single newsId field; no splitting or joining
     * happens here.
     */
    public BulkDeleteCollectParam(String newsIds, int docType) {
        this.newsId = newsIds;
        this.docType = docType;
    }

    public int getDocType() {
        return docType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * Leaves newsId null and docType 0 until the setters run.
     */
    public BulkDeleteCollectParam() {
    }
}
