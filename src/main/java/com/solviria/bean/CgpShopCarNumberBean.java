package com.solviria.bean;

public class CgpShopCarNumberBean {
}
