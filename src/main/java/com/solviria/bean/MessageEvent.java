/*
 * CgpGoodsDetailsContent posts it with refreshShopCar set after adding to the cart, and
 * CgpShopCarFragment then reloads.
 */
package com.solviria.bean;

/**
 * EventBus的事件：refreshShopCar刷新购物车，isFinish关闭下单流程的界面
 */
public class MessageEvent {

    public boolean refreshShopCar;
    public boolean isFinish;
}
