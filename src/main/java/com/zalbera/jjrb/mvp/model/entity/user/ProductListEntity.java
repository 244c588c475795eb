/*
 * A product listing result: the coin total and two ProductEntity lists, one for carousel items and
 * one for the main list, each a plain property.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import java.util.List;

public class ProductListEntity {
    /**
     * 金币
     */
    private int sumScore;

    /**
     * carouselProduct : [{"carouselImg":"","describe":"","detailUrl":"","exchange":0,"exchangeMode":0,"exchangeTimes":0,"exchangeType":0,"id":"","listImage":"","name":"","price":0,"regulation":"","type":0}]
     * listProduct : []
     */

    private List<ProductEntity> carouselProduct;
    /**
     * Both lists stay null until their setters run, so callers can tell an absent list from an
     * empty one.
     */
    private List<ProductEntity> listProduct;

    public List<ProductEntity> getCarouselProduct() {
        return carouselProduct;
    }

    public List<ProductEntity> getListProduct() {
        return listProduct;
    }

    public int getSumScore() {
        return sumScore;
    }

    public void setCarouselProduct(List<ProductEntity> carouselProduct) {
        this.carouselProduct = carouselProduct;
    }

    public void setListProduct(List<ProductEntity> listProduct) {
        this.listProduct = listProduct;
    }

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }


}
