/*
 * Holds a user's profile: ids, name, photo, signature, several counters, follow state,
 * authentication status and whether a password is set. Every member is a plain getter and setter
 * pair with no checks, so values come back exactly as they were set. Counters are Strings while
 * ids and status flags are ints, so a missing flag reads as 0 rather than null.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * id : 51
     * user_id : 338
     * signature : ---------
     * fansNumber : 290
     * followNumber : 120
     * niceNumber : 862
     * sumNumber : 5
     * homeNumber : 5
     */

    private int id;
    private int user_id;
    private String name;
    private String photo;
    private String signature;
    /**
     * The counters from fansNumber through homeNumber are Strings, so callers that do arithmetic
     * must parse them and handle null when a value was never set.
     */
    private String fansNumber;
    private String followNumber;
    private String niceNumber;
    private String sumNumber;
    private String homeNumber;
    /**
     * An int flag; this class does not interpret its values anywhere.
     */
    private int isFollow;
    /**
     * Defaults to 0 when never set, which matches the not-authenticated code in the listed range.
     */
    private int auth_status;//实名认证字段(0-未认证，1-认证成功，2-认证拒绝，3-待认证)
    /**
     * 0 is outside the listed values 1 and 2, so an unset field matches neither documented state.
     */
    private int has_password;//1设置密码，2未设置

    public int getHas_password() {
        return has_password;
    }

    public void setHas_password(int has_password) {
        this.has_password = has_password;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSumNumber() {
        return sumNumber;
    }

    public void setSumNumber(String sumNumber) {
        this.sumNumber = sumNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public String getNiceNumber() {
        return niceNumber;
    }

    public void setNiceNumber(String niceNumber) {
        this.niceNumber = niceNumber;
    }

    public String getHomeNumber() {
        return homeNumber;
    }

    public void setHomeNumber(String homeNumber) {
        this.homeNumber = homeNumber;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }
}
