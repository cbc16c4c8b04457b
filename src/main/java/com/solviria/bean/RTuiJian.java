/*
 * Item with gid, name and price, all kept as plain strings.
 */
package com.solviria.bean;

public class RTuiJian {

    public String gid;
    public String name;
    public String price;
}
