/*
 * Plain id and name pair, like RChanPing but not extending it.
 */
package com.solviria.bean;

public class RZhuTiXiLie {

    public String id;
    public String name;
}
