/*
 * A name and a title paired with a list of string values.
 */
package com.solviria.bean;

import java.util.List;

public class RShaiXuanLuoZuan {
    public String name, title;
    public List<String> values;
}
