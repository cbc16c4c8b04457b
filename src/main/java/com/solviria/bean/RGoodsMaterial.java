/*
 * Material choice: material_id is sent for pricing and the cart, and name is shown and sent too.
 */
package com.solviria.bean;

public class RGoodsMaterial {
    public String material_id, name;
}
