package com.solviria.bean;

/**
 * 品牌系列：和产品分类一样只有id和name
 */
public class RPingPai extends RChanPing {
}
