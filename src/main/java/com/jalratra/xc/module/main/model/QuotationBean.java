/*
 * Holds average-number series for three periods, week, month and year, each a list of DataBean
 * points that pair a time_line label with an avg_number value. Both classes implement Serializable
 * so that a whole QuotationBean, with its nested lists, can be serialized.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;
import java.util.List;

public class QuotationBean implements Serializable {

    private List<DataBean> week;
    private List<DataBean> month;
    private List<DataBean> year;

    public List<DataBean> getWeek() {
        return week;
    }

    public void setWeek(List<DataBean> week) {
        this.week = week;
    }

    public List<DataBean> getMonth() {
        return month;
    }

    public void setMonth(List<DataBean> month) {
        this.month = month;
    }

    public List<DataBean> getYear() {
        return year;
    }

    public void setYear(List<DataBean> year) {
        this.year = year;
    }

    /**
     * Must stay Serializable because the outer lists hold DataBean instances, and serializing a
     * QuotationBean fails if an element type is not serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * time_line : 周一
         * avg_number : 39.0
         */

        private String time_line;
        private float avg_number;

        public String getTime_line() {
            return time_line;
        }

        public void setTime_line(String time_line) {
            this.time_line = time_line;
        }

        public float getAvg_number() {
            return avg_number;
        }

        public void setAvg_number(float avg_number) {
            this.avg_number = avg_number;
        }
    }
}
