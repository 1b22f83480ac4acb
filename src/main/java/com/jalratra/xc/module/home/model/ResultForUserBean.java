/*
 * Holds one user row of the search results. It has getters only, so code here reads a row but
 * never changes it.
 */
package com.jalratra.xc.module.home.model;

import java.io.Serializable;

/**
 * A user row of the search results (tab 用户).
 */
public class ResultForUserBean implements Serializable {

    private String user_id;
    private String user_name;
    private String user_photo;
    private String signature;
    /**
     * SearchForUserAdapter shows the verified badge only when this is 2.
     */
    private int auth_status;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public String getSignature() {
        return signature;
    }

    public int getAuth_status() {
        return auth_status;
    }
}
