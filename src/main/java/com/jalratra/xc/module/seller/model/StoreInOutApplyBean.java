/*
 * Request body for a store-in or store-out application, filled through setters before sending.
 * Unlike the response beans in this package it is not Serializable. Only userId, isMail, stock,
 * address, price, packId and packNumber have getters, so the other fields cannot be read back from
 * outside the class.
 */
package com.jalratra.xc.module.seller.model;

/**
 * Request body of seller/storeInOutApply.
 */
public class StoreInOutApplyBean {

    private String userId;
    /** 0 store in, 1 store out. */
    private int orderType;
    private String storeId;
    /**
     * getGrassType in the response beans gives labels for grass codes 0 to 2 only.
     */
    private int categoryGrass;
    private int categoryWeight;
    private int categoryLevel;
    private String unit;
    private int isMail;
    /**
     * Quantity is kept as text. Arithmetic on it needs parsing, as BigDecimalUtil.mul(String,
     * String) does.
     */
    private String stock;
    private String address;
    private String addressId;
    private String phoneTail;
    /**
     * Amounts are mixed: freightPrice is a String, while goodsTotalPrice, price and packPrice are
     * doubles. Sums of doubles done through BigDecimalUtil avoid binary rounding: mul(0.1, 3)
     * gives 0.3, not 0.30000000000000004.
     */
    private String freightPrice;
    private double goodsTotalPrice;
    private double price;
    private String packId;
    private double packPrice;
    private String packNumber;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIsMail() {
        return isMail;
    }

    public void setIsMail(int isMail) {
        this.isMail = isMail;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setPhoneTail(String phoneTail) {
        this.phoneTail = phoneTail;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setGoodsTotalPrice(double goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public String getPackNumber() {
        return packNumber;
    }

    public void setPackNumber(String packNumber) {
        this.packNumber = packNumber;
    }
}
