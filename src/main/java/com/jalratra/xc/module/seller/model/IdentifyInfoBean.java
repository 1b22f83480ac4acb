package com.jalratra.xc.module.seller.model;

import java.io.Serializable;

/**
 * An appraisal report (seller/sellerAppraisal).
 */
public class IdentifyInfoBean implements Serializable {

    private String content;
    /** The report page, a URL or HTML for WebActivity. */
    private String contentH5;
    private String img;

    public String getContent() {
        return content;
    }

    public String getContentH5() {
        return contentH5;
    }

    public String getImg() {
        return img;
    }
}
