/*
 * Holds a server reply as a numeric ret code and msg text.
 */
package com.solviria.bean;

public class AddShopcarBean {
    public int ret;
    public String msg;
}
