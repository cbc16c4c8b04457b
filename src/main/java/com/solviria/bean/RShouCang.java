/*
 * toString renders the name, a newline, then ￥ and the price.
 */
package com.solviria.bean;

public class RShouCang {

    public String goods_id;
    public String name;
    public String price;

    @Override
    public String toString() {
        return name + "\n￥" + price;
    }
}
