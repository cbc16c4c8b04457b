/*
 * Holds a single title string for an item in server data.
 */
package com.solviria.bean;

public class RZiXun {
    public String title;
}
