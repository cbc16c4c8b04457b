/*
 * Hand-size choices for man and woman; an empty woman list hides that section.
 */
package com.solviria.bean;

import java.util.List;

public class RGoodsHand {
    public List<String> man, woman;
}
