package com.jalratra.xc.module.order.model;

/**
 * SF-Express pre-order answer; no field is read.
 */
public class SFPreOrderResultBean {


}
