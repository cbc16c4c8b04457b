package com.solviria.bean;

public class RLuoZuanSP {
}
