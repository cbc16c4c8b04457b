/*
 * Holds a single keyword string for an item in server data.
 */
package com.solviria.bean;

public class RSouSuo {
    public String keyword;
}
