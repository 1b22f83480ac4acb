/*
 * Carries the banner image strings for the service tab; imgs stays null when the response has
 * none.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * Service tab banner (news/information).
 */
public class NewsBannerBean implements Serializable {

    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }
}
