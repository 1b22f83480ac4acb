/*
 * Holds one order, filled in by the caller and sent whole by OrderRequest.submitOrder. It covers
 * the goods and their owner, the chosen pack, the price totals, the delivery address and a few
 * extra ids and codes. Every field is a private value with a matching getter and setter that does
 * no checks, so unset String fields stay null and goodsQuota stays 0. Because it is Serializable,
 * it can be put into an Android Intent or Bundle and passed between screens before submission.
 */
package com.jalratra.xc.module.order.model;

import java.io.Serializable;

public class SubmitOrderBean implements Serializable {
    /**
     * OrderRequest.submitOrder does not add the current user the way its map-based calls do, so
     * userId must be set here by the caller.
     */
    private String userId;
    private String goodsId;
    /**
     * goodsUserId, goodsUserPhoto and goodsUserName describe the owner of the goods. goodsUserId
     * is the same key that getSellOrderList sends.
     */
    private String goodsUserId;
    private String goodsUserPhoto;
    private String goodsUserName;
    /**
     * goodsGrass and goodsWeight are Strings here, while getGiftBoxList takes the same values as
     * ints. Moving values between the two needs String.valueOf or parsing.
     */
    private String goodsGrass;
    private String goodsWeight;
    private String goodsLevel;
    private String goodsPrice;
    /**
     * goodsQuota is the only int field, so it defaults to 0 rather than null when it is never set.
     */
    private int goodsQuota;
    private String goodsNumber;

    /**
     * The pack fields describe the chosen pack. packNumber and packPrice are text, not numbers, so
     * no arithmetic happens on them here.
     */
    private String packId;
    private String packTitle;
    private String packPhoto;
    private String packDesc;
    private String packSizeDesc;
    private String packNumber;
    private String packPrice;
    /**
     * The totals are stored exactly as set. Nothing in this class adds the goods, pack, appraisal
     * and freight totals into totalPrice, so the caller must keep them consistent.
     */
    private String totalGoodsPrice;
    private String totalPackPrice;
    private String totalAppraisalPrice;
    private String totalFreightPrice;
    private String totalPrice;

    /**
     * These carry the same address parts that addOrUpdateAddress sends (consignee, phone, address,
     * province, city, area), but under place-prefixed names. Each must be copied over field by
     * field.
     */
    private String placeConsignee;
    private String placePhone;
    private String placeAddress;
    private String placeProvince;
    private String placeCity;
    private String placeArea;

    /**
     * discountCode can carry the same code string that OrderRequest.discountNumInfo looks up. The
     * other four are plain text values passed along with the order.
     */
    private String packType;
    private String goodsCover;
    private String goodsUnit;
    private String storeId;
    private String discountCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsUserId() {
        return goodsUserId;
    }

    public void setGoodsUserId(String goodsUserId) {
        this.goodsUserId = goodsUserId;
    }

    public String getGoodsUserPhoto() {
        return goodsUserPhoto;
    }

    public void setGoodsUserPhoto(String goodsUserPhoto) {
        this.goodsUserPhoto = goodsUserPhoto;
    }

    public String getGoodsUserName() {
        return goodsUserName;
    }

    public void setGoodsUserName(String goodsUserName) {
        this.goodsUserName = goodsUserName;
    }

    public String getGoodsGrass() {
        return goodsGrass;
    }

    public void setGoodsGrass(String goodsGrass) {
        this.goodsGrass = goodsGrass;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsLevel() {
        return goodsLevel;
    }

    public void setGoodsLevel(String goodsLevel) {
        this.goodsLevel = goodsLevel;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Returns 0 when unset, which cannot be told apart from a quota that was really set to 0.
     */
    public int getGoodsQuota() {
        return goodsQuota;
    }

    /**
     * Takes a primitive int, so a missing quota cannot be stored as null.
     */
    public void setGoodsQuota(int goodsQuota) {
        this.goodsQuota = goodsQuota;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getPackTitle() {
        return packTitle;
    }

    public void setPackTitle(String packTitle) {
        this.packTitle = packTitle;
    }

    public String getPackPhoto() {
        return packPhoto;
    }

    public void setPackPhoto(String packPhoto) {
        this.packPhoto = packPhoto;
    }

    public String getPackDesc() {
        return packDesc;
    }

    public void setPackDesc(String packDesc) {
        this.packDesc = packDesc;
    }

    public String getPackSizeDesc() {
        return packSizeDesc;
    }

    public void setPackSizeDesc(String packSizeDesc) {
        this.packSizeDesc = packSizeDesc;
    }

    public String getPackNumber() {
        return packNumber;
    }

    public void setPackNumber(String packNumber) {
        this.packNumber = packNumber;
    }

    public String getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(String packPrice) {
        this.packPrice = packPrice;
    }

    public String getTotalGoodsPrice() {
        return totalGoodsPrice;
    }

    public void setTotalGoodsPrice(String totalGoodsPrice) {
        this.totalGoodsPrice = totalGoodsPrice;
    }

    public String getTotalPackPrice() {
        return totalPackPrice;
    }

    public void setTotalPackPrice(String totalPackPrice) {
        this.totalPackPrice = totalPackPrice;
    }

    public String getTotalAppraisalPrice() {
        return totalAppraisalPrice;
    }

    public void setTotalAppraisalPrice(String totalAppraisalPrice) {
        this.totalAppraisalPrice = totalAppraisalPrice;
    }

    public String getTotalFreightPrice() {
        return totalFreightPrice;
    }

    public void setTotalFreightPrice(String totalFreightPrice) {
        this.totalFreightPrice = totalFreightPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPlaceConsignee() {
        return placeConsignee;
    }

    public void setPlaceConsignee(String placeConsignee) {
        this.placeConsignee = placeConsignee;
    }

    public String getPlacePhone() {
        return placePhone;
    }

    public void setPlacePhone(String placePhone) {
        this.placePhone = placePhone;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public String getPlaceProvince() {
        return placeProvince;
    }

    public void setPlaceProvince(String placeProvince) {
        this.placeProvince = placeProvince;
    }

    public String getPlaceCity() {
        return placeCity;
    }

    public void setPlaceCity(String placeCity) {
        this.placeCity = placeCity;
    }

    public String getPlaceArea() {
        return placeArea;
    }

    public void setPlaceArea(String placeArea) {
        this.placeArea = placeArea;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    /**
     * Stores the code as given, and both null and empty are accepted without any check.
     */
    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }
}
