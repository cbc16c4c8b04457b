package com.solviria.bean;

public class AddShopcarBean {
}
