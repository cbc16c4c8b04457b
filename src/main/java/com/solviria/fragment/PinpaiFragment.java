/*
 * Reuses the category list screen with load code 14 and product code 18.
 */
package com.solviria.fragment;

/**
 * 品牌系列列表(CategoryController 14)，点击打开该系列的商品(ShangPinController 18)
 */
public class PinpaiFragment extends ChanpinFragment {

    public PinpaiFragment() {
        super(14, 18);
    }
}
