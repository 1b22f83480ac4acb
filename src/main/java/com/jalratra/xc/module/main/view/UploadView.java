/*
 * Upload callbacks; success delivers the list of strings returned for the uploaded files.
 */
package com.jalratra.xc.module.main.view;

import com.jalratra.xc.core.base.BaseView;

import java.util.List;

public interface UploadView extends BaseView {
    void uploadSuccess(int code, List<String> data);

    void uploadFailed(int code, String message);
}
