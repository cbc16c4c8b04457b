/*
 * Carries one data string, as delivered in a parsed server reply.
 */
package com.solviria.bean;

public class CgpShopCarNumberBean {
    public String data;
}
