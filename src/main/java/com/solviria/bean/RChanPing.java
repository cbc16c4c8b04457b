/*
 * Id and name pair; RPingPai extends it and adds no fields.
 */
package com.solviria.bean;

public class RChanPing {
    public String id;
    public String name;
}
