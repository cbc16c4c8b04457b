/*
 * Entry with msg_id, title and content, all plain string fields.
 */
package com.solviria.bean;

public class RXiaoxi {
    public String msg_id;
    public String title;
    public String content;
}
