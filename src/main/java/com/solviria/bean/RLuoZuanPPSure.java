/*
 * Server reply reduced to its numeric ret code and msg text.
 */
package com.solviria.bean;

public class RLuoZuanPPSure {
    public int ret;
    public String msg;
}
