package com.jalratra.xc.module.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of search results (home/searchAll): dynamics or users, by the call.
 */
public class SearchResultBean<T> implements Serializable {

    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
