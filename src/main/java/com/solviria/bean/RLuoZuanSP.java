package com.solviria.bean;

public class RLuoZuanSP {
    public String cart_id, goods_id, name, price, shape, weight_min, weight_max;
}
