/*
 * Store entry: store_id, name, address, province, city and district ids, and an area string.
 */
package com.solviria.bean;

public class RYuYue {
    public String store_id;
    public String name;
    public String address;
    public String province_id;
    public String city_id;
    public String district_id;
    public String area;
}
