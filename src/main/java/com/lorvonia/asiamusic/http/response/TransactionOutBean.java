/*
 * Groups TransactionBean.ListBean rows under one date, given as separate year, month, day and date
 * strings. Nothing here keeps the four date parts consistent with each other or with the rows' own
 * add_time.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

public class TransactionOutBean {


    public String year;
    public String month;
    public String day;
    public String date;
    /**
     * This reuses TransactionBean.ListBean, so toString renders each row in ListBean's format, and
     * a null list prints as list=null.
     */
    public List<TransactionBean.ListBean> list;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public List<TransactionBean.ListBean> getList() {
        return list;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setList(List<TransactionBean.ListBean> list) {
        this.list = list;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "TransactionOutBean{" +
                "year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", date='" + date + '\'' +
                ", list=" + list +
                '}';
    }
}
