/*
 * Keeps the signed-in user as a process-wide singleton, with the LoginBean held in memory and
 * copied as Gson JSON under one key of an SPUtils store named USER_INFO. The constructor reads
 * that JSON back, so a new process starts with the last saved user. login and update both go
 * through save, and logout clears both copies. isLogin, getUserId and doIfLogin read only the
 * in-memory bean, so they see save and logout at once. Utils.init must run before getInstance,
 * because each instance captures the application Context.
 */
package com.jalratra.xc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalratra.xc.module.login.activity.LoginActivity;
import com.jalratra.xc.module.login.model.LoginBean;

/**
 * 当前登录用户，LoginBean以Gson保存在SharedPreferences中
 */
public class UserUtils {

    private static final String SP_NAME = "USER_INFO";
    private static final String KEY_LOGIN_BEAN = "KEY_LOGIN_BEAN";

    private static UserUtils sInstance;

    /**
     * Captured at construction. getInstance compares it by identity with the current application
     * Context to decide whether to rebuild the singleton.
     */
    private final Context appContext = Utils.getAppContext();
    private final SPUtils spUtils;
    private final Gson gson = new Gson();
    private LoginBean loginBean;

    private UserUtils() {
        spUtils = SPUtils.newInstance(SP_NAME);
        // A missing key yields the empty default, so parsing is skipped and the user stays logged
        // out.
        String json = spUtils.get(KEY_LOGIN_BEAN, "");
        if (!TextUtils.isEmpty(json)) {
            // JSON that cannot be parsed into a LoginBean is swallowed and leaves the user logged
            // out instead of failing construction.
            try {
                loginBean = gson.fromJson(json, LoginBean.class);
            } catch (Exception e) {
                loginBean = null;
            }
        }
    }

    /**
     * Synchronized so concurrent first calls share one instance instead of each reading the stored
     * JSON.
     */
    public static synchronized UserUtils getInstance() {
        // Recreated when the Application changes (each Robolectric test has its own).
        if (sInstance == null || sInstance.appContext != Utils.getAppContext()) {
            sInstance = new UserUtils();
        }
        return sInstance;
    }

    /**
     * 登录成功后保存用户信息
     */
    public void login(LoginBean bean) {
        // Works the same as update, and passing null logs out because save treats null as removal.
        save(bean);
    }

    /**
     * 用户信息变化后保存
     */
    public void update(LoginBean bean) {
        save(bean);
    }

    /**
     * 退出登录，清除用户信息
     */
    public void logout() {
        loginBean = null;
        spUtils.remove(KEY_LOGIN_BEAN);
    }

    /**
     * Memory and storage change together. A null bean removes the stored key instead of writing
     * the JSON text null.
     */
    private void save(LoginBean bean) {
        loginBean = bean;
        if (bean == null) {
            spUtils.remove(KEY_LOGIN_BEAN);
        } else {
            spUtils.save(KEY_LOGIN_BEAN, gson.toJson(bean));
        }
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public boolean isLogin() {
        return loginBean != null;
    }

    /**
     * 未登录时返回""
     */
    public String getUserId() {
        // A logged-in user without an id also gets "", the same as a logged-out user. Otherwise
        // the id is turned into text with String.valueOf.
        if (loginBean == null || loginBean.getId() == null) {
            return "";
        }
        return String.valueOf(loginBean.getId());
    }

    /**
     * 已登录返回true；未登录则打开登录页并返回false
     */
    public boolean doIfLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        // The false result tells the caller to stop its action. The login screen is opened with
        // the caller's Context.
        LoginActivity.start(context);
        return false;
    }
}
