/*
 * Maps one server reply to code, msg and data through the BaseResponse getters and setters that
 * RxHttp reads to split success from failure.
 */
package com.jalratra.xc.http;

import per.goweii.rxhttp.request.base.BaseResponse;

/**
 * The server's answer: {code, msg, data}; code 200 (XCApi.ApiCode.SUCCESS) is success.
 */
public class XCResponse<E> implements BaseResponse<E> {

    private int code;
    private String msg;
    /**
     * The type of data comes from the XCResponse<E> each call declares.
     */
    private E data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public E getData() {
        return data;
    }

    @Override
    public void setData(E data) {
        this.data = data;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
