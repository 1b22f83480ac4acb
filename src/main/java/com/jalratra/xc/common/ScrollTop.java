package com.jalratra.xc.common;

/**
 * A page that can scroll its list back to the top (a second tap on its tab).
 */
public interface ScrollTop {

    void scrollTop();
}
