/*
 * Carries the signed-in user's profile. Its setters let the cached copy follow edits to the name,
 * photo, phone, location, auth status, WeChat binding and more. hasPwd and getAuthState turn raw
 * status codes into a flag and a label.
 */
package com.jalratra.xc.module.login.model;

import java.io.Serializable;

/**
 * The signed-in user (user/login), cached by UserUtils.
 */
public class LoginBean implements Serializable {

    /**
     * id has no setter, so it stays as received.
     */
    private String id;
    private String name;
    private String photo;
    private String phone;
    /**
     * Boxed, so getSex returns null when the field was absent, even though setSex takes a plain
     * int.
     */
    private Integer sex;
    private String signature;
    private String province;
    private String city;
    private String area;
    /** 2 = verified seller, 0 = none, 1 or 3 = under review. */
    private int auth_status;
    /** 1 = a payment password is set. */
    private int has_password;
    /**
     * Read-only here: it has a getter and no setter.
     */
    private int push_switch;
    /** 1 = WeChat bound, 0 = not bound. */
    private int wechatAuthState;
    private String lastUsePackId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    /**
     * has_password has no getter; it is read through hasPwd.
     */
    public void setHas_password(int has_password) {
        this.has_password = has_password;
    }

    public int getPush_switch() {
        return push_switch;
    }

    public int getWechatAuthState() {
        return wechatAuthState;
    }

    public void setWechatAuthState(int wechatAuthState) {
        this.wechatAuthState = wechatAuthState;
    }

    public String getLastUsePackId() {
        return lastUsePackId;
    }

    public void setLastUsePackId(String lastUsePackId) {
        this.lastUsePackId = lastUsePackId;
    }

    /**
     * True only for 1; 0 and any other value give false.
     */
    public boolean hasPwd() {
        return has_password == 1;
    }

    /**
     * Label for the seller verification state shown on the profile tab.
     */
    public String getAuthState() {
        // Trace: 2 gives "已认证", 1 or 3 gives "审核中", and 0 or any other value, such as 5, falls
        // through to "未认证".
        if (auth_status == 2) {
            return "已认证";
        } else if (auth_status == 1 || auth_status == 3) {
            return "审核中";
        }
        return "未认证";
    }
}
