/*
 * Holds a product id and a product type for an order request, built on JBaseParam.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

public class PlaceOrderParam extends JBaseParam {

    private String productId;
    private int productType;

    /**
     * Leaves productType at 0; use the two-argument constructor or setProductType to give it
     * another value.
     */
    public PlaceOrderParam(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Sets both fields at once. Neither constructor checks for a null or empty productId.
     */
    public PlaceOrderParam(String productId, int productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
