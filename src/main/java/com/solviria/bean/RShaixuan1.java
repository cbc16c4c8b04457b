/*
 * A name with its list of string values, without a title.
 */
package com.solviria.bean;

import java.util.List;

public class RShaixuan1 {
    public String name;
    public List<String> values;
}
