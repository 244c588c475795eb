package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * One exchange of the points mall: the order number (id), the product and its price in points.
 */
public class ReceivePrizeoRecordEntity {

    private String id;
    private String name;
    private String listImage;
    private int price;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getListImage() {
        return listImage;
    }

    public int getPrice() {
        return price;
    }

    public String getCreateTime() {
        return createTime;
    }
}
