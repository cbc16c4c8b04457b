/*
 * Same shape as RShangPin1: one private data string behind a getter and setter.
 */
package com.solviria.bean;

/**
 * 分页数据，data为列表的JSON文本
 */
public class RQuanJuSuoSou {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
