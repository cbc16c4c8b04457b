/*
 * Pairs a cid identifier with a display name, both kept as strings.
 */
package com.solviria.bean;

public class RConsultTitle {
    public String cid;
    public String name;
}
