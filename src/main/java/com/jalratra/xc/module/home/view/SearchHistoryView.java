/*
 * Callbacks for loading a list of hot keywords: the list on success, or a code and message on
 * failure.
 */
package com.jalratra.xc.module.home.view;

import com.jalratra.xc.core.base.BaseView;

import java.util.List;

public interface SearchHistoryView extends BaseView {
    void getHotKeyListSuccess(int code, List<String> bean);
    void getHotKeyListFail(int code, String msg);
}
