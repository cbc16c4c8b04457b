/*
 * Goods detail reply; hand or material equal to 1 triggers an extra lookup, and collect equal to 1
 * marks it collected.
 */
package com.solviria.bean;

import java.util.List;

public class RGoodsDetails {
    public String describe, number, price, activity_price, info, deputy_name, deputy_content, main_name,
            main_content, submitdate, instructions;
    public List<String> pattern;
    public int hand, material, collect;
}
