/*
 * Request body filled mostly through setters: user, store, unit, the three category ints and the
 * put flag. Stock, quota and price also have getters, so callers can read those values back.
 */
package com.jalratra.xc.module.seller.model;

/**
 * Request body of seller/saleManageAdd: put goods from the store on sale.
 */
public class AddSellGoodsBean {

    private String userId;
    private String storeId;
    private String unit;
    private int categoryGrass;
    private int categoryWeight;
    private int categoryLevel;
    /**
     * Stock, quota and price are strings, so this bean does no numeric checks on them.
     */
    private String stock;
    private String quota;
    private String price;
    /**
     * An int flag rather than a boolean; the bean does not restrict its values.
     */
    private int isPut;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCategoryGrass(int categoryGrass) {
        this.categoryGrass = categoryGrass;
    }

    public void setCategoryWeight(int categoryWeight) {
        this.categoryWeight = categoryWeight;
    }

    public void setCategoryLevel(int categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIsPut(int isPut) {
        this.isPut = isPut;
    }
}
