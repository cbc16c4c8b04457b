/*
 * Cart line fields: cart_id, goods_id, name, price, shape and weight, all strings.
 */
package com.solviria.bean;

public class RLuoZuanSP {
    public String cart_id;
    public String goods_id;
    public String name;
    public String price;
    public String shape;
    public String weight;
}
