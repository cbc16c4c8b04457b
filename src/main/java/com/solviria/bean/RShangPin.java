/*
 * goods_type is an int here, unlike the String goods_type in RShopCar.
 */
package com.solviria.bean;

/**
 * 商品列表的一项
 */
public class RShangPin {

    public String id;
    public String name;
    public String price;
    public int goods_type;
}
