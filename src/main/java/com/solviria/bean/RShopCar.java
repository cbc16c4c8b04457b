/*
 * Cart line; price and number drive the total, while goods_type, custom and diamond_id decide
 * whether the match button shows.
 */
package com.solviria.bean;

public class RShopCar {

    public String cart_id;
    public String goods_id;
    public String goods_type;
    public String name;
    public String price;
    public int number;
    public boolean custom;
    public String diamond_id;
    public String material_id;
    public String deputystoneId;
    public String shape;
    public String weight;
}
