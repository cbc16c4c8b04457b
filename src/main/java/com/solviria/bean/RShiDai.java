/*
 * Bare id and name pair, both strings, with no behavior.
 */
package com.solviria.bean;

public class RShiDai {
    public String id, name;
}
