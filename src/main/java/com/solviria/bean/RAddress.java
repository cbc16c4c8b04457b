/*
 * Address entry with name, phone, address text, province, city and district ids, and an is_default
 * string.
 */
package com.solviria.bean;

public class RAddress {
    public String address_id;
    public String name;
    public String phone;
    public String address;
    public String province_id;
    public String city_id;
    public String district_id;
    public String is_default;
}
