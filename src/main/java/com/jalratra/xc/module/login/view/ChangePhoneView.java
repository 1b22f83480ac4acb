/*
 * Phone-change view callbacks; each reports an int type with a String result.
 */
package com.jalratra.xc.module.login.view;

import com.jalratra.xc.core.base.BaseView;

public interface ChangePhoneView extends BaseView{
    void sendSuccess(int type, String result);
    void updateSuccess(int type, String result);
    void failed(int type, String result);
}
