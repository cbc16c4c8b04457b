package com.solviria.bean;

/**
 * 首页菜单：type 1裸钻匹配 2珠宝试戴 3门店预约 4资讯 5个性定制
 */
public class RRecomment {

    public String name;
    public int type;
}
