/*
 * Holds one title string for an item parsed from server data.
 */
package com.solviria.bean;

public class RBanner {

    public String title;
}
