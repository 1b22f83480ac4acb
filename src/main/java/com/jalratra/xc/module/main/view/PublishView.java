/*
 * Adds upload-failure and publish callbacks to the label callbacks of LabelsView.
 */
package com.jalratra.xc.module.main.view;

public interface PublishView extends LabelsView {
    void uploadFailed(int code, String message);

    void publishSuccess(int code, String message);

    void publishFailed(int code, String message);

}
