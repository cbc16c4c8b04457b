/*
 * LoginController builds it with fastjson from the login reply and reports it as code 39, while
 * the goods details screen reads getData for the price and getMsg for toasts.
 */
package com.solviria.bean;

/**
 * 接口的统一返回：ret为状态码，data为数据的JSON文本，msg为提示
 */
public class RResult {

    private int ret;
    private String data;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
