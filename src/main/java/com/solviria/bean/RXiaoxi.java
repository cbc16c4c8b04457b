package com.solviria.bean;

public class RXiaoxi {
}
