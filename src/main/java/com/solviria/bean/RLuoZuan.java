/*
 * A list of Item rows with text attributes, plus an integer total.
 */
package com.solviria.bean;

import java.util.List;

public class RLuoZuan {
    public List<Item> data;
    public int total;

    public static class Item {
        public String id, name, price, shape, weight, color, clarity, cut;
    }
}
