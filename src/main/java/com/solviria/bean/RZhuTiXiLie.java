package com.solviria.bean;

public class RZhuTiXiLie {
}
