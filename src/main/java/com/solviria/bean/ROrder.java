/*
 * Order reply; CgpShopCarFragment submits its cart_id and copies the payment fields into extras.
 */
package com.solviria.bean;

public class ROrder {

    public String cart_id;
    public String money;
    public String transfer_way;
    public String accountname;
    public String accountnumber;
    public String kaihuhang;
}
